/*
 * Callbacks the presenter makes into the login screen, with a fail and a success callback for
 * requesting a code and for logging in.
 */
package app.yzb.com.yzb_billingking.view;

import app.yzb.com.yzb_billingking.bean.CodeResult;
import app.yzb.com.yzb_billingking.bean.LoginResult;

import com.base.library.mvp.view.IView;

/**
 * What the presenter reports to the login screen.
 */
public interface ILoginView extends IView {
    void getCodeFail(String msg);

    void getCodeSuccuss(CodeResult codeResult);

    void loginFail(String msg);

    /**
     * userName is passed back with the result so the screen can use the name that logged in.
     */
    void loginSuccuss(LoginResult result, String userName);
}
