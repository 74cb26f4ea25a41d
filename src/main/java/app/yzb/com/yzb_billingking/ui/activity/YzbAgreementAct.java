package app.yzb.com.yzb_billingking.ui.activity;

import com.base.library.net.CommonUrl;

/**
 * 用户协议: the user agreement page (CommonUrl.Yzbaggreement), opened from the registration
 * screen.
 */
public class YzbAgreementAct extends CommonMatDetailsAct {

    @Override
    public void init() {
        initWebView(webView);
        webView.loadUrl(CommonUrl.Yzbaggreement);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("用户协议");
    }
}
