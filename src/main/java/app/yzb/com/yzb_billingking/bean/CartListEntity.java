package app.yzb.com.yzb_billingking.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One group of the cart handed to the combined order (主材 or 施工) and the lines in it.
 */
public class CartListEntity implements Serializable {
    private String title;
    private List<NewCarListResult.BodyBean.DataBean> mList;

    public CartListEntity(String title, List<NewCarListResult.BodyBean.DataBean> mList) {
        this.title = title;
        this.mList = mList;
    }

    public String getTitle() {
        return title;
    }

    public List<NewCarListResult.BodyBean.DataBean> getmList() {
        return mList;
    }
}
