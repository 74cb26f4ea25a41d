package app.yzb.com.yzb_billingking.bean;

import com.base.library.net.GsonBaseProtocol;

/**
 * The other version's form of the site reply: the envelope, with the main version's bean
 * (ui.bean.AloneSiteResult) as its body.
 */
public class AloneSiteResult extends GsonBaseProtocol {
    private BodyBean body;

    /**
     * The body (JSON "body"); its screen reads it under this name.
     */
    public BodyBean getBodyBean() {
        return body;
    }

    public static class BodyBean extends app.yzb.com.yzb_billingking.ui.bean.AloneSiteResult {
    }
}
