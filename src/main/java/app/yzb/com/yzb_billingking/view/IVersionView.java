package app.yzb.com.yzb_billingking.view;

import app.yzb.com.yzb_billingking.bean.VersionCodeResult;

import com.base.library.mvp.view.IView;

/**
 * What the presenter reports to the settings screen's update check.
 */
public interface IVersionView extends IView {
    void getVersionFail(String msg);

    void getVersionSuccuss(VersionCodeResult result);
}
