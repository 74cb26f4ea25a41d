/*
 * Shows a screen with a title bar whose title is set to 待审核 once its views are bound; its only
 * action is a back button that closes the activity.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.autolayout.AutoLinearLayout;

//    待审核界面
public class WaitCheckAct extends BaseActivity {
    @Bind(R.id.btn_left_back)
    ImageView btnLeftBack;
    @Bind(R.id.tv_title_left)
    TextView tvTitleLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_right)
    ImageView btnRight;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.liean_title)
    AutoLinearLayout lieanTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to come before ButterKnife.bind, which looks up the @Bind ids in this layout
        // and throws if any of them is missing.
        setContentView(R.layout.wait_check_layout);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        init();
        // Runs after bind because tvTitle is null until bind assigns it.
        initTitle();
    }

    @Override
    public void init() {

    }

    @Override
    public void refreshData() {

    }

    @Override
    protected void initTitle() {
        tvTitle.setText("待审核");
    }

    /**
     * WaitCheckAct$$ViewBinder attaches a debounced listener to btn_left_back that calls this
     * method, and finish closes only this activity.
     */
    @OnClick(R.id.btn_left_back)
    public void onViewClicked() {
        finish();
    }
}
