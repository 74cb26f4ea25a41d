package app.yzb.com.yzb_billingking.view;

import app.yzb.com.yzb_billingking.bean.CodeMaterialsResult;

import com.base.library.mvp.view.IView;

/**
 * What the presenter reports to a package material's detail.
 */
public interface MaterialsDetailsOfBillingView extends IView {
    void getMaterialDetailSuccuss(CodeMaterialsResult result);
}
