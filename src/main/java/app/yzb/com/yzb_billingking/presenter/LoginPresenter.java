/*
 * Sends the login screen's three requests, each as a map of parameters plus a timestamp and a sign
 * over them, encrypted into one argument for the matching ApiService call. RetrofitClient parses
 * the reply into the model given to setModel and invokes one of the two listener methods. Both
 * logins wrap the request in showLoading and dissLoading and report to the same pair of view
 * methods, while the code request runs without the indicator.
 */
package app.yzb.com.yzb_billingking.presenter;

import android.content.Context;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.bean.CodeResult;
import app.yzb.com.yzb_billingking.bean.LoginResult;
import app.yzb.com.yzb_billingking.net.ApiService;
import app.yzb.com.yzb_billingking.net.RetrofitClient;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.view.ILoginView;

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
 * The login screen's requests: the SMS code, and login by phone and code or by account and
 * password. Every login reply reaches loginSuccuss, which tells the codes apart.
 */
public class LoginPresenter extends BasePresenter<ILoginView> {
    public LoginPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    /**
     * yzbWorker/getNoteValidataCode (type 1, login). Only "000" means the code was sent.
     */
    public void getSMSCode(String mobile) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        // The type is the constant string "1" on every call; it is part of the signed map, so
        // changing it changes the sign as well.
        map.put("type", "1");
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getCode(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(CodeResult.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        CodeResult r = (CodeResult) mGsonBaseProtocol;
                        // A parsed reply with any other code, e.g. "001", goes to getCodeFail with
                        // the server's message, and error() sends its own message there too, so
                        // the view has a single failure path.
                        if ("000".equals(r.getErrorCode())) {
                            getView().getCodeSuccuss(r);
                        } else {
                            getView().getCodeFail(r.getMsg());
                        }
                    }

                    @Override
                    public void error(String msg) {
                        getView().getCodeFail(msg);
                    }
                });
    }

    /**
     * yzbWorker/login with the phone, the typed code and the key of the code that was sent.
     */
    public void codeLogin(final String mobile, String validateCode, String codeKey) {
        // Shown before the request is built; both listener methods below call dissLoading, so the
        // indicator is closed whichever way the request ends.
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("validateCode", validateCode);
        // All three values go into the map before the timestamp and sign, so the sign covers them;
        // an empty codeKey is still sent as it is.
        map.put("codeKey", codeKey);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.loginForPhone(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(LoginResult.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        dissLoading();
                        LoginResult r = (LoginResult) mGsonBaseProtocol;
                        // mobile is final so the anonymous listener can capture it; it goes back
                        // with the parsed reply whatever that reply's error code is.
                        getView().loginSuccuss(r, mobile);
                    }

                    @Override
                    public void error(String msg) {
                        // The indicator is closed first, so a failed login does not leave it up
                        // while the view handles the message.
                        dissLoading();
                        getView().loginFail(msg);
                    }
                });
    }

    /**
     * yzbWorker/login with the account name and the password in the form it is stored in.
     */
    public void userNameLogin(final String loginName, String password) {
        // Same bracketing as codeLogin: dissLoading is called at the start of both listener
        // methods.
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("loginName", loginName);
        // The password goes through CreateSignUtils.passWord before it enters the map, so both the
        // request and the sign carry the transformed value, never the typed one.
        map.put("password", CreateSignUtils.passWord(password));
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.loginForUserName(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(LoginResult.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        dissLoading();
                        LoginResult r = (LoginResult) mGsonBaseProtocol;
                        // loginName is captured like mobile in codeLogin, so the view gets the
                        // name that was typed rather than one read from the reply.
                        getView().loginSuccuss(r, loginName);
                    }

                    @Override
                    public void error(String msg) {
                        dissLoading();
                        getView().loginFail(msg);
                    }
                });
    }
}
