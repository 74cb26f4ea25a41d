/*
 * Shows one product picture full screen in a zoomable TouchImageView. Glide loads it from the
 * U.ImgOSS prefix plus the path passed in the imgUrl intent extra. onCreate sets the layout, binds
 * the views and lightens the status bar, then loads the image and sets the title. The back button
 * finishes the activity.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.U;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.widget.customView.TouchImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zhy.autolayout.AutoLinearLayout;

public class LookPictureAct extends BaseActivity {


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
    @Bind(R.id.img)
    TouchImageView img;
    private String imgUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.look_picture_act);
        // Binding must follow setContentView, since init and initTitle use the bound img and
        // tvTitle.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());//设置状态栏亮色模式
        init();
        initTitle();
    }

    @Override
    public void init() {
        // A missing extra gives null, which string concatenation still appends to the prefix as
        // the text null.
        imgUrl = getIntent().getStringExtra("imgUrl");
        Glide.with(mContext).load(U.ImgOSS + imgUrl).into(img);
    }

    @Override
    public void refreshData() {
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("商品详情");
    }

    @OnClick(R.id.btn_left_back)
    public void onViewClicked() {
        finish();
    }
}
