/*
 * Sends the free-form order screen's four requests and reports each outcome to IFreeOrderView.
 * Each method fills a parameter map, adds a timestamp and then a sign computed from the map, and
 * encrypts it with Encryption.mapEncrypt. It passes the ApiService observable to RetrofitClient
 * along with the bean class that its success callback casts to. None shows a loading indicator,
 * and each failure goes to the view's matching fail method with its message.
 */
package app.yzb.com.yzb_billingking.presenter;

import android.content.Context;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.bean.Active;
import app.yzb.com.yzb_billingking.bean.BaseResultInfo;
import app.yzb.com.yzb_billingking.bean.FreedomRoomResult;
import app.yzb.com.yzb_billingking.bean.PlanOrderDetailsResult;
import app.yzb.com.yzb_billingking.net.ApiService;
import app.yzb.com.yzb_billingking.net.RetrofitClient;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.view.IFreeOrderView;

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
 * The free-form order's requests: the template goods of the chosen rooms, the dictionaries, the
 * order being edited and saving the order.
 */
public class FreeOrderPresenter extends BasePresenter<IFreeOrderView> {
    public FreeOrderPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    /**
     * yzbFreeTemplateProject/pFindList: the store's template goods for the given room types.
     */
    public void getFreeRoomGoods(String roomTypes, int freeType) {
        // The room goods request is scoped to the logged-in store, read with no null checks, so
        // APP.accountResult must be loaded first.
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("store", APP.accountResult.getBody().getData().getStore().getId());
        map.put("roomTypes", roomTypes);
        // pageSize 1000 asks for up to that many lines in a single page; freeType is turned into a
        // string before it is put.
        map.put("pageSize", "1000");
        map.put("key", APP.key);
        map.put("freeType", freeType + "");
        // Each call takes a fresh timestamp and so gets a fresh sign; maps are built anew per call
        // and never reused.
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getFreeRoomGoodsList(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(FreedomRoomResult.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        FreedomRoomResult r = (FreedomRoomResult) mGsonBaseProtocol;
                        getView().addRoomSuccuss(r);
                    }

                    @Override
                    public void error(String msg) {
                        // Success and failure both reach the view through the addRoom pair of
                        // callbacks.
                        getView().addRoomFail(msg);
                    }
                });
    }

    /**
     * yzbCommon/getBaseInfo: the dictionaries (rooms, units, service categories).
     */
    public void getBaseInfo() {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        // The dictionary request carries only the timestamp and sign, with no key or store.
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getBaseInfo(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(BaseResultInfo.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        BaseResultInfo r = (BaseResultInfo) mGsonBaseProtocol;
                        getView().infoSuccuss(r);
                    }

                    @Override
                    public void error(String msg) {
                        getView().infoFail(msg);
                    }
                });
    }

    /**
     * yzbOrderPlusdata/getPlanOrder: the rooms and lines of the order being edited.
     */
    public void getPlanOrderDetails(String orderId) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        // orderId names the order whose rooms and lines are loaded for editing; with the key, it
        // goes into the map that the sign is computed from.
        map.put("orderId", orderId);
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getPlanOrderList(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(PlanOrderDetailsResult.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        // Cast to the class named in setModel; change both together.
                        PlanOrderDetailsResult r = (PlanOrderDetailsResult) mGsonBaseProtocol;
                        getView().planOrderSuccuss(r);
                    }

                    @Override
                    public void error(String msg) {
                        // A failed load of the order hands its message to planOrderFail, rather
                        // than dropping it as the free materials screen does.
                        getView().planOrderFail(msg);
                    }
                });
    }

    /**
     * yzbCompanyOrder/saveOrUpdate: the order as JSON (its type is in it).
     */
    public void commitOrder(String data) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        // data is the whole order as a JSON string built by the caller; this method sends it as
        // one parameter without reading it.
        map.put("data", data);
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        // Every entry but sign is in the map at this point; new parameters belong above this line.
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.commitOrder(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(Active.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        Active r = (Active) mGsonBaseProtocol;
                        getView().commitOrderSuccuss(r);
                    }

                    @Override
                    public void error(String msg) {
                        getView().commitOrderFail(msg);
                    }
                });
    }
}
