/*
 * Builds and shows a full-screen popup that slides in from the right and lets the user filter by
 * brand, category and price in two tabbed panels. One panel is backed by merchant brands for the
 * account's city, the other by the current store's own brands. showPopWindow records the caller's
 * earlier choices, with "-1" or -1 meaning none, then wires six three-column grids through the
 * init methods. Price grids are filled locally; brand and category grids are requested from the
 * server, and the earlier choice is re-marked by name when each response arrives. Taps toggle
 * single selection, update the current and back-fill fields, and report to the pwListen. Brand and
 * category grids drive each other: a chosen brand collapses the category grid to its one category,
 * and a chosen category reloads brands filtered by it.
 */
package app.yzb.com.yzb_billingking.utils;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.ApiService;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.http.RxSchedulers;
import app.yzb.com.yzb_billingking.http.RxSubject;
import app.yzb.com.yzb_billingking.ui.bean.ClassifyResult;
import app.yzb.com.yzb_billingking.ui.bean.MarketspriceResult;
import app.yzb.com.yzb_billingking.ui.bean.MerchantResult;
import app.yzb.com.yzb_billingking.ui.bean.SefeBrandResult;
import app.yzb.com.yzb_billingking.widget.customView.NoSmoothGridLayoutManager;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All selection state lives on one shared instance, so each showPopWindow call must overwrite the
 * fields left over from the previous popup.
 */
public class ScreenPopupUtilsNew {

    /**
     * Created lazily by getInstance and returned by the chaining methods.
     */
    private static ScreenPopupUtilsNew screenPopupUtilsNew;
    /**
     * City id sent with merchant-brand requests. It starts as "" and is refreshed on every
     * getInstance call, but only when the account, its store and the store's city are all
     * non-null; otherwise the last value is kept.
     */
    private static String cityId = "";
    private FragmentActivity mActivity;
    public onPopupListen listen;

    //System interface
    private RecyclerView recyclerSysBrand, recyclerSysKind, recyclerSysPrice;
    /**
     * Each adapter is built around the list field beside it. Every init method replaces both
     * together, so the click handlers and the fetch callbacks, which read the fields, always touch
     * the list the adapter is showing.
     */
    private SingleReAdpt<MerchantResult.DataBean> adapterSysBrand;
    private SingleReAdpt<ClassifyResult.DataBean> adapterSysKind;
    private List<MerchantResult.DataBean> mListSysBrand;
    private List<ClassifyResult.DataBean> mListSysKind;
    /**
     * One entry per label in CommentUtils.marketPrice, in order. The index into this list is what
     * currentPriceSys stores.
     */
    private List<MarketspriceResult> mListMarketPrice;
    private SingleReAdpt<MarketspriceResult> singleReAdptMarketPrice;

    //Self-operated interface
    private RecyclerView recyclerSlfeBrand, recyclerSlfeKind, recyclerSysPriceSlfe;
    /**
     * Self-operated counterparts of the system grids above. They use the same toggle and restore
     * rules, but take brands from the store instead of the city.
     */
    private SingleReAdpt<SefeBrandResult.DataBean> singleReAdptSefeBrand;
    private SingleReAdpt<ClassifyResult.DataBean> adaptersSfeKind;
    private List<SefeBrandResult.DataBean> mListSefeBrand;
    private List<ClassifyResult.DataBean> mListSlfeKind;
    private List<MarketspriceResult> mListMarketPriceSlfe;
    private SingleReAdpt<MarketspriceResult> singleReAdptMarketPriceSlfe;

    //Screen interface
    private PopupWindow popupWindow;
    private TextView tvCance;

    //Parameter backfill
    private int BrandType = 1;
    /**
     * Tab currently in use; the two tab buttons set it to 1 or 2.
     */
    private int brandTypeGlobal = 1;
    /**
     * Back-fill values for the last choice: category id, price label and brand id, with "" meaning
     * none. Both panels share them, and either tab button clears them.
     */
    private String categoryIdBack = "";
    private String priceBack = "";
    private String merchantIdBack = "";
    /**
     * Returns the shared instance, creating it on first use, and re-reads the city id on every
     * call so the next brand request uses the logged-in store's city.
     */
    public static ScreenPopupUtilsNew getInstance() {
        if (screenPopupUtilsNew == null) {
            screenPopupUtilsNew = new ScreenPopupUtilsNew();
        }
        if (APP.accountResult != null && APP.accountResult.getData().getStore() != null
                && APP.accountResult.getData().getStore().getCity() != null) {
            cityId = APP.accountResult.getData().getStore().getCity().getId();
        }
        return screenPopupUtilsNew;
    }

    /**
     * Set to true only by the reset button just before it dismisses, and set back to false at the
     * start of each showPopWindow.
     */
    private boolean isCance=false;
    /**
     * Brand and category choices are held as display names, not indexes. Fetch callbacks mark an
     * item chosen when its name equals this value, and "-1" means nothing is chosen.
     */
    private String currentBrandSys="-1";
    private String currentKindSys="-1";
    private String currentBrandSlfe="-1";
    private String currentKindSlfe="-1";
    /**
     * Price choices are indexes into the price lists, with -1 meaning none. An index at or past
     * the list size marks nothing when restored.
     */
    private int currentPriceSys=-1;
    private int currentPriceSlfe=-1;

    /**
     * popupWindow is null until showPopWindow has run once, so this must follow a showPopWindow
     * call.
     */
    public void dissmissPopupWindow() {
        popupWindow.dismiss();
    }

