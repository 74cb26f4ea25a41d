package app.yzb.com.yzb_billingking.bean;

import com.base.library.net.GsonBaseProtocol;

/**
 * The other version's form of the package materials reply: the envelope, with the main version's bean
 * (utils.materialPlusResult) as its body.
 */
public class MaterialPlusResult extends GsonBaseProtocol {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean extends app.yzb.com.yzb_billingking.utils.materialPlusResult {
    }
}
