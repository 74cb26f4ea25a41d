/*
 * Builds one signed, encrypted request for the base-info dictionaries and hands the parsed
 * BaseResultInfo to the home view. The request map carries only a timestamp and its sign.
 * RetrofitClient is set up with the inherited retrofit instance and the result model, runs the
 * observable and calls back the listener. No loading indicator is shown for this request.
 */
package app.yzb.com.yzb_billingking.presenter;

import android.content.Context;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.bean.BaseResultInfo;
import app.yzb.com.yzb_billingking.net.ApiService;
import app.yzb.com.yzb_billingking.net.RetrofitClient;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.view.IHomeView;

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
 * The home screen's request: the base-info dictionaries.
 */
public class HomePresenter extends BasePresenter<IHomeView> {
    public HomePresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    /**
     * yzbCommon/getBaseInfo; errors leave the dictionaries as they are.
     */
    public void getBaseInfo() {
        // A new ApiService proxy is created from the inherited retrofit instance on every call.
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        // The sign is computed while the map holds only the timestamp, so the sign is put in
        // afterwards and is never part of its own input; a key added after this line would not be
        // covered by it.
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
                        // The cast holds because setModel named BaseResultInfo as the model; the
                        // reply goes to the view without any check of its error code.
                        BaseResultInfo r = (BaseResultInfo) mGsonBaseProtocol;
                        getView().infoSuccuss(r);
                    }

                    @Override
                    public void error(String msg) {
                    }
                });
    }
}
