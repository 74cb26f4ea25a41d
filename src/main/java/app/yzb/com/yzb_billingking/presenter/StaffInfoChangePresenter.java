/*
 * Saves the logged-in account's editable profile fields and reports the outcome to the staff info
 * view. changeStaffInfo shows the loading indicator, then signs and encrypts the fields together
 * with the account id from APP.accountResult. The indicator is hidden on every outcome. Unlike the
 * presenters that pass the parsed reply straight through, it checks the error code itself, so the
 * view gets exactly one success or failure call.
 */
package app.yzb.com.yzb_billingking.presenter;

import android.content.Context;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.bean.Active;
import app.yzb.com.yzb_billingking.net.ApiService;
import app.yzb.com.yzb_billingking.net.RetrofitClient;
import app.yzb.com.yzb_billingking.ui.bean.SaveStaffResult;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.view.IChangeStaffInfoView;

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
 * The staff info screen's save.
 */
public class StaffInfoChangePresenter extends BasePresenter<IChangeStaffInfoView> {
    public StaffInfoChangePresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    /**
     * yzbWorker/psave: sex, QQ, introduction and head photo of the logged-in account. The reply
     * carries nothing beyond its code.
     */
    public void changeStaffInfo(int sex, String qq, String intro, String headUrl) {
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        // The id comes from APP.accountResult, so an account must be logged in before this runs,
        // or the getter chain throws.
        map.put("id", APP.accountResult.getBody().getData().getId());
        // sex goes in as an int, boxed to Integer, while every other value is a String; the sign
        // and the encryption receive that Integer.
        map.put("sex", sex);
        map.put("qq", qq);
        map.put("intro", intro);
        map.put("headUrl", headUrl);
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.staffInfoChange(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(Active.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        dissLoading();
                        Active r = (Active) mGsonBaseProtocol;
                        // Only "000" counts as success. Any other code, for example "001", sends
                        // the server's message to changeStaffInfoFail, the same method that
                        // network errors use.
                        if ("000".equals(r.getErrorCode())) {
                            // The success call gets a new, empty SaveStaffResult, since nothing
                            // from the reply is passed on.
                            getView().changeStaffInfoSuccuss(new SaveStaffResult());
                        } else {
                            getView().changeStaffInfoFail(r.getMsg());
                        }
                    }

                    @Override
                    public void error(String msg) {
                        dissLoading();
                        // The indicator is hidden before the failure call, so every outcome clears
                        // it.
                        getView().changeStaffInfoFail(msg);
                    }
                });
    }
}
