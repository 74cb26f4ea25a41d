package app.yzb.com.yzb_billingking.ui.activity;

import com.base.library.net.CommonUrl;

/**
 * 积分规则: the member points rules page (CommonUrl.VIPIntegralRul), opened from the VIP center's
 * title bar.
 */
public class InterialRuleAct extends CommonMatDetailsAct {

    @Override
    public void init() {
        initWebView(webView);
        webView.loadUrl(CommonUrl.VIPIntegralRul);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("积分规则");
    }
}
