/*
 * Fetches one page of a store's packages for the package list screen. getPackageList shows the
 * loading indicator and builds a signed, encrypted parameter map. It then hands the call to
 * RetrofitClient with PackageListResult as the model. On either outcome it hides the indicator and
 * passes the parsed result or the message to the IPackageListView. Nothing is kept between calls,
 * so each page is a separate request with its own timestamp and sign.
 */
package app.yzb.com.yzb_billingking.presenter;

import android.content.Context;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.bean.PackageListResult;
import app.yzb.com.yzb_billingking.net.ApiService;
import app.yzb.com.yzb_billingking.net.RetrofitClient;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.view.IPackageListView;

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
 * The package list's request.
 */
public class PackageListPresenter extends BasePresenter<IPackageListView> {
    public PackageListPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    /**
     * yzbPlus/getMaterialsPlus: a page of the store's packages.
     */
    public void getPackageList(String storeId, int pageNo) {
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        // Page size and page number are sent as strings: pageNo 3 becomes "3", and the size is
        // APP.PAGESIZE written in decimal.
        map.put("pageSize", APP.PAGESIZE + "");
        map.put("mobileFlag", "true");
        map.put("pageNo", pageNo + "");
        map.put("store", storeId);
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        // The sign is computed over every entry put so far, so it has to come after timeStamp and
        // before sign itself is added; any parameter put after this line would not be covered by
        // it.
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getPackageList(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(PackageListResult.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        // The indicator is hidden on both paths, pairing the showLoading at the
                        // start, so a failed page does not leave it on screen.
                        dissLoading();
                        PackageListResult r = (PackageListResult) mGsonBaseProtocol;
                        // The cast relies on PackageListResult being the class given to setModel
                        // above.
                        getView().getPackageListSuccuss(r);
                    }

                    @Override
                    public void error(String msg) {
                        dissLoading();
                        getView().getPackageListFail(msg);
                    }
                });
    }
}
