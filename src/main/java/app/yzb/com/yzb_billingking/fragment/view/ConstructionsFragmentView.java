/*
 * Callbacks a construction-list screen implements: a page of ExecutionListResult with a pageCount,
 * and cart-add success with an Active reply or failure with a message.
 */
package app.yzb.com.yzb_billingking.fragment.view;

import app.yzb.com.yzb_billingking.bean.Active;
import app.yzb.com.yzb_billingking.bean.ExecutionListResult;

import com.base.library.mvp.view.IView;

public interface ConstructionsFragmentView extends IView {
    void getDataSuccus(ExecutionListResult executionListResult,int pageCount);
    void addShopCardSuccuss(Active mAddShopCardResultBean);
    void addShopCArdFail(String msg);
}
