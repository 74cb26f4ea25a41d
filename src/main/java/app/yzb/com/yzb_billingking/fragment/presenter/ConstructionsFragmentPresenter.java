/*
 * Builds signed, encrypted requests for the construction-service list and for adding a service to
 * the shopping cart, and hands the parsed results to ConstructionsFragmentView. Each request
 * method fills a parameter map from its arguments and from the logged-in account in
 * APP.accountResult, then adds a timestamp. It computes a sign over the map and passes the map
 * through Encryption.mapEncrypt into an ApiService call. RetrofitClient runs that call, using the
 * model class that the response is parsed into. Both request methods read the account's store
 * without a null check, so they need a logged-in account that has a store.
 */
package app.yzb.com.yzb_billingking.fragment.presenter;

import android.content.Context;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.bean.Active;
import app.yzb.com.yzb_billingking.bean.ExecutionListResult;
import app.yzb.com.yzb_billingking.fragment.view.ConstructionsFragmentView;
import app.yzb.com.yzb_billingking.net.ApiService;
import app.yzb.com.yzb_billingking.net.RetrofitClient;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class ConstructionsFragmentPresenter extends BasePresenter<ConstructionsFragmentView> {
    public ConstructionsFragmentPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    /**
     * Requests one page of services, sending pageNo and pageSize as strings and type fixed to "2".
     * The callback captures requestType and passes it back unchanged with the result, so the view
     * can tell which kind of load produced it. This method does not call showLoading itself.
     */
    public void getConstructionData(int pagerNum, String sortType, String category, String beginPriceCustom, String endPriceCustom, String name, final int requestType) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("store", APP.accountResult.getBody().getData().getStore().getId());
        map.put("pageSize", APP.PAGESIZE + "");
        map.put("mobileFlag", "true");
        map.put("pageNo", pagerNum + "");
        map.put("sortType", sortType);
        map.put("category", category);
        map.put("beginCusPrice", beginPriceCustom);
        map.put("endCusPrice", endPriceCustom);

        map.put("name", name);
        map.put("type", "2");
        map.put("key", APP.key);
        // The sign is computed over the map as it stands at this point, so every other parameter
        // has to be put before validateParam runs. The sign itself is added last and is not part
        // of its own input.
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getServiceList(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(ExecutionListResult.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        // The cast holds because setModel(ExecutionListResult.class) chose the
                        // type that the response is parsed into.
                        ExecutionListResult executionListResult = (ExecutionListResult) mGsonBaseProtocol;
                        getView().getDataSuccus(executionListResult, requestType);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        // On failure only the loading indicator is dismissed, and the view is not
                        // told about the error.
                        dissLoading();
                    }
                });
    }

    public void getConstructionScreen(){

    }

    /**
     * Adds one service to the cart for the current store and worker. It sends a fixed buyCount
     * "100", type "2" and materialsType "1" together with the caller's service id, intro and unit
     * type. Success passes the Active result to the view, and failure passes the error text.
     */
    public void addShoppingCar(String serviceId,String intro,String unitType){
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("buyCount", "100");
        map.put("store", APP.accountResult.getBody().getData().getStore().getId());
        map.put("worker", APP.accountResult.getBody().getData().getId());
        map.put("type", "2");
        map.put("service",serviceId);
        map.put("intro",intro);
        map.put("unitType",unitType);
        map.put("materialsType", "1");
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.addShopCard(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(Active.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                Active active = (Active) mGsonBaseProtocol;
                getView().addShopCardSuccuss(active);
            }

            @Override
            public void error(String mErrorProtocal) {
                getView().addShopCArdFail(mErrorProtocal);
            }
        });
    }
}
