/*
 * Callbacks for a materials screen. They cover brand and self-operated banners, category lists
 * with an isSearch flag, child categories and material pages each with a pageCount, and cart-add
 * success or failure. NewMaterialsPresenter is typed to NewMaterialsView, not to this interface.
 */
package app.yzb.com.yzb_billingking.fragment.view;

import app.yzb.com.yzb_billingking.bean.Active;
import app.yzb.com.yzb_billingking.bean.BannerResultBean;
import app.yzb.com.yzb_billingking.fragment.bean.MaterialClassifyBean;
import app.yzb.com.yzb_billingking.fragment.bean.MaterialClassifyChildBean;
import app.yzb.com.yzb_billingking.fragment.bean.MaterialsResultBean;

import com.base.library.mvp.view.IView;

public interface MaterialsFragmentView extends IView {
    void getBrandScreenSuccuss(BannerResultBean mBransdResultBean);
    /**
     * isSearch has no counterpart in NewMaterialsView's category callback.
     */
    void getMtaterialClassifySuccuss(MaterialClassifyBean mMaterialClassifyBean,boolean isSearch);
    void getMtaterialClassifyChildSuccuss(MaterialClassifyChildBean mMaterialClassifyChildBean,int pageCount);
    void getMaterialSuccuss(MaterialsResultBean mGetMaterialInfoResultBean,int pageCount);
    void getSelfBannerSuccuss(BannerResultBean mBrandMaterialsDetailResultBean);
    void addShopCardSuccuss(Active mAddShopCardResultBean);
    void addShopCArdFail(String msg);
}
