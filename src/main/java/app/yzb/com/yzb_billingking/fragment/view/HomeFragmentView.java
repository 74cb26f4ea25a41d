/*
 * Callbacks for the home screen: the version-check result, automatic login and user info, both
 * delivered as LoginResult, and banner data as BannerResultBean.
 */
package app.yzb.com.yzb_billingking.fragment.view;

import app.yzb.com.yzb_billingking.bean.BannerResultBean;
import app.yzb.com.yzb_billingking.bean.LoginResult;
import app.yzb.com.yzb_billingking.bean.VersionCodeResult;

import com.base.library.mvp.view.IView;

public interface HomeFragmentView extends IView {
    void versionSuccuss(VersionCodeResult mVersionCodeResult);
    /**
     * 自动登录
     * @param mLoginResult
     */
    void automaticLoginSuccuss(LoginResult mLoginResult);
    void userInfoSuccuss(LoginResult mLoginResult);
    void bannerSuccuss(BannerResultBean mBannerResultBean);
}
