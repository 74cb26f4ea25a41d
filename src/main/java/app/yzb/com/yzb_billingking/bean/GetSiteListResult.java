package app.yzb.com.yzb_billingking.bean;

import com.base.library.net.GsonBaseProtocol;

/**
 * The other version's form of the site list reply: the envelope, with the main version's bean
 * (ui.bean.GetSiteListResult) as its body.
 */
public class GetSiteListResult extends GsonBaseProtocol {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean extends app.yzb.com.yzb_billingking.ui.bean.GetSiteListResult {
    }
}
