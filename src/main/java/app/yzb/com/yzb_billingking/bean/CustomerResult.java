package app.yzb.com.yzb_billingking.bean;

import com.base.library.net.GsonBaseProtocol;

/**
 * The other version's form of the customer list reply: the envelope, with the main version's bean
 * (ui.bean.GetCustomListResult) as its body.
 */
public class CustomerResult extends GsonBaseProtocol {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean extends app.yzb.com.yzb_billingking.ui.bean.GetCustomListResult {
    }
}
