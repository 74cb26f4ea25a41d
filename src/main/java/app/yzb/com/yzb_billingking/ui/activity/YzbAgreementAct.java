package app.yzb.com.yzb_billingking.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;

import com.base.library.net.CommonUrl;

/**
 * 用户协议: the user agreement page (CommonUrl.Yzbaggreement), opened from the registration
 * screen.
 */
public class YzbAgreementAct extends BaseActivity {
    private WebView webView;
    private TextView tvTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_page_act);
        webView = (WebView) findViewById(R.id.webView);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.btn_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        StatusBarUtil.setStatusBarLightMode(getWindow());
        init();
        initTitle();
    }

    @Override
    public void init() {
        CommonMatDetailsAct.initWebView(webView);
        webView.loadUrl(CommonUrl.Yzbaggreement);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("用户协议");
    }

    @Override
    public void refreshData() {

    }

    @Override
    protected void onDestroy() {
        CommonMatDetailsAct.destroyWebView(webView);
        super.onDestroy();
    }
}
