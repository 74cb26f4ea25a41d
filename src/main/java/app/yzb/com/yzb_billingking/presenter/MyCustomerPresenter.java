/*
 * Loads the customer list page by page and deletes single customers, passing the parsed replies to
 * MyCustomerView. Paging uses the caller's page number with APP.PAGESIZE, plus the account's
 * worker, store and job type from APP.accountResult. Each method hands back to the view,
 * untouched, an int that its caller passed in, so the view can match a reply to its request. Only
 * the delete shows a loading indicator.
 */
package app.yzb.com.yzb_billingking.presenter;

import android.content.Context;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.bean.Active;
import app.yzb.com.yzb_billingking.bean.CustomerResult;
import app.yzb.com.yzb_billingking.net.ApiService;
import app.yzb.com.yzb_billingking.net.RetrofitClient;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.view.MyCustomerView;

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
 * The customer list's requests: a page of the company's customers, and deleting one.
 */
public class MyCustomerPresenter extends BasePresenter<MyCustomerView> {
    public MyCustomerPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    /**
     * yzbCompanyCustom/getCompanyCustom; requestType goes back to the view with the page.
     */
    public void getCustomerResult(int pageNo, final int requestType) {
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("mobileFlag", "true");
        // pageNo and the page size are sent as strings, e.g. pageNo 2 with an APP.PAGESIZE of 10
        // gives "2" and "10"; nothing here keeps pageNo at 1 or above.
        map.put("pageNo", pageNo + "");
        map.put("pageSize", APP.PAGESIZE + "");
        // The worker, store and jobType values come from the stored account, so a null link in
        // these chains throws before any request is sent.
        map.put("worker", APP.accountResult.getBody().getData().getId());
        map.put("store", APP.accountResult.getBody().getData().getStore().getId());
        map.put("jobType", APP.accountResult.getBody().getData().getJobType() + "");
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getMyCustomerResult(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(CustomerResult.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        CustomerResult r = (CustomerResult) mGsonBaseProtocol;
                        // requestType is final so the listener can capture it; the presenter never
                        // reads it and only returns it with the page.
                        getView().cusomerResuslt(r, requestType);
                    }

                    // A failed page load gets no view call, so the view neither learns of it nor
                    // gets its requestType back.
                    @Override
                    public void error(String msg) {
                    }
                });
    }

    /**
     * yzbCompanyCustom/del; position goes back to the view.
     */
    public void deleteCustomer(String id, final int position) {
        // Shown before the request; both listener methods call dissLoading, so the indicator is
        // closed on either outcome.
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.deleteCusomter(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(Active.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        dissLoading();
                        Active r = (Active) mGsonBaseProtocol;
                        // position is returned as passed, so it names the row the caller meant
                        // only if the list did not change while the delete was in flight.
                        getView().deleteCusomterSuccuss(r, position);
                    }

                    @Override
                    public void error(String msg) {
                        dissLoading();
                        getView().deleteCustomerFail(msg);
                    }
                });
    }
}
