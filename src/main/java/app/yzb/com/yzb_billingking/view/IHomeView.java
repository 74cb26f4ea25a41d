package app.yzb.com.yzb_billingking.view;

import app.yzb.com.yzb_billingking.bean.BaseResultInfo;
import app.yzb.com.yzb_billingking.bean.LoginResult;

import com.base.library.mvp.view.IView;

/**
 * What the presenter reports to the home screen.
 */
public interface IHomeView extends IView {
    void infoSuccuss(BaseResultInfo baseResultInfo);

    void automaticLoginSuccuss(LoginResult loginResult);
}
