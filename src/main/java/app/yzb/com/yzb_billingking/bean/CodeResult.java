package app.yzb.com.yzb_billingking.bean;

import com.base.library.net.GsonBaseProtocol;

/**
 * The other version's form of the SMS code reply: the envelope, with the main version's bean
 * (ui.bean.CodeResult) as its body.
 */
public class CodeResult extends GsonBaseProtocol {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean extends app.yzb.com.yzb_billingking.ui.bean.CodeResult {
    }
}
