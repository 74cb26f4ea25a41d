/*
 * Parsed form of the material detail reply: the envelope's body wraps one DataBean, read through
 * getBody().getData(). Either step is null if the reply leaves that field out.
 */
package app.yzb.com.yzb_billingking.fragment.bean;

import app.yzb.com.yzb_billingking.bean.DataBean;

import com.base.library.net.GsonBaseProtocol;

/**
 * The material detail reply: one material.
 */
public class FreeMaterialsResultBean extends GsonBaseProtocol {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private DataBean data;

        public DataBean getData() {
            return data;
        }
    }
}
