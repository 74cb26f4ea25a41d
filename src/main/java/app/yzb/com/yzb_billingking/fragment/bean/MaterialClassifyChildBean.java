package app.yzb.com.yzb_billingking.fragment.bean;

import com.base.library.net.GsonBaseProtocol;

/**
 * The other version's form of a category's child categories reply: the envelope, with the main version's bean
 * (ui.bean.ClassifyResult) as its body.
 */
public class MaterialClassifyChildBean extends GsonBaseProtocol {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean extends app.yzb.com.yzb_billingking.ui.bean.ClassifyResult {
    }
}
