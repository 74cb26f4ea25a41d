/*
 * Shows a single image, whose location arrives as the "file" intent extra, under a title bar with
 * a back button and a right-hand text action.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 看大图
 */

public class LookBigPictureAct extends BaseActivity {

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
    @Bind(R.id.imgBigPiture)
    ImageView imgBigPiture;

    /**
     * Binding must come before init and initTitle because both touch bound views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.look_big_picture);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        init();
        initTitle();
    }

    @Override
    public void init() {
        // Glide loads whatever the "file" extra holds, tied to this activity's lifecycle; a
        // missing extra gives load a null value.
        Glide.with(this).load(getIntent().getStringExtra("file")).into(imgBigPiture);
    }

    @Override
    public void refreshData() {

    }

    /**
     * Labels the bar and reveals the right-hand text, which the binder has already wired to
     * onViewClicked.
     */
    @Override
    protected void initTitle() {
        tvTitle.setText("图片");
        tvTitleRight.setText("删除");
        tvTitleRight.setVisibility(View.VISIBLE);
    }



    /**
     * A back-button click finishes the activity; the switch matches on the clicked view's id.
     */
    @OnClick({R.id.btn_left_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
        }
    }
}
