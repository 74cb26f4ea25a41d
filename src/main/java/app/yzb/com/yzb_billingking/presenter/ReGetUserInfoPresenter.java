/*
 * Refreshes the logged-in account from the server and rewrites the app-wide copies of it.
 * reGetUserInfo signs and encrypts the id and key it is given. On a successful reply it updates
 * APP.accountResult and the saved user bean. When the reply carries a session key, it also updates
 * APP.key and shared storage. The view type is the plain IView and no view method is ever called,
 * so callers see the result only through those shared values.
 */
package app.yzb.com.yzb_billingking.presenter;

import android.content.Context;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.bean.LoginResult;
import app.yzb.com.yzb_billingking.net.ApiService;
import app.yzb.com.yzb_billingking.net.RetrofitClient;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.SharedUtils;
import app.yzb.com.yzb_billingking.utils.saveObjectUtils;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.mvp.view.IView;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * Reloads the logged-in account for a screen that has no view of its own for it (ReGetUserInfo).
 */
public class ReGetUserInfoPresenter extends BasePresenter<IView> {
    public ReGetUserInfoPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    /**
     * yzbWorker/getUserInfo. On "000" the account becomes APP.accountResult and is saved in the
     * "userData"/"user" cache; a session key sent with it replaces the stored one. Errors change
     * nothing.
     */
    public void reGetUserInfo(String id, String key, int loginType) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // The key sent is the argument, not APP.key as the other presenters use, so the refresh
        // works with whatever key the caller holds.
        map.put("key", key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.reGetUserInfo(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(LoginResult.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        LoginResult data = (LoginResult) mGsonBaseProtocol;
                        // Both checks are needed: without the null test, a "000" reply with no
                        // body would set APP.accountResult to null and save an empty bean.
                        if ("000".equals(data.getErrorCode()) && data.getBody() != null) {
                            APP.accountResult = data.getBody();
                            // The same body object is both kept in memory and written under
                            // "userData"/"user", so the two copies match right after this call.
                            saveObjectUtils.putBean(mContext, "userData", data.getBody(), "user");
                            // A null or empty key in the reply leaves APP.key and the stored key
                            // as they were; only a non-empty one replaces them.
                            if (data.getKey() != null && !data.getKey().isEmpty()) {
                                APP.key = data.getKey();
                                // init with "loginType" runs first, then the key is put, so the
                                // write happens only after SharedUtils is set up with that name.
                                SharedUtils.init(mContext, "loginType");
                                SharedUtils.put("key", data.getKey());
                            }
                        }
                    }

                    @Override
                    public void error(String mErrorProtocal) {

                    }
                });
    }
}
