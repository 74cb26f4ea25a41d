/*
 * Callbacks the presenter makes into the package order screen, with a fail and a success callback
 * each for adding a room, committing the order, price differences, info and plan order details.
 */
package app.yzb.com.yzb_billingking.view;

import app.yzb.com.yzb_billingking.bean.Active;
import app.yzb.com.yzb_billingking.bean.BaseResultInfo;
import app.yzb.com.yzb_billingking.bean.PackageDiffrentPriceEntity;
import app.yzb.com.yzb_billingking.bean.PlanOrderDetailsResult;
import app.yzb.com.yzb_billingking.bean.RoomMaterialsPlusResultNew;
import app.yzb.com.yzb_billingking.bean.materialPriceResult;

import com.base.library.mvp.view.IView;

/**
 * What the presenter reports to the package order screen.
 */
public interface IPackageOrderView extends IView {
    void addRoomFail(String msg);

    void addRoomSuccuss(RoomMaterialsPlusResultNew result);

    void commitOrderFail(String msg);

    void commitOrderSuccuss(Active active);

    void diffrentPriceFail(String msg);

    /**
     * The price entity that asked for the prices comes back with them, so the screen can match
     * each price list to its request.
     */
    void diffrentPriceSuccuss(materialPriceResult result, PackageDiffrentPriceEntity diffrentPriceEntity);

    void infoFail(String msg);

    void infoSuccuss(BaseResultInfo baseResultInfo);

    void planOrderFail(String msg);

    void planOrderSuccuss(PlanOrderDetailsResult result);
}
