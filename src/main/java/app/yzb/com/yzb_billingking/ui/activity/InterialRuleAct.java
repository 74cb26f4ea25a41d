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
 * 积分规则: the member points rules page (CommonUrl.VIPIntegralRul), opened from the VIP center's
 * title bar.
 */
public class InterialRuleAct extends BaseActivity {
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
        webView.loadUrl(CommonUrl.VIPIntegralRul);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("积分规则");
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
