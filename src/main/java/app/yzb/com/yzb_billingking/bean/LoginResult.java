package app.yzb.com.yzb_billingking.bean;

import com.base.library.net.GsonBaseProtocol;

/**
 * The other version's form of the login / account reply: the envelope, the session key, and the
 * account as its body. The body is the main version's account bean (ui.bean.LoginResult), so
 * BodyBean.DataBean and its nested beans are that bean's.
 */
public class LoginResult extends GsonBaseProtocol {
    private String key;
    private BodyBean body;

    public String getKey() {
        return key;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean extends app.yzb.com.yzb_billingking.ui.bean.LoginResult {
    }
}
