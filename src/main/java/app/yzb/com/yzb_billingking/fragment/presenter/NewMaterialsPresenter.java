/*
 * Builds signed, encrypted parameter maps for material listing, banner, self-operated brand,
 * category and shopping-cart requests, and hands each parsed reply to the attached
 * NewMaterialsView. Every request method follows the same sequence: fill a HashMap with query
 * fields, add a timeStamp, compute sign from the map, add sign, then pass Encryption.mapEncrypt of
 * the map to an ApiService method. RetrofitClient parses the reply into the class given to
 * setModel, and each ResultListener casts it back to that class before calling the view. Store,
 * worker and city values come from the shared login data in APP.accountResult, and APP.key is sent
 * with the listing and cart requests.
 */
package app.yzb.com.yzb_billingking.fragment.presenter;

import android.content.Context;
import android.text.TextUtils;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.bean.Active;
import app.yzb.com.yzb_billingking.bean.BannerResultBean;
import app.yzb.com.yzb_billingking.fragment.bean.MaterialClassifyBean;
import app.yzb.com.yzb_billingking.fragment.bean.MaterialsResultBean;
import app.yzb.com.yzb_billingking.fragment.view.NewMaterialsView;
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

/**
 * All replies reach the screen through getView(), so a view has to be attached while requests are
 * in flight. In the code shown, only getMaterialInfo shows and dismisses the loading indicator.
 */
public class NewMaterialsPresenter extends BasePresenter<NewMaterialsView> {
    public NewMaterialsPresenter(Context mContext) {
        super(mContext);
    }