    /**
     * The String position arguments carry names that are matched against item names. category
     * filters the brand requests, categoryb is the parent id for the category lists, and a
     * non-null KindDataBean preselects the system category. Returns the shared instance for
     * chaining.
     */
    public ScreenPopupUtilsNew showPopWindow(FragmentActivity activity, String category, String categoryb, int BrandType,
                                             String SysBrandPosition, String SefeBrandPosition, String KindPosition, int pricePosition,
                                             String KindPositionSlfe, int pricePositionSlfe,ClassifyResult.DataBean KindDataBean) {
        // Clears the flag a previous reset tap may have left set.
        isCance=false;
        this.mActivity = activity;
       this.BrandType=BrandType;
       this.currentBrandSys=SysBrandPosition;
       this.currentBrandSlfe=SefeBrandPosition;
       this.currentKindSys=KindPosition;
       this.currentPriceSys=pricePosition;
       this.currentKindSlfe=KindPositionSlfe;
       this.currentPriceSlfe=pricePositionSlfe;
       this.brandTypeGlobal=BrandType;
       // Must be stored before initSysKind is called with true further down, because that call
       // reads this field.
       this.KindDataBean=KindDataBean;
        View view = mActivity.getLayoutInflater().inflate(R.layout.screen_pupup_layout_new, null);
        final ScreenPopupUtilsNew.ViewHolder viewHolder = new ScreenPopupUtilsNew.ViewHolder(view);
        // Screen parameter
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // Built at full screen width and height and focusable. The height is then replaced by
        // MATCH_PARENT before the popup is shown.
        popupWindow = new PopupWindow(view, screenWidth * 1, screenHeight, true);
        // Animation
        popupWindow.setAnimationStyle(R.style.AnimationRightFade);
        // Set background color
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // Anchored to the activity's decor view at the right edge, so the AnimationRightFade style
        // plays from that side.
        popupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.RIGHT, 0, 0);
        // Keeps the activity window fully opaque; the dismiss listener writes the same value back.
        backgroundAlpha(1f);
        popupWindow.setOnDismissListener(new popupDismissListener());
        // Stored in the field before any init call, because initSysKind and every tap handler
        // change its visibility through the field rather than the holder.
        tvCance = viewHolder.tvCance;
       // The reset button is hidden only when all six earlier choices are empty. For example,
       // pricePosition 2 with everything else "-1" or -1 still shows it.
       if (currentBrandSys.equals("-1")&&currentBrandSlfe.equals("-1")
               &&currentKindSys.equals("-1")&&currentPriceSys==-1
               &&currentKindSlfe.equals("-1")&&currentPriceSlfe==-1){
           viewHolder.tvCance.setVisibility(View.GONE);
       }else {
           viewHolder.tvCance.setVisibility(View.VISIBLE);
       }
        // Matches the tab highlight and visible panel to the BrandType passed in: the active tab
        // gets the gray shape, the other a white background.
        if (BrandType == 1) {
            viewHolder.layoutSysLayout.setVisibility(View.VISIBLE);
            viewHolder.layoutslfeBrand.setVisibility(View.GONE);
            viewHolder.tvSysBrand.setBackgroundResource(R.drawable.shape_gray_bk);
            viewHolder.tvSysBrand.setTextColor(mActivity.getResources().getColor(R.color.textColor));

            viewHolder.tvSelfGrand.setBackgroundColor(mActivity.getResources().getColor(R.color.colorWhite));
            viewHolder.tvSelfGrand.setTextColor(mActivity.getResources().getColor(R.color.textColor));
        } else if (BrandType == 2) {
            viewHolder.layoutSysLayout.setVisibility(View.GONE);
            viewHolder.layoutslfeBrand.setVisibility(View.VISIBLE);
            viewHolder.tvSelfGrand.setBackgroundResource(R.drawable.shape_gray_bk);
            viewHolder.tvSelfGrand.setTextColor(mActivity.getResources().getColor(R.color.textColor));

            viewHolder.tvSysBrand.setBackgroundColor(mActivity.getResources().getColor(R.color.colorWhite));
            viewHolder.tvSysBrand.setTextColor(mActivity.getResources().getColor(R.color.textColor));
        }

