/*
 * Hosts a two-tab cart screen in which a material cart fragment and an execution cart fragment
 * share one FrameLayout. Tapping a tab label recolours both labels and shows the matching fragment
 * by index. onCreate inflates the layout, binds the views, sets the status bar, records the
 * instance and then builds the fragments.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.ui.fragment.ExecutionCartFragment;
import app.yzb.com.yzb_billingking.ui.fragment.MaterialCartFragment;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 购物车
 */


public class ShoppingCatAct extends BaseActivity {

    @Bind(R.id.btn_left_back)
    ImageView btnLeftBack;
    @Bind(R.id.tvMainMaterial)
    TextView tvMainMaterial;
    @Bind(R.id.mainExecution)
    TextView mainExecution;
    @Bind(R.id.fragmentLayout)
    FrameLayout fragmentLayout;
    private MaterialCartFragment mMaterialCart;
    private ExecutionCartFragment mExecutionCartFragment;

    /**
     * Assigned in each onCreate, so it points at the most recently created instance of this
     * activity.
     */
    public static Activity activityCar;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopping_car_act);
        // Must follow setContentView, because the binder's required lookups throw if the ids are
        // not yet in the window.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        activityCar=this;


        init();
        initTitle();
    }

    @Override
    public void init() {
        initFragment();
    }

    @Override
    public void refreshData() {

    }

    private void initFragment() {
        framList.clear();
        mExecutionCartFragment = new ExecutionCartFragment();
        mMaterialCart = new MaterialCartFragment();
        // The fragments are passed as material then execution, the order onViewClicked relies on:
        // index 0 for tvMainMaterial and 1 for mainExecution.
        addAllFragment(R.id.fragmentLayout, mMaterialCart, mExecutionCartFragment);
        showFragment(0);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.btn_left_back, R.id.tvMainMaterial, R.id.mainExecution})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.tvMainMaterial:
                // The selected tab gets white text on a theme background and the other gets theme
                // text on white, with left and right drawable variants for the two labels.
                tvMainMaterial.setTextColor(getResources().getColor(R.color.colorWhite));
                mainExecution.setTextColor(getResources().getColor(R.color.colorTheme));
                tvMainMaterial.setBackgroundResource(R.drawable.bk_shape_theme_left);
                mainExecution.setBackgroundResource(R.drawable.bk_shape_white_right);
                showFragment(0);
                break;
            case R.id.mainExecution:
                tvMainMaterial.setTextColor(getResources().getColor(R.color.colorTheme));
                mainExecution.setTextColor(getResources().getColor(R.color.colorWhite));
                tvMainMaterial.setBackgroundResource(R.drawable.bk_shape_white_left);
                mainExecution.setBackgroundResource(R.drawable.bk_shape_theme_right);
                showFragment(1);
                break;
        }

    }
}
