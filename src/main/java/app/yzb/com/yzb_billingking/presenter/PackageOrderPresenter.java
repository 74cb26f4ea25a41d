/*
 * Issues the package order screen's five independent requests: room goods, a material's package
 * price, the dictionaries, an order's details and the order save. Each method builds its own map,
 * signs it over every entry put before the sign, encrypts it and runs it through RetrofitClient
 * with a fixed model class. On success it casts to that class and calls the matching
 * IPackageOrderView method; on failure it calls the paired Fail method with the message. None of
 * these methods shows a loading indicator or keeps state, so the order of calls is left to the
 * view.
 */
package app.yzb.com.yzb_billingking.presenter;

import android.content.Context;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.bean.Active;
import app.yzb.com.yzb_billingking.bean.BaseResultInfo;
import app.yzb.com.yzb_billingking.bean.PackageDiffrentPriceEntity;
import app.yzb.com.yzb_billingking.bean.PlanOrderDetailsResult;
import app.yzb.com.yzb_billingking.bean.RoomMaterialsPlusResultNew;
import app.yzb.com.yzb_billingking.bean.materialPriceResult;
import app.yzb.com.yzb_billingking.net.ApiService;
import app.yzb.com.yzb_billingking.net.RetrofitClient;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.view.IPackageOrderView;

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
 * The package order's requests: the package's rooms and their goods, a chosen material's price in
 * a package slot, the dictionaries, the order being edited and saving the order (type 2).
 */
public class PackageOrderPresenter extends BasePresenter<IPackageOrderView> {
    public PackageOrderPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    /**
     * yzbPlus/getPlusRoomProList: the package's goods for the given room types.
     */
    public void getPackageRoomGoods(String plus, String roomTypes) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("plus", plus);
        map.put("roomTypes", roomTypes);
        // A single fixed page is asked for, pageNo "1" with pageSize "1000", so goods beyond the
        // first 1000 for these room types are not requested.
        map.put("pageSize", "1000");
        map.put("mobileFlag", "true");
        map.put("pageNo", "1");
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        // Sign comes after every other parameter and before itself; reordering these puts would
        // leave entries outside the sign.
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getPackageRoomGoodsList(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(RoomMaterialsPlusResultNew.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        // The cast holds because RoomMaterialsPlusResultNew is the model passed to
                        // setModel for this request.
                        RoomMaterialsPlusResultNew r = (RoomMaterialsPlusResultNew) mGsonBaseProtocol;
                        getView().addRoomSuccuss(r);
                    }

                    @Override
                    public void error(String msg) {
                        getView().addRoomFail(msg);
                    }
                });
    }

    /**
     * yzbOrderPlusdata/getCusPrice: what material mid costs in the package slots packageId; the
     * entity that asked goes back with the answer.
     */
    public void getPackageDiffrentPrice(String mid, String storeId, String packageId, final PackageDiffrentPriceEntity entity) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("key", APP.key);
        map.put("mid", mid);
        map.put("storeId", storeId);
        map.put("packageId", packageId);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        // entity is final so the anonymous listener can capture it; the presenter never touches it
        // and hands it back beside the price, so the view can tell which line the price belongs
        // to.
        Observable<ResponseBody> observable = apiService.getPackageDiffrentPrice(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(materialPriceResult.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        materialPriceResult r = (materialPriceResult) mGsonBaseProtocol;
                        getView().diffrentPriceSuccuss(r, entity);
                    }

                    @Override
                    public void error(String msg) {
                        // The failure path drops entity, so on error the view gets only the
                        // message and not which line asked.
                        getView().diffrentPriceFail(msg);
                    }
                });
    }

    /**
     * yzbCommon/getBaseInfo: the dictionaries (rooms, units, service categories).
     */
    public void getBaseInfo() {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        // Only a timestamp and its sign are sent; unlike every other request in this presenter,
        // the dictionaries request carries no key.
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
                        // BaseResultInfo arrives whole; picking rooms, units or service categories
                        // out of it is left to the view.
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
        // orderId picks the saved order whose rooms and lines come back as PlanOrderDetailsResult.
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
                        PlanOrderDetailsResult r = (PlanOrderDetailsResult) mGsonBaseProtocol;
                        getView().planOrderSuccuss(r);
                    }

                    @Override
                    public void error(String msg) {
                        getView().planOrderFail(msg);
                    }
                });
    }

    /**
     * yzbCompanyOrder/saveOrUpdate: the order as JSON, saved as a package order (type 2).
     */
    public void commitOrder(String data) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("data", data);
        map.put("key", APP.key);
        // orderStatus "1" and orderType "2" are fixed, so every save from this method goes out as
        // a type 2 order with that status; data is the order JSON exactly as the caller built it.
        map.put("orderStatus", "1");
        map.put("orderType", "2");
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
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
                        // The reply is parsed as Active and handed over without any errorCode
                        // check here, so whether the save was accepted is decided in the view.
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
