package app.yzb.com.yzb_billingking.view;

import app.yzb.com.yzb_billingking.ui.bean.SaveStaffResult;

import com.base.library.mvp.view.IView;

/**
 * What the presenter reports to the staff info screen.
 */
public interface IChangeStaffInfoView extends IView {
    void changeStaffInfoFail(String msg);

    void changeStaffInfoSuccuss(SaveStaffResult saveStaffResult);
}
