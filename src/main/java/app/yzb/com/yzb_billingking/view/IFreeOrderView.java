/*
 * Callbacks the presenter makes into the free-form order screen, each request reported as a fail
 * and a success pair: adding a room, committing the order, loading info and loading the plan order
 * details.
 */
package app.yzb.com.yzb_billingking.view;

import app.yzb.com.yzb_billingking.bean.Active;
import app.yzb.com.yzb_billingking.bean.BaseResultInfo;
import app.yzb.com.yzb_billingking.bean.FreedomRoomResult;
import app.yzb.com.yzb_billingking.bean.PlanOrderDetailsResult;

import com.base.library.mvp.view.IView;

/**
 * What the presenter reports to the free-form order screen.
 */
public interface IFreeOrderView extends IView {
    /**
     * Each fail callback gets only a message string to show.
     */
    void addRoomFail(String msg);

    void addRoomSuccuss(FreedomRoomResult freedomRoomResult);

    void commitOrderFail(String msg);

    void commitOrderSuccuss(Active active);

    void infoFail(String msg);

    void infoSuccuss(BaseResultInfo baseResultInfo);

    void planOrderFail(String msg);

    void planOrderSuccuss(PlanOrderDetailsResult planOrderDetailsResult);
}
