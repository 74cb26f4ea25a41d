/*
 * Builds and sends the site form's two requests. Each method fills a parameter map, adds a
 * timestamp and then a sign computed from that map, and passes the map through
 * Encryption.mapEncrypt to an ApiService call. It then hands the observable to RetrofitClient,
 * whose listener closes the loading indicator and reports back to the AddConstructionView.
 * getAloneSiteInfo loads a site to prefill the form. saveConstruction sends the form, taking each
 * field from what the user just picked or, failing that, from the site being edited.
 */
package app.yzb.com.yzb_billingking.presenter;

import android.content.Context;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.bean.Active;
import app.yzb.com.yzb_billingking.bean.AloneSiteResult;
import app.yzb.com.yzb_billingking.bean.CustomerResult;
import app.yzb.com.yzb_billingking.bean.GetSiteListResult;
import app.yzb.com.yzb_billingking.net.ApiService;
import app.yzb.com.yzb_billingking.net.RetrofitClient;
import app.yzb.com.yzb_billingking.ui.bean.AddressResult;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.view.AddConstructionView;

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
 * The site form's requests: the site being edited, and saving a site.
 */
public class AddConstructionPresenter extends BasePresenter<AddConstructionView> {
    public AddConstructionPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    /**
     * yzbHouse/findOne: the site being edited.
     */
    public void getAloneSiteInfo(String id) {
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        // validateParam gets the map before sign is put, so every request parameter must be added
        // above this line to be part of what it is given.
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getAloneSiteInfo(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(AloneSiteResult.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        dissLoading();
                        AloneSiteResult r = (AloneSiteResult) mGsonBaseProtocol;
                        getView().getAloneSuccuss(r);
                    }

                    // The view hears only of success; on error the loading indicator is closed and
                    // nothing else happens.
                    @Override
                    public void error(String msg) {
                        dissLoading();
                    }
                });
    }

    /**
     * yzbHouse/psave: a new site (fromWhere 0), or the site given as siteBean (1) or by idSite (2).
     */
    public void saveConstruction(CustomerResult.BodyBean.DataBean customer, final int fromWhere, AddressResult address, String addressText, String plotName, String roomNo, String space, GetSiteListResult.BodyBean.DataBean siteBean, AloneSiteResult.BodyBean.DataBean aloneBean, String idSite) {
        // A site being edited keeps its customer and position unless new ones were picked.
        String customId = customer != null ? customer.getId()
                : siteBean != null && siteBean.getCustom() != null ? siteBean.getCustom().getId()
                : aloneBean != null && aloneBean.getCustom() != null ? aloneBean.getCustom().getId() : "";
        // Position comes from a newly picked address first, then the list's site, then the fetched
        // site's plot, else empty. A siteBean with no coordinates still wins over aloneBean.
        String lat = address != null ? address.getLat() : siteBean != null ? siteBean.getLat()
                : aloneBean != null && aloneBean.getPlot() != null ? aloneBean.getPlot().getLat() : "";
        String lon = address != null ? address.getLog() : siteBean != null ? siteBean.getLon()
                : aloneBean != null && aloneBean.getPlot() != null ? aloneBean.getPlot().getLon() : "";
        // Example: fromWhere 1 with a siteBean whose id is "s9" sends "s9"; fromWhere 2 sends
        // idSite; fromWhere 0, or 1 with a null siteBean, sends an empty id.
        String id = fromWhere == 1 && siteBean != null ? siteBean.getId() : fromWhere == 2 ? idSite : "";
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        // The store and worker ids are read from the logged-in account with no null checks, so
        // saving needs APP.accountResult fully loaded.
        map.put("store.id", APP.accountResult.getBody().getData().getStore().getId());
        map.put("space", space);
        map.put("plotName", plotName);
        map.put("roomNo", roomNo);
        map.put("custom.id", customId);
        map.put("lon", lon);
        map.put("lat", lat);
        map.put("address", addressText);
        map.put("id", id);
        map.put("workerId", APP.accountResult.getBody().getData().getId());
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.addConstruction(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(Active.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        dissLoading();
                        Active r = (Active) mGsonBaseProtocol;
                        // fromWhere is final so this listener can capture it and tell the view
                        // which kind of save finished.
                        getView().saveSuccuss(r, fromWhere);
                    }

                    @Override
                    public void error(String msg) {
                        dissLoading();
                        // Unlike getAloneSiteInfo, a failed save passes its message on to the
                        // view.
                        getView().saveFail(msg);
                    }
                });
    }
}