        // Closes the popup without setting the reset flag or calling any listener.
        viewHolder.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Sets the flag, closes the popup, then reports through pls. pls is dereferenced directly
        // here, so setPwListen must have been called before the user taps.
        viewHolder.tvCance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCance=true;
                popupWindow.dismiss();
                pls.CanceListen();
            }
        });

        // Switching to the system tab happens only when PreventClickUtils.isFastClick(600) returns
        // true.
        viewHolder.tvSysBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreventClickUtils.isFastClick(600)) {
                    brandTypeGlobal = 1;
                    viewHolder.layoutSysLayout.setVisibility(View.VISIBLE);
                    viewHolder.layoutslfeBrand.setVisibility(View.GONE);
                    viewHolder.tvSysBrand.setBackgroundResource(R.drawable.shape_gray_bk);
                    viewHolder.tvSysBrand.setTextColor(mActivity.getResources().getColor(R.color.textColor));

                    viewHolder.tvSelfGrand.setBackgroundColor(mActivity.getResources().getColor(R.color.colorWhite));
                    viewHolder.tvSelfGrand.setTextColor(mActivity.getResources().getColor(R.color.textColor));

                    //initialization
                    currentBrandSlfe="-1";
                    currentKindSlfe="-1";
                    currentPriceSlfe=-1;
                    categoryIdBack="";
                    priceBack="";
                    merchantIdBack="";

                    // Rebuilds all six grids with the arguments captured from the original
                    // showPopWindow call. Kind is passed false, so a preset KindDataBean is not
                    // re-applied and the full category list under categoryb is requested instead.
                    initSlfeBrand(category);
                    initSlfeKind(category,categoryb,KindPosition);
                    initSlfePrice();
                    initSysBrandResult(category,SysBrandPosition);
                    initSysKind(category,categoryb,KindPosition,false);
                    initSysPrice();
                    pls.SysListen();
                    tvCance.setVisibility(View.VISIBLE);
                }
            }
        });

        // Mirror of the system tab handler, gated by the same isFastClick(600) check.
        viewHolder.tvSelfGrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreventClickUtils.isFastClick(600)) {
                    brandTypeGlobal = 2;
                    viewHolder.layoutSysLayout.setVisibility(View.GONE);
                    viewHolder.layoutslfeBrand.setVisibility(View.VISIBLE);
                    viewHolder.tvSelfGrand.setBackgroundResource(R.drawable.shape_gray_bk);
                    viewHolder.tvSelfGrand.setTextColor(mActivity.getResources().getColor(R.color.textColor));

                    viewHolder.tvSysBrand.setBackgroundColor(mActivity.getResources().getColor(R.color.colorWhite));
                    viewHolder.tvSysBrand.setTextColor(mActivity.getResources().getColor(R.color.textColor));

                    //initialization
                    currentBrandSys="-1";
                    currentKindSys="-1";
                    currentPriceSys=-1;
                    categoryIdBack="";
                    priceBack="";
                    merchantIdBack="";

                    initSysBrandResult(category,SysBrandPosition);
                    initSysKind(category,categoryb,KindPosition,false);
                    initSysPrice();
                    initSlfeBrand(category);
                    initSlfeKind(category,categoryb,KindPosition);
                    initSlfePrice();
                    pls.SlfeListen();
                    tvCance.setVisibility(View.VISIBLE);
                }
            }
        });
        // Each RecyclerView field is assigned just before its init method, which sets the layout
        // manager and adapter on that field.
        recyclerSysBrand = viewHolder.recyclerBrand;
        initSysBrandResult(category,SysBrandPosition);

        recyclerSysKind = viewHolder.recyclerViewKind;
        // Passing true lets a non-null KindDataBean from the caller appear as the single chosen
        // category instead of loading the list.
        initSysKind(category,categoryb,KindPosition,true);
        recyclerSysPrice = viewHolder.recyclerViewPrice;
        initSysPrice();
        recyclerSlfeBrand = viewHolder.recyclerSefeBrand;
        initSlfeBrand(category);
        recyclerSlfeKind = viewHolder.KindSlfeRecycle;
        initSlfeKind(category,categoryb,KindPosition);
        recyclerSysPriceSlfe = viewHolder.priceKindSlfe;
        initSlfePrice();
        // Returns the shared instance rather than this, matching setPwListen, so calls can be
        // chained from getInstance.
        return screenPopupUtilsNew;
    }
    /************************************* System **************************************/

    /**
     * Merchant brands
     */
    private void initSysBrandResult(String category,String position) {
        // Three-column grid with nested scrolling turned off. The list and adapter are rebuilt on
        // every call, which discards any earlier selection flags.
        NoSmoothGridLayoutManager gridLayoutManager = new NoSmoothGridLayoutManager(mActivity, 3);
        recyclerSysBrand.setLayoutManager(gridLayoutManager);
        recyclerSysBrand.setNestedScrollingEnabled(false);
        mListSysBrand = new ArrayList<>();
        adapterSysBrand = new SingleReAdpt<MerchantResult.DataBean>(mActivity, mListSysBrand, R.layout.item_popup_crash) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, MerchantResult.DataBean item) {
                TextView tvName = (TextView) holder.getView(R.id.tvBrandName);
                tvName.setText(item.getBrandName());
                if (item.isChoice()) {
                    tvName.setTextColor(mActivity.getResources().getColor(R.color.colorTheme));
                } else {
                    tvName.setTextColor(mActivity.getResources().getColor(R.color.textColor));
                }
            }
        };
        recyclerSysBrand.setAdapter(adapterSysBrand);
        // The fetch starts only after the adapter exists, because getSysBrandResult clears the
        // list and notifies adapterSysBrand straight away.
        getSysBrandResult(category);
        adapterSysBrand.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Single-choice toggle: the tapped item flips and every other item is cleared. For
                // example, with A chosen, tapping B gives B alone, and tapping B again leaves
                // nothing chosen.
                for (int i = 0; i < mListSysBrand.size(); i++) {
                    if (i == position) {
                        if (mListSysBrand.get(i).isChoice()) {
                            mListSysBrand.get(i).setChoice(false);
                        } else {
                            mListSysBrand.get(i).setChoice(true);
                        }
                    } else {
                        mListSysBrand.get(i).setChoice(false);
                    }

                }
                adapterSysBrand.notifyDataSetChanged();
                // A chosen brand collapses the category grid to one entry built from the brand's
                // categorya. That entry is marked chosen only when categorya exists; otherwise it
                // has blank id and name and is left unmarked.
                if (mListSysBrand.get(position).isChoice()) {
                    ClassifyResult.DataBean dataBean = new ClassifyResult.DataBean();
                    if (mListSysBrand.get(position).getCategorya() != null) {
                        dataBean.setId(mListSysBrand.get(position).getCategorya().getId());
                        dataBean.setName(mListSysBrand.get(position).getCategorya().getName());
                        dataBean.setChoice(true);
                    } else {
                        dataBean.setId("");
                        dataBean.setName("");
                    }
                    // The list is cleared and the adapter notified before the new entry is added.
                    // getSysKindResult with type 0 then only refreshes, so no request replaces the
                    // single entry.
                    mListSysKind.clear();
                    adapterSysKind.notifyDataSetChanged();
                    mListSysKind.add(dataBean);
                    currentBrandSys=mListSysBrand.get(position).getBrandName();
                    getSysKindResult(category, 0);

                    // The brand id goes into merchantIdBack, and the listener receives the brand
                    // name together with that id.
                    merchantIdBack=mListSysBrand.get(position).getId();
                    pls.brandSysListen(currentBrandSys,mListSysBrand.get(position).getId(),true);
                    tvCance.setVisibility(View.VISIBLE);
                } else {
                    // Deselecting brings back the full category list, requested with category as
                    // the parent id, and reports an empty id.
                    currentBrandSys="-1";
                    getSysKindResult(category, 1);
                    pls.brandSysListen(currentBrandSys,"",false);
                }
            }
        });

    }

    private void getSysBrandResult(String category) {
        // Cleared before the request, so old brands disappear while the new ones load.
        mListSysBrand.clear();
        adapterSysBrand.notifyDataSetChanged();
        Map<String, String> map = new HashMap<>();
        map.put("id", "");
        // "0" is turned into "" so that no category filter is applied.
        if (category.equals("0")) {
            category = "";
        }
        // The map holds the same values that are passed to getMaterialAndBrandResult along with a
        // fresh timestamp. Only the signature computed from the map is sent.
        map.put("category.id", CheckStringIsEmpty.checkIsEmpty(category));
        // Up to 500 brands are asked for in a single page, and no further pages are requested.
        map.put("pageSize", "500");
        map.put("city.id", cityId);
        map.put("isshow", "");
        String timeStamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                .getMaterialAndBrandResult("", CheckStringIsEmpty.checkIsEmpty(category), cityId, 500, sign, "", timeStamp)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubject<MerchantResult>() {
                    @Override
                    protected void _onNext(MerchantResult data, String key, String errorKey) {
                        // Replaces the list with the response. The earlier brand is re-marked by
                        // name only when currentBrandSys is set; when it is "-1", the items keep
                        // whatever choice flags the response carries.
                        mListSysBrand.clear();
                        mListSysBrand.addAll(data.getData());
                        if (!currentBrandSys.equals("-1")){
                            for (int i=0;i<mListSysBrand.size();i++){
                                if (mListSysBrand.get(i).getBrandName().equals(currentBrandSys)){
                                    mListSysBrand.get(i).setChoice(true);
                                }else {
                                    mListSysBrand.get(i).setChoice(false);
                                }
                            }
                        }
                        adapterSysBrand.notifyDataSetChanged();
                    }
                    @Override
                    protected void errorKey() {
                        // A failed response reported through errorKey shows the offline notice
                        // dialog over the popup's activity.
                        OffLineNoticeDialog.getInstance(mActivity,mActivity.getSupportFragmentManager());
                    }
                });
    }

    /**
     * 系统品类
     *
     * @param catagory
     * @param catagoryb
     * @param isBrandSelect true shows the preselected KindDataBean instead of requesting the category list
     */

    private void initSysKind(String catagory, String catagoryb,final String position,boolean isBrandSelect) {
        // Same three-column grid setup as the brand grid, with a new list and adapter on each
        // call.
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(mActivity, 3);
        recyclerSysKind.setLayoutManager(gridLayoutManager);
        recyclerSysKind.setNestedScrollingEnabled(false);
        mListSysKind = new ArrayList<>();
        adapterSysKind = new SingleReAdpt<ClassifyResult.DataBean>(mActivity, mListSysKind, R.layout.item_popup_crash) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, ClassifyResult.DataBean item) {
                TextView tvName = (TextView) holder.getView(R.id.tvBrandName);
                tvName.setText(item.getName());
                if (item.isChoice()) {
                    tvName.setTextColor(mActivity.getResources().getColor(R.color.colorTheme));
                } else {
                    tvName.setTextColor(mActivity.getResources().getColor(R.color.textColor));
                }
            }
        };
        recyclerSysKind.setAdapter(adapterSysKind);
        // The preset KindDataBean is marked chosen on the caller's object and becomes the only
        // item; type 0 just refreshes the adapter. Its id is written into merchantIdBack, and the
        // reset button is shown, which relies on tvCance having been assigned already.
        if (isBrandSelect&&KindDataBean!=null){
            mListSysKind.clear();
            adapterSysKind.notifyDataSetChanged();
            KindDataBean.setChoice(true);
            mListSysKind.add(KindDataBean);
            getSysKindResult("0", 0);
            merchantIdBack=KindDataBean.getId();
            tvCance.setVisibility(View.VISIBLE);
        }else {
            // Without a preset, this loads every category whose parent is catagoryb.
            getSysKindResult(catagoryb, 1);
        }

        adapterSysKind.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // A grid reduced to one chosen item, after a brand pick or a preset, ignores taps.
                // That category changes only when the brand is deselected, which reloads the full
                // list.
                if (mListSysKind.size()==1&&mListSysKind.get(0).isChoice()){
                    return;
                }else {
                    for (int i = 0; i < mListSysKind.size(); i++) {
                        if (i == position) {
                            if (mListSysKind.get(i).isChoice()) {
                                mListSysKind.get(i).setChoice(false);
                            } else {
                                mListSysKind.get(i).setChoice(true);
                            }
                        } else {
                            mListSysKind.get(i).setChoice(false);
                        }

                    }
                    adapterSysKind.notifyDataSetChanged();
                    // When catagory equals catagoryb, choosing a kind reloads the brand grid
                    // filtered by that kind, and deselecting reloads brands for catagory.
                    // Otherwise a tap only records and reports the kind choice.
                    if (catagory.equals(catagoryb)) {
                    if (mListSysKind.get(position).isChoice()) {
                        mListSefeBrand.clear();
                        singleReAdptSefeBrand.notifyDataSetChanged();
                        // getSysBrandResult clears mListSysBrand itself and requests brands under
                        // the chosen category id. The current brand is re-marked only if its name
                        // is still among the results.
                        getSysBrandResult(mListSysKind.get(position).getId());
                        currentKindSys=mListSysKind.get(position).getName();
                        categoryIdBack=mListSysKind.get(position).getId();
                        pls.KindSysListen(currentKindSys,mListSysKind.get(position).getId(),true);
                        tvCance.setVisibility(View.VISIBLE);
                    } else {
                        // Deselecting restores the brand list for the popup's original category.
                        getSysBrandResult(catagory);
                        currentKindSys="-1";
                        categoryIdBack="";
                        pls.KindSysListen(currentKindSys,"",false);
                    }
                } else {
                    if (mListSysKind.get(position).isChoice()) {
                    currentKindSys=mListSysKind.get(position).getName();
                    categoryIdBack=mListSysKind.get(position).getId();
                    pls.KindSysListen(currentKindSys,mListSysKind.get(position).getId(),true);
                    tvCance.setVisibility(View.VISIBLE);
                    } else {
                        currentKindSys="-1";
                        categoryIdBack="";
                        pls.KindSysListen(currentKindSys,"",false);
                    }
                }
                }
            }
        });
    }

    private void getSysKindResult(String catagory, int type) {
        // Type 1 requests up to 500 children of catagory and replaces the list, re-marking the
        // current category by name. Any other type only refreshes the adapter with the list the
        // caller has already filled.
        if (type == 1) {
            Map<String, String> map = new HashMap<>();
            map.put("pageSize", "500");
            map.put("parent.id", CheckStringIsEmpty.checkIsEmpty(catagory));
            String timeStamp = "" + DateUtils.getTimestamp();
            map.put("timeStamp", timeStamp);
            String sign = CreateSignUtils.validateParam(map);
            RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                    .getMaterialClassifyResult(500, CheckStringIsEmpty.checkIsEmpty(catagory), sign, timeStamp)
                    .compose(RxSchedulers.io_main())
                    .subscribe(new RxSubject<ClassifyResult>() {
                        @Override
                        protected void _onNext(ClassifyResult data, String key,String errorKey) {
                            Log.e("ClassifyResult", "" + data.getData().size());
                            mListSysKind.clear();
                            adapterSysKind.notifyDataSetChanged();
                            mListSysKind.addAll(data.getData());
                            if (!currentKindSys.equals("-1")){
                                for (int i=0;i<mListSysKind.size();i++){
                                    if (mListSysKind.get(i).getName().equals(currentKindSys)){
                                        mListSysKind.get(i).setChoice(true);
                                    }else {
                                        mListSysKind.get(i).setChoice(false);
                                    }
                                }
                            }
                            adapterSysKind.notifyDataSetChanged();
                        }
                        @Override
                        protected void errorKey() {
                            OffLineNoticeDialog.getInstance(mActivity,mActivity.getSupportFragmentManager());
                        }
                    });
        } else {
            adapterSysKind.notifyDataSetChanged();
        }
    }


    /**
     * System price
     */
    private void initSysPrice() {
        // Price options are built locally from CommentUtils.marketPrice with no request. Item i
        // shows label i, and its position is the index stored in currentPriceSys.
        FullyGridLayoutManager gridLayoutManager1 = new FullyGridLayoutManager(mActivity, 3);
        recyclerSysPrice.setLayoutManager(gridLayoutManager1);
        recyclerSysPrice.setNestedScrollingEnabled(false);
        mListMarketPrice = new ArrayList<>();
        for (int i = 0; i < CommentUtils.marketPrice.length; i++) {
            MarketspriceResult mr = new MarketspriceResult();
            mr.setName(CommentUtils.marketPrice[i]);
            mListMarketPrice.add(mr);
        }
        // Restores the earlier index. For example, currentPriceSys 1 with four labels marks item 1
        // and clears items 0, 2 and 3. An index of 4 or more marks nothing.
        if (currentPriceSys!=-1){
            for (int i=0;i<mListMarketPrice.size();i++){
                if (i==currentPriceSys){
                    mListMarketPrice.get(currentPriceSys).setChoice(true);
                }else {
                    mListMarketPrice.get(i).setChoice(false);
                }
            }
        }
        singleReAdptMarketPrice = new SingleReAdpt<MarketspriceResult>(mActivity, mListMarketPrice, R.layout.item_popup_crash) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, MarketspriceResult item) {
                TextView tvName = (TextView) holder.getView(R.id.tvBrandName);
                tvName.setText(item.getName());
                if (item.isChoice()) {
                    tvName.setTextColor(mActivity.getResources().getColor(R.color.colorTheme));
                } else {
                    tvName.setTextColor(mActivity.getResources().getColor(R.color.textColor));
                }
            }
        };
        recyclerSysPrice.setAdapter(singleReAdptMarketPrice);
        singleReAdptMarketPrice.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                for (int i = 0; i < mListMarketPrice.size(); i++) {
                    if (i == position) {
                        if (mListMarketPrice.get(i).isChoice()) {
                            mListMarketPrice.get(i).setChoice(false);
                        } else {
                            mListMarketPrice.get(i).setChoice(true);
                        }
                    } else {
                        mListMarketPrice.get(i).setChoice(false);
                    }

                }
                singleReAdptMarketPrice.notifyDataSetChanged();
                // A chosen price records its label in priceBack and its index in currentPriceSys.
                // Deselecting clears both and reports -1.
                if (mListMarketPrice.get(position).isChoice()) {
                    priceBack=mListMarketPrice.get(position).getName();
                    currentPriceSys=position;
                    tvCance.setVisibility(View.VISIBLE);
                    pls.priceSysListen(position,true);
                }else {
                    priceBack="";
                    currentPriceSys=-1;
                    pls.priceSysListen(-1,false);
                }

            }
        });

    }

    /************************************* Self-operated **************************************/

    private void initSlfeBrand(String category) {
        // Self-operated brand grid. It uses the same single-choice toggle as the system one, but
        // is filled from the store's own brand list.
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(mActivity, 3);
        recyclerSlfeBrand.setLayoutManager(gridLayoutManager);
        recyclerSlfeBrand.setNestedScrollingEnabled(false);
        mListSefeBrand = new ArrayList<>();
        singleReAdptSefeBrand = new SingleReAdpt<SefeBrandResult.DataBean>(mActivity, mListSefeBrand, R.layout.item_popup_crash) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, SefeBrandResult.DataBean item) {
                TextView tvName = (TextView) holder.getView(R.id.tvBrandName);
                tvName.setText(item.getBrandName());
                if (item.isChoice()) {
                    tvName.setTextColor(mActivity.getResources().getColor(R.color.colorTheme));
                } else {
                    tvName.setTextColor(mActivity.getResources().getColor(R.color.textColor));
                }
            }
        };
        recyclerSlfeBrand.setAdapter(singleReAdptSefeBrand);
        // Requested after the adapter is set. Unlike the system grid, the list is not cleared
        // until the response arrives.
        getSlfeBrandResult(category);
        singleReAdptSefeBrand.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                for (int i = 0; i < mListSefeBrand.size(); i++) {
                    if (i == position) {
                        if (mListSefeBrand.get(i).isChoice()) {
                            mListSefeBrand.get(i).setChoice(false);
                        } else {
                            mListSefeBrand.get(i).setChoice(true);
                        }
                    } else {
                        mListSefeBrand.get(i).setChoice(false);
                    }
                }
                singleReAdptSefeBrand.notifyDataSetChanged();
                // A chosen brand collapses the self-operated category grid to its category, just
                // as in the system grid, and stores its id in merchantIdBack.
                if (mListSefeBrand.get(position).isChoice()) {
                    ClassifyResult.DataBean dataBean = new ClassifyResult.DataBean();
                    if (mListSefeBrand.get(position).getCategory() != null) {
                        dataBean.setId(mListSefeBrand.get(position).getCategory().getId());
                        dataBean.setName(mListSefeBrand.get(position).getCategory().getName());
                        dataBean.setChoice(true);
                    } else {
                        dataBean.setId("");
                        dataBean.setName("");
                    }
                    mListSlfeKind.clear();
                    adaptersSfeKind.notifyDataSetChanged();
                    mListSlfeKind.add(dataBean);
                    getSlfeKindResult(category, 0);

                    currentBrandSlfe=mListSefeBrand.get(position).getBrandName();
                    merchantIdBack=mListSefeBrand.get(position).getId();
                    pls.brandSlfeListen(currentBrandSlfe,mListSefeBrand.get(position).getId(),true);
                    tvCance.setVisibility(View.VISIBLE);
                } else {
                    // Deselecting reloads the categories under category and clears merchantIdBack.
                    getSlfeKindResult(category, 1);
                    currentBrandSlfe="-1";
                    merchantIdBack="";
                    pls.brandSlfeListen(currentBrandSlfe,"",false);
                }

            }
        });
    }

    /**
     * "0" again means no category filter.
     */
    private void getSlfeBrandResult(String category) {
        if (category.equals("0")) {
            category = "";
        }
        Map<String, String> map = new HashMap<>();
        map.put("id", "");
        map.put("category.id", CheckStringIsEmpty.checkIsEmpty(category));
        map.put("pageSize", "500");
        // Reads the store id from APP.accountResult with no null checks, so a logged-in account
        // with a store is required here, unlike the guarded city lookup in getInstance.
        map.put("store",APP.accountResult.getData().getStore().getId()+"");
        String timeStamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                .getSefeBrandResult("",CheckStringIsEmpty.checkIsEmpty(category), 500, APP.accountResult.getData().getStore().getId()
                        , sign, timeStamp)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubject<SefeBrandResult>() {
                    @Override
                    protected void _onNext(SefeBrandResult data, String key,String errorKey) {
                        // The list is cleared before the null check, so a response with no data
                        // leaves the grid empty rather than showing stale brands.
                        mListSefeBrand.clear();
                        singleReAdptSefeBrand.notifyDataSetChanged();
                        if (data != null && data.getData() != null) {
                            mListSefeBrand.addAll(data.getData());
                            // The earlier store brand is re-marked by name. If that brand is
                            // absent from the response, every item ends up unmarked.
                            if (!currentBrandSlfe.equals("-1")){
                                for (int i=0;i<mListSefeBrand.size();i++){
                                    if (currentBrandSlfe.equals(mListSefeBrand.get(i).getBrandName())){
                                        mListSefeBrand.get(i).setChoice(true);
                                    }else {
                                        mListSefeBrand.get(i).setChoice(false);
                                    }
                                }
                            }
                            singleReAdptSefeBrand.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void errorKey() {
                        OffLineNoticeDialog.getInstance(mActivity,mActivity.getSupportFragmentManager());
                    }
                });
    }

    private void initSlfeKind(String catagory, String catagoryb,final String position) {
        // Always starts with the full category list under catagoryb; this grid has no preset path.
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(mActivity, 3);
        recyclerSlfeKind.setLayoutManager(gridLayoutManager);
        recyclerSlfeKind.setNestedScrollingEnabled(false);
        mListSlfeKind = new ArrayList<>();
        adaptersSfeKind = new SingleReAdpt<ClassifyResult.DataBean>(mActivity, mListSlfeKind, R.layout.item_popup_crash) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, ClassifyResult.DataBean item) {
                TextView tvName = (TextView) holder.getView(R.id.tvBrandName);
                tvName.setText(item.getName());
                if (item.isChoice()) {
                    tvName.setTextColor(mActivity.getResources().getColor(R.color.colorTheme));
                } else {
                    tvName.setTextColor(mActivity.getResources().getColor(R.color.textColor));
                }
            }
        };
        recyclerSlfeKind.setAdapter(adaptersSfeKind);
        getSlfeKindResult(catagoryb, 1);
        adaptersSfeKind.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // The same lock as the system category grid: a single chosen item, left by a brand
                // pick, ignores taps.
                if (mListSlfeKind.size()==1&&mListSlfeKind.get(0).isChoice()){
                    return;
                }else {
                    for (int i = 0; i < mListSlfeKind.size(); i++) {
                        if (i == position) {
                            if (mListSlfeKind.get(i).isChoice()) {
                                mListSlfeKind.get(i).setChoice(false);
                            } else {
                                mListSlfeKind.get(i).setChoice(true);
                            }
                        } else {
                            mListSlfeKind.get(i).setChoice(false);
                        }

                    }
                    adaptersSfeKind.notifyDataSetChanged();
                    // Unlike the system grid, a category choice here always reloads the store
                    // brands filtered by its id. Deselecting always restores them for catagory.
                    if (mListSlfeKind.get(position).isChoice()) {
                        mListSefeBrand.clear();
                        singleReAdptSefeBrand.notifyDataSetChanged();
                        getSlfeBrandResult(mListSlfeKind.get(position).getId());
                        currentKindSlfe=mListSlfeKind.get(position).getName();
                        categoryIdBack=mListSlfeKind.get(position).getId();
                        pls.KindSlfeListen(currentKindSlfe,mListSlfeKind.get(position).getId(),true);
                        tvCance.setVisibility(View.VISIBLE);
                    } else {
                        getSlfeBrandResult(catagory);
                        currentKindSlfe="-1";
                        categoryIdBack="";
                        pls.KindSlfeListen(currentKindSlfe,"",false);
                    }
                }

            }
        });
    }

    private void getSlfeKindResult(String catagory, int type) {
        // Same contract as getSysKindResult, but it fills the self-operated list and matches on
        // currentKindSlfe.
        if (type == 1) {
            Map<String, String> map = new HashMap<>();
            map.put("pageSize", "500");
            map.put("parent.id", CheckStringIsEmpty.checkIsEmpty(catagory));
            String timeStamp = "" + DateUtils.getTimestamp();
            map.put("timeStamp", timeStamp);
            String sign = CreateSignUtils.validateParam(map);
            RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                    .getMaterialClassifyResult(500, CheckStringIsEmpty.checkIsEmpty(catagory), sign, timeStamp)
                    .compose(RxSchedulers.io_main())
                    .subscribe(new RxSubject<ClassifyResult>() {
                        @Override
                        protected void _onNext(ClassifyResult data, String key,String errorKey) {
                            mListSlfeKind.clear();
                            adaptersSfeKind.notifyDataSetChanged();
                            mListSlfeKind.addAll(data.getData());
                            if (!currentKindSlfe.equals("-1")){
                                for (int i=0;i<mListSlfeKind.size();i++){
                                    if (currentKindSlfe.equals(mListSlfeKind.get(i).getName())){
                                        mListSlfeKind.get(i).setChoice(true);
                                    }else {
                                        mListSlfeKind.get(i).setChoice(false);
                                    }
                                }
                            }
                            adaptersSfeKind.notifyDataSetChanged();
                        }

                        @Override
                        protected void errorKey() {
                            OffLineNoticeDialog.getInstance(mActivity,mActivity.getSupportFragmentManager());
                        }
                    });
        } else {
            adaptersSfeKind.notifyDataSetChanged();
        }

    }


    /**
     * Self-operated price
     */
    private void initSlfePrice() {
        // Rebuilds the self-operated price options from the same labels and restores
        // currentPriceSlfe by index.
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(mActivity, 3);
        recyclerSysPriceSlfe.setLayoutManager(gridLayoutManager);
        recyclerSysPriceSlfe.setNestedScrollingEnabled(false);
        mListMarketPriceSlfe = new ArrayList<>();
        for (int i = 0; i < CommentUtils.marketPrice.length; i++) {
            MarketspriceResult mr = new MarketspriceResult();
            mr.setName(CommentUtils.marketPrice[i]);
            mListMarketPriceSlfe.add(mr);
        }
        if (currentPriceSlfe!=-1){
            for (int i=0;i<mListMarketPriceSlfe.size();i++){
                if (i==currentPriceSlfe){
                    mListMarketPriceSlfe.get(currentPriceSlfe).setChoice(true);
                }else {
                    mListMarketPriceSlfe.get(i).setChoice(false);
                }
            }
        }
        singleReAdptMarketPriceSlfe = new SingleReAdpt<MarketspriceResult>(mActivity, mListMarketPriceSlfe, R.layout.item_popup_crash) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, MarketspriceResult item) {
                TextView tvName = (TextView) holder.getView(R.id.tvBrandName);
                tvName.setText(item.getName());
                if (item.isChoice()) {
                    tvName.setTextColor(mActivity.getResources().getColor(R.color.colorTheme));
                } else {
                    tvName.setTextColor(mActivity.getResources().getColor(R.color.textColor));
                }
            }
        };
        recyclerSysPriceSlfe.setAdapter(singleReAdptMarketPriceSlfe);
        singleReAdptMarketPriceSlfe.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                for (int i = 0; i < mListMarketPriceSlfe.size(); i++) {
                    if (i == position) {
                        if (mListMarketPriceSlfe.get(i).isChoice()) {
                            mListMarketPriceSlfe.get(i).setChoice(false);
                        } else {
                            mListMarketPriceSlfe.get(i).setChoice(true);
                        }
                    } else {
                        mListMarketPriceSlfe.get(i).setChoice(false);
                    }
                }
                singleReAdptMarketPriceSlfe.notifyDataSetChanged();
                // Deselecting reports the tapped position with false, where the system price grid
                // reports -1. Listeners should rely on the flag, not the position.
                if (mListMarketPriceSlfe.get(position).isChoice()) {
                    priceBack=mListMarketPriceSlfe.get(position).getName();
                    currentPriceSlfe=position;
                    pls.priceSlfeListen(position,true);
                    tvCance.setVisibility(View.VISIBLE);
                }else {
                    priceBack="";
                    currentPriceSlfe=-1;
                    pls.priceSlfeListen(position,false);
                }
            }
        });

    }

    /**
     * setOnDismissListener
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // Writes alpha 1 back on every dismissal, whether it comes from the back arrow, the
            // reset button or dissmissPopupWindow.
            backgroundAlpha(1f);
        }
    }

    /**
     * Stores the onPopupListen; it returns nothing, so unlike setPwListen it cannot be chained.
     */
    public void setPopupListen(onPopupListen listen) {
        this.listen = listen;
    }

    /**
     * Full-state callback: the category, tab, back-filled id and name, and one position per grid,
     * plus a separate cancel notice.
     */
    public interface onPopupListen {
        void listen(String category, int brandType, String categoryIdBack, String brandNameBack, int sysBrandPos, int sysKindPos, int sysPricePos, int sfeBrandPos, int sfeKindPos, int sfePricePos);
        void canceListen();
    }

    /**
     * Receives every tab switch, grid choice and reset. It is dereferenced with no null check in
     * every tap handler.
     */
    private pwListen pls;
    /**
     * One method per tab and grid. Brand and category callbacks get the name, id and a chosen
     * flag; price callbacks get an index and the flag.
     */
    public interface pwListen{
        void SysListen();
        void SlfeListen();
        void brandSysListen(String name,String id,boolean isChoice);
        void brandSlfeListen(String name,String id,boolean isChoice);
        void KindSysListen(String name,String id,boolean isChoice);
        void KindSlfeListen(String name,String id,boolean isChoice);
        void priceSysListen(int position,boolean isChoice);
        void priceSlfeListen(int position,boolean isChoice);
        void CanceListen();
    }
    /**
     * Returns the shared instance, so a caller can write
     * getInstance().setPwListen(l).showPopWindow(...).
     */
    public ScreenPopupUtilsNew setPwListen(pwListen pls){
        this.pls=pls;
        return screenPopupUtilsNew;
    }
    /**
     * Sets the activity window's alpha. Both callers in this class pass 1f, so the window stays
     * fully opaque.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }

    /**
     * Optional preset category from showPopWindow. It is read only when initSysKind runs with
     * true, and it is the caller's own object, which gets marked chosen.
     */
    private ClassifyResult.DataBean KindDataBean;

    /**
     * Holds the popup's views. Its fields are package-private so the binder class can assign them
     * directly.
     */
    static class ViewHolder {
        @Bind(R.id.imgBack)
        ImageView imgBack;
        @Bind(R.id.tvCance)
        TextView tvCance;
        @Bind(R.id.tvSysBrand)
        TextView tvSysBrand;
        @Bind(R.id.tvSelfGrand)
        TextView tvSelfGrand;
        @Bind(R.id.recyclerBrand)
        RecyclerView recyclerBrand;
        @Bind(R.id.recyclerViewKind)
        RecyclerView recyclerViewKind;
        @Bind(R.id.recyclerViewPrice)
        RecyclerView recyclerViewPrice;
        @Bind(R.id.layoutSysLayout)
        AutoLinearLayout layoutSysLayout;
        @Bind(R.id.recyclerSefeBrand)
        RecyclerView recyclerSefeBrand;
        @Bind(R.id.KindSlfeRecycle)
        RecyclerView KindSlfeRecycle;
        @Bind(R.id.priceKindSlfe)
        RecyclerView priceKindSlfe;
        @Bind(R.id.layoutslfeBrand)
        AutoLinearLayout layoutslfeBrand;

        ViewHolder(View view) {
            // Fills every bound field from the inflated view. It fails if any bound id is missing
            // from the layout, so it must succeed before showPopWindow reads the fields.
            ButterKnife.bind(this, view);
        }

    }


}
