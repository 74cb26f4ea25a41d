/*
 * Callbacks the presenter makes into the Mine page, with a fail and a success callback each for
 * orders, rank, trading records and VIP growth, plus one for user info.
 */
package app.yzb.com.yzb_billingking.view;

import app.yzb.com.yzb_billingking.bean.GrowResult;
import app.yzb.com.yzb_billingking.bean.LoginResult;
import app.yzb.com.yzb_billingking.bean.OrderRecordResult;
import app.yzb.com.yzb_billingking.bean.RankUtilsResults;
import app.yzb.com.yzb_billingking.bean.getAllOrderListResult;

import com.base.library.mvp.view.IView;

/**
 * What the presenter reports to the Mine page.
 */
public interface IMineView extends IView {
    void getOrderListFail(String msg);

    void getOrderListSuccuss(getAllOrderListResult result);

    void getRankNumFail(String msg);

    void getRankNumSuccuss(RankUtilsResults result);

    void getTradingRecordListFail(String msg);

    void getTradingRecordListSuccuss(OrderRecordResult result);

    void getVipGrowFail(String msg);

    void getVipGrowSuccuss(GrowResult result);

    /**
     * User info has a success callback only, so a failed load has no callback of its own here.
     */
    void userInfoSuccuss(LoginResult result);
}
