/*
 * Shows a two-column, paged grid of materials fetched from the server and lets the user pick one,
 * returning it to the caller with result code 11 and a "bundle" extra holding "dataBean" and
 * "position". onCreate calls init, which reads the intent extras, builds the adapter over mList,
 * requests the first page and wires the search box. Each response from getMaterialResult is
 * appended to mList and re-marks the item whose id equals the passed materialsId. A search, text
 * change or pull-to-refresh goes through getResultAgain, which resets pagerNum to 1 and clears
 * mList, while pull-up load more increments pagerNum and appends. A pick comes from an item's
 * choose button or from the detail screen opened with request code 9.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.ApiService;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.activity.MaterialsPlusDetailsAct;
import app.yzb.com.yzb_billingking.U;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.http.RxSchedulers;
import app.yzb.com.yzb_billingking.http.RxSubject;
import app.yzb.com.yzb_billingking.ui.bean.MaterialListResult;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.LoadingDialog;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.SoftKeyboardUtils;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.widget.QrCodeZing.activity.CaptureActivity;
import app.yzb.com.yzb_billingking.widget.customView.LineTextView;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.ReItemDivider;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择套餐物料界面
 */
public class ChoiceMaterialsShopPlusAct extends BaseActivity {

    /**
     * Set to this instance in onCreate and cleared in onDestroy when it still points at that
     * instance.
     */
    public static Activity choiceMaterialsShopPlusAct;

    //EditText编辑框
    @Bind(R.id.edSearch)
    EditText edSearch;
    //确定按钮
    @Bind(R.id.tvCancel)
    TextView tvCancel;
    //列表recycler
    @Bind(R.id.recyclerView)
    RecyclerView recycler;
    //刷新控件
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    //返回键
    @Bind(R.id.imgBack)
    ImageView imgBack;
    //没数据时显示的图标
    @Bind(R.id.imgNoRecord)
    ImageView imgNoRecord;
    //扫码
    @Bind(R.id.imgScreen)
    ImageView imgScreen;

    //0上拉加载，1下拉刷新
    private int refreshType = 0;
    //页码
    private int pagerNum = 1;
    //物料列表
    private List<MaterialListResult.DataBean> mList = new ArrayList<>();
    /**
     * The adapter is built over mList itself, so code changes mList and then calls
     * notifyDataSetChanged; it is created in initRecycler, which must run before getResultAgain or
     * a response touches it.
     */
    private SingleReAdpt<MaterialListResult.DataBean> singleAdpter;
    //物料名称
    private String name = "";
    //商家名称
    private String merchant = "";
    //排序方式（默认4）
    private String sortType = "4";
    //物料大分类
    private String categorya = "";
    //物料规格
    private String materialSizetype = "";
    //自定义物料-最低售价
    private String beginPriceCustom = "";
    //自定义物料-最高售价
    private String endPriceCustom = "";
    //选中的物料position
    private int choicePosition = -1;
    //套餐id
    private String plusId = "";
    //上个页面传过来的已选物料id
    private String materialsId = "";
    private String categoryb;
    //来源界面类型
    private int fromType;
    //上个页面传过来的position
    private int currentPosition;
    private String categoryc;

