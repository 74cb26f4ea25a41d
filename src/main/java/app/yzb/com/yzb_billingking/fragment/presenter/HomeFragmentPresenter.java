/*
 * Loads the home screen's banners, checks the app version, and fetches or automatically logs in
 * the user, passing each parsed result to HomeFragmentView. Every request follows the same steps:
 * build a parameter map, add a timestamp, sign the map with CreateSignUtils.validateParam and add
 * the sign last. The map then goes through Encryption.mapEncrypt to an ApiService method, and
 * RetrofitClient runs the call with the model class that the response is parsed into. getVersion
 * and automaticLogin show a loading indicator before sending and dismiss it on both success and
 * error.
 */
package app.yzb.com.yzb_billingking.fragment.presenter;

import android.content.Context;
import android.widget.ImageView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.bean.BannerResultBean;
import app.yzb.com.yzb_billingking.bean.LoginResult;
import app.yzb.com.yzb_billingking.bean.VersionCodeResult;
import app.yzb.com.yzb_billingking.fragment.view.HomeFragmentView;
import app.yzb.com.yzb_billingking.net.ApiService;
import app.yzb.com.yzb_billingking.net.RetrofitClient;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;

import com.base.library.Event.EventCenter;
import com.base.library.Event.ResultListener;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.util.Encryption;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class HomeFragmentPresenter extends BasePresenter<HomeFragmentView> {
    public HomeFragmentPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    /**
     * Without a logged-in account there is nothing to request, so the pull-to-refresh is finished
     * at once and the method returns. The later lines rely on this check when they read
     * APP.accountResult without testing it for null.
     */
    public void getBannerData(final ImageView imageView, final SmartRefreshLayout refreshLayout) {
        if (APP.accountResult==null){
            refreshLayout.finishRefresh();
            return;
        }
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id", "");
        map.put("category.id", "");
        // The city id stays an empty string when the account has no store or the store has no
        // city, and it is sent that way.
        String cityId = "";
        if (APP.accountResult.getBody().getData().getStore() != null) {
            if (APP.accountResult.getBody().getData().getStore().getCity() != null)
                cityId = APP.accountResult.getBody().getData().getStore().getCity().getId();
        }
        map.put("city.id", cityId);
        // Asks for up to 2000 banners in a single page with isshow "1"; id and category.id are
        // sent empty.
        map.put("pageSize", "2000");
        map.put("isshow", "1");
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        // The sign covers only the entries put so far, so it must follow all other parameters.
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getBannerData(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext).setModel(BannerResultBean.class).setRetrofit(retrofit).structureObservable(observable).executor(new ResultListener() {
            @Override
            public void success(GsonBaseProtocol mGsonBaseProtocol) {
                BannerResultBean bannerResultBean = (BannerResultBean) mGsonBaseProtocol;
                getView().bannerSuccuss(bannerResultBean);
            }

            // On error the view receives nothing; only the refresh is finished.
            @Override
            public void error(String mErrorProtocal) {
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Checks the app version. systemType is fixed to "2" and key is sent as an empty string rather
     * than APP.key.
     */
    public void getVersion() {
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("systemType", "2");
        map.put("appname", "优装宝");
        map.put("key","");
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getVersionCode(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(VersionCodeResult.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        VersionCodeResult versionCodeResult = (VersionCodeResult) mGsonBaseProtocol;
                        getView().versionSuccuss(versionCodeResult);
                        // The view gets the result before the loading indicator is dismissed.
                        dissLoading();
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        dissLoading();
                    }
                });
    }

    /**
     * Reloads the user's data for the given id and key and passes the LoginResult to the view. It
     * does not call showLoading itself, but it dismisses the indicator on success, so it can close
     * one opened by an earlier call such as getVersion or automaticLogin.
     */
    public void getUserInfo(String id,String key){
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("key",key);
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
                        dissLoading();
                        LoginResult data = (LoginResult) mGsonBaseProtocol;
                        getView().userInfoSuccuss(data);
                    }

                    @Override
                    public void error(String mErrorProtocal) {

                    }
                });
    }

    /**
     * Logs in from a user id alone, sending only id, timeStamp and sign with no key. On success
     * the loading indicator is dismissed before the view receives the LoginResult; on error it is
     * only dismissed.
     */
    public void automaticLogin(String id){
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.automaticLogin(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(LoginResult.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        dissLoading();
                        LoginResult data = (LoginResult) mGsonBaseProtocol;
                        getView().automaticLoginSuccuss(data);
                    }

                    @Override
                    public void error(String mErrorProtocal) {
                        dissLoading();
                    }
                });
    }
}
