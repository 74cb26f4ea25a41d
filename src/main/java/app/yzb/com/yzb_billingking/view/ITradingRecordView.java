package app.yzb.com.yzb_billingking.view;

import app.yzb.com.yzb_billingking.bean.OrderRecordResult;

import com.base.library.mvp.view.IView;

/**
 * What the presenter reports to the trading record.
 */
public interface ITradingRecordView extends IView {
    void getTradingRecordListFail(String msg);

    void getTradingRecordListSuccuss(OrderRecordResult result);
}