    /**
     * setContentView has to come before ButterKnife.bind so the ids resolve, and the loading
     * dialog shown here is dismissed by the first response in getMaterialResult.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choice_materials_plus_act);
        ButterKnife.bind(this);
        LoadingDialog.init(this);
        LoadingDialog.show();
        choiceMaterialsShopPlusAct = this;
        StatusBarUtil.setStatusBarLightMode(getWindow());
        init();
        initTitle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared only if it still refers to this instance, so a newer instance
        // stored in onCreate is not wiped when an older one is destroyed.
        if (choiceMaterialsShopPlusAct == this) {
            choiceMaterialsShopPlusAct = null;
        }
    }

    @Override
    public void init() {
        // A missing "materialsId" extra leaves it null, and then no item is shown as already
        // chosen; "category" becomes the category parameter of every list request.
        materialsId = getIntent().getStringExtra("materialsId");
        categorya = getIntent().getStringExtra("category");
        fromType = getIntent().getIntExtra("fromType", 0);
        // Both positions default to -1 when the caller passes no "position" extra.
        choicePosition = currentPosition = getIntent().getIntExtra("position", -1);
        // initRecycler runs before the first request because the response handler calls
        // singleAdpter.notifyDataSetChanged; the text watcher is added afterwards, so this initial
        // load is not a search.
        initRecycler();
        getMaterialResult();
        initSearch();
    }


    @Override
    public void refreshData() {

    }

    /**
     * 搜索编辑框
     */
    private void initSearch() {
        // The box starts without a cursor or focus, and only a tap on it brings both back.
        edSearch.setCursorVisible(false);
        edSearch.clearFocus();
        //编辑框的点击事件
        edSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edSearch.requestFocus();
                edSearch.setCursorVisible(true);
            }
        });
        //编辑框内容添加监听事件
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reloads from page 1: non-empty text is used as typed, without the
                // trim the editor action applies, and clearing the box reloads the unfiltered list
                // and hides the soft keyboard if it is showing.
                if (s.toString().length() > 0) {
                    name = edSearch.getText().toString();
                    getResultAgain();
                } else {
                    name = "";
                    getResultAgain();
                    if (SoftKeyboardUtils.softKeyboardStatus(ChoiceMaterialsShopPlusAct.this)) {
                        SoftKeyboardUtils.hideSoltKeyBord(ChoiceMaterialsShopPlusAct.this, edSearch);
                    }
                }
            }
        });
        //编辑框的键盘软键按键监听
        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Send, search and done actions, or an Enter key-down, start a trimmed search; the
                // listener returns true for every action, so all editor actions are consumed here.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    //执行搜索操作
                    name = edSearch.getText().toString().trim();
                    refreshType = 1;
                    getResultAgain();
                }

                return true;
            }
        });
    }

    /**
     * 初始化title标题栏
     */
    @Override
    protected void initTitle() {
        // tvCancel is hidden, and its case in onViewClicked does nothing.
        tvCancel.setText("确定");
        tvCancel.setVisibility(View.GONE);
        tvCancel.setTextColor(getResources().getColor(R.color.colorTheme));
        imgBack.setVisibility(View.VISIBLE);
    }

    /**
     * 重新获取数据列表
     */
    private void getResultAgain() {
        // refreshType 1 makes the response stop the pull-to-refresh indicator instead of
        // load-more; resetting pagerNum and clearing the list first means the new page replaces
        // rather than extends the old results.
        refreshType = 1;
        pagerNum = 1;
        if (mList != null) {
            mList.clear();
            singleAdpter.notifyDataSetChanged();
        }
        getMaterialResult();
    }


    //返回键、扫码按钮、确定按钮
    @OnClick({R.id.imgBack, R.id.imgScreen,R.id.tvCancel})
    public void onViewClicked(View view) {
        // Shared click handler for the three views the binder wires up, chosen by view id.
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgScreen:

                CodeMaterials();
                break;
            case R.id.tvCancel:
                break;
            default:
                break;
        }
    }

    /**
     * 开启扫描物料添加界面
     */
    private void CodeMaterials() {
        // Without camera permission, the code either shows a toast, when the system says a
        // rationale is due, or requests the permission with request code 10, which
        // onRequestPermissionsResult continues; no request is made in the rationale case.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {

                ToastUtils.show("未得到权限允许，请授权,否则将无法扫描二维码");

            } else {

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 10);

            }
        } else {
            // fromType is mapped to the scanner's fromType: 0 to 3 plus packageId, 1 to 4, 2 to 6
            // and 10 to 10; any other value launches nothing.
            if (fromType == 0) {
                BaseUtils.with(mContext).put("fromType", 3).put("packageId", plusId).into(CaptureActivity.class);
            } else if (fromType == 1) {
                BaseUtils.with(mContext).put("fromType", 4).into(CaptureActivity.class);
            } else if (fromType == 2) {
                BaseUtils.with(mContext).put("fromType", 6).into(CaptureActivity.class);
            } else if (fromType == 10) {
                BaseUtils.with(mContext).put("fromType", 10).into(CaptureActivity.class);
            }
        }
    }

    /**
     * 拍照权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 10 matches the request in CodeMaterials; on a grant the same fromType
        // mapping is repeated to open the scanner.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 10:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (fromType == 0) {
                        BaseUtils.with(mContext).put("fromType", 3).put("packageId", plusId).into(CaptureActivity.class);
                    } else if (fromType == 1) {
                        BaseUtils.with(mContext).put("fromType", 4).into(CaptureActivity.class);
                    } else if (fromType == 2) {
                        BaseUtils.with(mContext).put("fromType", 6).into(CaptureActivity.class);
                    } else if (fromType == 10) {
                        BaseUtils.with(mContext).put("fromType", 10).into(CaptureActivity.class);
                    }
                } else {
                    ToastUtils.show("未得到权限允许，请授权,否则将无法扫描二维码");

                }
                break;
            default:
                break;
        }
    }


    /**
     * 初始化recycler列表控件
     */
    private void initRecycler() {
        // Auto load-more is off, so the next page is fetched only when the user pulls up.
        refresh.setEnableAutoLoadmore(false);
        // Two columns, with one divider decoration for each orientation.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        recycler.setLayoutManager(gridLayoutManager);
        recycler.addItemDecoration(new ReItemDivider(mContext, getResources().getColor(R.color.textgray), ReItemDivider.Orientation.HORIZONTAL));
        recycler.addItemDecoration(new ReItemDivider(mContext, getResources().getColor(R.color.textgray), ReItemDivider.Orientation.VERTICAL));
        singleAdpter = new SingleReAdpt<MaterialListResult.DataBean>(mContext, mList, R.layout.item_material_plus_choice) {

            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, final MaterialListResult.DataBean item) {

                ImageView imgMain = (ImageView) holder.getView(R.id.imgMain);
                ImageView imgArrow = (ImageView) holder.getView(R.id.imgArrow);
                ImageView imgDetails = (ImageView) holder.getView(R.id.tvDetails);
                final TextView tvChoice = (TextView) holder.getView(R.id.tvChoice);
                // Image path is U.ImgOSS followed by the item's relative image url, and the same
                // string is loaded by Glide with a default image as placeholder and on error.
                Log.e("ImgUrl", U.ImgOSS + item.getImageUrl());
                //数据填充ui
                Glide.with(mContext).load(U.ImgOSS + item.getImageUrl()).error(R.drawable.default_materials_img).placeholder(R.drawable.default_materials_img).into(imgMain);
                //价格类型文字
                TextView tvPriceType = (TextView) holder.getView(R.id.tvPriceType);
                //中间的横线
                LineTextView tvPriceLine = (LineTextView) holder.getView(R.id.tvPriceLine);
                TextView tvName = (TextView) holder.getView(R.id.tvMaterName);
                tvName.setText(item.getName());
                TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
                //价格
                if (item.getPriceCustom() > 0) {

                    tvPrice.setText("+" + PriceNumberFormatUtils.getPrice(item.getPriceCustom()));
                } else {
                    tvPrice.setText("" + PriceNumberFormatUtils.getPrice(item.getPriceCustom()));
                }
                //品牌
                TextView tvBrand = (TextView) holder.getView(R.id.tvBrand);
                //根据来源界面设置价格显示
                if (fromType == 0) {

                    tvPriceType.setText("市场价：");
                    tvPriceLine.setText("" + PriceNumberFormatUtils.getPrice(item.getPriceShow()));
                    tvPrice.setVisibility(View.GONE);
                    tvPriceLine.setVisibility(View.VISIBLE);
                } else if (fromType == 1 || fromType == 2) {
                    tvPriceType.setText("市场价：");
                    tvPriceLine.setText("" + PriceNumberFormatUtils.getPrice(item.getPriceShow()));
                    tvPriceLine.setVisibility(View.VISIBLE);
                    tvPrice.setVisibility(View.GONE);
                }
                //品牌名称
                if (item.getMerchantBrandName() != null) {
                    tvBrand.setText("品牌：" + item.getMerchantBrandName());
                } else {
                    tvBrand.setText("品牌：");
                }
                //根据选中状态显示物料是否选中
                if (item.isChoice()) {
                    tvChoice.setText("已选");
                    tvChoice.setBackgroundResource(R.drawable.bk_choice_shape_gray);
                } else {
                    tvChoice.setText("选择");
                    tvChoice.setBackgroundResource(R.drawable.bk_choice_shape);
                }
                //选择物料
                tvChoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //循环遍历改变position的选中状态
                        for (int i = 0; i < mList.size(); i++) {
                            if (i == position) {
                                if (mList.get(i).isChoice()) {
                                    mList.get(i).setChoice(false);
                                } else {
                                    choicePosition = position;
                                    mList.get(i).setChoice(true);
                                }
                            } else {
                                mList.get(i).setChoice(false);
                            }
                        }
                        tvChoice.setText("已选");
                        tvChoice.setBackgroundResource(R.drawable.bk_choice_shape_gray);
                        // The item sent back is mList.get(choicePosition), while "position"
                        // carries the tapped index.
                        MaterialListResult.DataBean dataBean = mList.get(choicePosition);
                        // The launching intent is reused as the result data, with the "bundle"
                        // extra added; result code 11 and finish return the choice to the caller.
                        Intent intent = getIntent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("dataBean", dataBean);
                        bundle.putInt("position", position);
                        intent.putExtra("bundle", bundle);
                        ChoiceMaterialsShopPlusAct.this.setResult(11, intent);
                        ChoiceMaterialsShopPlusAct.this.finish();
                    }
                });
                //查看物料详情
                imgMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The detail screen opens with request code 9 and gets the item's url and
                        // its list position, which it sends back to onActivityResult.
                        BaseUtils.with(mContext).put("url", item.getUrl()).put("position", position).into(MaterialsPlusDetailsAct.class, 9);

                    }
                });
            }
        };
        recycler.setAdapter(singleAdpter);
        // Whole-item clicks do nothing; a choice is made only through the tvChoice button or the
        // detail screen.
        singleAdpter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, final int position) {

            }
        });
        //上拉加载
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // refreshType 0 makes the response stop the load-more indicator, and the next page
                // is appended to mList.
                refreshType = 0;

                pagerNum += 1;
                getMaterialResult();
            }
        });
        //下拉刷新
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getResultAgain();
            }
        });
    }

    /**
     * 获取物料列表
     */
    private void getMaterialResult() {
        // Nothing is requested when APP.accountResult is null.
        if (APP.accountResult != null) {
            // The map is used only to compute the signature; the same values are passed to
            // getMaterialList2 in the call below, so a parameter changed in one place must be
            // changed in the other.
            Map<String, String> map = new HashMap<>();
            map.put("key", APP.key);
            map.put("pageSize", "20");
            map.put("name", name);
            //传递城市id
            String cityId;
            // A store without a city falls back to a fixed city id.
            if (APP.accountResult.getData().getStore().getCity() != null) {
                cityId = APP.accountResult.getData().getStore().getCity().getId();
            } else {
                cityId = "430100";
            }
            map.put("city.id", cityId);
            map.put("materialsType", 1 + "");
            map.put("pageNo", pagerNum + "");
            map.put("store.id", APP.accountResult.getData().getStore().getId());
            map.put("category", categorya);
            // The timestamp is put in the map and also sent with the request, so the signature
            // covers it.
            String timeStamp = DateUtils.getTimestamp() + "";
            map.put("timeStamp", timeStamp);
            String sign = CreateSignUtils.validateParam(map);
            RetrofitUtils.getInstance().create(ApiService.newLogin.class).getMaterialList2(APP.key, "20", name, cityId, 1, pagerNum + "", APP.accountResult.getData().getStore().getId(), categorya, timeStamp, sign)
                    .compose(RxSchedulers.io_main()).subscribe(new RxSubject<MaterialListResult>() {
                @Override
                protected void _onNext(MaterialListResult data, String key, String errorKey) {
                    // Responses arriving after the activity starts finishing are ignored.
                    if (!ChoiceMaterialsShopPlusAct.this.isFinishing()) {
                        LoadingDialog.dissmiss();
                        // With errorKey "015" only the load-more indicator is stopped and the list
                        // is left unchanged.
                        if (errorKey.equals("015") && refresh != null) {
                            refresh.finishLoadmore();
                        } else {
                            //刷新加载
                            if (refreshType == 0) {
                                if (refresh != null) {
                                    refresh.finishLoadmore();
                                }
                            } else if (refreshType == 1) {
                                if (refresh != null) {
                                    refresh.finishRefresh();
                                }
                            }
                            if (!ChoiceMaterialsShopPlusAct.this.isFinishing()) {
                                // Results are appended, so a first page replaces the list only
                                // because getResultAgain cleared it beforehand.
                                mList.addAll(data.getData());
                                // The whole list is re-marked on every page: each item whose id
                                // equals materialsId is set chosen and choicePosition takes the
                                // index of the last such item, and all other items are cleared;
                                // with a null materialsId every item is cleared.
                                for (int i = 0; i < mList.size(); i++) {
                                    //回显上个页面已选中的物料，所以遍历判断id
                                    if (materialsId != null) {
                                        if (materialsId.equals(mList.get(i).getId())) {
                                            choicePosition = i;
                                            mList.get(i).setChoice(true);
                                        } else {
                                            mList.get(i).setChoice(false);
                                        }
                                    } else {
                                        mList.get(i).setChoice(false);
                                    }
                                }

                                singleAdpter.notifyDataSetChanged();
                                //无数据时显示空图标
                                if (mList.size() == 0) {
                                    imgNoRecord.setVisibility(View.VISIBLE);
                                } else {
                                    imgNoRecord.setVisibility(View.GONE);
                                }

                            }
                        }
                    }
                }

                @Override
                protected void errorKey() {
                    // The errorKey callback shows the offline notice dialog.
                    OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 9:
                // Result code 9 from the detail screen carries a "bundle" with "isChoice" and
                // "position"; when isChoice is false the list stays open and nothing changes.
                switch (resultCode) {
                    //详情界面选择物料后返回
                    case 9:
                        Bundle bundle = data.getBundleExtra("bundle");
                        boolean isChoice = bundle.getBoolean("isChoice");
                        if (isChoice) {
                            // The detail screen's position becomes the chosen index, the other
                            // items are cleared, and the activity then finishes with result code
                            // 11 and the same bundle layout as a direct choice.
                            choicePosition = bundle.getInt("position");
                            for (int i = 0; i < mList.size(); i++) {
                                if (i == choicePosition) {
                                    mList.get(i).setChoice(true);
                                } else {
                                    mList.get(i).setChoice(false);
                                }
                            }

                            singleAdpter.notifyDataSetChanged();


                            MaterialListResult.DataBean dataBean = mList.get(choicePosition);
                            Intent intent = getIntent();
                            Bundle bundle2 = new Bundle();
                            bundle2.putSerializable("dataBean", dataBean);
                            bundle2.putInt("position", choicePosition);
                            intent.putExtra("bundle", bundle2);
                            ChoiceMaterialsShopPlusAct.this.setResult(11, intent);
                            ChoiceMaterialsShopPlusAct.this.finish();
                        }
                        break;
                }
                break;
        }

    }
}
