/*
 * Lets the user pick one material from a paged two-column list for a package and hands the pick
 * back to the caller. init reads the intent extras, builds the list and loads page one from one of
 * two endpoints chosen by matType (1 or 2). The header toggle, search box and pull-to-refresh all
 * reset through getResultAgain or getMoreResultAgain, which clear mList, restart at page one and
 * bump requestSeq so replies of earlier queries are dropped. A pick, made here or in the details
 * screen, is put into the launching intent and returned with result code 10.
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
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CheckStringIsEmpty;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.LoadingDialog;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.SoftKeyboardUtils;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.utils.materialPlusResult;
import app.yzb.com.yzb_billingking.widget.QrCodeZing.activity.CaptureActivity;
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

public class ChoiceMaterialsPlusAct extends BaseActivity {


    @Bind(R.id.edSearch)
    EditText edSearch;
    @Bind(R.id.tvCancel)
    TextView tvCancel;
    @Bind(R.id.recyclerView)
    RecyclerView recycler;
    /**
     * 0 marks the pending request as a load-more, 1 as a fresh query; the reply handlers use it to
     * decide whether to finish the load-more or the refresh indicator.
     */
    private int refreshType = 0;
    /**
     * Each reset increments this; a request captures the value when sent, and its reply is ignored
     * if the value has moved on since.
     */
    private int requestSeq = 0;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Page number for the matType 1 endpoint, starting at 1; pageNumMore plays the same role for
     * matType 2.
     */
    private int pagerNum = 1;
    /**
     * Search text sent as materials.name; it is trimmed when taken from the box and set to an
     * empty string when the box is cleared.
     */
    private String name = "";
    private String merchant = "";
    private String sortType = "4";
    private String categorya = "";
    private String materialSizetype = "";
    private String beginPriceCustom = "";
    private String endPriceCustom = "";
    private SingleReAdpt<materialPlusResult.DataBean> singleAdpter;
    /**
     * Rows shown by singleAdpter; replies append to it and resets clear it, each time followed by
     * notifyDataSetChanged.
     */
    private List<materialPlusResult.DataBean> mList;
    /**
     * Index in mList of the chosen row, -1 until one is known; set from the intent, from replies
     * that find materialsId, from row taps and from the details screen result.
     */
    private int choicePosition = -1;
    /**
     * Package id sent as packageId to both endpoints.
     */
    private String plusId = "";
    private String materialsId = "";

    /**
     * Kept in step with matType: false for 1, true for 2; the toggle reads it to decide which way
     * to switch.
     */
    private boolean materialsType = false;
    private String categoryc;
    private String categoryb;
    /**
     * Which list is showing, 1 or 2; any other value loads nothing and leaves the header label
     * unset.
     */
    private int matType = 1;
    private String categoryaName = "";
    private int pageNumMore = 1;
    private int currentPosition;
    /**
     * The list type the caller's current material belongs to; a row is pre-marked as chosen only
     * while matType equals this value.
     */
    private int toType;
    /**
     * The caller's "type" extra; it selects which fromType value is passed to the capture screen.
     */
    private int fromType;
    /**
     * Static handle to the live instance; onDestroy clears it only if it still points at this
     * instance, so destroying an older instance does not clear a newer one.
     */
    public static Activity choiceMaterialsPlusAct;
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.imgNoRecord)
    ImageView imgNoRecord;
    @Bind(R.id.imgScreen)
    ImageView imgScreen;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choice_materials_plus_act);
        // Views must be bound before init, because init and the listeners it sets up use the bound
        // fields.
        ButterKnife.bind(this);
        LoadingDialog.init(this);
        // The dialog stays up until the first reply of the initial load dismisses it.
        LoadingDialog.show();
        choiceMaterialsPlusAct=this;
        StatusBarUtil.setStatusBarLightMode(getWindow());
        init();
        // initTitle reads matType, which init has just set from the intent, so the two calls must
        // stay in this order.
        initTitle();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (choiceMaterialsPlusAct == this) {
            choiceMaterialsPlusAct = null;
        }
    }

    @Override
    public void init() {
        materialsId = getIntent().getStringExtra("materialsId");
        plusId = getIntent().getStringExtra("plusId");
        // Defaults to -1 when the caller gives no position, meaning no row is chosen yet.
        choicePosition=currentPosition = getIntent().getIntExtra("position", -1);
        // matType and toType both start from the caller's toType extra, defaulting to 1, so the
        // caller's current material can be pre-marked on the first load.
        matType = toType = getIntent().getIntExtra("toType", 1);
        fromType=getIntent().getIntExtra("type",0);
        categoryaName = getIntent().getStringExtra("categoryName");
        // The list and adapter must exist before the first request, because its reply handler
        // appends to mList and notifies singleAdpter.
        initRecycler();

        if (matType == 1) {
            getMaterialResult();
        } else if (matType == 2) {
            getMoreMaterialsResult();
        }
        initSearch();
    }

    @Override
    public void refreshData() {
    }

    private void initSearch() {
        // The cursor stays hidden until the box is tapped, so the search field does not look
        // active when the screen opens.
        edSearch.setCursorVisible(false);
        edSearch.clearFocus();
        edSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edSearch.requestFocus();
                edSearch.setCursorVisible(true);
            }
        });

        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit restarts the current list at page one, so typing sends one request
                // per change; requestSeq makes only the reply of the newest request update the
                // list. For example, typing " ab " sends materials.name "ab".
                if (editable.toString().length() > 0) {
                    name = edSearch.getText().toString().trim();
                    if (matType == 1) {
                        getResultAgain();
                    } else if (matType == 2) {
                        getMoreResultAgain();
                    }

                } else {
                    // Clearing the box reloads the list with an empty name and hides the soft
                    // keyboard if it is open.
                    name = "";
                    if (matType == 1) {
                        getResultAgain();
                    } else if (matType == 2) {
                        getMoreResultAgain();
                    }
                    if (SoftKeyboardUtils.softKeyboardStatus(ChoiceMaterialsPlusAct.this)) {
                        SoftKeyboardUtils.hideSoltKeyBord(ChoiceMaterialsPlusAct.this, edSearch);
                    }


                }
            }
        });
        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // A Done, Search or Send action, or an Enter key-down, reruns the current query
                // with the trimmed text.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {

                    name = edSearch.getText().toString().trim();
                    refreshType = 1;
                    if (matType == 1) {
                        getResultAgain();
                    } else if (matType == 2) {
                        getMoreResultAgain();
                    }
                }
                // Returns true for every action, so all editor actions count as handled.
                return true;
            }
        });
    }

    @Override
    protected void initTitle() {
        // The toggle label and materialsType are set from the matType that init took from the
        // intent.
        if (matType == 1) {
            tvCancel.setText("更多");
            materialsType = false;

        } else if (matType == 2) {
            tvCancel.setText("主推");
            materialsType = true;
        }
        tvCancel.setTextColor(getResources().getColor(R.color.colorTheme));
        imgBack.setVisibility(View.VISIBLE);
    }

    private void getMoreMaterialsResult() {

        // The city id is an empty string when the store has no city.
        String cityId = "";
        if (APP.accountResult.getData().getStore().getCity() != null) {
            cityId = APP.accountResult.getData().getStore().getCity().getId();
        }
        // The map is only used to compute the sign; the same values are passed to the call
        // separately, so the map entries and the call arguments must be changed together.
        Map<String, String> map = new HashMap();
        map.put("pageSize", "20");
        map.put("city.id", cityId);
        map.put("key", APP.key);
        map.put("pageNo", pageNumMore + "");
        map.put("packageId", plusId);
        map.put("materials.name", name);
        map.put("storeId", APP.accountResult.getData().getStore().getId());
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        // Captures the sequence number this request belongs to, for the check in the reply.
        final int seq = requestSeq;
        RetrofitUtils.getInstance().create(ApiService.newLogin.class).getMaterialsMore(20, cityId, APP.key, pageNumMore, plusId,
                name, APP.accountResult.getData().getStore().getId(), timeStamp, sign).compose(RxSchedulers.<materialPlusResult>io_main())
                .subscribe(new RxSubject<materialPlusResult>() {
                    @Override
                    protected void _onNext(materialPlusResult materialsResult, String key, String errorKey) {
                        // A reply of an older query only stops the load-more it started.
                        if (seq != requestSeq) {
                            refresh.finishLoadmore();
                            return;
                        }
                        LoadingDialog.dissmiss();
                        // When the reply's errorKey is "015", the load-more indicator is finished
                        // in addition to the steps below.
                        if (errorKey.equals("015")) {
                            refresh.finishLoadmore();
                        }
                        // Both branches append the page to mList; they differ only in which
                        // indicator they finish.
                        if (refreshType == 0) {
                            mList.addAll(materialsResult.getData());
                            refresh.finishLoadmore();
                        } else if (refreshType == 1) {
                            mList.addAll(materialsResult.getData());
                            refresh.finishRefresh();
                        }
                        // Re-marks the caller's material across every row: a row is chosen only if
                        // its id equals materialsId and the list type still equals toType, so
                        // after switching lists no row is pre-marked. If several rows match,
                        // choicePosition ends at the last one.
                        for (int i = 0; i < mList.size(); i++) {
                            if (toType == matType && materialsId != null && materialsId.equals(mList.get(i).getId())) {
                                mList.get(i).setChoice(true);
                                choicePosition = i;
                            } else {
                                mList.get(i).setChoice(false);
                            }
                        }
                        singleAdpter.notifyDataSetChanged();
                        // The no-record image shows only while mList is empty after the reply.
                        if (mList.size() == 0) {
                            imgNoRecord.setVisibility(View.VISIBLE);
                        } else {
                            imgNoRecord.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    protected void errorKey() {
                        OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                    }

                });
    }

    /**
     * Restarts the matType 1 list. For example, while page 3 is loading with requestSeq 4, a
     * search sets pagerNum to 1 and requestSeq to 5; when the page 3 reply arrives it only
     * finishes the load-more indicator and is dropped. The list is cleared and redrawn before the
     * request, so old rows disappear at once.
     */
    private void getResultAgain() {
        LoadingDialog.init(mContext);
        LoadingDialog.show();
        refreshType = 1;
        requestSeq++;
        pagerNum = 1;
        if (mList != null) {
            mList.clear();
            singleAdpter.notifyDataSetChanged();
        }
        getMaterialResult();
    }

    /**
     * Same reset as getResultAgain, for the matType 2 list and its pageNumMore counter.
     */
    private void getMoreResultAgain() {
        LoadingDialog.init(mContext);
        LoadingDialog.show();
        refreshType = 1;
        requestSeq++;
        pageNumMore = 1;
        if (mList != null) {
            mList.clear();
            singleAdpter.notifyDataSetChanged();
        }
        getMoreMaterialsResult();
    }

    @OnClick({R.id.imgBack, R.id.imgScreen, R.id.tvCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgScreen:
                CodeMaterials();
                break;
            // Switches between the two lists and reloads the newly chosen one from page one; the
            // label and materialsType are flipped together with matType.
            case R.id.tvCancel:
                if (materialsType) {
                    materialsType = false;
                    matType = 1;
                    tvCancel.setText("更多");
                } else {
                    matType = 2;
                    materialsType = true;
                    tvCancel.setText("主推");
                }
                if (matType == 1) {
                    getResultAgain();
                } else if (matType == 2) {
                    getMoreResultAgain();
                }

                break;
        }
    }

    private void CodeMaterials() {
        // Without camera permission, either a toast is shown (when a rationale is due, and no
        // request is made) or the permission is requested with code 10, which
        // onRequestPermissionsResult handles.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                ToastUtils.show("未得到权限允许，请授权,否则将无法扫描二维码");
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 10);
            }
        } else {
            // fromType 0 opens the capture screen with fromType 2 and fromType 1 with 5; any other
            // value opens nothing on this path.
            if (fromType==0) {
                BaseUtils.with(mContext).put("fromType", 2).put("packageId", plusId).put("categoryName", categoryaName).into(CaptureActivity.class);
            }else if (fromType==1){
                BaseUtils.with(mContext).put("fromType", 5).put("packageId", plusId).put("categoryName", categoryaName).into(CaptureActivity.class);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 10:
                // grantResults can be empty when the permission request is interrupted, so its
                // length is checked before reading the first entry; this path also maps fromType
                // 11 to 11.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (fromType==0) {
                        BaseUtils.with(mContext).put("fromType", 2).put("packageId",plusId).put("categoryName",categoryaName).into(CaptureActivity.class);
                    }else if (fromType==1){
                        BaseUtils.with(mContext).put("fromType", 5).put("packageId",plusId).put("categoryName",categoryaName).into(CaptureActivity.class);
                    }else if (fromType==11){
                        BaseUtils.with(mContext).put("fromType", 11).put("packageId",plusId).put("categoryName",categoryaName).into(CaptureActivity.class);
                    }
                } else {
                    ToastUtils.show("未得到权限允许，请授权,否则将无法扫描二维码");
                }
                break;
        }
    }


    private void initRecycler() {
        // Auto load-more is off, so the next page loads only when the user pulls up.
        refresh.setEnableAutoLoadmore(false);

        // Two-column grid, with dividers added in both directions below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        recycler.setLayoutManager(gridLayoutManager);
        recycler.addItemDecoration(new ReItemDivider(mContext, getResources().getColor(R.color.textgray),
                ReItemDivider.Orientation.HORIZONTAL));
        recycler.addItemDecoration(new ReItemDivider(mContext, getResources().getColor(R.color.textgray),
                ReItemDivider.Orientation.VERTICAL));
        mList = new ArrayList<>();
        // The adapter is built over mList; the rest of the class changes mList directly and then
        // calls notifyDataSetChanged to redraw.
        singleAdpter = new SingleReAdpt<materialPlusResult.DataBean>(mContext, mList, R.layout.item_material_plus_choice) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, materialPlusResult.DataBean item) {
                ImageView imgMain = ((ImageView) holder.getView(R.id.imgMain));
                ImageView imgArrow = (ImageView) holder.getView(R.id.imgArrow);
                ImageView imgDetails = (ImageView) holder.getView(R.id.tvDetails);
                TextView tvChoice = (TextView) holder.getView(R.id.tvChoice);
                // The image URL is U.ImgOSS followed by the item's image path; the default
                // material image shows while loading and if loading fails.
                Glide.with(ChoiceMaterialsPlusAct.this.mContext).load(U.ImgOSS + item.getImageUrl()).
                        error(R.drawable.default_materials_img).placeholder(R.drawable.default_materials_img).into(imgMain);
                TextView tvName = (TextView) holder.getView(R.id.tvMaterName);
                if (item.getName() != null) {
                    tvName.setText(item.getName());
                } else {
                    tvName.setText("");
                }

                TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
                // A cusPrice of 0 shows a fixed label, a positive one is shown with a leading "+"
                // (for example 50 becomes "+" plus the formatted 50), and a negative one is shown
                // as formatted.
                if (item.getCusPrice() == 0) {
                    tvPrice.setText("标配");
                } else if (item.getCusPrice() > 0) {
                    tvPrice.setText("+" + PriceNumberFormatUtils.getPrice(item.getCusPrice()));
                } else {
                    tvPrice.setText(PriceNumberFormatUtils.getPrice(item.getCusPrice()));
                }
                TextView tvBrand = (TextView) holder.getView(R.id.tvBrand);
                // The brand comes from the merchant object first, then from merchantBrandName, and
                // otherwise the brand label is left empty.
                if (item.getMerchant() != null) {
                    tvBrand.setText("品牌：" + item.getMerchant().getBrandName());
                } else if (item.getMerchantBrandName() != null) {
                    tvBrand.setText("品牌：" + item.getMerchantBrandName());
                } else {
                    tvBrand.setText("品牌：");
                }
                if (item.isChoice()) {
                    tvChoice.setText("已选");
                    tvChoice.setBackgroundResource(R.drawable.bk_choice_shape_gray);
                } else {
                    tvChoice.setText("选择");
                    tvChoice.setBackgroundResource(R.drawable.bk_choice_shape);
                }
                // Tapping makes this row the only chosen one, or unmarks it if it was already
                // chosen. The item returned is mList.get(choicePosition), which this tap updates
                // only when it marks the row.
                tvChoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
                        singleAdpter.notifyDataSetChanged();
                        materialPlusResult.DataBean dataBean = mList.get(choicePosition);
                        // The launching intent itself is reused as the result data, so its
                        // original extras go back together with the new bundle.
                        Intent intent = getIntent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("dataBean", dataBean);
                        bundle.putInt("position", position);
                        bundle.putInt("toType", matType);
                        intent.putExtra("bundle", bundle);
                        // Result code 10 tells the caller that the bundle holds the chosen
                        // DataBean, its position and the list type.
                        setResult(10, intent);
                        finish();

                    }
                });

                // Opens the details screen with the item's url and position under request code 9;
                // onActivityResult handles the reply.
                imgMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String url = item.getUrl();
                        BaseUtils.with(ChoiceMaterialsPlusAct.this.mContext).put("url", url).put("position", position).into(MaterialsPlusDetailsAct.class, 9);
                    }
                });
            }
        };
        recycler.setAdapter(singleAdpter);
        singleAdpter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
            }
        });
        // A load-more marks refreshType 0 and fetches the next page of whichever list is showing,
        // appending to the current rows.
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshType = 0;
                if (matType == 1) {
                    pagerNum++;
                    getMaterialResult();

                } else if (matType == 2) {
                    pageNumMore++;
                    getMoreMaterialsResult();
                }
            }
        });
        // Pull-to-refresh resets the current list to page one, the same way search and the toggle
        // do.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (matType == 1) {
                    getResultAgain();

                } else if (matType == 2) {
                    getMoreResultAgain();
                }
            }
        });

    }

    private void getMaterialResult() {
        // Nothing is requested when there is no account result, so neither indicator is finished
        // by this call.
        if (APP.accountResult != null) {
            // A missing package id is replaced by an empty string before it is put into the map
            // and the call.
            if (plusId == null) {
                plusId = "";
            }
            Map<String, String> map = new HashMap();
            map.put("pageNo", pagerNum + "");
            map.put("pageSize", "20");
            String cityId;
            if (APP.accountResult.getData().getStore().getCity() != null) {
                cityId = APP.accountResult.getData().getStore().getCity().getId();
            } else {
                cityId = "";
            }
            String storeId = APP.accountResult.getData().getStore().getId();
            map.put("city.id", cityId);
            map.put("storeId", storeId);
            // The name goes through CheckStringIsEmpty both in the signed map and in the call, so
            // the sign covers the same value that is sent.
            map.put("materials.name", CheckStringIsEmpty.checkIsEmpty(name));
            map.put("packageId", plusId);
            map.put("key", APP.key);
            String timeStamp = DateUtils.getTimestamp() + "";
            map.put("timeStamp", timeStamp);
            String sign = CreateSignUtils.validateParam(map);
            Log.e("MaterialsSign", sign);
            final int seq = requestSeq;
            RetrofitUtils.getInstance().create(ApiService.newLogin.class).getMaterialPlusList2(pagerNum, 20, cityId, storeId,
                    CheckStringIsEmpty.checkIsEmpty(name)
                    , plusId, APP.key, sign, timeStamp).compose(RxSchedulers.<materialPlusResult>io_main())
                    .subscribe(new RxSubject<materialPlusResult>() {
                        @Override
                        protected void _onNext(materialPlusResult materialsResult, String key, String errorKey) {
                            // Replies that arrive while the activity is finishing are ignored
                            // entirely.
                            if (!isFinishing()) {
                                // A reply of an older query only stops the load-more it started.
                                if (seq != requestSeq) {
                                    refresh.finishLoadmore();
                                    return;
                                }
                                LoadingDialog.dissmiss();
                                if (errorKey.equals("015")) {
                                    refresh.finishLoadmore();
                                }
                                if (refreshType == 0) {
                                    mList.addAll(materialsResult.getData());
                                    if (refresh != null) {
                                        refresh.finishLoadmore();
                                    }
                                } else if (refreshType == 1) {
                                    mList.addAll(materialsResult.getData());
                                    if (refresh != null) {
                                        refresh.finishRefresh();
                                    }

                                }
                                for (int i = 0; i < mList.size(); i++) {
                                    // Same re-marking rule as the matType 2 handler: a row matches
                                    // only on materialsId while matType equals toType.
                                    if (toType == matType && materialsId != null && materialsId.equals(mList.get(i).getId())) {
                                        choicePosition = i;
                                        mList.get(i).setChoice(true);
                                    } else {
                                        mList.get(i).setChoice(false);
                                    }
                                }
                                singleAdpter.notifyDataSetChanged();
                                if (mList != null && imgNoRecord != null) {
                                    if (mList.size() == 0) {
                                        imgNoRecord.setVisibility(View.VISIBLE);
                                    } else {
                                        imgNoRecord.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }

                        @Override
                        protected void errorKey() {
                            OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the details screen, opened with request code 9, also finishes with result
        // code 9.
        if (requestCode == 9 && resultCode == 9) {
            Bundle bundle = data.getBundleExtra("bundle");
            boolean isChoice = bundle.getBoolean("isChoice");
            // When the details screen reports no choice, the list is left as it is and this screen
            // stays open.
            if (isChoice) {
                // The position comes back from the details screen; it is the same index that was
                // sent with the url.
                choicePosition = bundle.getInt("position");
                for (int i = 0; i < mList.size(); i++) {
                    if (i == choicePosition) {
                        mList.get(i).setChoice(true);
                    } else {
                        mList.get(i).setChoice(false);
                    }
                }
                singleAdpter.notifyDataSetChanged();
                // Returns the pick the same way a row tap does: the DataBean, its position and
                // matType in a bundle, with result code 10.
                materialPlusResult.DataBean dataBean = mList.get(choicePosition);
                Intent intent = getIntent();
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("dataBean", dataBean);
                bundle1.putInt("position", choicePosition);
                bundle1.putInt("toType", matType);
                intent.putExtra("bundle", bundle1);
                setResult(10, intent);
                finish();
            }
        }
    }
}
