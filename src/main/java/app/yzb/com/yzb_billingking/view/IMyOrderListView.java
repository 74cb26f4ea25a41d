package app.yzb.com.yzb_billingking.view;

import app.yzb.com.yzb_billingking.bean.getAllOrderListResult;

import com.base.library.mvp.view.IView;

/**
 * What the presenter reports to the order list.
 */
public interface IMyOrderListView extends IView {
    void getOrderListFail(String msg);

    void getOrderListSuccuss(getAllOrderListResult result);
}
