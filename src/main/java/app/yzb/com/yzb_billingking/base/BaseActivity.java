package app.yzb.com.yzb_billingking.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.yzb.com.yzb_billingking.utils.ActivityCollector;
import app.yzb.com.yzb_billingking.utils.LoadingUtil;

import com.zhy.autolayout.AutoLayoutActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the main screens. A subclass sets its layout and binds its views in onCreate, then
 * calls init() and initTitle() itself; refreshData() reloads the screen's data on request.
 * Every screen is tracked by ActivityCollector until it is destroyed.
 */
public abstract class BaseActivity extends AutoLayoutActivity {
    protected Context mContext;
    /**
     * Fragments added by addAllFragment, in the order given; showFragment indexes this list.
     */
    protected List<Fragment> framList = new ArrayList<>();
    private LoadingUtil loadingUtil;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityCollector.addActivity(this);
        hideStatusBar();
    }

    @Override
    protected void onDestroy() {
        hideLoadingUtil();
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }

    public abstract void init();

    protected abstract void initTitle();

    public abstract void refreshData();

    /**
     * Paints the status bar white; screens with a coloured title bar override it.
     */
    protected void hideStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
        }
    }

    /**
     * Lets the layout run under a translucent status bar and pads the given top view by the
     * status bar's height.
     */
    protected void setImmerseLayout(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            view.setPadding(view.getPaddingLeft(), getStatusBarHeight(), view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    private int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Adds the fragments to the container, all hidden, and appends them to framList.
     */
    protected void addAllFragment(int containerId, Fragment... fragments) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            framList.add(fragment);
            transaction.add(containerId, fragment);
            transaction.hide(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows framList[index] and hides the others.
     */
    protected void showFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < framList.size(); i++) {
            if (i == index) {
                transaction.show(framList.get(i));
            } else {
                transaction.hide(framList.get(i));
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows the loading spinner over the screen; touches still reach the screen.
     */
    protected void showLoadingUtil() {
        if (loadingUtil == null) {
            loadingUtil = new LoadingUtil(this);
        }
        if (!loadingUtil.isShowWaiting()) {
            loadingUtil.showWaiting(false);
        }
    }

    protected void hideLoadingUtil() {
        if (loadingUtil != null) {
            loadingUtil.hideWaiting();
        }
    }

    protected boolean isShowLoadingUtil() {
        return loadingUtil != null && loadingUtil.isShowWaiting();
    }
}
