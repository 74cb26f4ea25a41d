/*
 * Sends the free materials screen's five requests and forwards each reply to FreeMaterialsView.
 * Every method builds a parameter map, adds a timestamp and a sign computed from the map, and
 * encrypts it with Encryption.mapEncrypt. It then runs the request through RetrofitClient with the
 * bean class that the success callback casts to. Only getMaterialInfo shows a loading indicator;
 * the other four run without one and drop errors. City and store ids come from the logged-in
 * account in APP.accountResult, so these calls need it loaded.
 */
package app.yzb.com.yzb_billingking.presenter;

import android.content.Context;
import android.text.TextUtils;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.bean.BannerResultBean;
import app.yzb.com.yzb_billingking.fragment.bean.MaterialClassifyBean;
import app.yzb.com.yzb_billingking.fragment.bean.MaterialsResultBean;
import app.yzb.com.yzb_billingking.net.ApiService;
import app.yzb.com.yzb_billingking.net.RetrofitClient;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.view.FreeMaterialsView;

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
 * The free materials screen's requests: a page of materials, the category tree, the platform's
 * brands and the company's own suppliers.
 */
public class FreeMaterialsPresenter extends BasePresenter<FreeMaterialsView> {
    public FreeMaterialsPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    /**
     * yzbMaterials/getMaterials: one page in the store's city; the category sent is the most
     * specific one chosen. requestType goes back to the view with the page.
     */
    public void getMaterialInfo(int pageNo, String name, String merchant, String oneId, String twoId, String threeId, String isOneSell, final int requestType, String materialsType) {
        // The indicator shown here is closed in both the success and the error callback; on error
        // the view gets no page.
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("key", APP.key);
        map.put("mobileFlag", "true");
        map.put("pageNo", pageNo);
        map.put("pageSize", APP.PAGESIZE);
        map.put("name", name);
        map.put("merchant", merchant);
        // A store with no city sends an empty city.id rather than failing, but the store itself
        // must not be null.
        map.put("city.id", APP.accountResult.getBody().getData().getStore().getCity() != null ? APP.accountResult.getBody().getData().getStore().getCity().getId() : "");
        map.put("sortType", "4");
        // store.id is read with no null check on the account chain, unlike the city above.
        map.put("store.id", APP.accountResult.getBody().getData().getStore().getId());
        // TextUtils.isEmpty treats null and "" alike. Example: threeId "", twoId "t2", oneId "t1"
        // sends "t2"; with both deeper ids empty, oneId is sent as given, even if null.
        map.put("category", !TextUtils.isEmpty(threeId) ? threeId : !TextUtils.isEmpty(twoId) ? twoId : oneId);
        map.put("isOneSell", isOneSell);
        map.put("materialsType", materialsType);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        // validateParam receives the map with every entry but sign, so put any new parameter above
        // this line.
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
                        dissLoading();
                        // The cast matches setModel(MaterialsResultBean.class) above; change both
                        // together.
                        MaterialsResultBean r = (MaterialsResultBean) mGsonBaseProtocol;
                        // requestType is final so the listener can hand it back to the view
                        // unchanged, alongside the page.
                        getView().getMaterialSuccuss(r, requestType);
                    }

                    @Override
                    public void error(String msg) {
                        dissLoading();
                    }
                });
    }

    /**
     * yzbMaterialsCategory/getMaterialsCategory: the categories under parentId.
     */
    public void getMeaterialAllClassify(String parentId, boolean isSys) {
        // Unlike the material list, this request carries no key and shows no loading indicator.
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        // pageSize goes as the string "500" while getMaterialInfo sends numbers; the map holds
        // Objects, so either form can be put.
        map.put("pageSize", "500");
        map.put("parent.id", parentId);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getMaterialClassify(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(MaterialClassifyBean.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        MaterialClassifyBean r = (MaterialClassifyBean) mGsonBaseProtocol;
                        getView().getMtaterialClassifySuccuss(r);
                    }

                    // Failures reach neither the view nor a loading indicator.
                    @Override
                    public void error(String msg) {
                    }
                });
    }

    /**
     * The categories under parentId; level and isSys go back to the view with them.
     */
    public void getMeaterialChildClassify(String parentId, final String level, final boolean isSys) {
        // Sends the same map as getMeaterialAllClassify; only the callback differs, returning
        // level and isSys unchanged alongside the reply.
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", "500");
        map.put("parent.id", parentId);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getMaterialClassify(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(MaterialClassifyBean.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        // level and isSys are final so the anonymous listener can read them after
                        // this method has returned.
                        MaterialClassifyBean r = (MaterialClassifyBean) mGsonBaseProtocol;
                        getView().getMtaterialChildClassifySuccuss(r, level, isSys);
                    }

                    @Override
                    public void error(String msg) {
                    }
                });
    }

    /**
     * yzbMerchant/pFindList: the platform's brands in the store's city.
     */
    public void getBannerData() {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        // id, category.id and isshow are sent as empty strings; the city follows the same
        // null-city rule as getMaterialInfo.
        map.put("id", "");
        map.put("category.id", "");
        map.put("city.id", APP.accountResult.getBody().getData().getStore().getCity() != null ? APP.accountResult.getBody().getData().getStore().getCity().getId() : "");
        map.put("pageSize", "500");
        map.put("isshow", "");
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getBannerData(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(BannerResultBean.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        BannerResultBean r = (BannerResultBean) mGsonBaseProtocol;
                        getView().getBrandScreenSuccuss(r);
                    }

                    @Override
                    public void error(String msg) {
                    }
                });
    }

    /**
     * yzbComMerchant/findList: the company's own suppliers.
     */
    public void getSelfMerchant() {
        // Scoped to the store rather than to the city, unlike getBannerData.
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id", "");
        // This request names the store under the key store, not store.id as the other requests do.
        map.put("store", APP.accountResult.getBody().getData().getStore().getId());
        map.put("category.id", "");
        map.put("pageSize", "500");
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getSelfMerchant(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(BannerResultBean.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        BannerResultBean r = (BannerResultBean) mGsonBaseProtocol;
                        getView().getSelfBannerSuccuss(r);
                    }

                    // Errors are ignored here too, so after a failed supplier load no view method
                    // is called.
                    @Override
                    public void error(String msg) {
                    }
                });
    }
}
