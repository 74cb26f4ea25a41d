/*
 * Shows a paged two-column grid of materials from the server, narrowed by a search text, a
 * category picker, two sort buttons and a filter popup with brand, category and price choices for
 * two board types. A user action changes the filter fields and then usually calls getResultAgain,
 * which goes back to page 1, empties the list and calls getMaterialResult. Pulling up instead
 * raises pagerNum and appends the next page. refreshType tells the response handler whether to
 * replace or append and which refresh animation to finish, so it has to be set before each
 * request. Each request carries a sign built by CreateSignUtils from a parameter map. Items can be
 * added to the cart, opened in a details screen, or looked up by scanning a QR code once camera
 * permission is granted.
 */
package app.yzb.com.yzb_billingking.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.ApiService;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.U;
import app.yzb.com.yzb_billingking.base.BaseFragment;
import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.http.RxSchedulers;
import app.yzb.com.yzb_billingking.http.RxSubject;
import app.yzb.com.yzb_billingking.ui.activity.MaterialDetailsAct;
import app.yzb.com.yzb_billingking.ui.activity.NewCarListActivity;
import app.yzb.com.yzb_billingking.ui.bean.AddNewShoppingResult;
import app.yzb.com.yzb_billingking.ui.bean.ClassifyResult;
import app.yzb.com.yzb_billingking.ui.bean.MaterialListResult;
import app.yzb.com.yzb_billingking.ui.bean.MerchantResult;
import app.yzb.com.yzb_billingking.utils.AllKindPopupWindowUtils;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CheckIsLogin;
import app.yzb.com.yzb_billingking.utils.CheckStringIsEmpty;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.LoadingDialog;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.ScreenPopupUtilsNew;
import app.yzb.com.yzb_billingking.utils.SelfDimissDialogUtils;
import app.yzb.com.yzb_billingking.utils.SoftKeyboardUtils;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("ALL")
public class MaterialShoppingFragment extends BaseFragment {


    /**
     * These fields are filled by the generated view binder in onCreateView and nulled in
     * onDestroyView, so they are only usable while the fragment's view exists.
     */
    @Bind(R.id.edName)
    EditText edName;
    @Bind(R.id.tvAllKind)
    TextView tvAllKind;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    @Bind(R.id.imgShoppingCart)
    ImageView imgShoppingCart;
    @Bind(R.id.tvNewGood)
    TextView tvNewGood;
    @Bind(R.id.tvPrice)
    TextView tvPrice;
    @Bind(R.id.tvSreen)
    TextView tvSreen;
    @Bind(R.id.imgArrowDown)
    ImageView imgArrowDown;
    @Bind(R.id.imgCance)
    ImageView imgCance;
    @Bind(R.id.imgNoRecord)
    ImageView imgNoRecord;

    @Bind(R.id.imgScreenCode)
    ImageView imgScreenCode;
    /*二级分类数据*/
    private ClassifyResult.DataBean KindDataBean;// 分类

    /**
     * The list shared with singleAdpter; it is cleared and appended to in place and never
     * reassigned, so the adapter always sees this same instance.
     */
    private List<MaterialListResult.DataBean> mList = new ArrayList<>();


    private int picHeight;
    private int picWidth;
    private int imgHeight;
    private int imgWidth;


    private SingleReAdpt<MaterialListResult.DataBean> singleAdpter;

    /**
     * A 1-based page number sent as pageNo; every fresh search resets it to 1, and only load-more
     * raises it.
     */
    private int pagerNum = 1;

    /**
     * The query state read by getMaterialResult on every request; each handler below changes some
     * of these fields first and then reloads.
     */
    private String name = "";  //模糊查询
    private String merchant = "";  //商标
    private String sortType = "4";  //排序顺序
    private String categorya = "";  //分类
    /**
     * Holds the parent id after a second-level pick in the category popup and "0" otherwise; it is
     * only handed to the filter popup and is never sent to the server.
     */
    private String categoryLeftBack = "0";  //分类
    /**
     * Sent as the request's category only while isChoiceLeft is true; otherwise categorya is sent.
     */
    private String categoryb = "0";  //分类
    private String categoryc = "";  //分类  目前传空字符串
    private String beginPriceCustom = "";  //最低价格
    private String endPriceCustom = "";  //最高价格
    /**
     * Read when the reply arrives, not when the request is sent, to choose between replacing the
     * list and appending to it.
     */
    private int refreshType = 0;  //刷新模式  0- 加载更多    1-下拉刷新
    private String materialSizetype;
    /**
     * Holds 1 for the standard board and 2 for the free board, and always changes together with
     * materialsType ("2" or "3"). It is passed to the filter popup.
     */
    private int BrandType = 1;//筛选  标准版
    /**
     * The index of the chosen price band for each board, or -1 for none; priceSysListen and
     * priceSlfeListen map it to the begin and end price strings.
     */
    private int pricePosition = -1;
    private int pricePositionSlfe = -1;

