/*
 * Shows a filter popup pinned to the right edge of the activity, with four three-column grids:
 * system brands, self brands, kinds and price ranges. One lazily created instance holds all lists,
 * adapters and saved selection indexes, and each showPopWindow call replaces them. showPopWindow
 * stores the caller's earlier choices, builds the window and calls the init methods; each of these
 * makes a fresh list and adapter and, except for prices, starts a signed request whose response is
 * appended and has the saved index marked again. A click toggles one item, reports it through
 * ScreenListen and reloads the linked grid: picking a brand narrows the kinds, and picking a kind
 * reloads the brands of the active tab. setScreenListen has to be called before the user touches
 * the popup, because every click handler calls the listener.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScreenPopupUtils {
    /**
     * Created on the first getInstince call and kept for the life of the process, so every field
     * below survives from one popup to the next.
     */
    private static ScreenPopupUtils screenPopupUtils;
    private FragmentActivity mActivity;
    private PopupWindow popupWindow;
    /**
     * The four lists are the adapters' backing data: requests append to them, and click handlers
     * clear, fill and flip their choice flags, then notify the matching adapter.
     */
    private List<MerchantResult.DataBean> mListBrand;
    private List<SefeBrandResult.DataBean> mListSefeBrand;
    private List<ClassifyResult.DataBean> mListKind;
    private List<MarketspriceResult> mListMarketPrice;
    private SingleReAdpt<SefeBrandResult.DataBean> singleReAdptSefeBrand;
    private SingleReAdpt<MerchantResult.DataBean> singleReAdptBrand;
    private SingleReAdpt<ClassifyResult.DataBean> singleReAdptKind;
    private SingleReAdpt<MarketspriceResult> singleReAdptMarketPrice;
    private ScreenListen listen;
    /**
     * Tab the caller reports as active: 1 highlights tvSysBrand and shows recyclerBrand, 2
     * highlights tvSelfGrand and shows recyclerSefeBrand, and any other value is drawn like 1.
     */
    private int BrandType = 1;
    /**
     * Saved selection indexes, -1 meaning none; each response or local refresh marks the item at
     * that index as chosen and clears every other item.
     */
    private int SysBrandPosition = -1;
    private int SefeBrandPosition = -1;
    private int KindPosition = -1;
    private int pricePosition = -1;
    private String cityId = "";
    /**
     * Tab set only by the tab clicks, never by showPopWindow; a kind click reads it to choose
     * which brand list to reload.
     */
    private int brandTypeGlobal = 1;
    /**
     * brandSize is the brand count from the most recent type-1 brand load, so a smaller list means
     * the brands are currently narrowed to a kind.
     */
    private int brandSize, selfBrandSize;
    /**
     * Page size sent with the kind request.
     */
    private int pagerSize = 20000;

    /**
     * Not synchronized; callers are expected to reach it from the main thread, where the popup is
     * built.
     */
    public static ScreenPopupUtils getInstince() {
        if (screenPopupUtils == null) {
            screenPopupUtils = new ScreenPopupUtils();
        }
        return screenPopupUtils;
    }

    /**
     * Saves the activity and the four indexes, builds and shows the popup, and returns the shared
     * instance so a call can be chained after getInstince. categorya is the category the brand,
     * self-brand and kind grids first load with.
     */
    public ScreenPopupUtils showPopWindow(FragmentActivity activity, final String categorya, final String categoryb,
                                          int BrandType, int SysBrandPosition, int SefeBrandPosition,
                                          int KindPosition, int pricePosition) {
        mActivity = activity;
        this.BrandType = BrandType;
        this.SysBrandPosition = SysBrandPosition;
        this.SefeBrandPosition = SefeBrandPosition;
        this.KindPosition = KindPosition;
        this.pricePosition = pricePosition;
        // Each link in the chain is checked, so an account with no store or no city leaves cityId
        // as it was.
        if (APP.accountResult != null && APP.accountResult.getData().getStore() != null &&
                APP.accountResult.getData().getStore().getCity() != null) {
            cityId = APP.accountResult.getData().getStore().getCity().getId();
        }
        // Inflated with no parent; the popup window supplies the layout parameters once shown.
        View view = mActivity.getLayoutInflater().inflate(R.layout.screen_pupup_layout, null);
        final ViewHolder viewHolder = new ViewHolder(view);

        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // Sized to the full display and focusable (the last argument), so the popup takes key and
        // touch input while shown; the height is then widened to MATCH_PARENT.
        popupWindow = new PopupWindow(view, screenWidth * 1, screenHeight, true);
        //设置动画
        popupWindow.setAnimationStyle(R.style.AnimationRightFade);
        // A non-null background drawable is given so the popup window draws its own backdrop
        // behind the layout.
        ColorDrawable dw = new ColorDrawable(-1);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        //弹出
        popupWindow.showAtLocation(mActivity.getWindow().getDecorView(),
                Gravity.RIGHT, 0, 0);
        // Dims the whole activity window to half opacity; popupDismissListener sets it back to 1
        // however the popup is closed.
        backgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new popupDismissListener());

        // Only the saved selection of the shown tab is kept: tab 1 drops SefeBrandPosition and tab
        // 2 drops SysBrandPosition, while any other value clears neither.
        if (BrandType == 1) {
            viewHolder.tvSysBrand.setBackgroundResource(R.drawable.shape_gray_bk);
            viewHolder.tvSysBrand.setTextColor(mActivity.getResources().getColor(R.color.colorWhite));
            viewHolder.tvSelfGrand.setBackgroundColor(mActivity.getResources().getColor(R.color.colorWhite));
            viewHolder.tvSelfGrand.setTextColor(mActivity.getResources().getColor(R.color.textColor));

            viewHolder.recyclerBrand.setVisibility(View.VISIBLE);
            viewHolder.recyclerSefeBrand.setVisibility(View.GONE);
            this.SefeBrandPosition = -1;
        } else if (BrandType == 2) {
            this.SysBrandPosition = -1;
            viewHolder.tvSelfGrand.setBackgroundResource(R.drawable.shape_gray_bk);
            viewHolder.tvSelfGrand.setTextColor(mActivity.getResources().getColor(R.color.colorWhite));
            viewHolder.tvSysBrand.setBackgroundColor(mActivity.getResources().getColor(R.color.colorWhite));
            viewHolder.tvSysBrand.setTextColor(mActivity.getResources().getColor(R.color.textColor));

            viewHolder.recyclerSefeBrand.setVisibility(View.VISIBLE);
            viewHolder.recyclerBrand.setVisibility(View.GONE);
        } else {
            viewHolder.tvSysBrand.setBackgroundResource(R.drawable.shape_gray_bk);
            viewHolder.tvSysBrand.setTextColor(mActivity.getResources().getColor(R.color.colorWhite));
            viewHolder.tvSelfGrand.setBackgroundColor(mActivity.getResources().getColor(R.color.colorWhite));
            viewHolder.tvSelfGrand.setTextColor(mActivity.getResources().getColor(R.color.textColor));
            viewHolder.recyclerBrand.setVisibility(View.VISIBLE);
            viewHolder.recyclerSefeBrand.setVisibility(View.GONE);
        }

        // All four grids are built and loaded before any click handler is attached, because the
        // brand and kind handlers reach into each other's lists and adapters.
        initBrandRecyclerView(viewHolder.recyclerBrand, categorya);
        initSefeBrand(viewHolder.recyclerSefeBrand, categorya);
        initKindRecyclerViiew(viewHolder.recyclerViewKind, categorya);
        initMarkerPrice(viewHolder.recyclerViewPrice);

        // Switching tab rebuilds both the chosen brand grid and the kind grid with new lists,
        // adapters and requests, so any kind narrowing from the other tab is discarded.
        viewHolder.tvSysBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                brandTypeGlobal = 1;
                viewHolder.recyclerBrand.setVisibility(View.VISIBLE);
                viewHolder.recyclerSefeBrand.setVisibility(View.GONE);
                viewHolder.tvSysBrand.setBackgroundResource(R.drawable.shape_gray_bk);
                viewHolder.tvSysBrand.setTextColor(mActivity.getResources().getColor(R.color.colorWhite));
                viewHolder.tvSelfGrand.setBackgroundColor(mActivity.getResources().getColor(R.color.colorWhite));
                viewHolder.tvSelfGrand.setTextColor(mActivity.getResources().getColor(R.color.textColor));

                initBrandRecyclerView(viewHolder.recyclerBrand, categorya);
                initKindRecyclerViiew(viewHolder.recyclerViewKind, categorya);
                // The listener is told the new tab only after the rebuild has been started.
                listen.BrandType(1);
            }
        });

        // Mirror of the tvSysBrand handler for tab 2; it rebuilds the self-brand grid instead.
        viewHolder.tvSelfGrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                brandTypeGlobal = 2;
                viewHolder.recyclerSefeBrand.setVisibility(View.VISIBLE);
                viewHolder.recyclerBrand.setVisibility(View.GONE);
                viewHolder.tvSelfGrand.setBackgroundResource(R.drawable.shape_gray_bk);
                viewHolder.tvSelfGrand.setTextColor(mActivity.getResources().getColor(R.color.colorWhite));
                viewHolder.tvSysBrand.setBackgroundColor(mActivity.getResources().getColor(R.color.colorWhite));
                viewHolder.tvSysBrand.setTextColor(mActivity.getResources().getColor(R.color.textColor));
                initSefeBrand(viewHolder.recyclerSefeBrand, categorya);
                initKindRecyclerViiew(viewHolder.recyclerViewKind, categorya);
                listen.BrandType(2);
            }
        });

        // Clears the choice flag on every item of all four lists and redraws each grid before
        // telling the listener and closing; the saved index fields are left as they are until the
        // next showPopWindow.
        viewHolder.tvCance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < mListBrand.size(); i++) {
                    mListBrand.get(i).setChoice(false);
                }
                singleReAdptBrand.notifyDataSetChanged();
                for (int i = 0; i < mListSefeBrand.size(); i++) {
                    mListSefeBrand.get(i).setChoice(false);
                }
                singleReAdptSefeBrand.notifyDataSetChanged();
                for (int i = 0; i < mListKind.size(); i++) {
                    mListKind.get(i).setChoice(false);
                }
                singleReAdptKind.notifyDataSetChanged();
                for (int i = 0; i < mListMarketPrice.size(); i++) {
                    mListMarketPrice.get(i).setChoice(false);
                }
                singleReAdptMarketPrice.notifyDataSetChanged();
                listen.DeleteAllScreen();
                popupWindow.dismiss();
            }
        });

        // Closes without changing any choice; the listener decides what going back means.
        viewHolder.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listen.Back();
                popupWindow.dismiss();
            }
        });
        return screenPopupUtils;
    }


    /**
     * Builds the system-brand grid with a new list and adapter, then requests up to 500 brands for
     * categorya and the account's city with type 1, so brandSize is reset to that full count.
     */
    private void initBrandRecyclerView(RecyclerView recyclerView, String categorya) {
        NoSmoothGridLayoutManager gridLayoutManager = new NoSmoothGridLayoutManager(mActivity, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        mListBrand = new ArrayList<>();
        // Chosen items are drawn in the theme color and all others in the normal text color; the
        // same rule is used by all four adapters.
        singleReAdptBrand = new SingleReAdpt<MerchantResult.DataBean>(mActivity, mListBrand, R.layout.item_popup_crash) {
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
        recyclerView.setAdapter(singleReAdptBrand);
        // The city id is read again here and captured in finalCityId so the click handler can
        // reload the unfiltered list with it.
        String cityId = "";
        if (APP.accountResult.getData().getStore().getCity() != null) {
            cityId = APP.accountResult.getData().getStore().getCity().getId();
        }
        getBrandKindResult("", categorya, cityId, 500, mListBrand, singleReAdptBrand, 1);
        final String finalCityId = cityId;
        // Single-choice toggle: with three items and item 1 chosen, clicking item 1 leaves none
        // chosen, and clicking item 2 leaves only item 2 chosen.
        singleReAdptBrand.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, final int position) {
                for (int i = 0; i < mListBrand.size(); i++) {
                    if (i == position) {
                        if (mListBrand.get(i).isChoice()) {
                            mListBrand.get(i).setChoice(false);
                        } else {
                            mListBrand.get(i).setChoice(true);
                        }
                    } else {
                        mListBrand.get(i).setChoice(false);
                    }
                }

                singleReAdptBrand.notifyDataSetChanged();
                // The listener is called on both select and deselect; it can tell which from the
                // item's isChoice flag.
                listen.GrandListen(position, mListBrand.get(position));

                // Uses the clicked brand's own category id when it has one, otherwise the category
                // the grid was built with.
                String category = categorya;
                if (mListBrand.get(position).getCategorya() != null) {
                    category = mListBrand.get(position).getCategorya().getId();
                }
                // Emptying the kinds and resetting KindPosition keeps an earlier kind choice from
                // being marked again in the new kind list.
                if (mListKind != null) {
                    mListKind.clear();
                    KindPosition = -1;
                    singleReAdptKind.notifyDataSetChanged();
                }

                // On select, the kind grid is cut down to one entry, the brand's category or a
                // blank id and name, and type 2 only redraws it without a request; with
                // KindPosition at -1 that entry is not marked.
                if (mListBrand.get(position).isChoice()) {
                    ClassifyResult.DataBean dataBean = new ClassifyResult.DataBean();
                    if (mListBrand.get(position).getCategorya() != null) {
                        dataBean.setId(mListBrand.get(position).getCategorya().getId());
                        dataBean.setName(mListBrand.get(position).getCategorya().getName());
                        Log.e("dataBean", mListBrand.get(position).getCategorya().getName());
                    } else {
                        dataBean.setId("");
                        dataBean.setName("");
                    }
                    mListKind.clear();
                    mListKind.add(dataBean);
                    getKindScreen(category, mListKind, singleReAdptKind, 2);
                } else {
                    mListKind.clear();
                    singleReAdptKind.notifyDataSetChanged();
                    getKindScreen(category, mListKind, singleReAdptKind, 1);
                    // Example: 120 brands in the first load and 15 after a kind filter makes the
                    // list shorter than brandSize, so all brands for the city are fetched again
                    // with no category; type 0 keeps brandSize at 120.
                    if (mListBrand.size() < brandSize) {
                        mListBrand.clear();
                        getBrandKindResult("", "", finalCityId, 500, mListBrand, singleReAdptBrand, 0);
                    }
                }
            }
        });
    }

    /**
     * Builds the self-brand grid the same way as the system-brand grid, requesting up to 500
     * entries for categorya with type 1.
     */
    private void initSefeBrand(RecyclerView recyclerView, String categorya) {
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(mActivity, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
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
        recyclerView.setAdapter(singleReAdptSefeBrand);

        getSefeBrandKindResult("", categorya, 500, mListSefeBrand, singleReAdptSefeBrand, 1);
        // Same single-choice toggle as the brand grid; the clicked item goes to SefeListen.
        singleReAdptSefeBrand.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, final int position) {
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
                listen.SefeListen(position, mListSefeBrand.get(position));

                // On select the kinds collapse to the item's own category or a blank entry,
                // redrawn with type 2 and no request.
                if (mListSefeBrand.get(position).isChoice()) {
                    ClassifyResult.DataBean dataBean = new ClassifyResult.DataBean();
                    if (mListSefeBrand.get(position).getCategory() != null) {
                        dataBean.setId(mListSefeBrand.get(position).getCategory().getId());
                        dataBean.setName(mListSefeBrand.get(position).getCategory().getName());
                    } else {
                        dataBean.setId("");
                        dataBean.setName("");
                    }
                    mListKind.clear();
                    mListKind.add(dataBean);
                    getKindScreen("", mListKind, singleReAdptKind, 2);
                } else {
                    mListKind.clear();
                    singleReAdptKind.notifyDataSetChanged();
                    getKindScreen("", mListKind, singleReAdptKind, 1);
                    if (mListSefeBrand.size() < brandSize) {
                        getSefeBrandKindResult("", "", 500, mListSefeBrand, singleReAdptSefeBrand, 2);
                    }
                }
            }
        });
    }


    /**
     * Builds the kind grid and requests the kinds with type 1; a kind click reloads whichever
     * brand grid brandTypeGlobal names, filtered by the kind when it is selected and unfiltered
     * when it is deselected.
     */
    private void initKindRecyclerViiew(RecyclerView recyclerView, String categorya) {
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(mActivity, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        mListKind = new ArrayList<>();
        singleReAdptKind = new SingleReAdpt<ClassifyResult.DataBean>(mActivity, mListKind, R.layout.item_popup_crash) {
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
        recyclerView.setAdapter(singleReAdptKind);
        getKindScreen(categorya, mListKind, singleReAdptKind, 1);

        singleReAdptKind.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, final int position) {
                // Same single-choice toggle as the brand grids before KindListen is told.
                for (int i = 0; i < mListKind.size(); i++) {
                    if (i == position) {
                        if (mListKind.get(i).isChoice()) {
                            mListKind.get(i).setChoice(false);
                        } else {
                            mListKind.get(i).setChoice(true);
                        }
                    } else {
                        mListKind.get(i).setChoice(false);
                    }
                }

                singleReAdptKind.notifyDataSetChanged();
                listen.KindListen(position, mListKind.get(position));
                // Read with full null checks, so a missing store or city sends an empty city id.
                String cityId = "";
                if (APP.accountResult != null && APP.accountResult.getData().getStore() != null &&
                        APP.accountResult.getData().getStore().getCity() != null) {
                    cityId = APP.accountResult.getData().getStore().getCity().getId();
                }
                // Each branch clears its list and redraws before the request, so old brands
                // disappear at once and the response is appended onto an empty list.
                if (mListKind.get(position).isChoice()) {
                    if (brandTypeGlobal == 1) {
                        mListBrand.clear();
                        singleReAdptBrand.notifyDataSetChanged();
                        // System brands reload with type 0, so brandSize keeps the unfiltered
                        // count that the brand click compares against.
                        getBrandKindResult("", mListKind.get(position).getId(), cityId, 500,
                                mListBrand, singleReAdptBrand, 0);
                    } else if (brandTypeGlobal == 2) {
                        mListSefeBrand.clear();
                        singleReAdptSefeBrand.notifyDataSetChanged();
                        getSefeBrandKindResult("", mListKind.get(position).getId(), 500, mListSefeBrand, singleReAdptSefeBrand, 1);
                    }
                } else if (brandTypeGlobal == 2) {
                    mListSefeBrand.clear();
                    singleReAdptSefeBrand.notifyDataSetChanged();
                    getSefeBrandKindResult("", "", 500, mListSefeBrand, singleReAdptSefeBrand, 1);
                } else {
                    mListBrand.clear();
                    singleReAdptBrand.notifyDataSetChanged();
                    getBrandKindResult("", "", cityId, 500, mListBrand, singleReAdptBrand, 0);
                }
            }
        });
    }

    /**
     * The price grid is built locally from CommentUtils.marketPrice with no request, one entry per
     * array element.
     */
    private void initMarkerPrice(RecyclerView recyclerView) {
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(mActivity, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        mListMarketPrice = new ArrayList<>();
        for (int i = 0; i < CommentUtils.marketPrice.length; i++) {
            MarketspriceResult mr = new MarketspriceResult();
            mr.setName(CommentUtils.marketPrice[i]);
            mListMarketPrice.add(mr);
        }

        // Only the entry at pricePosition is marked; an index past the end of the list marks
        // nothing, because get is only reached when the loop hits that index.
        if (pricePosition != -1) {
            for (int i = 0; i < mListMarketPrice.size(); i++) {
                if (i == pricePosition) {
                    mListMarketPrice.get(pricePosition).setChoice(true);
                } else {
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
        recyclerView.setAdapter(singleReAdptMarketPrice);

        // Unlike the other grids a price click always selects and never toggles off, so once one
        // price is chosen exactly one stays chosen.
        singleReAdptMarketPrice.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, final int position) {
                for (int i = 0; i < mListMarketPrice.size(); i++) {
                    if (i == position) {
                        mListMarketPrice.get(i).setChoice(true);
                    } else {
                        mListMarketPrice.get(i).setChoice(false);
                    }
                }
                singleReAdptMarketPrice.notifyDataSetChanged();
                listen.MarketPrice(position);
            }
        });
    }

    /**
     * Fetches system brands and appends them to mList, so callers clear the list first when they
     * want it replaced. type 1 records the resulting size in brandSize, and any other type leaves
     * brandSize alone.
     */
    private void getBrandKindResult(String id, String categorya, String city, int pageSize,
                                    final List<MerchantResult.DataBean> mList,
                                    final SingleReAdpt<MerchantResult.DataBean> singleReAdpt,
                                    final int type) {
        // The map repeats the request arguments plus a timestamp and is passed to
        // CreateSignUtils.validateParam to make the sign; the same timeStamp string is sent, so
        // the map and the call arguments have to change together.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("category.id", categorya);
        map.put("pageSize", pageSize + "");
        map.put("city.id", city);
        // isshow is empty in the map and is sent as the empty string argument in the call below.
        map.put("isshow", "");
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                .getMaterialAndBrandResult(id, categorya, city, pageSize, sign, "", timeStamp)
                .compose(RxSchedulers.<MerchantResult>io_main())
                .subscribe(new RxSubject<MerchantResult>() {
                    @Override
                    protected void _onNext(MerchantResult data, String key, String errorKey) {
                        mList.addAll(data.getData());
                        if (type == 1) {
                            brandSize = mList.size();
                        }
                        // Example: with SysBrandPosition 2 and five results, item 2 becomes chosen
                        // and items 0, 1, 3 and 4 are cleared; with -1 the flags come back as the
                        // server set them.
                        if (SysBrandPosition != -1) {
                            for (int i = 0; i < mList.size(); i++) {
                                if (i == SysBrandPosition) {
                                    mList.get(SysBrandPosition).setChoice(true);
                                } else {
                                    mList.get(i).setChoice(false);
                                }
                            }
                        }
                        singleReAdpt.notifyDataSetChanged();
                    }

                    @Override
                    protected void errorKey() {
                        OffLineNoticeDialog.getInstance(mActivity, mActivity.getSupportFragmentManager());
                    }
                });
    }

    /**
     * type 1 requests up to pageSize self brands for the account's store and appends them; any
     * other type makes no request and only marks SefeBrandPosition again and redraws.
     */
    private void getSefeBrandKindResult(String id, String categorya, int pageSize,
                                        final List<SefeBrandResult.DataBean> mList,
                                        final SingleReAdpt<SefeBrandResult.DataBean> singleReAdpt,
                                        int type) {
        if (type == 1) {
            Map<String, String> map = new HashMap<>();
            map.put("id", id);
            map.put("category.id", categorya);
            map.put("pageSize", pageSize + "");
            // The store id is both signed and sent, and is read straight from APP.accountResult.
            map.put("store", APP.accountResult.getData().getStore().getId() + "");
            String timeStamp = DateUtils.getTimestamp() + "";
            map.put("timeStamp", timeStamp);
            String sign = CreateSignUtils.validateParam(map);
            RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                    .getSefeBrandResult(id, categorya, pageSize, APP.accountResult.getData().getStore().getId(), sign, timeStamp)
                    .compose(RxSchedulers.<SefeBrandResult>io_main())
                    .subscribe(new RxSubject<SefeBrandResult>() {
                        @Override
                        protected void _onNext(SefeBrandResult data, String key, String errorKey) {
                            // Results are appended, so a caller that wants a fresh list has to
                            // clear mList first.
                            mList.addAll(data.getData());
                            Log.e("SefeBrandResult", mList.size() + "");
                            if (SefeBrandPosition != -1) {
                                for (int i = 0; i < mList.size(); i++) {
                                    if (i == SefeBrandPosition) {
                                        mList.get(SefeBrandPosition).setChoice(true);
                                    } else {
                                        mList.get(i).setChoice(false);
                                    }
                                }
                            }
                            singleReAdpt.notifyDataSetChanged();
                        }

                        @Override
                        protected void errorKey() {
                            OffLineNoticeDialog.getInstance(mActivity, mActivity.getSupportFragmentManager());
                        }
                    });
        } else {
            // Local path: the list is kept and only the choice flags and the grid are updated.
            if (SefeBrandPosition != -1) {
                for (int i = 0; i < mList.size(); i++) {
                    if (i == SefeBrandPosition) {
                        mList.get(SefeBrandPosition).setChoice(true);
                    } else {
                        mList.get(i).setChoice(false);
                    }
                }
            }
            singleReAdpt.notifyDataSetChanged();
        }
    }

    /**
     * type 1 requests the kinds whose parent id is "0", with pagerSize as the page size, and
     * appends them; any other type makes no request and only marks KindPosition again and redraws.
     */
    private void getKindScreen(String categoryb, final List<ClassifyResult.DataBean> mList,
                               final SingleReAdpt<ClassifyResult.DataBean> singleReAdpt,
                               int type) {
        if (type == 1) {
            Map<String, String> map = new HashMap<>();
            map.put("pageSize", pagerSize + "");
            map.put("parent.id", "0");
            String timeStamp = DateUtils.getTimestamp() + "";
            map.put("timeStamp", timeStamp);
            String sign = CreateSignUtils.validateParam(map);
            RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                    .getMaterialClassifyResult(pagerSize, "0", sign, timeStamp)
                    .compose(RxSchedulers.<ClassifyResult>io_main())
                    .subscribe(new RxSubject<ClassifyResult>() {
                        @Override
                        protected void _onNext(ClassifyResult data, String key, String errorKey) {
                            mList.addAll(data.getData());
                            // KindPosition is -1 after any brand click, so after that only the
                            // caller's original kind index, if any, is marked again.
                            if (KindPosition != -1) {
                                for (int i = 0; i < mList.size(); i++) {
                                    if (i == KindPosition) {
                                        mList.get(KindPosition).setChoice(true);
                                    } else {
                                        mList.get(i).setChoice(false);
                                    }
                                }
                            }
                            singleReAdpt.notifyDataSetChanged();
                        }

                        @Override
                        protected void errorKey() {
                            OffLineNoticeDialog.getInstance(mActivity, mActivity.getSupportFragmentManager());
                        }
                    });
        } else {
            // Used after a brand click has put a single entry in the list; it redraws that entry
            // without a request.
            if (KindPosition != -1) {
                for (int i = 0; i < mList.size(); i++) {
                    if (i == KindPosition) {
                        mList.get(KindPosition).setChoice(true);
                    } else {
                        mList.get(i).setChoice(false);
                    }
                }
            }
            singleReAdpt.notifyDataSetChanged();
        }
    }


    /**
     * Brings the activity back to full opacity whenever the popup closes, whether through tvCance,
     * imgBack or any other dismissal.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Sets the alpha of the whole activity window, from 0 (clear) to 1 (opaque); the popup has its
     * own window and is not dimmed.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().setAttributes(lp);
    }

    /**
     * Fields are package-private so the ViewBinder can assign them when ButterKnife.bind runs in
     * the constructor.
     */
    static class ViewHolder {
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
        @Bind(R.id.recyclerSefeBrand)
        RecyclerView recyclerSefeBrand;
        @Bind(R.id.imgBack)
        ImageView imgBack;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Stored on the shared instance, so it stays in place for later popups until it is replaced.
     */
    public void setScreenListen(ScreenListen listen) {
        this.listen = listen;
    }

    /**
     * Each position is an index into the list as shown at the time of the click.
     */
    public interface ScreenListen {
        /**
         * Called after every choice flag has been cleared and before the popup is dismissed.
         */
        void DeleteAllScreen();

        void Back();

        /**
         * Receives 1 for the tvSysBrand tab and 2 for the tvSelfGrand tab.
         */
        void BrandType(int BrandType);

        /**
         * Called after the toggle, so the bean's isChoice tells a select from a deselect.
         */
        void GrandListen(int position, MerchantResult.DataBean dataBean);

        void SefeListen(int position, SefeBrandResult.DataBean dataBean);

        void KindListen(int position, ClassifyResult.DataBean dataBean);

        /**
         * Index into CommentUtils.marketPrice; this call always means that entry is now selected.
         */
        void MarketPrice(int position);
    }
}
