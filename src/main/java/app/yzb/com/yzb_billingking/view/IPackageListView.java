package app.yzb.com.yzb_billingking.view;

import app.yzb.com.yzb_billingking.bean.PackageListResult;

import com.base.library.mvp.view.IView;

/**
 * What the presenter reports to the package list.
 */
public interface IPackageListView extends IView {
    void getPackageListFail(String msg);

    void getPackageListSuccuss(PackageListResult result);
}