    /**
     * These per-board brand and category selections use "-1" for none and are handed back to the
     * filter popup each time it opens. setFilter tints the filter label only from
     * SysBrandPosition, which getCurrentBrand fills with a brand name rather than an index.
     */
    private String SysBrandPosition = "-1";   //标准版返回的品牌Id
    private String SefeBrandPosition = "-1";   //自由板返回的品牌Id
    private String KindPositionSlfe = "-1";   //自由板返回的分类
    private String KindPosition = "-1";   //标准版返回的分类Id
    /**
     * Becomes true after a second-level pick in the category popup. While it holds, requests send
     * categoryb, and switching boards or cancelling in the filter popup keeps categorya.
     */
    private boolean isChoiceLeft = false;//普通分类

    /**
     * The last filter popup opened; after a successful load that is not an "015" reply, the
     * response handler dismisses it.
     */
    ScreenPopupUtilsNew screenPopupUtilsNew2;

    /*房木类型  2-标准板  3-自由板*/
    private String materialsType = "2";

    @Override
    public int setLayout() {
        return R.layout.material_shopping;
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        edName.setCursorVisible(false);
        edName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edName.setCursorVisible(true);
            }
        });
        edName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edName.setCursorVisible(true);
                }
            }
        });
        // Every text change runs a search. Non-empty text fetches page 1 at once, so each
        // keystroke sends a request. Clearing the text reloads with no name filter and hides the
        // keyboard. If the user is logged out, typing changes nothing but the text.
        edName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 初始化房木列表
                boolean isLogin = CheckIsLogin.checkLogin(getActivity());
                if (isLogin) {
                    if (s.toString().length() > 0) {
                        imgCance.setVisibility(View.VISIBLE);
                        // The name is trimmed, so text made only of spaces still passes the length
                        // check above but sends an empty name.
                        name = edName.getText().toString().trim();
                        refreshType = 1;
                        pagerNum = 1;
                        // Emptying the grid here shows the reset before the reply arrives; unlike
                        // getResultAgain, this path shows no loading dialog.
                        if (mList != null) {
                            mList.clear();
                            singleAdpter.notifyDataSetChanged();
                        }
                        getMaterialResult();
                    } else {
                        // name must be cleared before getResultAgain, because that call reads it
                        // when building the request.
                        name = "";
                        getResultAgain();
                        imgCance.setVisibility(View.GONE);
                        // The keyboard is hidden, and the cursor turned off, only when
                        // softKeyboardStatus reports the keyboard as shown.
                        if (SoftKeyboardUtils.softKeyboardStatus(mActivity)) {
                            if (edName.isCursorVisible()) {
                                edName.setCursorVisible(false);
                            }
                            SoftKeyboardUtils.hideSoltKeyBord(mActivity, edName);
                        }
                    }
                }

            }

        });

        edName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the send, search and done actions, or a hardware Enter key-down; event
                // is null for IME actions, which is why it is checked before use.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    // Reloads the current text with the loading dialog shown, even when
                    // afterTextChanged already searched for the same text.
                    name = edName.getText().toString().trim();
                    refreshType = 1;
                    getResultAgain();
                    if (SoftKeyboardUtils.softKeyboardStatus(mActivity)) {
                        SoftKeyboardUtils.hideSoltKeyBord(mActivity, edName);
                    }
                }
                // Returning true consumes every editor action, including ones that match none of
                // the cases above.
                return true;
            }
        });

    }

    @Override
    public void init() {
        // initRecycler must run before the first fetch, because the response handler notifies
        // singleAdpter and would find it unset.
        initRecycler();
        getMaterialResult();
    }

    private void initRecycler() {
        // A two-column grid, with textgray dividers drawn in both orientations by the two
        // decorations below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        recycler.setLayoutManager(gridLayoutManager);
        recycler.addItemDecoration(new ReItemDivider(mActivity, getResources().getColor(R.color.textgray), ReItemDivider.Orientation.HORIZONTAL));//设置Item分割线
        recycler.addItemDecoration(new ReItemDivider(mActivity, getResources().getColor(R.color.textgray), ReItemDivider.Orientation.VERTICAL));//设置Item分割线

        singleAdpter = new SingleReAdpt<MaterialListResult.DataBean>(mActivity, mList, R.layout.item_material_shopping) {
            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, MaterialListResult.DataBean item) {
                // picHeight and picWidth are zeroed on every bind.
                picHeight = 0;
                picWidth = 0;

                ImageView imgMain = (ImageView) holder.getView(R.id.imgMain);
                // Setting the default image before Glide starts means a recycled cell does not
                // show the previous item's picture while the new one loads; the same image is also
                // used as placeholder and error image.
                imgMain.setImageResource(R.drawable.default_materials_img);
                Log.e("imgMain", U.ImgOSS + item.getImageUrl());
                Glide.with(mActivity)
                        .load(U.ImgOSS + item.getImageUrl())
                        .asBitmap()
                        .placeholder(R.drawable.default_materials_img)//用于设置加载过程中的占位符
                        .error(R.drawable.default_materials_img)//用于设置加载失败的占位图，显示默认图片
                        .dontAnimate()
                        .into(imgMain);
                TextView tvName = (TextView) holder.getView(R.id.tvMaterName);
                tvName.setText(item.getName());

                LineTextView tvPrice = (LineTextView) holder.getView(R.id.tvPrice);
                tvPrice.setText("\u00a5" + PriceNumberFormatUtils.getPrice(Double.valueOf(item.getPriceShow())));

                TextView tvBrand = (TextView) holder.getView(R.id.tvBrand);
                tvBrand.setText("品牌：" + item.getMerchantBrandName());

                ImageView imgAddCart = (ImageView) holder.getView(R.id.imgAddCart);
                // The click reads mList by the position captured at bind time and passes that
                // item's id and type, after CheckStringIsEmpty, to addShoppingCar.
                imgAddCart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addShoppingCar(CheckStringIsEmpty.checkIsEmpty(mList.get(position).getId()), CheckStringIsEmpty.checkIsEmpty(mList.get(position).getType() + ""));
                    }
                });
            }
        };
        recycler.setAdapter(singleAdpter);

        // Opens the details screen with the item's type under "BrandType" and the item itself as a
        // Serializable extra; the cast throws ClassCastException unless DataBean implements
        // Serializable.
        singleAdpter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                BaseUtils.with(mActivity)
                        .put("BrandType",mList.get(position).getType())
                        .put("dataBean", (Serializable) mList.get(position))
                        .into(MaterialDetailsAct.class);
            }
        });

        // Automatic load-more is turned off, so the next page is only requested when the user
        // pulls up.
        refresh.setEnableAutoLoadmore(false);
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // When logged out, the footer animation is finished at once and no page is
                // requested.
                boolean isLogin = CheckIsLogin.checkLogin(mActivity);
                if (!isLogin) {

                    refresh.finishLoadmore();
                } else {
                    // refreshType 0 makes the response handler finish load-more and append the
                    // next page instead of replacing the list. For example, with 40 items shown
                    // and pagerNum going from 2 to 3, a full page makes 60.
                    refreshType = 0;
                    pagerNum++;
                    getMaterialResult();
                }
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                boolean isLogin = CheckIsLogin.checkLogin(mActivity);
                if (!isLogin) {
                    refresh.finishRefresh();
                } else {
                    // The same page-1 reset as getResultAgain, but without the loading dialog; the
                    // pull-down header shows the progress instead.
                    refreshType = 1;
                    pagerNum = 1;
                    if (mList != null) {
                        mList.clear();
                        singleAdpter.notifyDataSetChanged();
                    }
                    getMaterialResult();
                }
            }
        });
    }

    /*从其他fragment跳转进来的场景调用*/
    public void refreshData() {
        // An entry point for other screens. It does nothing while mActivity is unset, and when
        // logged out it only stops the refresh animation.
        if (mActivity != null) {
            boolean isLogin = CheckIsLogin.checkLogin(mActivity);
            if (!isLogin) {
                refresh.finishRefresh();
            } else {
                getResultAgain();
            }

        }
    }

    /*添加购物车*/
    private void addShoppingCar(String materialId, String materialsType) {
        // Requires APP.accountResult with its data and store, because both are read without null
        // checks. The map only feeds the sign, while the API call gets the same values one by one,
        // so the two have to stay in step. buyCount "100" and type "1" are fixed values.
        Map<String, String> map = new HashMap<>();
        map.put("buyCount", "100");
        map.put("store", APP.accountResult.getData().getStore().getId());
        map.put("worker", APP.accountResult.getData().getId());
        map.put("type", "1");
        map.put("materials", materialId);
        map.put("materialsType", materialsType + "");
        map.put("key", APP.key);
        // One timestamp string is both signed and sent, so both have to come from this single
        // call.
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance()
                .create(ApiService.newLogin.class)
                .getAddShoppingCarInfo("100", APP.accountResult.getData().getStore().getId(),
                        APP.accountResult.getData().getId(), "1",
                        materialId, materialsType, APP.key, sign, timeStamp)
                .compose(RxSchedulers.<AddNewShoppingResult>io_main())
                .subscribe(new RxSubject<AddNewShoppingResult>() {
                    @Override
                    protected void _onNext(AddNewShoppingResult data, String key, String errorKey) {
                        // On success a self-dismissing dialog confirms the add; errorKey shows the
                        // offline notice instead.
                        SelfDimissDialogUtils.showDimissDialog(mActivity, getActivity().getSupportFragmentManager(),
                                "添加购物车成功！");
                    }


                    @Override
                    protected void errorKey() {
                        OffLineNoticeDialog.getInstance(mActivity, getActivity().getSupportFragmentManager());
                    }
                });
    }

    @Override
    protected void initData() {

    }


    /*页面再次刷新调用*/
    private void getResultAgain() {
        // Shows the loading dialog, which only the response handler dismisses, then does the
        // page-1 reset. refreshType 1 makes the reply replace the list.
        LoadingDialog.init(getActivity());
        LoadingDialog.show();
        refreshType = 1;
        pagerNum = 1;
        if (mList != null) {
            mList.clear();
            singleAdpter.notifyDataSetChanged();
        }
        getMaterialResult();
    }

    /*从品牌跳转进来调用的接口*/
    public void getBrandScreenResult(String merchant, MerchantResult.DataBean dataBean) {
        // Points the query at one merchant on the standard board. It resets the search name, sort,
        // price range and every category field, and restores the category popup positions. The
        // per-board popup selections such as KindPosition and pricePosition are left as they are.
        // The list reloads first, and then the brand lookup runs on its own.
        name = "";  //模糊查询
        this.merchant = merchant;  //商标
        sortType = "4";  //排序顺序
        categorya = "";  //分类
        categoryb = "0";  //分类
        isChoiceLeft = false;
        categoryc = "";  //分类  目前传空字符串
        beginPriceCustom = "";  //最低价格
        endPriceCustom = "";  //最高价格
        // materialsType and BrandType are reset as a pair, keeping the rule that "2" goes with 1.
        materialsType = "2";
        BrandType = 1;//筛选  标准版
        // 0 and -1 are the starting values of these fields, so the category popup starts again
        // from its initial selection.
        mPositionOne = 0;
        mPositionSecound = -1;

        categoryLeftBack = "0";
        // Only the category label is reset here; the sort button colours and the price arrow keep
        // their current look even though sortType is back to "4".
        tvAllKind.setText("全部分类");
        getResultAgain();
        // dataBean must not be null; its brand name is what getCurrentBrand matches against.
        getCurrentBrand(dataBean.getBrandName());
    }

    /*获取品牌-分类*/
    private void getCurrentBrand(final String brand) {
        // Fetches up to 1000 brand entries for the store's city. cityId stays empty when the store
        // has no city.
        Map<String, String> map = new HashMap<>();
        map.put("id", "");
        map.put("category.id", "");//搜索附加条件  分类
        String cityId = "";
        if (APP.accountResult.getData().getStore().getCity() != null) {
            cityId = APP.accountResult.getData().getStore().getCity().getId();
        }

        map.put("city.id", cityId);
        map.put("pageSize", "1000");
        map.put("isshow", "");
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);

        RetrofitUtils.getInstance()
                .create(ApiService.newLogin.class)
                .getMaterialAndBrandResult("", "", cityId, 1000, sign, "", timeStamp)
                .compose(RxSchedulers.<MerchantResult>io_main())
                .subscribe(new RxSubject<MerchantResult>() {
                    @Override
                    protected void _onNext(MerchantResult data, String key, String errorKey) {
                        // UI updates are skipped once the activity is gone or the view is unbound;
                        // tvSreen is null after onDestroyView.
                        if (getActivity() != null && tvSreen != null && !getActivity().isFinishing()) {
                            if (data != null && data.getData() != null) {
                                for (int i = 0; i < data.getData().size(); i++) {
                                    // Every entry whose name equals brand is processed, so with
                                    // duplicate names the last match's category ends up in
                                    // KindDataBean.
                                    if (data.getData().get(i).getBrandName().equals(brand)) {
                                        // Stores the brand name, not an index. Any value other
                                        // than "-1" makes setFilter tint the filter label red.
                                        SysBrandPosition = data.getData().get(i).getBrandName();
                                        setFilter();
                                        MerchantResult.DataBean.CategoryBean categoryDataBean = data.getData().get(i).getCategorya();
                                        // When the matched brand has no category, KindDataBean
                                        // keeps whatever value it had before.
                                        if (categoryDataBean != null) {
                                            // The brand's category is copied field by field into a
                                            // ClassifyResult bean, the type the filter popup
                                            // receives.
                                            KindDataBean = new ClassifyResult.DataBean();
                                            KindDataBean.setCreateDate(categoryDataBean.getCreateDate());
                                            KindDataBean.setId(categoryDataBean.getId());
                                            KindDataBean.setIsNewRecord(categoryDataBean.isIsNewRecord());
                                            KindDataBean.setName(categoryDataBean.getName());
                                            KindDataBean.setParentId(categoryDataBean.getParentId());
                                            KindDataBean.setParentIds(categoryDataBean.getParentIds());
                                            KindDataBean.setRemark(categoryDataBean.getRemark());
                                            KindDataBean.setRemarks(categoryDataBean.getRemarks());
                                            // A null sort on the response bean becomes 0.
                                            if (categoryDataBean.getSort() == null) {
                                                KindDataBean.setSort(0);
                                            } else {
                                                KindDataBean.setSort(categoryDataBean.getSort());
                                            }
                                            KindDataBean.setSpecification(categoryDataBean.getSpecification());
                                            // The type arrives as a double and is truncated to an
                                            // int, so 3.0 becomes 3.
                                            double type = categoryDataBean.getType();
                                            KindDataBean.setType((int) type);
                                            KindDataBean.setUpdateDate(categoryDataBean.getUpdateDate());
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    protected void errorKey() {
                        OffLineNoticeDialog.getInstance(mActivity, getActivity().getSupportFragmentManager());
                    }
                });
    }

    /*获取房木列表*/
    private void getMaterialResult() {
        // Does nothing unless account data with a store is loaded; no request is sent and no
        // callback runs.
        if (APP.accountResult != null && APP.accountResult.getData() != null &&  APP.accountResult.getData().getStore()!=null) {
            Map<String, String> map = new HashMap<>();
            map.put("key", APP.key);
            map.put("mobileFlag", "true");
            map.put("pageNo", pagerNum + "");
            map.put("pageSize", "20");
            map.put("name", name);  //模糊查询
            map.put("merchant", merchant);  //商标
            // The default city id used when the store has no city.
            String cityId = "430100";
            if (APP.accountResult.getData().getStore()!=null && APP.accountResult.getData().getStore().getCity() != null) {
                cityId = APP.accountResult.getData().getStore().getCity().getId();
            }
            map.put("city.id", cityId);  //默认城市(传城市ID号)  string
            map.put("sortType", sortType);  //排序顺序  2：从低到高   3：从高到低    4：最新发布
            map.put("store.id", APP.accountResult.getData().getStore().getId());
            String category = "";  //分类
            // After a second-level pick in the category popup, isChoiceLeft is true and the child
            // id in categoryb is sent. After a category chosen in the filter popup, isChoiceLeft
            // is false and categorya is sent.
            if (isChoiceLeft) {
                category = categoryb;
            } else {
                category = categorya;
            }
            map.put("category", category);  //分类
            map.put("beginPriceShow", beginPriceCustom);  //最低价格
            map.put("endPriceShow", endPriceCustom);  //最高价格
            map.put("materialsType", materialsType);
            // Putting endPriceShow again replaces an identical entry, so the signed map stays the
            // same.
            map.put("endPriceShow", endPriceCustom);  //最高价格
            String timeStamp = DateUtils.getTimestamp() + "";
            map.put("timeStamp", timeStamp);
            // The sign covers the map, while the request passes the same values by position. The
            // pageSize 20 and mobileFlag true below match the map's "20" and "true", so a
            // parameter added to one side has to be added to the other.
            String sign = CreateSignUtils.validateParam(map);
            Log.e("getMaterialResult", sign);
            RetrofitUtils.getInstance()
                    .create(ApiService.newLogin.class)
                    .getMaterialList(APP.key, true, pagerNum,
                            20, name, merchant, cityId, sortType,
                            APP.accountResult.getData().getStore().getId(), category,
                            beginPriceCustom, endPriceCustom, sign, timeStamp, materialsType + "")
                    .compose(RxSchedulers.<MaterialListResult>io_main())
                    .subscribe(new RxSubject<MaterialListResult>() {
                        @Override
                        protected void _onNext(MaterialListResult data, String key, String errorKey) {
                            Log.e("getMaterialResult", "" + errorKey);
                            // The loading dialog is only dismissed while the activity is alive.
                            // The handler returns early once refresh is null, because that means
                            // the view has been unbound.
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                LoadingDialog.dissmiss();
                                if (refresh == null) {
                                    return;
                                }
                                // For errorKey "015" the load-more and refresh animations are
                                // finished and the empty state is updated. The
                                // list is left as it was and the filter popup stays open. The
                                // loading dialog has already been dismissed above.
                                if (errorKey.equals("015")) {
                                    refresh.finishLoadmore();
                                    if (refreshType == 1) {
                                        refresh.finishRefresh();
                                        imgNoRecord.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
                                    }
                                } else {
                                    // With refreshType 1, the list is cleared again before the new
                                    // page is added, so page 1 always replaces what was shown.
                                    // With 0, the page is appended.
                                    if (refreshType == 0 && refresh != null) {
                                        refresh.finishLoadmore();
                                    } else if (refreshType == 1 && refresh != null) {
                                        refresh.finishRefresh();
                                        mList.clear();
                                        singleAdpter.notifyDataSetChanged();
                                    }
                                    if (!getActivity().isFinishing()) {
                                        if (mList != null) {
                                            // An empty page leaves mList unchanged; if the list is
                                            // still empty afterwards, the no-record image is
                                            // shown.
                                            mList.addAll(data.getData());
                                            singleAdpter.notifyDataSetChanged();
                                            if (mList.size() == 0) {
                                                imgNoRecord.setVisibility(View.VISIBLE);
                                            } else {
                                                imgNoRecord.setVisibility(View.GONE);
                                            }
                                            if (getActivity() != null && !getActivity().isFinishing()) {
                                                // The filter popup is only closed after a successful
                                                // load, so it stays open when the reply is an "015".
                                                if (screenPopupUtilsNew2 != null) {
                                                    screenPopupUtilsNew2.dissmissPopupWindow();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        protected void errorKey() {
                            // This errorKey callback only shows the offline notice; the list, the
                            // loading dialog and the refresh animations are not touched here.
                            OffLineNoticeDialog.getInstance(mActivity, getActivity().getSupportFragmentManager());
                        }
                    });
        }
    }

    /**
     * The positions last chosen in the category popup; they are passed into
     * AllKindPopupWindowUtils.getInstance on every open and updated from its callbacks.
     */
    private int mPositionOne = 0;
    private int mPositionSecound = -1;
    /**
     * Decides the order the next price tap applies: true gives sortType "3" and false gives "2".
     * The tvNewGood button sets it back to true.
     */
    private boolean priceUp = true;   // true-降序   false-升序
    private boolean isChoicePrice = false;

    @OnClick({R.id.tvNewGood, R.id.tvPrice, R.id.tvAllKind, R.id.imgScreenCode, R.id.imgCance, R.id.imgShoppingCart, R.id.tvSreen})
    public void onViewClicked(View view) {
        // Dispatches taps for the seven bound views. Every case except imgCance first checks login
        // and does nothing when logged out.
        switch (view.getId()) {
            case R.id.tvNewGood:    //最新按钮
                boolean isLogin = CheckIsLogin.checkLogin(mActivity);
                if (isLogin) {
                    // Highlights "newest", greys the price button, resets the arrow, and sorts by
                    // sortType "4".
                    tvNewGood.setTextColor(mActivity.getResources().getColor(R.color.colorTheme));
                    tvPrice.setTextColor(mActivity.getResources().getColor(R.color.textColor));
                    imgArrowDown.setImageResource(R.drawable.arrows_grey);
                    priceUp = true;
                    sortType = "4";
                    getResultAgain();
                }
                break;

            case R.id.tvPrice:  //价格按钮
                boolean isLogin1 = CheckIsLogin.checkLogin(mActivity);
                if (isLogin1) {
                    tvNewGood.setTextColor(mActivity.getResources().getColor(R.color.textColor));
                    tvPrice.setTextColor(mActivity.getResources().getColor(R.color.colorTheme));
                    // On the first tap, priceUp is true, so the arrow points up and sortType
                    // becomes "3". A second tap shows the down arrow and sends "2", and further
                    // taps keep alternating.
                    if (priceUp) {
                        imgArrowDown.setImageResource(R.drawable.arrows_up);
                        priceUp = false;
                        sortType = "3";
                    } else {
                        imgArrowDown.setImageResource(R.drawable.arrows_down);
                        priceUp = true;
                        sortType = "2";
                    }
                    getResultAgain();
                }
                break;

            case R.id.tvAllKind:     //全部分类
                boolean isLogin2 = CheckIsLogin.checkLogin(mActivity);
                if (isLogin2) {
                    // The popup has two callbacks: allKind clears every category filter, and
                    // itemSecoundKind selects a child category and records its parent.
                    AllKindPopupWindowUtils allKindPopupWindowUtils = AllKindPopupWindowUtils.getInstance(mPositionOne, mPositionSecound).showPopWindow(getActivity());
                    allKindPopupWindowUtils.setitemListen(new AllKindPopupWindowUtils.itemListen() {
                        @Override
                        public void allKind(ClassifyResult.DataBean DataBean,
                                            int positionOne, int positionSecound) {
                            tvAllKind.setText(DataBean.getName());
                            mPositionOne = positionOne;
                            mPositionSecound = positionSecound;
                            categoryLeftBack = "0";
                            categorya = "";
                            categoryb = "0";
                            isChoiceLeft = false;
                            getResultAgain();
                        }

                        @Override
                        public void itemSecoundKind(ClassifyResult.DataBean DataBean,
                                                    int positionOne, int positionSecound) {
                            tvAllKind.setText(DataBean.getName());
                            isChoiceLeft = true;
                            mPositionOne = positionOne;
                            mPositionSecound = positionSecound;
                            // The chained assignment gives both categoryLeftBack and categorya the
                            // parent id. categoryb gets the child id, which is what is sent while
                            // isChoiceLeft is true.
                            categoryLeftBack = categorya = DataBean.getParentId();
                            categoryb = DataBean.getId();
                            getResultAgain();
                        }
                    });
                }
                break;

            case R.id.tvSreen:  //筛选
                boolean isLogin3 = CheckIsLogin.checkLogin(mActivity);
                if (isLogin3) {
                    // The popup gets every current selection for both boards plus KindDataBean,
                    // and each callback changes the state and reloads. The reference is kept so
                    // that a successful load can close the popup.
                    screenPopupUtilsNew2 = ScreenPopupUtilsNew.getInstance()
                            .showPopWindow(getActivity(), categoryLeftBack, categoryb,
                                    BrandType, SysBrandPosition, SefeBrandPosition, KindPosition,
                                    pricePosition, KindPositionSlfe, pricePositionSlfe,KindDataBean)
                            .setPwListen(new ScreenPopupUtilsNew.pwListen() {
                                @Override
                                public void brandSysListen(String position, String merchantId, boolean isChoice) {
                                    // When isChoice is false, the brand is cleared; setFilter then
                                    // restyles the label from SysBrandPosition.
                                    if (isChoice) {
                                        SysBrandPosition = position;
                                        merchant = merchantId;
                                    } else {
                                        SysBrandPosition = "-1";
                                        merchant = "";
                                    }
                                    setFilter();
                                    Log.e("merchant", "====");
                                    getResultAgain();
                                }

                                @Override
                                public void KindSysListen(String position, String category, boolean isChoice) {
                                    if (isChoice) {
                                        categorya = category;
                                        KindPosition = position;
                                    } else {
                                        categorya = "";
                                        KindPosition = "-1";
                                    }
                                    // The label is tinted from KindPosition here, apart from
                                    // setFilter, so a later setFilter call on the brand alone can
                                    // undo this tint.
                                    if (!KindPosition.equals("-1")) {
                                        Drawable drawable = getResources().getDrawable(R.drawable.shop_filter_red);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        tvSreen.setCompoundDrawables(null, null, drawable, null);
                                        tvSreen.setTextColor(getResources().getColor(R.color.colorTheme));
                                    } else {
                                        Drawable drawable = getResources().getDrawable(R.drawable.shop_filter);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        tvSreen.setCompoundDrawables(null, null, drawable, null);
                                        tvSreen.setTextColor(getResources().getColor(R.color.textColor));
                                    }
                                    getResultAgain();
                                }

                                @Override
                                public void priceSysListen(int position, boolean isChoice) {
                                    if (isChoice) {
                                        pricePosition = position;
                                        // Position 1 sends 50 to 80. Position 3 sends 270 with an
                                        // empty upper bound. Any position outside 0 to 3 is stored
                                        // but leaves the previous bounds.
                                        switch (position) {
                                            case 0:
                                                beginPriceCustom = "0";
                                                endPriceCustom = "50";
                                                break;
                                            case 1:
                                                beginPriceCustom = "50";
                                                endPriceCustom = "80";
                                                break;
                                            case 2:
                                                beginPriceCustom = "80";
                                                endPriceCustom = "270";
                                                break;
                                            case 3:
                                                beginPriceCustom = "270";
                                                endPriceCustom = "";
                                                break;
                                        }
                                    } else {
                                        pricePosition = -1;
                                        beginPriceCustom = "";
                                        endPriceCustom = "";
                                    }
                                    getResultAgain();
                                }


                                @Override
                                public void brandSlfeListen(String position, String merchantId, boolean isChoice) {
                                    // The free-board brand shares the merchant field with the
                                    // standard board, and this path does not call setFilter, so
                                    // the label is not restyled.
                                    if (isChoice) {
                                        SefeBrandPosition = position;
                                        merchant = merchantId;
                                    } else {
                                        merchant = "";
                                        SefeBrandPosition = "-1";
                                    }
                                    getResultAgain();
                                }

                                @Override
                                public void KindSlfeListen(String position, String category, boolean isChoice) {
                                    // The free-board category writes the same categorya that
                                    // standard-board requests use, without restyling the label.
                                    if (isChoice) {
                                        KindPositionSlfe = position;
                                        categorya = category;
                                    } else {
                                        KindPositionSlfe = "-1";
                                        categorya = "";
                                    }
                                    getResultAgain();
                                }

                                @Override
                                public void priceSlfeListen(int position, boolean isChoice) {
                                    if (isChoice) {
                                        pricePositionSlfe = position;
                                        // Uses the same four price bands as the standard board,
                                        // stored under pricePositionSlfe.
                                        switch (position) {
                                            case 0:
                                                beginPriceCustom = "0";
                                                endPriceCustom = "50";
                                                break;
                                            case 1:
                                                beginPriceCustom = "50";
                                                endPriceCustom = "80";
                                                break;
                                            case 2:
                                                beginPriceCustom = "80";
                                                endPriceCustom = "270";
                                                break;
                                            case 3:
                                                beginPriceCustom = "270";
                                                endPriceCustom = "";
                                                break;
                                        }
                                    } else {
                                        pricePositionSlfe = -1;
                                        beginPriceCustom = "";
                                        endPriceCustom = "";
                                    }
                                    getResultAgain();
                                }

                                @Override
                                public void SlfeListen() {
                                    // Switches to the free board, BrandType 2 with materialsType
                                    // "3", and clears every brand, category and price index for
                                    // both boards, and the price range strings.
                                    BrandType = 2;
                                    materialsType = "3";
                                    beginPriceCustom = "";
                                    endPriceCustom = "";
                                    SysBrandPosition = "-1";
                                    SefeBrandPosition = "-1";
                                    KindPosition = "-1";
                                    pricePosition = -1;
                                    KindPositionSlfe = "-1";
                                    pricePositionSlfe = -1;
                                    merchant = "";
                                    // A category from the category popup (isChoiceLeft) survives
                                    // the board switch; only a filter-popup category is dropped.
                                    if (!isChoiceLeft) {
                                        categorya = "";
                                    }
                                    // SysBrandPosition was just set to "-1", so setFilter returns
                                    // the label to the plain style.
                                    setFilter();
                                    getResultAgain();
                                }

                                @Override
                                public void SysListen() {
                                    // The standard-board twin of SlfeListen: BrandType 1 with
                                    // materialsType "2", and the same resets otherwise.
                                    BrandType = 1;
                                    materialsType = "2";
                                    beginPriceCustom = "";
                                    endPriceCustom = "";
                                    SysBrandPosition = "-1";
                                    SefeBrandPosition = "-1";
                                    KindPosition = "-1";
                                    pricePosition = -1;
                                    KindPositionSlfe = "-1";
                                    pricePositionSlfe = -1;
                                    merchant = "";
                                    if (!isChoiceLeft) {
                                        categorya = "";
                                    }
                                    setFilter();
                                    getResultAgain();
                                }

                                @Override
                                public void CanceListen() {
                                    // Full reset back to the standard board, price range
                                    // included.
                                    merchant = "";
                                    if (!isChoiceLeft){
                                        categorya = "";
                                    }
                                    beginPriceCustom = "";
                                    endPriceCustom = "";
                                    BrandType = 1;
                                    SysBrandPosition = "-1";
                                    SefeBrandPosition = "-1";
                                    KindPosition = "-1";
                                    pricePosition = -1;
                                    KindPositionSlfe = "-1";
                                    pricePositionSlfe = -1;
                                    materialsType = "2";
                                    // The state left behind is the same as after SysListen; only
                                    // the order of the assignments differs.
                                    setFilter();
                                    getResultAgain();
                                }
                            });
                }
                break;

            case R.id.imgScreenCode:     //扫一扫
                boolean isLogin4 = CheckIsLogin.checkLogin(mActivity);
                if (isLogin4) {
                    // CodeMaterials checks camera permission before it opens the scanner.
                    CodeMaterials();
                }
                break;

            case R.id.imgCance:     //取消按钮
                // Clearing edName fires afterTextChanged with empty text, which reloads unfiltered
                // when the user is logged in, so this case does no reload of its own.
                name = "";
                edName.setText("");
                if (SoftKeyboardUtils.softKeyboardStatus(mActivity)) {
                    SoftKeyboardUtils.hideSoltKeyBord(mActivity, edName);
                }
                break;

            case R.id.imgShoppingCart://购物车
                boolean isLogin5 = CheckIsLogin.checkLogin(mActivity);
                if (isLogin5) {
                    // Opens the cart list screen with no extras.
                    BaseUtils.with(mActivity).into(NewCarListActivity.class);
                }
                break;
        }
    }

    /*筛选设置红色*/
    private void setFilter() {
        // Only SysBrandPosition decides the style; free-board brand and category selections are
        // not checked here. Bounds have to be set because setCompoundDrawables uses the drawable's
        // own bounds.
        if (!SysBrandPosition.equals("-1")) {
            Drawable drawable = getResources().getDrawable(R.drawable.shop_filter_red);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvSreen.setCompoundDrawables(null, null, drawable, null);
            tvSreen.setTextColor(getResources().getColor(R.color.colorTheme));
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.shop_filter);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvSreen.setCompoundDrawables(null, null, drawable, null);
            tvSreen.setTextColor(getResources().getColor(R.color.textColor));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the fields to the view returned by the base class; the generated binder needs
        // every bound id to be present in that layout.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the fields, which is why the async handlers check refresh and tvSreen for
        // null before using them.
        ButterKnife.unbind(this);
    }


    /* 扫描房木二维码*/
    private void CodeMaterials() {
        // 请求权限
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // After an earlier denial, only the toast is shown and no new request is made. The
            // first time, the request goes out with code 10, which onRequestPermissionsResult
            // handles.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),//如果用户点了"不再提示",这里就是false,否则这里即为true
                    Manifest.permission.CAMERA)) {
                ToastUtils.show("未得到权限允许，请授权,否则将无法扫描二维码");
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 10);
            }
        } else {
            // When permission is already held, the scanner opens directly with fromType 1, the
            // same extra used after a grant.
            BaseUtils.with(mActivity).put("fromType", 1).into(CaptureActivity.class);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 10 from CodeMaterials is handled. An empty grantResults counts as a
        // denial and shows the toast.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 10:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //权限已被授予
                    BaseUtils.with(mActivity).put("fromType", 1).into(CaptureActivity.class);
                } else {
                    // Permission Denied
                    ToastUtils.show("未得到权限允许，请授权,否则将无法扫描二维码");
                }
                break;
            default:
                break;
        }
    }

}
