package app.yzb.com.yzb_billingking.utils;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.ApiService;
import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.http.RxSchedulers;
import app.yzb.com.yzb_billingking.http.RxSubject;
import app.yzb.com.yzb_billingking.presenter.ReGetUserInfoPresenter;
import app.yzb.com.yzb_billingking.ui.bean.LoginResult;

import com.base.library.activity.MvpActivity;

import java.util.HashMap;
import java.util.Map;

public class ReGetUserInfo {
    /**
     * The listener is static, so setting it on any instance replaces it for all instances.
     */
    private static successListen listen;

    public interface successListen {
        void Listen();
    }

    public void reGetAccountInfo(MvpActivity activity, int loginType, String WorkId, String key, int type, Context context, int fromType, final Handler myHandler) {
        // Only WorkId, key and loginType reach the presenter.
        ReGetUserInfoPresenter presenter = new ReGetUserInfoPresenter(activity);

        presenter.reGetUserInfo(WorkId, key, loginType);

    }

    public void setGetResultListen(successListen GetResultListen){
        listen = GetResultListen;
    }

    /**
     * Reloads the logged-in account (yzbWorker/getUserInfo), stores it as APP.accountResult and
     * in the "userData"/"user" cache, then posts message 100 to myHandler (when given) and calls
     * the listener set with setGetResultListen after this call.
     */
    public static ReGetUserInfo getAppstartAccountInfo(final FragmentActivity activity, int loginType, String WorkId, String key, int type, final Context context, int fromType, final Handler myHandler) {
        listen = null;
        Map<String, String> map = new HashMap<>();
        map.put("id", WorkId);
        map.put("key", key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                .getWorkInfo(WorkId, key, sign, timeStamp)
                .compose(RxSchedulers.<LoginResult>io_main())
                .subscribe(new RxSubject<LoginResult>() {
                    @Override
                    protected void _onNext(LoginResult data, String newKey, String errorKey) {
                        if (data != null && data.getData() != null) {
                            APP.accountResult = data;
                            saveObjectUtils.putBean(context, "userData", data, "user");
                            if (newKey != null && !newKey.isEmpty()) {
                                APP.key = newKey;
                                SharedUtils.init(context, "loginType");
                                SharedUtils.put("key", newKey);
                            }
                        }
                        if (myHandler != null) {
                            myHandler.sendEmptyMessage(100);
                        }
                        if (listen != null) {
                            listen.Listen();
                        }
                    }

                    @Override
                    protected void errorKey() {
                        OffLineNoticeDialog.getInstance(context, activity.getSupportFragmentManager());
                    }
                });
        return new ReGetUserInfo();
    }
}
