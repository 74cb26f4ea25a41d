/*
 * Reloads the logged-in account and hands the result to a listener. getUserResult signs id, key
 * and a timestamp and sends the request. It returns at once, and the response updates
 * APP.accountResult, the cache and possibly the stored key before calling the listener.
 * setBackListen must therefore be called on the returned object before the response arrives. A key
 * error opens the offline notice instead.
 */
package app.yzb.com.yzb_billingking.utils;

import android.support.v4.app.FragmentActivity;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.ApiService;
import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.http.RxSchedulers;
import app.yzb.com.yzb_billingking.http.RxSubject;
import app.yzb.com.yzb_billingking.ui.bean.LoginResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Reloads the logged-in account (yzbWorker/getUserInfo) for the home and mine tabs, stores it
 * as APP.accountResult and in the "userData"/"user" cache, then calls the listener set with
 * setBackListen.
 */
public class getAccoutResult {
    private backListen listen;

    public interface backListen {
        void listent();
    }

    /**
     * The listener is read only when the response comes, through the final result captured here,
     * so a listener set afterwards is still called if it is in place by then.
     */
    public static getAccoutResult getUserResult(FragmentActivity activity, Integer loginType, String id, String key, final FragmentActivity context) {
        final getAccoutResult result = new getAccoutResult();
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("key", key);
        // The same timestamp string goes into both the sign and the request, so the server can
        // check them against each other.
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        // With CreateSignUtils the sign is the MD5 of "id=…&key=…&timeStamp=…", names in sorted
        // order; a null id or key is left out of it.
        String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                .getWorkInfo(id, key, sign, timeStamp)
                .compose(RxSchedulers.<LoginResult>io_main())
                .subscribe(new RxSubject<LoginResult>() {
                    @Override
                    protected void _onNext(LoginResult data, String newKey, String errorKey) {
                        // An empty answer keeps the old account in memory and cache, but the
                        // listener below is still called.
                        if (data != null && data.getData() != null) {
                            APP.accountResult = data;
                            saveObjectUtils.putBean(context, "userData", data, "user");
                            // When the response carries a fresh key it replaces APP.key and is
                            // written under "key" in "loginType", so later signed requests use it.
                            if (newKey != null && !newKey.isEmpty()) {
                                APP.key = newKey;
                                SharedUtils.init(context, "loginType");
                                SharedUtils.put("key", newKey);
                            }
                        }
                        // Called once per response, whether or not data came back.
                        if (result.listen != null) {
                            result.listen.listent();
                        }
                    }

                    @Override
                    protected void errorKey() {
                        // A key error goes to the offline notice with the activity's fragment
                        // manager; the listener is not called then.
                        OffLineNoticeDialog.getInstance(context, context.getSupportFragmentManager());
                    }
                });
        return result;
    }

    public void setBackListen(backListen listen) {
        this.listen = listen;
    }
}
