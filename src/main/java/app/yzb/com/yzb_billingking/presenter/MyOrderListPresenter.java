/*
 * Fetches one page of the logged-in account's orders for the order list screen, filtered by
 * status, and reports the parsed getAllOrderListResult or the failure message to the view. Store,
 * worker and job type come from APP.accountResult and the key from APP.key, so a stored login is
 * required. A loading indicator covers the request and is closed on both outcomes.
 */
package app.yzb.com.yzb_billingking.presenter;

import android.content.Context;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.bean.getAllOrderListResult;
import app.yzb.com.yzb_billingking.net.ApiService;
import app.yzb.com.yzb_billingking.net.RetrofitClient;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.view.IMyOrderListView;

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
 * The order list's request.
 */
public class MyOrderListPresenter extends BasePresenter<IMyOrderListView> {
    public MyOrderListPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    /**
     * yzbCompanyOrder/findList: a page of the account's orders with the given status ("" for all).
     */
    public void getMyOrderListInfo(int pageNo, String orderStatus) {
        // Shown first; dissLoading runs at the start of both listener methods, before the view is
        // called.
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", APP.accountResult.getBody().getData().getStore().getId());
        map.put("pageSize", APP.PAGESIZE + "");
        map.put("mobileFlag", "true");
        // pageNo is sent as text, e.g. 3 becomes "3", and the page size is fixed by APP.PAGESIZE;
        // the same endpoint and keys also serve the Mine page, which asks for one order only.
        map.put("pageNo", pageNo + "");
        // orderStatus is put in as given, without a check, and the sign covers it like the other
        // keys.
        map.put("orderStatus", orderStatus);
        map.put("workerId", APP.accountResult.getBody().getData().getId());
        map.put("jobType", APP.accountResult.getBody().getData().getJobType() + "");
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getOrderList(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(getAllOrderListResult.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        dissLoading();
                        getAllOrderListResult r = (getAllOrderListResult) mGsonBaseProtocol;
                        // The view receives the reply without a check of its error code.
                        getView().getOrderListSuccuss(r);
                    }

                    @Override
                    public void error(String msg) {
                        dissLoading();
                        getView().getOrderListFail(msg);
                    }
                });
    }
}
