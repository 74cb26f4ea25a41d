/*
 * Shows a paged list of the store's customer sites and lets the user edit, delete, add or pick
 * one, depending on the fromWhere mode it was opened with. onCreate binds the views, reads the
 * intent extras in init, builds the list and loads page 1 through getSiteList. Load-more and
 * pull-to-refresh also go through getSiteList, sharing the pagerNum and refreshType fields. A row
 * tap edits, forwards or returns the site by mode. Back returns the preselected site if it is
 * still listed, and any result from a child screen reloads from page 1.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.ApiService;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.U;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.http.RxSchedulers;
import app.yzb.com.yzb_billingking.http.RxSubject;
import app.yzb.com.yzb_billingking.ui.bean.ChoiceRoomBean;
import app.yzb.com.yzb_billingking.ui.bean.ExecutionShoppingCarResult;
import app.yzb.com.yzb_billingking.ui.bean.GetSiteListResult;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.DisposeDate;
import app.yzb.com.yzb_billingking.utils.LoadingDialog;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.swipMenu.SwipeMenuLayout;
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
 * ***********************************************
 * 功能描述 选择客户工地
 * ***********************************************
 */
@SuppressWarnings("All")
public class ChoiceSiteAct extends BaseActivity {
    @Bind(R.id.btn_left_back)
    ImageView btnLeftBack;
    @Bind(R.id.tv_title_left)
    TextView tvTitleLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.liean_title)
    AutoLinearLayout lieanTitle;
    @Bind(R.id.recyclerSite)
    RecyclerView recyclerSite;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    @Bind(R.id.layout)
    AutoLinearLayout layout;
    @Bind(R.id.imgNoRecord)
    ImageView imgNoRecord;
    /**
     * The adapter is built over mList itself, so every clear or addAll on mList followed by
     * notifyDataSetChanged is what updates the screen.
     */
    private SingleReAdpt<GetSiteListResult.DataBean> singAdapter;
    private List<GetSiteListResult.DataBean> mList;
    /*  分页  */
    private int pagerNum = 1;
    /* 刷新的类型 1 上拉加载更多 2 下拉刷新*/
    private int refreshType = 1;
    //* 进入方式 0 点击进入编辑工地 1 跳转提交订单 2 跳转材料加价开单 3 返回选中的工地
    private int fromWhere = 0;
    /**
     * 传入的执行明细
     */
    private List<ExecutionShoppingCarResult.DataBean> temporary;
    /**
     * The site passed in by the caller. A row with the same id is highlighted, moved to the front
     * of its page, and returned on back.
     */
    private GetSiteListResult.DataBean mDataSite;

    /**
     * These extras are read only in mode 2 and are passed on unchanged to MaterialsPlusBillingAct
     * when a site is tapped.
     */
    private String roomValues;
    private String materialsplusId;
    private List<ChoiceRoomBean> mListRoomLabel;
    private String price;
    private String packageType;
    private String packageName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters here. Binding must come before init, because initRecycler uses
        // recyclerSite and refresh. initTitle must come after init, because it reads fromWhere.
        // The loading dialog shown here is dismissed by the first successful list response.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choice_site_activity);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());  //  设置状态栏字体为黑色
        LoadingDialog.init(this);
        LoadingDialog.show();
        init();
        initTitle();

    }


    @Override
    public void init() {
        temporary = (List<ExecutionShoppingCarResult.DataBean>) getIntent().getSerializableExtra("dataExecution");
        if (temporary != null) {
            Log.e("temporary", "" + temporary.size());
        }
        // With no extra, the mode is 0, which is plain browse-and-edit.
        fromWhere = getIntent().getIntExtra("fromWhere", 0);
        mDataSite = (GetSiteListResult.DataBean) getIntent().getSerializableExtra("mDataSite");
        if (fromWhere == 2) {   //   材料加价开单页面传入的参数
            roomValues = getIntent().getStringExtra("roomValues");
            materialsplusId = getIntent().getStringExtra("materialsplusId");
            mListRoomLabel = (List<ChoiceRoomBean>) getIntent().getSerializableExtra("mListRoomLabel");
            price = getIntent().getStringExtra("price");
            packageType = getIntent().getStringExtra("packageType");
            packageName = getIntent().getStringExtra("packageName");
        }

        // The recycler is set up only after the extras are read, because its row listeners and
        // first load depend on fromWhere and mDataSite.
        initRecycler();
    }

    @Override
    public void refreshData() {

    }

    private void initRecycler() {
        // Builds the row adapter and the touch and refresh listeners, then starts the first load
        // with pagerNum 1 and refreshType 1.
        final LinearLayoutManager layoutMager = new LinearLayoutManager(this);
        layoutMager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerSite.setLayoutManager(layoutMager);


        mList = new ArrayList<>();
        singAdapter = new SingleReAdpt<GetSiteListResult.DataBean>(mContext, mList, R.layout.item_site_recycler) {
            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, GetSiteListResult.DataBean item) {
                TextView tvName = (TextView) holder.getView(R.id.tvName);
                TextView tvPhone = (TextView) holder.getView(R.id.tvPhone);
                TextView tvSelect = (TextView) holder.getView(R.id.tvSelect);  // 选中标识

                // Rows are recycled, so both branches set color and visibility. Otherwise a reused
                // row would keep the red highlight of an earlier selected site.
                if (mDataSite != null && mDataSite.getId().equals(item.getId())) {  //   选中变成红色
                    tvName.setTextColor(getResources().getColor(R.color.gallery_red));
                    tvPhone.setTextColor(getResources().getColor(R.color.gallery_red));
                    tvSelect.setVisibility(View.VISIBLE);
                }else {   // 未选中黑色
                    tvName.setTextColor(getResources().getColor(R.color.text_black));
                    tvPhone.setTextColor(getResources().getColor(R.color.text_black));
                    tvSelect.setVisibility(View.GONE);
                }

                AutoLinearLayout llEdit = (AutoLinearLayout) holder.getView(R.id.llEdit);
                AutoLinearLayout llDelete = (AutoLinearLayout) holder.getView(R.id.llDelete);
                String UrlImg = "";
                // With no customer attached, name and phone are blanked and no head image URL is
                // taken.
                if (item.getCustom() == null) {
                    tvName.setText("");
                    tvPhone.setText("");
                } else {
                    tvName.setText(item.getCustom().getRealName());
                    tvPhone.setText(item.getCustom().getMobile() + "");
                    UrlImg = item.getCustom().getHeadUrl();
                }
                TextView tvArea = (TextView) holder.getView(R.id.tvArea);
                // The site's space is parsed as a double and formatted by PriceNumberFormatUtils
                // before the square-metre unit is added.
                tvArea.setText("面积：" + PriceNumberFormatUtils.getPrice(Double.valueOf(item.getSpace())) + "㎡");
                TextView tvPlot = (TextView) holder.getView(R.id.tvPlot);
                tvPlot.setText("小区：" + item.getPlotName());
                TextView tvRoomNum = (TextView) holder.getView(R.id.tvRoomNum);
                tvRoomNum.setText("房间号：" + item.getRoomNo());
                TextView tvAddress = (TextView) holder.getView(R.id.tvAddress);
                tvAddress.setText("地址：" + item.getAddress());
                TextView tvDate = (TextView) holder.getView(R.id.tvDate);
                tvDate.setText(DisposeDate.getDate(item.getUpdateDate()));
                ImageView imgHead = (ImageView) holder.getView(R.id.imgHead);
                Glide.with(mContext).load(U.ImgOSS+UrlImg).placeholder(R.drawable.header_image_man).into(imgHead);
                llEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Editing opens AddSiteAct with this row's bean and fromWhere 1 under
                        // request code 999. onActivityResult then reloads the list.
                        BaseUtils.with(mContext).put("dataBean", (Serializable) mList.get(position)).put("fromWhere", 1).into(AddSiteAct.class, 999);
                    }
                });

                llDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the right button deletes. position is captured when the row is
                        // bound, so the id comes from whatever mList holds at that index when the
                        // button is pressed.
                        TipDialogUtils.init(mContext, getSupportFragmentManager())
                                .setTitle("删除工地", true)
                                .setContest("是否确定删除该工地信息？")
                                .setRightContest("确定")
                                .setLeftContest("取消")
                                .setTipDialogListen(new TipDialogUtils.tipDialogListen() {

                                    @Override
                                    public void btnLeft(BaseNiceDialog dialog) {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void btnRight(BaseNiceDialog dialog) {
                                        deleteSiteInfo(mList.get(position).getId());
                                        dialog.dismiss();
                                    }
                                }).show(false);

                    }
                });

                // layoutBack gets the same confirm-then-delete flow as llDelete.
                AutoLinearLayout layoutDelete = (AutoLinearLayout) holder.getView(R.id.layoutBack);
                layoutDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TipDialogUtils.init(mContext, getSupportFragmentManager())
                                .setTitle("删除工地", true)
                                .setContest("是否确定删除该工地信息？")
                                .setRightContest("确定")
                                .setLeftContest("取消")
                                .setTipDialogListen(new TipDialogUtils.tipDialogListen() {

                                    @Override
                                    public void btnLeft(BaseNiceDialog dialog) {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void btnRight(BaseNiceDialog dialog) {
                                        deleteSiteInfo(mList.get(position).getId());
                                        dialog.dismiss();
                                    }
                                }).show(false);
                    }
                });

                LinearLayout layoutFont = (LinearLayout) holder.getView(R.id.layoutFont);
                layoutFont.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap action depends on the mode. In mode 0 it opens the editor. In
                        // mode 1 it opens CommitOrderAct without passing the site. In mode 2 it
                        // forwards the billing extras to MaterialsPlusBillingAct. In mode 3 it
                        // returns the site as a result. For any other mode value a tap does
                        // nothing. Modes 1 to 3 also close this screen.
                        if (fromWhere == 0) {
                            BaseUtils.with(mContext).put("dataBean", (Serializable) mList.get(position)).put("fromWhere", 1).into(AddSiteAct.class, 999);
                        } else if (fromWhere == 1) {
                            BaseUtils.with(mContext).into(CommitOrderAct.class);
                            finish();
                        } else if (fromWhere == 2) {
                            BaseUtils.with(mContext)
                                    .put("materialsplusId", materialsplusId)
                                    .put("roomValues", roomValues)
                                    .put("mListRoomLabel", (Serializable) mListRoomLabel)
                                    .put("price", price)
                                    .put("packageName",packageName)
                                    .put("packageType",packageType)
                                    .into(MaterialsPlusBillingAct.class);
                            finish();
                        }else if(fromWhere==3){
                            // The launching intent is reused as the result, so the caller gets its
                            // own extras back, plus "bundle" whose "data" entry holds the tapped
                            // site, with result code 0.
                            Intent intent=getIntent();
                            Bundle bundle=new Bundle();
                            bundle.putSerializable("data",mList.get(position));
                            intent.putExtra("bundle",bundle);
                            setResult(0,intent);
                            finish();
                        }

                    }
                });

                // In the selection modes a tap picks the site, so editing moves to a long press.
                // Returning true consumes the long press, so no tap follows it. In mode 0 no
                // long-press listener is set.
                if(fromWhere==1||fromWhere==2||fromWhere==3){  //  选择模式下长按进入编辑工地
                    layoutFont.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            BaseUtils.with(mContext).put("dataBean", (Serializable) mList.get(position)).put("fromWhere", 1).into(AddSiteAct.class,999);
                            return true;
                        }
                    });
                }

            }
        };

        recyclerSite.setAdapter(singAdapter);

        recyclerSite.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When a finger lifts anywhere over the list, the swipe menu cached in
                // SwipeMenuLayout is closed. Returning false still lets the RecyclerView handle
                // the event.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                    if (null != viewCache) {
                        viewCache.smoothClose();
                    }
                }
                return false;
            }
        });

        // Automatic load-more is off, so the next page loads only when the user pulls up. The
        // first load starts before the listeners are attached.
        refresh.setEnableAutoLoadmore(false);
        getSiteList(refreshType);
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshType = 1;
                // Each pull-up asks for the next page and appends it. For example, after pages 1
                // and 2, pagerNum becomes 3.
                pagerNum++;
                getSiteList(refreshType);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh resets to page 1 and replaces the list.
                getResultAgin();
            }
        });
    }

    /**
     * 删除客户工地信息
     */
    private void deleteSiteInfo(String id) {
        // The map only feeds the signature. The request passes id, key and timeStamp separately,
        // so both sets must carry the same values. On success the list reloads from page 1, and an
        // error key shows the offline notice.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class).
                getDeleteSiteInfo(id, APP.key, sign, timeStamp).
                compose(RxSchedulers.io_main()).subscribe(new RxSubject<Object>() {
            @Override
            protected void _onNext(Object data, String key, String errorKey) {
                ToastUtils.show("删除成功");
                getResultAgin();
            }

            @Override
            protected void errorKey() {
                OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
            }
        });
    }

    private void getResultAgin() {
        // This is shared by pull-to-refresh, delete success and onActivityResult. Setting
        // refreshType to 2 makes the response clear mList before adding page 1.
        refreshType = 2;
        pagerNum = 1;
        getSiteList(refreshType);
    }

    /**
     * 获取工地信息
     */
    private void getSiteList(final int refreshType) {
        // The parameter refreshType hides the field, and the callback reads the value captured
        // when the call was made. The signed map must match the arguments given to
        // getSiteListInfo: store id, page size 20, pageNo, jobType, workerId, key and timeStamp.
        // APP.accountResult must already be loaded.
        Map<String, String> map = new HashMap<>();
        map.put("store.id", APP.accountResult.getData().getStore().getId());
        map.put("pageSize", "" + 20);
        map.put("pageNo", pagerNum + "");
        map.put("jobType", APP.accountResult.getData().getJobType() + "");
        map.put("workerId", APP.accountResult.getData().getId());
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);

        Log.e("siteSign", sign);

        RetrofitUtils.getInstance().create(ApiService.newLogin.class).
                getSiteListInfo(APP.accountResult.getData().getStore().getId(), 20, pagerNum, APP.key,
                        sign, APP.accountResult.getData().getId(), APP.accountResult.getData().getJobType() + "", timeStamp).
                compose(RxSchedulers.<GetSiteListResult>io_main()).subscribe(new RxSubject<GetSiteListResult>() {
            @Override
            protected void _onNext(GetSiteListResult data, String key, String errorKey) {
                // Every response dismisses the loading dialog, whether it is the first page or a
                // later one.
                LoadingDialog.dissmiss();
                // Code "015" means there are no more pages. The spinner is stopped, a refresh
                // empties mList, and the empty-state image shows when no sites remain.
                if (errorKey.equals("015")) {  //  没有更多
                    refresh.finishLoadmore();
                    if (refreshType == 2) {
                        refresh.finishRefresh();
                        mList.clear();
                        singAdapter.notifyDataSetChanged();
                    }
                    if (mList.size() == 0) {
                        imgNoRecord.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On refresh, the old rows are cleared before page 1 is appended. On
                    // load-more, only the footer spinner is stopped and the new page is appended.
                    if (refreshType == 2) {
                        refresh.finishRefresh();
                        if (mList != null) {
                            mList.clear();
                            singAdapter.notifyDataSetChanged();
                        }
                    } else if (refreshType == 1) {
                        refresh.finishLoadmore();
                    }
                    // This moves the selected site to the front within this page only. For
                    // example, with [A,B,S,C] and S selected at i=2, add(0,S) gives [S,A,B,S,C],
                    // and remove(3) gives [S,A,B,C]. On page 2, S would lead that page's chunk,
                    // not the whole list.
                    for (int i = 0; i <data.getData().size() ; i++) {   //  把有选中的数据放到集合的第一位
                        if(mDataSite!=null&&mDataSite.getId().equals(data.getData().get(i).getId())){
                            data.getData().add(0,data.getData().get(i));
                            data.getData().remove(i+1);
                        }
                    }
                    mList.addAll(data.getData());
                    singAdapter.notifyDataSetChanged();

                    // The empty image is hidden again once any row exists, so it does not linger
                    // after an earlier empty result.
                    if(mList.size()==0){
                        imgNoRecord.setVisibility(View.VISIBLE);
                    }else{
                        imgNoRecord.setVisibility(View.GONE);
                    }

                }

            }

            @Override
            protected void errorKey() {
                // An error key from the server shows the offline notice dialog.
                OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
            }
        });
    }



    @Override
    protected void initTitle() {
        // The title depends on the mode. For a mode outside 0 to 3, the layout's own title text is
        // kept. The right title always becomes a bold red "添加" button.
        if(fromWhere==0){
            tvTitle.setText("所有工地");
        }else if(fromWhere==1||fromWhere==2||fromWhere==3) {
           tvTitle.setText("请选择客户工地");
        }
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("添加");
        TextPaint tp = tvTitleRight.getPaint();
        tp.setFakeBoldText(true);
        tvTitleRight.setTextColor(getResources().getColor(R.color.gallery_red));
    }

    @OnClick({R.id.btn_left_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        // The back button and the hardware back key build the same result.
        switch (view.getId()) {
            case R.id.btn_left_back:
                Intent intent =getIntent();
                boolean hasSelect=false;
                Bundle bundle=new Bundle();
                // hasSelect is true only if the preselected site is among the loaded rows. For
                // example, if it was deleted or sits on a page not yet loaded, the caller gets
                // hasSelect false and no "data", with result code 100.
                for (int i = 0; i <mList.size() ; i++) {
                    if(mDataSite!=null&&mDataSite.getId().equals(mList.get(i).getId())){
                        hasSelect=true;
                        bundle.putSerializable("data",mList.get(i));
                    }
                }
                bundle.putBoolean("hasSelect",hasSelect);
                intent.putExtra("bundle",bundle);
                setResult(100,intent);

                finish();
                break;
            case R.id.tv_title_right:
                // Adding opens AddSiteAct with a null bean and fromWhere 0 under request code 999.
                // The list reloads on return.
                BaseUtils.with(mContext).put("dataBean", null).put("fromWhere", 0).into(AddSiteAct.class,999); //  添加工地
                break;
        }
    }

    // 点击返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This mirrors the back button, then still passes the key on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            Intent intent =getIntent();
            boolean hasSelect=false;
            Bundle bundle=new Bundle();
            for (int i = 0; i <mList.size() ; i++) {
                if(mDataSite!=null&&mDataSite.getId().equals(mList.get(i).getId())){
                    hasSelect=true;
                    bundle.putSerializable("data",mList.get(i));
                }
            }
            bundle.putBoolean("hasSelect",hasSelect);
            intent.putExtra("bundle",bundle);
            setResult(100,intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads from page 1 for any request or result code, so sites added or edited in
        // AddSiteAct show up.
        getResultAgin();
    }
}
