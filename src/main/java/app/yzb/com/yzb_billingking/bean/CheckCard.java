package app.yzb.com.yzb_billingking.bean;

import com.base.library.net.GsonBaseProtocol;

/**
 * The reply to yzbCartlist/isExist: whether the material is already in the cart.
 */
public class CheckCard extends GsonBaseProtocol {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private boolean isExist;

        public boolean isIsExist() {
            return isExist;
        }
    }
}
