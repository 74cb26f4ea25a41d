package app.yzb.com.yzb_billingking.presenter;

import android.content.Context;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.bean.ExecutionListResult;
import app.yzb.com.yzb_billingking.net.ApiService;
import app.yzb.com.yzb_billingking.net.RetrofitClient;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.view.IAddServiceView;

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
 * The service picker's request.
 */
public class AddServicePresenter extends BasePresenter<IAddServiceView> {
    public AddServicePresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onReceiverEvent(EventCenter eventCenter) {

    }

    /**
     * yzbCompanyService/getComService: a page of the store's services, filtered and sorted.
     */
    public void getServiceList(String storeId, int pageNo, String sortType, String category, String beginCusPrice, String endCusPrice, String name, int type) {
        showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("store", storeId);
        map.put("pageSize", APP.PAGESIZE + "");
        map.put("mobileFlag", "true");
        map.put("pageNo", pageNo + "");
        map.put("sortType", sortType);
        map.put("category", category);
        map.put("beginCusPrice", beginCusPrice);
        map.put("endCusPrice", endCusPrice);
        map.put("name", name);
        map.put("type", type + "");
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        map.put("sign", sign);
        Observable<ResponseBody> observable = apiService.getServiceList(Encryption.mapEncrypt(map));
        RetrofitClient.client(mContext)
                .setRetrofit(retrofit)
                .setModel(ExecutionListResult.class)
                .structureObservable(observable)
                .executor(new ResultListener() {
                    @Override
                    public void success(GsonBaseProtocol mGsonBaseProtocol) {
                        dissLoading();
                        ExecutionListResult r = (ExecutionListResult) mGsonBaseProtocol;
                        getView().getServiceListSuccuss(r);
                    }

                    @Override
                    public void error(String msg) {
                        dissLoading();
                        getView().getServiceListFail(msg);
                    }
                });
    }
}
