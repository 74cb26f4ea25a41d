/*
 * Callbacks the presenter makes into the customer list: a loaded page of customers, and the
 * outcome of a delete.
 */
package app.yzb.com.yzb_billingking.view;

import app.yzb.com.yzb_billingking.bean.Active;
import app.yzb.com.yzb_billingking.bean.CustomerResult;

import com.base.library.mvp.view.IView;

/**
 * What the presenter reports to the customer list.
 */
public interface MyCustomerView extends IView {
    void cusomerResuslt(CustomerResult customerResult, int requestType);

    /**
     * position is passed back with the result so the screen can remove that row from its list.
     */
    void deleteCusomterSuccuss(Active active, int position);

    void deleteCustomerFail(String msg);
}
