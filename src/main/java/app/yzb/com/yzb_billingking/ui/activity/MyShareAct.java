/*
 * Shows the user's invitation record: a header with how many designers were coached and the total
 * points earned, and a list with one row per coached worker. onCreate binds the views, then init
 * registers the scroll listener, attaches an adapter over mList and starts the request. When the
 * response arrives it fills the header and appends the workers to mList before notifying the
 * adapter. Scrolling swaps the title bar between an orange scheme at the top and a white one below
 * it, and the right title text opens a fixed tip dialog.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.ApiService;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.http.RxSchedulers;
import app.yzb.com.yzb_billingking.http.RxSubject;
import app.yzb.com.yzb_billingking.ui.bean.ShareUtils;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.NiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewConvertListener;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder;
import app.yzb.com.yzb_billingking.widget.customView.NoSmoothLineanLayoutManager;
import app.yzb.com.yzb_billingking.widget.customView.ObservableScrollView;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the scroll listener so scroolView can report offsets to onScrollChanged, which drives
 * the title bar colours.
 */
public class MyShareAct extends BaseActivity implements ObservableScrollView.ScrollViewListener {


    @Bind(R.id.recycler)
    RecyclerView recycler;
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
    @Bind(R.id.scroolView)
    ObservableScrollView scroolView;
    @Bind(R.id.tvInterials)
    TextView tvInterials;
    @Bind(R.id.tvCount)
    TextView tvCount;
    /**
     * The adapter holds this same list, so rows change only by editing it in place and notifying;
     * replacing the reference would leave the adapter showing the old list.
     */
    private List<ShareUtils.DataBean.WorkerListBean> mList;
    private SingleReAdpt<ShareUtils.DataBean.WorkerListBean> singleReAdpt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, or the required views are not
        // found and binding fails.
        setContentView(R.layout.my_share_layout);
        ButterKnife.bind(this);

        // init runs before initTitle; both use fields that bind has just filled.
        init();
        initTitle();
    }

    @Override
    protected void hideStatusBar() {
        // On API 21 and above the status bar gets dark icons on the same orange as the title bar's
        // top-of-page scheme.
        super.hideStatusBar();
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.parseColor("#F87243"));
        }
    }

    @Override
    public void init() {
        // Registered before any data arrives, so the colour switching works from the first scroll.
        scroolView.setScrollViewListener(this);
        mList = new ArrayList<>();
        NoSmoothLineanLayoutManager layoutManter = new NoSmoothLineanLayoutManager(mContext);
        layoutManter.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManter);
        singleReAdpt = new SingleReAdpt<ShareUtils.DataBean.WorkerListBean>(mContext, mList, R.layout.item_share_layout) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, ShareUtils.DataBean.WorkerListBean item) {
                TextView tvData = (TextView) holder.getView(R.id.tvData);
                TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
                TextView tvInterials = (TextView) holder.getView(R.id.tvInterials);

                // Keeps the first ten characters of createDate, so it needs a string at least ten
                // characters long.
                tvData.setText(item.getCreateDate().substring(0, 10));
                // The row title is built from a fixed text around the worker's real name.
                tvTitle.setText("辅导" + item.getRealName() + "的奖励积分");
                // Appending "" turns the value into a string; an int passed to setText would be
                // taken as a string resource id.
                tvInterials.setText(item.getIntegration()+"");
            }
        };
        recycler.setAdapter(singleReAdpt);
        // The request starts only after the adapter is attached, so the response always has a list
        // and adapter to fill.
        getResult();
    }

    @Override
    public void refreshData() {

    }

    @Override
    protected void initTitle() {
        tvTitle.setText("我的邀请");
    }


    @OnClick({R.id.btn_left_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        // Both bound ids arrive here; other ids fall through with no action.
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.tv_title_right:
                showTipDialog();
                break;
        }
    }

    /**
     * Signs id, key and timestamp with CreateSignUtils, then sends the same id and key with the
     * sign and timestamp to getShareList.
     */
    private void getResult() {
        Map<String, String> map = new HashMap<>();
        map.put("id", APP.accountResult.getData().getId());
        map.put("key", APP.key);
        // One timestamp string is both signed and sent, so the server sees exactly the value the
        // sign was built from.
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                .getShareList(APP.accountResult.getData().getId(), APP.key, sign, timeStamp)
                .compose(RxSchedulers.<ShareUtils>io_main())
                .subscribe(new RxSubject<ShareUtils>() {
                    @Override
                    protected void _onNext(ShareUtils data, String msg, String code) {
                        // With a null worker list nothing changes, neither header nor rows.
                        // Otherwise the results are appended to whatever mList holds, not put in
                        // its place.
                        if (data.getData().getWorkerList() != null) {
                            tvCount.setText("您已成功辅导"+data.getData().getCountWorker()+"位设计师");
                            tvInterials.setText(data.getData().getSumIntegral()+"");
                            mList.addAll(data.getData().getWorkerList());
                            singleReAdpt.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void errorKey() {
                        OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                    }

                });
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Any offset below the top switches to the white scheme: white bar, black title, orange
        // right text, dark back icon and a white status bar with dark icons.
        if (y > 0) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            lieanTitle.setBackgroundColor(Color.parseColor("#ffffff"));
            tvTitle.setTextColor(Color.parseColor("#000000"));
            tvTitleRight.setTextColor(Color.parseColor("#F87243"));
            btnLeftBack.setImageResource(R.drawable.back_nav);
            StatusBarUtil.setStatusBarLightMode(getWindow());
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                getWindow().setStatusBarColor(getResources().getColor(R.color.colorWhite));//Android21以上，使⽤内置⽅法
            }
        } else if (y <= 0) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            lieanTitle.setBackgroundColor(Color.parseColor("#F87243"));
            tvTitle.setTextColor(Color.parseColor("#ffffff"));
            btnLeftBack.setImageResource(R.drawable.img_back_white);
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                getWindow().setStatusBarColor(Color.parseColor("#F87243"));
            }
            tvTitleRight.setTextColor(Color.parseColor("#ffffff"));
            // setSystemUiVisibility replaces the whole flag set, so this call also clears the
            // light status bar flag set just above.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }

    }

    /**
     * Shows a dialog with a fixed title and message; tapping tvSure dismisses it.
     */
    private void showTipDialog() {
        NiceDialog.init().setLayoutId(R.layout.dialog_tip_exchage_goods)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
                        TextView tvContest = (TextView) holder.getView(R.id.tvContest);
                        tvTitle.setText("提示");
                        tvContest.setText("请咨询当地运营商");
                        holder.getView(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setWidth(2)
                .show(getSupportFragmentManager());
    }
}
