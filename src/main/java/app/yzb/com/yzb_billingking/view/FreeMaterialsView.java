/*
 * Callbacks the presenter makes into the free materials screen, one for each kind of data it
 * loads: brand filter, materials, categories and banner.
 */
package app.yzb.com.yzb_billingking.view;

import app.yzb.com.yzb_billingking.bean.BannerResultBean;
import app.yzb.com.yzb_billingking.fragment.bean.MaterialClassifyBean;
import app.yzb.com.yzb_billingking.fragment.bean.MaterialsResultBean;

import com.base.library.mvp.view.IView;

/**
 * What the presenter reports to the free materials screen.
 */
public interface FreeMaterialsView extends IView {
    void getBrandScreenSuccuss(BannerResultBean bannerResultBean);

    /**
     * requestType is passed back as given, so the screen can tell which request these materials
     * answer.
     */
    void getMaterialSuccuss(MaterialsResultBean materialsResultBean, int requestType);

    /**
     * level and isAll come back with the child categories, so the screen knows which level they
     * fill and whether they are the full set.
     */
    void getMtaterialChildClassifySuccuss(MaterialClassifyBean materialClassifyBean, String level, boolean isAll);

    void getMtaterialClassifySuccuss(MaterialClassifyBean materialClassifyBean);

    void getSelfBannerSuccuss(BannerResultBean bannerResultBean);
}
