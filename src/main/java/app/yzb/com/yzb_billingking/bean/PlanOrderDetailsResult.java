package app.yzb.com.yzb_billingking.bean;

import com.base.library.net.GsonBaseProtocol;

/**
 * The other version's form of an order's rooms reply: the envelope, with the main version's bean
 * (ui.bean.PlanOrderDetailsResult) as its body.
 */
public class PlanOrderDetailsResult extends GsonBaseProtocol {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean extends app.yzb.com.yzb_billingking.ui.bean.PlanOrderDetailsResult {
    }
}
