/*
 * Loads a scanned material and handles adding it to the account's cart. The two detail requests
 * call the same getMaterialDetails endpoint, one plain and one with a packageId, and read the
 * reply into different models for different view methods. checkAddCard asks whether the material
 * is already in the cart and addShopCard saves it. All four read the store, and the cart ones also
 * the account id, from APP.accountResult, which must hold the logged-in account before any of them
 * runs. The two detail requests and the add show the loading indicator and hide it on both
 * outcomes.
 */
package app.yzb.com.yzb_billingking.presenter;

import android.content.Context;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.bean.Active;
import app.yzb.com.yzb_billingking.bean.CheckCard;
import app.yzb.com.yzb_billingking.bean.CodeMaterialsResult;
import app.yzb.com.yzb_billingking.fragment.bean.FreeMaterialsResultBean;
import app.yzb.com.yzb_billingking.net.ApiService;
import app.yzb.com.yzb_billingking.net.RetrofitClient;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.view.QRMaterialsDetailsView;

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
 * A scanned material's requests: its detail (alone or as a package slot prices it) and the cart.
 */
public class QRMaterialsDetailsPresenter extends BasePresenter<QRMaterialsDetailsView> {
    public QRMaterialsDetailsPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    /**
     * yzbMaterials/findMaterials: the material alone.
     */
    public void getQRMaterialsDetails(String id) {
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // The store id is read through APP.accountResult's getter chain while the map is built, so
        // an unset account throws here before any request is sent.
        map.put("storeId", APP.accountResult.getBody().getData().getStore().getId());
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getMaterialDetails(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(FreeMaterialsResultBean.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        dissLoading();
                        // The plain lookup is read as FreeMaterialsResultBean, the model set for
                        // this request.
                        FreeMaterialsResultBean r = (FreeMaterialsResultBean) mGsonBaseProtocol;
                        getView().getMaterialDetailSuccuss(r);
                    }

                    @Override
                    public void error(String msg) {
                        // A failed lookup only hides the indicator; the view receives no call and
                        // no message.
                        dissLoading();
                    }
                });
    }

    /**
     * yzbMaterials/findMaterials with a package slot: the material as that slot prices it.
     */
    public void getQRMaterialsDetailsForBill(String id, String packageId) {
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("key", APP.key);
        // packageId is what separates this request from getQRMaterialsDetails; the same endpoint's
        // reply is then read as CodeMaterialsResult instead of FreeMaterialsResultBean.
        map.put("packageId", packageId);
        map.put("storeId", APP.accountResult.getBody().getData().getStore().getId());
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getMaterialDetails(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(CodeMaterialsResult.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        dissLoading();
                        CodeMaterialsResult r = (CodeMaterialsResult) mGsonBaseProtocol;
                        getView().getMaterialDetailSuccussForBill(r);
                    }

                    @Override
                    public void error(String msg) {
                        // As with the plain lookup, a failure hides the indicator and calls
                        // nothing on the view.
                        dissLoading();
                    }
                });
    }

    /**
     * yzbCartlist/saveCartList: the material into the account's cart.
     */
    public void addShopCard(String id, String materialsType) {
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        // buyCount "100" and type "1" are the same on every add; only the material id and
        // materialsType come from the caller.
        map.put("buyCount", "100");
        map.put("store", APP.accountResult.getBody().getData().getStore().getId());
        // worker is the account's own id and store is its store id, the same pair that
        // checkAddCard sends with the material.
        map.put("worker", APP.accountResult.getBody().getData().getId());
        map.put("type", "1");
        map.put("materials", id);
        map.put("materialsType", materialsType);
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.addShopCard(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(Active.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        dissLoading();
                        Active r = (Active) mGsonBaseProtocol;
                        getView().addShopCardSuccuss(r);
                    }

                    @Override
                    public void error(String msg) {
                        dissLoading();
                        // Unlike the detail lookups, a failed add reports its message to the view.
                        getView().addShopCardFail(msg);
                    }
                });
    }

    /**
     * yzbCartlist/isExist: whether the material is already in the account's cart.
     */
    public void checkAddCard(String id) {
        // No loading indicator is shown for the check, so there is nothing to hide in its
        // callbacks.
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("store", APP.accountResult.getBody().getData().getStore().getId());
        map.put("worker", APP.accountResult.getBody().getData().getId());
        map.put("materials", id);
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.checkShopCard(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(CheckCard.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        CheckCard r = (CheckCard) mGsonBaseProtocol;
                        // What to do with the CheckCard reply, such as whether to call addShopCard
                        // afterwards, is decided in the view; a failed check makes no view call.
                        getView().checkSuccuss(r);
                    }

                    @Override
                    public void error(String msg) {
                    }
                });
    }
}
