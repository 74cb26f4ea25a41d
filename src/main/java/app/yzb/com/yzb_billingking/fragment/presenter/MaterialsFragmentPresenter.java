/*
 * Requests material listings, material category lists, category banners, the store's own merchants
 * and cart additions, and forwards the parsed results to MaterialsFragmentView. Each request
 * method builds a parameter map, often from the logged-in account in APP.accountResult, adds a
 * timestamp, signs the map with CreateSignUtils.validateParam and puts the sign last. It then
 * sends the map through Encryption.mapEncrypt to an ApiService method, which RetrofitClient runs
 * with the model class for the response. Arguments such as requestType, isSrceen and index are
 * captured by the callbacks and returned with the result, so the view can match a response to the
 * request that caused it. Only getMaterialInfo shows a loading indicator.
 */
package app.yzb.com.yzb_billingking.fragment.presenter;

import android.content.Context;
import android.view.View;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.bean.Active;
import app.yzb.com.yzb_billingking.bean.BannerResultBean;
import app.yzb.com.yzb_billingking.fragment.bean.MaterialClassifyBean;
import app.yzb.com.yzb_billingking.fragment.bean.MaterialClassifyChildBean;
import app.yzb.com.yzb_billingking.fragment.bean.MaterialsResultBean;
import app.yzb.com.yzb_billingking.fragment.view.MaterialsFragmentView;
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

public class MaterialsFragmentPresenter extends BasePresenter<MaterialsFragmentView> {

    /**
     * Set only by the two-argument constructor; the one-argument constructor leaves it null.
     */
    private View mView;

    public MaterialsFragmentPresenter(Context mContext) {
        super(mContext);
    }
    /**
     * Chains to the one-argument constructor, so the base presenter is set up with the context
     * before the view is stored.
     */
    public MaterialsFragmentPresenter(Context mContext,View view) {
        this(mContext);
        mView=view;
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    /**
     * Requests one page of materials and shows a loading indicator that is dismissed on both
     * success and error. The view receives the result together with requestType.
     */
    public void getMaterialInfo(int pageNo, String searchContent, String merchantId,
                                String sortType, String category, String isOneSell, String materialsType, final int requestType) {
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("key", APP.key);
        map.put("mobileFlag", "true");
        // pageNo and pageSize go in as numbers here, while most other values in these maps are
        // strings.
        map.put("pageNo", pageNo);
        map.put("pageSize", APP.PAGESIZE);
        map.put("name", searchContent);
        map.put("merchant", merchantId);
        // "430100" is the city id sent when the account has no store or the store has no city;
        // otherwise the store's city id replaces it.
        String cityId = "430100";
        if (APP.accountResult.getBody().getData().getStore() != null)
            if (APP.accountResult.getBody().getData().getStore().getCity() != null) {
                cityId = APP.accountResult.getBody().getData().getStore().getCity().getId();
            }
        map.put("city.id", cityId);
        map.put("sortType", sortType);
        // The store id is sent only when the account has a store.
        if (APP.accountResult.getBody().getData().getStore() != null)
            map.put("store.id", APP.accountResult.getBody().getData().getStore().getId());
        map.put("category", category);
        map.put("isOneSell", isOneSell);
        map.put("materialsType", materialsType);

        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        // The sign is computed from the map as filled so far, so any parameter put after this line
        // would not be covered by it.
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getMaterialInfo(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(MaterialsResultBean.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        MaterialsResultBean materialsResultBean = (MaterialsResultBean) mGsonBaseProtocol;
                        getView().getMaterialSuccuss(materialsResultBean, requestType);
                        dissLoading();
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        dissLoading();
                    }
                });
    }

    /**
     * Fetches up to 500 categories under parentId and parses them as MaterialClassifyBean.
     * isSrceen is passed back unchanged so the view can tell which caller asked. On error nothing
     * happens.
     */
    public void getMeaterialAllClassify(String parentId,final boolean isSrceen) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", "500");
        map.put("parent.id",parentId);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getMaterialClassify(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(MaterialClassifyBean.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {

                MaterialClassifyBean materialClassifyBean = (MaterialClassifyBean) mGsonBaseProtocol;
                getView().getMtaterialClassifySuccuss(materialClassifyBean,isSrceen);

            }

            @Override
            public void error(String mErrorProtocal) {

            }
        });
    }

    /**
     * Sends the same endpoint and parameters as getMeaterialAllClassify. The difference is that it
     * parses the response as MaterialClassifyChildBean and hands index back unchanged with the
     * result. On error nothing happens.
     */
    public void getMeaterialAllClassifyChild(String parentId,final int index){
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", "500");
        map.put("parent.id",parentId);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getMaterialClassify(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(MaterialClassifyChildBean.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {

                MaterialClassifyChildBean materialClassifyBean = (MaterialClassifyChildBean) mGsonBaseProtocol;
                getView().getMtaterialClassifyChildSuccuss(materialClassifyBean,index);

            }

            @Override
            public void error(String mErrorProtocal) {

            }
        });
    }

    /**
     * Fetches banners for one category id through the same getBannerData endpoint the home screen
     * uses, with pageSize "500" and isshow sent empty. The result goes to getBrandScreenSuccuss,
     * and the city id falls back to an empty string. It needs a logged-in account, since
     * APP.accountResult is read directly.
     */
    public void getBannerData(String category){
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id", "");
        map.put("category.id", category);
        String cityId="";
        if (APP.accountResult.getBody().getData().getStore()!=null){
            if (APP.accountResult.getBody().getData().getStore().getCity()!=null){
                cityId=APP.accountResult.getBody().getData().getStore().getCity().getId();
            }
        }
        map.put("city.id", cityId);
        map.put("pageSize","500");
        map.put("isshow", "");
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getBannerData(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setModel(BannerResultBean.class).setRetrofit(retrofit).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                BannerResultBean bannerResultBean = (BannerResultBean) mGsonBaseProtocol;
                getView().getBrandScreenSuccuss(bannerResultBean);
            }

            @Override
            public void error(String mErrorProtocal) {

            }
        });
    }

    /**
     * Adds one material to the cart for the current store and worker, with type "1", buyCount
     * "100" and the caller's materialsType. The store is read without a null check, so the account
     * must have a store. Success passes Active to the view, and failure passes the error text.
     */
    public void addShoppingCar(String materialsId,String materialsType){
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("buyCount", "100");
        map.put("store", APP.accountResult.getBody().getData().getStore().getId());
        map.put("worker", APP.accountResult.getBody().getData().getId());
        map.put("type", "1");
        map.put("materials",materialsId);
        map.put("materialsType",materialsType);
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

    /**
     * Lists up to 500 merchants for the account's store in one category, with pageSize put as a
     * number. The response is parsed with the same BannerResultBean model used for banners and
     * delivered to getSelfBannerSuccuss. Errors produce no callback.
     */
    public void getSelfMerchant(String category){
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id", "");
        map.put("store", APP.accountResult.getBody().getData().getStore().getId());
        map.put("category.id", category);
        map.put("pageSize", 500);

        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getSelfMerchant(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(BannerResultBean.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                BannerResultBean bannerResultBean = (BannerResultBean) mGsonBaseProtocol;
                getView().getSelfBannerSuccuss(bannerResultBean);
            }

            @Override
            public void error(String mErrorProtocal) {
            }
        });
    }
}
