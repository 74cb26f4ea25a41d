/*
 * Shows a searchable list of the store's brands, fetched 20 per page from the server, and returns
 * the tapped brand to the caller. init reads the caller's selected position, builds the adapter
 * over mList, sends the first request and wires refresh, load-more and item clicks. initSeach
 * makes each text change clear the list and restart at page 1 with the new keyword. Every request
 * goes through getBrandResult, which reads the shared pagerNum and mBrandName and, on reply,
 * appends or replaces mList and then marks the selected row. The title's add button opens
 * AddSupplierAct, and a 666 reply to it reloads the list.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import app.yzb.com.yzb_billingking.ui.bean.getBarndResult;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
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

/******************************************
 * 类描述：选择品牌，新增后重新刷新
 ******************************************/
public class ChoiceBrandAct extends BaseActivity {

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
    @Bind(R.id.edSearch)
    EditText edSearch;
    @Bind(R.id.tvCancel)
    TextView tvCancel;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Built in initRecycler over mList. Code here changes mList and then calls
     * notifyDataSetChanged to redraw.
     */
    private SingleReAdpt<getBarndResult.DataBean> singleReAdpt;

    /**
     * Current keyword. A reply whose keyword differs from this is discarded, and an empty keyword
     * lists all brands.
     */
    private String mBrandName = "";
    /**
     * Starts at 1. onLoadmore raises it before requesting, and onError lowers it again for a
     * failed load-more.
     */
    private int pagerNum = 1;//页码
    /**
     * Its start value of 1 makes the very first request append to the empty list instead of
     * replacing it.
     */
    private int mtypeRefush = 1;//1 加载更多  2 刷新
    /**
     * Created once in initRecycler and only cleared or refilled afterwards, so the adapter always
     * holds the same list.
     */
    private List<getBarndResult.DataBean> mList;
    /**
     * It is -1 when the caller sent none, which turns off marking. After a brand is added it is
     * set to 0.
     */
    private int brandPosition;//之前选中的品牌position
    @Bind(R.id.imgNoRecord)
    ImageView imgNoRecord;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choice_brand_act);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        init();
        initTitle();
    }

    @Override
    public void init() {
        // With no "position" extra this is -1, and getBrandResult then leaves every row's choice
        // flag untouched.
        brandPosition = getIntent().getIntExtra("position",-1);
        initRecycler();
        initSeach();

    }

    @Override
    public void refreshData() {

    }

    private void initSeach() {
        // The box starts without focus, and a tap gives it focus and a visible cursor.
        edSearch.clearFocus();//失去焦点
        edSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edSearch.requestFocus();
                edSearch.setCursorVisible(true);
            }
        });

        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The cancel text shows only while the box holds text. For example, "a" shows it
                // and deleting back to "" hides it.
                if (editable.toString().length() > 0) {
                    tvCancel.setVisibility(View.VISIBLE);
                } else {
                    tvCancel.setVisibility(View.GONE);
                }
                // Emptying the list before the new request clears stale rows at once, and the
                // reply refills the list.
                mList.clear();
                singleReAdpt.notifyDataSetChanged();
                mBrandName = editable.toString();
                AgainResult();
            }
        });
    }

    /**
     * 重新搜索结果
     */
    private void AgainResult() {
        // Back to page 1 in replace mode, so the next reply replaces mList instead of adding to
        // it.
        pagerNum = 1;
        mtypeRefush = 2;
        getBrandResult(mBrandName, mtypeRefush);
    }

    /**
     * 获取品牌列表数据
     *
     * @param brandName  搜索品牌关键字
     * @param typeRefush 1 加载更多  2 刷新
     */
    private void getBrandResult(final String brandName, final int typeRefush) {
        // This map carries the same values later passed to the API and exists only to compute
        // sign. A change to any parameter or to the page size 20 has to be made in both places, or
        // the signature no longer matches the request.
        Map<String, String> map = new HashMap<String, String>();
        map.put("store", APP.accountResult.getData().getStore().getId());
        map.put("mobileFlag", "true");
        map.put("pageNo", pagerNum + "");
        map.put("pageSize", 20 + "");
        map.put("brandName", brandName);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);

        // brandName and typeRefush are captured per request, so each reply is handled with the
        // values it was sent with even if the fields have changed since.
        RetrofitUtils.getInstance().create(ApiService.newLogin.class).getMerchantBrandList(APP.accountResult.getData().getStore().getId(), true, pagerNum, 20, brandName, sign, timeStamp)
                .compose(RxSchedulers.<getBarndResult>io_main())
                .subscribe(new RxSubject<getBarndResult>() {
                    @Override
                    protected void errorKey() {
                        OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                    }


                    @Override
                    protected void _onNext(getBarndResult data, String key, String errorKey) {
                        // Drops replies for an old keyword. Typing "a" and then "ab" sends two
                        // requests, and if the "a" reply arrives after mBrandName is "ab", it is
                        // ignored.
                        if (!brandName.equals(mBrandName)) {
                            return;
                        }
                        // For errorKey "015" this ends the refresh and load-more animations and
                        // shows the empty image when the list is empty. mList stays as it was.
                        if (errorKey.equals("015")) {
                            refresh.finishLoadmore();
                            refresh.finishRefresh();
                            if (mList.size() == 0) {
                                imgNoRecord.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Load-more appends the new page after the rows already shown, for
                            // example 20 rows plus page 2 gives 40.
                            if (typeRefush == 1) {
                                mList.addAll(data.getData());
                                refresh.finishLoadmore();
                            } else if (typeRefush == 2) {
                                // Refresh replaces the list: it is cleared and redrawn before the
                                // fresh page is added.
                                if (mList != null) {
                                    mList.clear();
                                    singleReAdpt.notifyDataSetChanged();
                                }

                                mList.addAll(data.getData());
                                refresh.finishRefresh();
                            }

                            // Marking happens only when the caller gave a position and the search
                            // box is empty, because the position indexes the unfiltered list. With
                            // brandPosition 2, row 2 is marked and every other row is unmarked,
                            // and a position past the loaded rows marks nothing.
                            if (brandPosition!=-1) {
                                if (edSearch.getText().toString().trim().length() == 0) {
                                    for (int i = 0; i < mList.size(); i++) {
                                        if (i == brandPosition){
                                           mList.get(i).setChoice(true);
                                        }else{
                                            mList.get(i).setChoice(false);
                                        }

                                    }
                                }
                            }

                            singleReAdpt.notifyDataSetChanged();
                            // The empty image is shown for zero rows and hidden otherwise, so it
                            // clears again once a later search returns data.
                            if (mList.size() == 0) {
                                imgNoRecord.setVisibility(View.VISIBLE);
                            } else {
                                imgNoRecord.setVisibility(View.GONE);
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (refresh != null) {
                            refresh.finishRefresh();
                            refresh.finishLoadmore();
                        }
                        // Undoes onLoadmore's increment so the next load-more retries the same
                        // page, for example a failure on page 3 sets pagerNum back to 2. This is
                        // skipped for a stale keyword, since AgainResult has already reset
                        // pagerNum to 1.
                        if (typeRefush == 1 && pagerNum > 1 && brandName.equals(mBrandName)) {
                            pagerNum--;
                        }
                    }
                });

    }


    /**
     * 初始化
     */
    private void initRecycler() {
        LinearLayoutManager layoutMaager = new LinearLayoutManager(mContext);
        layoutMaager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutMaager);
        mList = new ArrayList<>();
        singleReAdpt = new SingleReAdpt<getBarndResult.DataBean>(mContext, mList, R.layout.item_brand_layout) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, getBarndResult.DataBean item) {
                ImageView imgLogo = (ImageView) holder.getView(R.id.imgBrand);
                ImageView imgIsChoice = (ImageView) holder.getView(R.id.imgIsChoice);
                TextView tvBrandName = (TextView) holder.getView(R.id.tvBrandName);
                TextView tvMerchantName = (TextView) holder.getView(R.id.tvMerchantName);

                if (item.isChoice()){
                    imgIsChoice.setVisibility(View.VISIBLE);
                }else{
                    imgIsChoice.setVisibility(View.GONE);
                }

                tvBrandName.setText(item.getBrandName());
                tvMerchantName.setText(item.getName());
                Glide.with(mContext)
                        .load(U.ImgOSS+item.getLogoUrl()) //需要加载的图片url
                        .placeholder(R.drawable.brand_def_img) //加载时的雪花图
                        .dontAnimate()
                        .into(imgLogo);
            }
        };
        recyclerView.setAdapter(singleReAdpt);
        // The first request uses the empty keyword and mtypeRefush 1 on page 1, so it appends the
        // first page to the empty list.
        getBrandResult(mBrandName, mtypeRefush);

        //关闭自动加载更多
        refresh.setEnableAutoLoadmore(false);
        //加载更多
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advances to the next page with the current keyword and appends its rows.
                mtypeRefush = 1;
                pagerNum++;
                getBrandResult(mBrandName, mtypeRefush);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads page 1 for the current keyword and replaces the list.
                mtypeRefush = 2;
                pagerNum = 1;
                getBrandResult(mBrandName, mtypeRefush);
            }
        });

        singleReAdpt.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Returns the incoming intent with result code 666, carrying the tapped position
                // and its bean. The cast requires DataBean to be Serializable.
                Intent intent = getIntent();
                intent.putExtra("position", position);
                intent.putExtra("dataBean", (Serializable) mList.get(position));
                setResult(666, intent);
                finish();
            }
        });

    }

    @Override
    protected void initTitle() {
        // The title reads "please choose a brand", and the right title text becomes the visible
        // "add" button.
        tvTitle.setText("请选择品牌");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("添加");
    }


    @OnClick({R.id.btn_left_back, R.id.tv_title_right, R.id.tvCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.tv_title_right:
                // Request code 999 is the one onActivityResult checks for.
                BaseUtils.with(mContext).into(AddSupplierAct.class, 999);
                break;
            case R.id.tvCancel://取消搜索
                // Setting the text to "" fires afterTextChanged, which already calls AgainResult,
                // so this path sends a second request for the empty keyword.
                tvCancel.setVisibility(View.GONE);
                edSearch.setText("");
                AgainResult();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a brand is added, the list reloads from page 1 with brandPosition 0, so the first
        // row is marked, but only while the search box is empty.
        if (requestCode == 999 && resultCode == 666) {
            brandPosition = 0;
            AgainResult();
        }

    }

}
