/*
 * Callbacks NewMaterialsPresenter invokes through getView(). They receive banner and self-operated
 * brand results, top-level and child category lists, material pages and the cart-add outcome.
 * Besides the parsed reply, the extra arguments are the values the presenter was called with.
 */
package app.yzb.com.yzb_billingking.fragment.view;

import app.yzb.com.yzb_billingking.bean.Active;
import app.yzb.com.yzb_billingking.bean.BannerResultBean;
import app.yzb.com.yzb_billingking.fragment.bean.MaterialClassifyBean;
import app.yzb.com.yzb_billingking.fragment.bean.MaterialsResultBean;

import com.base.library.mvp.view.IView;

public interface NewMaterialsView extends IView {
    void getBrandScreenSuccuss(BannerResultBean mBransdResultBean);
    void getMtaterialClassifySuccuss(MaterialClassifyBean mMaterialClassifyBean);
    /**
     * tag and isSys are the arguments given to getMeaterialChildClassify, returned unchanged.
     */
    void getMtaterialChildClassifySuccuss(MaterialClassifyBean mMaterialClassifyBean, String tag, boolean isSys);
    /**
     * pageCount is the value passed to getMaterialInfo, not something read from the reply.
     */
    void getMaterialSuccuss(MaterialsResultBean mGetMaterialInfoResultBean, int pageCount);
    void getSelfBannerSuccuss(BannerResultBean mBrandMaterialsDetailResultBean);
    void addShopCardSuccuss(Active mAddShopCardResultBean);
    /**
     * Called with the error text of a failed cart add.
     */
    void addShopCArdFail(String msg);
}
