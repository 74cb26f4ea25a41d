/*
 * Parsed form of the material list reply: getBody().getData() gives the page of DataBean rows,
 * which FreeMaterialsPresenter.getMaterialInfo passes to the view with its request type.
 */
package app.yzb.com.yzb_billingking.fragment.bean;

import app.yzb.com.yzb_billingking.bean.DataBean;

import com.base.library.net.GsonBaseProtocol;

import java.util.List;

/**
 * The material list reply: a page of materials.
 */
public class MaterialsResultBean extends GsonBaseProtocol {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }
    }
}
