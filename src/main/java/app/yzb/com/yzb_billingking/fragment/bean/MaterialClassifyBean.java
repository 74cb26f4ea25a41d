package app.yzb.com.yzb_billingking.fragment.bean;

import app.yzb.com.yzb_billingking.ui.bean.ClassifyResult;

import com.base.library.net.GsonBaseProtocol;

import java.util.List;

/**
 * The material category reply: the categories (the main version's ClassifyResult rows), each
 * able to hold its child categories once they are fetched.
 */
public class MaterialClassifyBean extends GsonBaseProtocol {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean extends ClassifyResult.DataBean {
            private List<MaterialClassifyChildBean.BodyBean.DataBean> childDatas;

            public List<MaterialClassifyChildBean.BodyBean.DataBean> getChildDatas() {
                return childDatas;
            }

            public void setChildDatas(List<MaterialClassifyChildBean.BodyBean.DataBean> childDatas) {
                this.childDatas = childDatas;
            }
        }
    }
}
