/*
 * Declares callbacks only and holds no state; the material detail reaches the screen in one of two
 * shapes, a free-materials bean or a code-materials result, each through its own method.
 */
package app.yzb.com.yzb_billingking.view;

import app.yzb.com.yzb_billingking.bean.Active;
import app.yzb.com.yzb_billingking.bean.CheckCard;
import app.yzb.com.yzb_billingking.bean.CodeMaterialsResult;
import app.yzb.com.yzb_billingking.fragment.bean.FreeMaterialsResultBean;

import com.base.library.mvp.view.IView;

/**
 * What the presenter reports to a scanned material's detail.
 */
public interface QRMaterialsDetailsView extends IView {
    void addShopCardFail(String msg);

    void addShopCardSuccuss(Active active);

    void checkSuccuss(CheckCard checkCard);

    void getMaterialDetailSuccuss(FreeMaterialsResultBean result);

    void getMaterialDetailSuccussForBill(CodeMaterialsResult result);
}
