/*
 * Callbacks the presenter makes into the add-site screen: the site it loaded, and the outcome of a
 * save.
 */
package app.yzb.com.yzb_billingking.view;

import app.yzb.com.yzb_billingking.bean.Active;
import app.yzb.com.yzb_billingking.bean.AloneSiteResult;

import com.base.library.mvp.view.IView;

/**
 * What the presenter reports to the add-site screen.
 */
public interface AddConstructionView extends IView {
    void getAloneSuccuss(AloneSiteResult aloneSiteResult);

    void saveFail(String msg);

    /**
     * The fromWhere value comes back with the result, so the screen can choose what to do after
     * the save.
     */
    void saveSuccuss(Active active, int fromWhere);
}