    /**
     * The body is empty, so no EventCenter event changes what this presenter does.
     */
    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }
    /**
     * Requests one page of materials filtered by search name, merchant, the deepest category
     * given, isOneSell and materialsType, with sortType 4 and page size APP.PAGESIZE. pageCount is
     * not sent to the server; it is handed back unchanged to getMaterialSuccuss alongside the
     * result.
     */
    public void getMaterialInfo(int pageNo, String key1, String mainBrandId, String oneId, String twoId, String threeId, String brandTwoId,int pageCount,String materialsType) {
        showLoading();
        String id="";
            // TextUtils.isEmpty treats null and "" alike, so the deepest non-empty id wins. For
            // example, oneId "A", twoId "B" and an empty threeId send category "B". If all three
            // are empty, oneId is sent as it is.
            if(!TextUtils.isEmpty(threeId)){
            id=threeId;
        }else
            if(!TextUtils.isEmpty(twoId)){
            id=twoId;
        }else
        {
            id=oneId;
        }
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String,Object> map=new HashMap<>();
        map.put("key", APP.key);
        map.put("mobileFlag", "true");
        map.put("pageNo", pageNo);
        map.put("pageSize", APP.PAGESIZE);
        map.put("name", key1);
        map.put("merchant", mainBrandId);
        String id2="";
        // The city id comes from the logged-in store's city. When the store or its city is
        // missing, the fixed id 430100 is used instead.
        if(APP.accountResult.getBody().getData().getStore()!=null&&APP.accountResult.getBody().getData().getStore().getCity()!=null){
            id2=APP.accountResult.getBody().getData().getStore().getCity().getId();
        }
        else{
            id2="430100";
        }
        map.put("city.id",id2);
        map.put("sortType", "4");
        // store.id is added only when the account has a store; otherwise the key is left out of
        // the map rather than set to null.
        if(APP.accountResult.getBody().getData().getStore()!=null){
            map.put("store.id",APP.accountResult.getBody().getData().getStore().getId());
        }
        map.put("category",id);
        map.put("isOneSell",brandTwoId);
        map.put("materialsType", materialsType);
        // The timestamp is put into the map before signing, so validateParam sees it.
        String timeStamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        // validateParam receives the map as it stands at this point. sign is added only
        // afterwards, and any field put after this call would not be part of what was signed.
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        // The whole map, sign included, is encrypted into the single request argument.
        Observable<ResponseBody> observable =  apiService.getMaterialInfo(Encryption.mapEncrypt(map));
        // setModel decides which class the reply is parsed into, which is what makes the cast to
        // MaterialsResultBean in success valid.
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(MaterialsResultBean.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                MaterialsResultBean mMaterialsResultBean = (MaterialsResultBean) mGsonBaseProtocol;
                getView().getMaterialSuccuss(mMaterialsResultBean,pageCount);
                // Loading is dismissed only after the view has the page. On error it is dismissed
                // as well, but the view gets no failure callback.
                dissLoading();
            }

            @Override
            public void error(String mErrorProtocal) {
                dissLoading();
            }
        });
    }
    /**
     * Fetches up to 500 banner entries for the store's city and reports them through
     * getBrandScreenSuccuss. Unlike getMaterialInfo, this checks APP.accountResult for null and
     * has no fallback city: city.id stays "" when the store or its city is missing.
     */
    public void getBannerData() {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String,Object> map=new HashMap<>();
        map.put("id", "");
        map.put("category.id", "");
        String id="";
        if(APP.accountResult!=null&&APP.accountResult.getBody().getData().getStore()!=null&&APP.accountResult.getBody().getData().getStore().getCity()!=null){
            id=APP.accountResult.getBody().getData().getStore().getCity().getId();
        }
        map.put("city.id",id);
        map.put("pageSize", "500");
        map.put("isshow",  "");
        String timeStamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getBannerData(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setModel(BannerResultBean.class).setRetrofit(retrofit).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                BannerResultBean mBransdResultBean = (BannerResultBean) mGsonBaseProtocol;
                getView().getBrandScreenSuccuss(mBransdResultBean);
            }

            // No loading state is shown for this request, and a failure reaches neither the view
            // nor the log.
            @Override
            public void error(String mErrorProtocal) {

            }
        });
    }
    /**
     * 获取自营品牌
     */
    public void getSelfMerchant() {
        // Requests up to 500 self-operated brand entries for the logged-in store, parsed as
        // BannerResultBean and passed to getSelfBannerSuccuss. The account must have a store,
        // because its id is read directly. Errors are not reported.
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String,Object> map=new HashMap<>();
        map.put("id", "");
        map.put("store", APP.accountResult.getBody().getData().getStore().getId());
        map.put("category.id", "");
        map.put("pageSize", 500);
        String timeStamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getSelfMerchant(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(BannerResultBean.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                BannerResultBean mBrandMaterialsDetailResultBean = (BannerResultBean) mGsonBaseProtocol;
                getView().getSelfBannerSuccuss(mBrandMaterialsDetailResultBean);
            }

            @Override
            public void error(String mErrorProtocal) {

            }
        });
    }

    /**
     * Loads up to 500 categories whose parent.id is brandId and passes them to
     * getMtaterialClassifySuccuss. No key, city or store is sent with this request.
     */
    public void getMeaterialAllClassify(String brandId){
        ApiService apiService = retrofit.create(ApiService.class); Map<String, Object> map=new HashMap<>();
        map.put("pageSize", "500");
        map.put("parent.id", brandId);
        String timeStamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getMaterialClassify(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(MaterialClassifyBean.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                MaterialClassifyBean mMaterialClassifyBean = (MaterialClassifyBean) mGsonBaseProtocol;
                getView().getMtaterialClassifySuccuss(mMaterialClassifyBean);
            }
            @Override
            public void error(String mErrorProtocal) {
            }
        });
    }

    /**
     * Sends the same request as getMeaterialAllClassify, with parentId as parent.id. tag and isSys
     * are not sent; they are passed back unchanged to getMtaterialChildClassifySuccuss together
     * with the categories.
     */
    public void getMeaterialChildClassify(String parentId,String tag, boolean isSys){
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map=new HashMap<>();
        map.put("pageSize", "500");
        map.put("parent.id", parentId);
        String timeStamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getMaterialClassify(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(MaterialClassifyBean.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                MaterialClassifyBean mMaterialClassifyBean = (MaterialClassifyBean) mGsonBaseProtocol;
                getView().getMtaterialChildClassifySuccuss(mMaterialClassifyBean,tag,isSys);
            }

            @Override
            public void error(String mErrorProtocal) {
            }
        });
    }
    /**
     * 添加到购物车
     */
    public void addShoppingCar(String id,String materialsType) {
        // Adds material id to the cart with buyCount 100 and type 1, under the logged-in worker
        // and store. The account must have a store, because its id is read directly.
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String,Object> map=new HashMap<>();
        map.put("buyCount", "100");
        map.put("store", APP.accountResult.getBody().getData().getStore().getId());
        map.put("worker", APP.accountResult.getBody().getData().getId());
        map.put("type", "1");
        map.put("materials", id);
        map.put("materialsType", materialsType);
        map.put("key", APP.key);
        String timeStamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.addShopCard(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setRetrofit(retrofit).setModel(Active.class).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                Active mAddShopCardResultBean = (Active) mGsonBaseProtocol;
                getView().addShopCardSuccuss(mAddShopCardResultBean);
            }

            @Override
            public void error(String mErrorProtocal) {
                // This is the only request here whose failure reaches the view, which receives the
                // error text.
                getView().addShopCArdFail(mErrorProtocal);
            }
        });
    }
}
