/*
 * Fetches one material's details as a given package prices it and passes the parsed
 * CodeMaterialsResult to the view. The request adds the shared APP.key and the store id of the
 * logged-in account to the caller's material and package ids, then signs and encrypts the map like
 * the other presenters. A loading indicator covers the request and is closed on both outcomes.
 */
package app.yzb.com.yzb_billingking.presenter;

import android.content.Context;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.bean.CodeMaterialsResult;
import app.yzb.com.yzb_billingking.net.ApiService;
import app.yzb.com.yzb_billingking.net.RetrofitClient;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.view.MaterialsDetailsOfBillingView;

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
 * A package material's detail request.
 */
public class MaterialsDetailsOfBillingPresenter extends BasePresenter<MaterialsDetailsOfBillingView> {
    public MaterialsDetailsOfBillingPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    /**
     * yzbMaterials/findMaterials with a package slot: the material as that slot prices it.
     */
    public void getQRMaterialsDetails(String id, String packageId) {
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("key", APP.key);
        map.put("packageId", packageId);
        // Reads the store from APP.accountResult, so a login must have stored the account first;
        // if any link of this chain is null, a NullPointerException is thrown before a request is
        // sent.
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
                        // The reply is passed on without a check of its error code, so the view
                        // decides how to treat a refused lookup.
                        getView().getMaterialDetailSuccuss(r);
                    }

                    @Override
                    public void error(String msg) {
                        // Only the indicator is closed here; the view gets no call, so on failure
                        // it keeps whatever it showed before.
                        dissLoading();
                    }
                });
    }
}
