/*
 * Shows the logged-in worker's points change records ("积分明细") in a vertical list. onCreate
 * inflates and binds the views and shows a loading dialog. init then builds the adapter over mList
 * before sending one signed request. The response is appended to that same mList, the adapter is
 * notified, and the empty-state layout is shown or hidden by the resulting size. The back button
 * finishes the activity.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.ApiService;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.http.RxSchedulers;
import app.yzb.com.yzb_billingking.http.RxSubject;
import app.yzb.com.yzb_billingking.ui.bean.InterialsDeatilsResult;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.LoadingDialog;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.widget.customView.NoSmoothLineanLayoutManager;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.ReItemDivider;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InteialsDetailsAct extends BaseActivity {
    @Bind(R.id.btn_left_back)
    ImageView btnLeftBack;
    @Bind(R.id.tv_title_left)
    TextView tvTitleLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_right)
    ImageView btnRight;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.liean_title)
    AutoLinearLayout lieanTitle;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.layoutNoRecord)
    AutoLinearLayout layoutNoRecord;
    /**
     * Draws each DataBean row. It holds mList by reference, so adding to mList and notifying
     * updates what it shows.
     */
    private SingleReAdpt<InterialsDeatilsResult.DataBean> singleReAdpt;
    /**
     * Created in initRecycler and filled only by the network callback. It must exist before the
     * request returns.
     */
    private List<InterialsDeatilsResult.DataBean> mList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interials_details_act);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        // The dialog stays up until _onNext dismisses it.
        LoadingDialog.init(mContext);
        LoadingDialog.show();
        init();
        initTitle();
    }

    @Override
    public void init() {
        // The adapter and list must exist before the request starts, because its callback writes
        // into both.
        initRecycler();
        getInterialsDetails();
    }

    @Override
    public void refreshData() {

    }

    private void initRecycler() {
        NoSmoothLineanLayoutManager layoutManter = new NoSmoothLineanLayoutManager(mContext);
        layoutManter.setOrientation(NoSmoothLineanLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManter);
        recycler.addItemDecoration(new ReItemDivider(mContext, getResources().getColor(R.color.textgray), ReItemDivider.Orientation.VERTICAL));
        mList = new ArrayList<>();
        singleReAdpt = new SingleReAdpt<InterialsDeatilsResult.DataBean>(mContext, mList, R.layout.item_interial_details) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, InterialsDeatilsResult.DataBean item) {
                TextView tvDate = (TextView) holder.getView(R.id.tvDate);
                // Splits a change time shaped like "yyyy-MM-dd HH:mm:ss" into the first 10
                // characters and everything after index 11, skipping the separator at index 10.
                // This puts the date and the time on two lines. A string shorter than 11
                // characters makes substring throw, and the catch then shows the raw value
                // unsplit.
                StringBuffer stringBuffer = new StringBuffer(item.getChangeTime());
                try {
                    String year = stringBuffer.substring(0, 10);
                    String hour = stringBuffer.substring(11, stringBuffer.length());
                    tvDate.setText(year + "\n" + hour);
                } catch (Exception e) {
                    tvDate.setText(item.getChangeTime());

                }
                TextView tvDetails = (TextView) holder.getView(R.id.tvDetails);
                tvDetails.setText(item.getChangeDetail());
                TextView tvRechange = (TextView) holder.getView(R.id.tvRechange);
                tvRechange.setText(item.getChangeValue());
            }
        };
        recycler.setAdapter(singleReAdpt);
    }

    private void getInterialsDetails() {
        // This map is used only to compute the signature. Its four entries must carry the same
        // values passed to getChangeDetailResult, or the signature will not match the request.
        Map<String, String> map = new HashMap<>();
        map.put("worker.id", APP.accountResult.getData().getId());
        map.put("type", "2"); //2：积分明细
        map.put("key", APP.key);
        // The timestamp is captured once so that the signed value and the sent value are
        // identical.
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                .getChangeDetailResult(APP.accountResult.getData().getId(), "2", APP.key, sign, timeStamp)
                .compose(RxSchedulers.<InterialsDeatilsResult>io_main())
                .subscribe(new RxSubject<InterialsDeatilsResult>() {
                    @Override
                    protected void _onNext(InterialsDeatilsResult data, String key, String errorKey) {
                        LoadingDialog.dissmiss();
                        // The list starts empty and is filled by this one request, so addAll
                        // leaves it holding exactly the returned records.
                        mList.addAll(data.getData());
                        singleReAdpt.notifyDataSetChanged();
                        // Checked after addAll: zero records shows the no-record layout, and any
                        // records hide it.
                        if (mList.size() == 0) {
                            layoutNoRecord.setVisibility(View.VISIBLE);
                        } else {
                            layoutNoRecord.setVisibility(View.GONE);
                        }
                    }


                    @Override
                    protected void errorKey() {
                        // Takes the error-key path and opens the offline notice dialog.
                        OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                    }
                });
    }

    @Override
    protected void initTitle() {
        // Runs after init, once ButterKnife.bind has set tvTitle.
        tvTitle.setText("积分明细");

    }


    /**
     * Closes the activity, returning to the previous screen.
     */
    @OnClick(R.id.btn_left_back)
    public void onViewClicked() {
        finish();
    }
}
