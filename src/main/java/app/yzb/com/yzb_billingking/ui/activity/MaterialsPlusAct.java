/*
 * Shows a paged list of material packages for the signed-in store and opens a detail screen for
 * the tapped one. onCreate binds the views, shows a loading dialog and calls initRecycle, which
 * builds the adapter and fires the first request. getMatPlusResult signs the page query, fetches
 * it and appends the result to mList, the same list the adapter renders. Pulling up increments
 * pagerNum; pulling down clears mList and restarts at page 1. refreshType records which gesture
 * started a request so the response stops the matching spinner.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.ApiService;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.U;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.http.RxSchedulers;
import app.yzb.com.yzb_billingking.http.RxSubject;
import app.yzb.com.yzb_billingking.ui.bean.MaterialPlusResult;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.LoadingDialog;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @title 物料套餐
 **/
public class MaterialsPlusAct extends BaseActivity {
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
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    @Bind(R.id.imgNoRecord)
    ImageView imgNoRecord;
    /**
     * The adapter's data source. It is cleared and appended in place and never reassigned after
     * initRecycle, so notifyDataSetChanged sees every change.
     */
    private List<MaterialPlusResult.DataBean> mList;
    private SingleReAdpt<MaterialPlusResult.DataBean> singleReAdpt;

    /**
     * 0 means the current request came from a pull-down refresh and 1 from a pull-up load more. It
     * starts at 1, so the first load ends through finishLoadmore.
     */
    private int refreshType = 1;
    /**
     * The 1-based page sent as pageNo. Each load more raises it by one and a refresh resets it to
     * 1; two pull-ups from the first page send pageNo 2 and then 3.
     */
    private int pagerNum = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.materials_plus_list_layout);
        // Binding must come before init, because initRecycle uses the recycler and refresh fields.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        // The dialog shown here is dismissed when getMatPlusResult gets its first response.
        LoadingDialog.init(mContext);
        LoadingDialog.show();
        init();
        initTitle();
    }

    @Override
    public void init() {
        initRecycle();
    }

    @Override
    public void refreshData() {

    }

    /**
     * @title 初始化 列表
     **/
    private void initRecycle() {
        LinearLayoutManager layoutMager = new LinearLayoutManager(mContext);
        layoutMager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutMager);
        mList = new ArrayList<>();
        singleReAdpt = new SingleReAdpt<MaterialPlusResult.DataBean>(mContext, mList, R.layout.item_recycelr_materials_plus) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, MaterialPlusResult.DataBean item) {
                AutoLinearLayout layout = (AutoLinearLayout) holder.getView(R.id.layoutText);
                TextView tvTitle = (TextView) holder.getView(R.id.tvPlusName);
                TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
                ImageView img = (ImageView) holder.getView(R.id.imgPic);
                // The background colour cycles every five rows by position; for example, position
                // 7 gives 7 % 5 = 2, a cyan block.
                int yu = position % 5;
                switch (yu) {
                    case 0:
                        layout.setBackgroundColor(getResources().getColor(R.color.yellow));
                        break;
                    case 1:
                        layout.setBackgroundColor(getResources().getColor(R.color.green));
                        break;
                    case 2:
                        layout.setBackgroundColor(getResources().getColor(R.color.cyan));
                        break;
                    case 3:
                        layout.setBackgroundColor(getResources().getColor(R.color.grayBilling));
                        break;
                    case 4:
                        layout.setBackgroundColor(getResources().getColor(R.color.violet));
                        break;
                    default:
                        break;
                }
                // An item without a picture shows a coloured text block with its name and price
                // instead of the image. An item with a picture hides the text block and shows the
                // image.
                if (item.getPicUrl() == null || item.getPicUrl().isEmpty()) {
                    layout.setVisibility(View.VISIBLE);
                    img.setVisibility(View.GONE);
                    tvTitle.setText(item.getName());
                    String unitType = "";
                    // unitType is a 1-based index into the base info's unit type list. With three
                    // entries, values 1 to 3 pick the labels at indexes 0 to 2, while 0 or 4 leave
                    // the label empty, so the price text ends in a bare slash.
                    if (item.getUnitType() != 0 && APP.baseInfo != null)
                        if (item.getUnitType() < APP.baseInfo.getUnitTypeList().size() || item.getUnitType() == APP.baseInfo.getUnitTypeList().size())
                            unitType = APP.baseInfo.getUnitTypeList().get(item.getUnitType() - 1).getLabel();
                    tvPrice.setText("套餐单价" + PriceNumberFormatUtils.getPrice(Double.valueOf(item.getPrice())) + "/" + unitType);
                } else {
                    layout.setVisibility(View.GONE);
                    img.setVisibility(View.VISIBLE);
                }
                // The image request runs in both branches. It appends picUrl to the U.ImgOSS
                // prefix and shows the default image while loading.
                Glide.with(MaterialsPlusAct.this.mContext).load(U.ImgOSS + item.getPicUrl()).placeholder(R.drawable.billing_default_img).into(img);
            }
        };
        singleReAdpt.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                Log.e("dataId", mList.get(position).getId());
                BaseUtils.with(MaterialsPlusAct.this)
                        .put("dataBean", (Serializable) mList.get(position))
                        .into(MaterialPlusDetails.class);
            }
        });
        recycler.setAdapter(singleReAdpt);
        getMatPlusResult();
        // With auto load more turned off, the next page is fetched only when the user pulls up.
        refresh.setEnableAutoLoadmore(false);
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshType = 1;
                pagerNum++;
                getMatPlusResult();

            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getResultAgain();
            }
        });
    }

    private void getResultAgain() {
        refreshType = 0;
        pagerNum = 1;
        // Clearing the list before the request means the first page that comes back fills an empty
        // list instead of being appended to old rows.
        if (mList != null) mList.clear();
        getMatPlusResult();
    }

    /**
     * @title 套餐
     **/
    private void getMatPlusResult() {
        // If the signed-in account has no store, there is no store id to query, so no request is
        // sent.
        if (APP.accountResult == null || APP.accountResult.getData() == null || APP.accountResult.getData().getStore() == null)
            return;
        // This map mirrors the arguments passed to getMaterialPlusResult below, but only signData
        // and timeStamp reach the call. Any changed argument needs the same change in the map.
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", "20");
        map.put("mobileFlag", "true");
        map.put("pageNo", pagerNum + "");
        map.put("store", APP.accountResult.getData().getStore().getId());
        map.put("key", APP.key);
        String timeStamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        String signData = CreateSignUtils.validateParam(map);
        Log.e("signData", signData);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                .getMaterialPlusResult(20, true, pagerNum,
                        APP.accountResult.getData().getStore().getId(),
                        APP.key, signData, timeStamp)
                .compose(RxSchedulers.<MaterialPlusResult>io_main())
                .subscribe(new RxSubject<MaterialPlusResult>() {
                    @Override
                    protected void _onNext(MaterialPlusResult data, String key, String errorKey) {
                        LoadingDialog.dissmiss();
                        // When errorKey is "015", only the load-more spinner is stopped and the
                        // list stays unchanged. Any other key stops the spinner for the gesture in
                        // refreshType and appends the page.
                        if (errorKey.equals("015")) {
                            refresh.finishLoadmore();
                        } else {
                            if (refreshType == 0) {
                                refresh.finishRefresh();
                            } else if (refreshType == 1) {
                                refresh.finishLoadmore();
                            }
                            mList.addAll(data.getData());
                            singleReAdpt.notifyDataSetChanged();
                            // The empty-state image shows only when no rows have been loaded at
                            // all, not when a later page comes back empty.
                            if (mList.size() == 0) {
                                imgNoRecord.setVisibility(View.VISIBLE);
                            } else {
                                imgNoRecord.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    protected void errorKey() {
                        // Overrides RxSubject's errorKey hook to show the offline notice dialog.
                        OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                    }
                });
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("所有套餐");
    }

    @OnClick(R.id.btn_left_back)
    public void onViewClicked() {
        finish();
    }
}
