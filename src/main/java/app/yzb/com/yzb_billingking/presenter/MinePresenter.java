/*
 * Runs five independent requests for the Mine page, each built the same way: a parameter map, a
 * timestamp, a sign over the map, encryption, and RetrofitClient parsing into the model named by
 * setModel. Except for getUserInfo, which takes the id and key from its caller, every request
 * reads account data from APP.accountResult and the key from APP.key, so they assume a stored
 * login. None of them shows a loading indicator, and each success hands the parsed model straight
 * to its own IMineView method.
 */
package app.yzb.com.yzb_billingking.presenter;

import android.content.Context;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.bean.GrowResult;
import app.yzb.com.yzb_billingking.bean.LoginResult;
import app.yzb.com.yzb_billingking.bean.OrderRecordResult;
import app.yzb.com.yzb_billingking.bean.RankUtilsResults;
import app.yzb.com.yzb_billingking.bean.getAllOrderListResult;
import app.yzb.com.yzb_billingking.net.ApiService;
import app.yzb.com.yzb_billingking.net.RetrofitClient;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.view.IMineView;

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
 * The Mine page's requests for the logged-in account: the account itself, its latest orders,
 * this month's record, its rank in the city and the growth it still needs for the next level.
 */
public class MinePresenter extends BasePresenter<IMineView> {
    public MinePresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    /**
     * yzbWorker/getUserInfo.
     */
    public void getUserInfo(String id, String key) {
        // The id and key come from the caller instead of APP, so this request does not read the
        // stored account; its reply is parsed into the same LoginResult model that the login calls
        // use.
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("key", key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.reGetUserInfo(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(LoginResult.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        LoginResult r = (LoginResult) mGsonBaseProtocol;
                        getView().userInfoSuccuss(r);
                    }

                    // Errors are dropped here, unlike the other four requests, which each report
                    // to a matching Fail method.
                    @Override
                    public void error(String msg) {
                    }
                });
    }

    /**
     * yzbCompanyOrder/findList: the latest order of the account.
     */
    public void getAllOrderList() {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", APP.accountResult.getBody().getData().getStore().getId());
        // pageSize "1" with pageNo "1" asks for the first page holding a single order.
        map.put("pageSize", "1");
        map.put("mobileFlag", "true");
        map.put("pageNo", "1");
        // orderStatus is sent as an empty string, so the key is present in the map and in the sign
        // rather than left out.
        map.put("orderStatus", "");
        map.put("workerId", APP.accountResult.getBody().getData().getId());
        // jobType is turned into a string with + "", e.g. 2 becomes "2".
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
                        getAllOrderListResult r = (getAllOrderListResult) mGsonBaseProtocol;
                        // The reply goes to the view as parsed, without a check of its error code.
                        getView().getOrderListSuccuss(r);
                    }

                    @Override
                    public void error(String msg) {
                        getView().getOrderListFail(msg);
                    }
                });
    }

    /**
     * getOrderCount: the orders and the paid total by month.
     */
    public void getTradingRecordResult() {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("workerId", APP.accountResult.getBody().getData().getId());
        // month is the fixed string "1" on every call; the caller has no parameter to change it.
        map.put("month", "1");
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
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
                        OrderRecordResult r = (OrderRecordResult) mGsonBaseProtocol;
                        getView().getTradingRecordListSuccuss(r);
                    }

                    @Override
                    public void error(String msg) {
                        // The listener's failure message goes to the view unchanged.
                        getView().getTradingRecordListFail(msg);
                    }
                });
    }

    /**
     * getRank: the rank in the store's city.
     */
    public void getRankValue() {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("key", APP.key);
        map.put("id", APP.accountResult.getBody().getData().getId());
        // The store id is sent under the dotted key "store.id", unlike the "storeId" key used in
        // getAllOrderList for the same value; the key is sent as written, dot included.
        map.put("store.id", APP.accountResult.getBody().getData().getStore().getId());
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getRankNum(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(RankUtilsResults.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        RankUtilsResults r = (RankUtilsResults) mGsonBaseProtocol;
                        getView().getRankNumSuccuss(r);
                    }

                    @Override
                    public void error(String msg) {
                        getView().getRankNumFail(msg);
                    }
                });
    }

    /**
     * getGrow: the growth still needed for the next level.
     */
    public void getVipGrow() {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("key", APP.key);
        // growth and lv are read from the stored account at call time and turned into strings,
        // e.g. 120 and 3 become "120" and "3", so the answer reflects the account as it was last
        // stored, not a fresh server value.
        map.put("growth", APP.accountResult.getBody().getData().getGrowth() + "");
        // getYzbWorkerLv() must also be non-null, or a NullPointerException is thrown before the
        // request is sent.
        map.put("lv", APP.accountResult.getBody().getData().getYzbWorkerLv().getLv() + "");
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getVipGrow(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(GrowResult.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        GrowResult r = (GrowResult) mGsonBaseProtocol;
                        getView().getVipGrowSuccuss(r);
                    }

                    @Override
                    public void error(String msg) {
                        getView().getVipGrowFail(msg);
                    }
                });
    }
}
