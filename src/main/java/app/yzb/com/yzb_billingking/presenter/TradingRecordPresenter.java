/*
 * Requests the logged-in account's order record and hands it to the trading record view.
 * getTradingRecord shows the loading indicator and sends the account id with a fixed month value
 * in a signed, encrypted map. On either outcome it hides the indicator and then calls the view's
 * success or failure method. No state is kept between calls.
 */
package app.yzb.com.yzb_billingking.presenter;

import android.content.Context;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.bean.OrderRecordResult;
import app.yzb.com.yzb_billingking.net.ApiService;
import app.yzb.com.yzb_billingking.net.RetrofitClient;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.view.ITradingRecordView;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * The trading record's request: the account's orders and paid totals by month.
 */
public class TradingRecordPresenter extends BasePresenter<ITradingRecordView> {
    public TradingRecordPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    /**
     * getOrderCount.
     */
    public void getTradingRecord() {
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        // workerId is read through APP.accountResult, so an account must be logged in before this
        // runs, or the getter chain throws before the request is built.
        map.put("workerId", APP.accountResult.getBody().getData().getId());
        // month is always "1"; this method gives callers no way to send another value.
        map.put("month", "1");
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        // The sign covers workerId, month, key and timeStamp, everything put before it; sign
        // itself is added only afterwards.
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getTradingRecordList(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(OrderRecordResult.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        dissLoading();
                        OrderRecordResult r = (OrderRecordResult) mGsonBaseProtocol;
                        // The cast depends on OrderRecordResult being the model set above; the
                        // whole record goes to the view unfiltered.
                        getView().getTradingRecordListSuccuss(r);
                    }

                    @Override
                    public void error(String msg) {
                        dissLoading();
                        getView().getTradingRecordListFail(msg);
                    }
                });
    }
}
