package app.yzb.com.yzb_billingking.view;

import app.yzb.com.yzb_billingking.bean.ExecutionListResult;

import com.base.library.mvp.view.IView;

/**
 * What the presenter reports to the service picker of an order.
 */
public interface IAddServiceView extends IView {
    void getServiceListFail(String msg);

    void getServiceListSuccuss(ExecutionListResult executionListResult);
}
