/*
 * Shows a full-screen filter panel that slides in from the right, with two three-column grids:
 * service kinds from APP.baseInfo and market price ranges from CommentUtils.marketPrice. Two
 * pieces of state record the selection: mKindPosition and mpricePosition, where -1 means nothing
 * is chosen, and a choice flag on each item, which the adapters read to colour the text. Tapping a
 * grid item reports the selection through sureSortListen straight away. Confirm reports only when
 * something is chosen, while reset and cancel clear everything and call reSetListten.
 * setSureSortListen must be called before the user taps anything, and showPopWindow before
 * dissmissPopupWindow.
 */
package app.yzb.com.yzb_billingking.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.ui.bean.BaseResultInfo;
import app.yzb.com.yzb_billingking.ui.bean.MarketspriceResult;
import app.yzb.com.yzb_billingking.widget.customView.NoSmoothGridLayoutManager;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class ExecutionScreenPopupUtils {
    /**
     * Created lazily by getInstince, and the same object is returned by every showPopWindow.
     */
    private static ExecutionScreenPopupUtils executionScreenPopupUtils;
    /**
     * Null until the first showPopWindow. Each later call replaces it with a new window.
     */
    private PopupWindow popupWindow;
    private Activity mActivity;
    private SingleReAdpt<BaseResultInfo.ServiceCategoryListBean> singleReAdpt;
    private List<BaseResultInfo.ServiceCategoryListBean> kindList;//种类
    /**
     * Index into kindList, or -1 when no kind is chosen.
     */
    private int mKindPosition = -1;    //种类位置
    /**
     * Index into mListMarketPrice, or -1 when no price range is chosen.
     */
    private int mpricePosition = -1;    //市场价格位置
    private SingleReAdpt<MarketspriceResult> singleReAdptMarketPrice;    //市场价格的RecyclerView适配器
    private List<MarketspriceResult> mListMarketPrice;   //市场价格展示集合
    private sureSortListen sortListen;    //点击回调
    /**
     * Holds the kind last passed to the listener from a grid tap. The confirm handler uses its own
     * local variable instead.
     */
    private BaseResultInfo.ServiceCategoryListBean dataBean=null;

    public static ExecutionScreenPopupUtils getInstince() {
        if (executionScreenPopupUtils == null) {
            executionScreenPopupUtils = new ExecutionScreenPopupUtils();
        }
        return executionScreenPopupUtils;
    }

    /**
     * Acts on the window made by the latest showPopWindow, so it needs at least one earlier
     * showPopWindow call.
     */
    public void dissmissPopupWindow() {
        popupWindow.dismiss();
    }

    /**
     * Takes the selections to show as chosen, each either an index or -1. It builds the popup,
     * shows it, fills both grids and wires up the four buttons. It returns the shared instance so
     * the caller can chain calls.
     */
    public ExecutionScreenPopupUtils showPopWindow(Activity activity, int KindPosition, int pricePosition) {
        mActivity = activity;
        mKindPosition = KindPosition;
        mpricePosition = pricePosition;
        kindList = APP.baseInfo.getServiceCategoryList();
        View view = mActivity.getLayoutInflater().inflate(R.layout.exuction_screen_pupup_layout, null);
        ViewHolder viewHolder = new ViewHolder(view);
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // The third argument, focusable true, lets the popup take key and touch input. The height
        // given here is then replaced by MATCH_PARENT.
        popupWindow = new PopupWindow(view, screenWidth * 1, screenHeight, true);

        popupWindow.setAnimationStyle(R.style.AnimationRightFade);
        // As an ARGB int, -0x1 is 0xFFFFFFFF, which is opaque white.
        ColorDrawable dw = new ColorDrawable(-0x1);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.showAtLocation(mActivity.getWindow().getDecorView(),
                Gravity.RIGHT, 0, 0);
        // Alpha 1f leaves the activity window fully opaque. The dismiss listener sets the same
        // value again.
        backgroundAlpha(1f);
        popupWindow.setOnDismissListener(new ExecutionScreenPopupUtils.popupDismissListener());
        // Both grids must be set up here, because the reset and cancel handlers use singleReAdpt,
        // singleReAdptMarketPrice and mListMarketPrice, which these two calls assign.
        initRecyclerView(viewHolder.recyclerViewKind);
        initMarkerPrice(viewHolder.recyclerViewPrice);
        //返回
        viewHolder.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //重置
        viewHolder.tvReSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears both indices and every choice flag, and redraws both grids. The listener
                // is then told about the reset before the window closes.
                mKindPosition = -1;
                mpricePosition = -1;
                for (int i = 0; i < kindList.size(); i++) {
                    kindList.get(i).setChoice(false);
                }
                singleReAdpt.notifyDataSetChanged();
                for (int i = 0; i < mListMarketPrice.size(); i++) {
                    mListMarketPrice.get(i).setChoice(false);
                }
                singleReAdptMarketPrice.notifyDataSetChanged();
                sortListen.reSetListten();
                popupWindow.dismiss();
            }
        });
        /**确定*/
        viewHolder.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports only if at least one grid has a selection. For example, kind -1 and
                // price 2 gives sortListen(null, -1, 2). If both are -1 the window closes without
                // any callback.
                if (mKindPosition != -1 || mpricePosition != -1) {
                    BaseResultInfo.ServiceCategoryListBean dataBean=null;
                    if (mKindPosition!=-1){
                        dataBean=kindList.get(mKindPosition);
                    }
                    sortListen.sortListen(dataBean, mKindPosition, mpricePosition);
                }
                popupWindow.dismiss();
            }
        });
        /**取消*/
        viewHolder.tvCance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does exactly the same as reset: clears both selections, calls reSetListten and
                // closes.
                mKindPosition = -1;
                mpricePosition = -1;
                for (int i = 0; i < kindList.size(); i++) {
                    kindList.get(i).setChoice(false);
                }
                singleReAdpt.notifyDataSetChanged();
                for (int i = 0; i < mListMarketPrice.size(); i++) {
                    mListMarketPrice.get(i).setChoice(false);
                }
                singleReAdptMarketPrice.notifyDataSetChanged();
                sortListen.reSetListten();
                popupWindow.dismiss();
            }
        });

        return executionScreenPopupUtils;
    }

    /**
     * Its fields are filled by the constructor through ButterKnife and its binder, using the ids
     * in exuction_screen_pupup_layout.
     */
    static class ViewHolder {
        @Bind(R.id.tvBack)
        ImageView tvBack;
        @Bind(R.id.tvCance)
        TextView tvCance;
        @Bind(R.id.recyclerViewKind)
        RecyclerView recyclerViewKind;
        @Bind(R.id.recyclerViewPrice)
        RecyclerView recyclerViewPrice;
        @Bind(R.id.tvReSet)
        TextView tvReSet;
        @Bind(R.id.tvSure)
        TextView tvSure;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Sets up a three-column kind grid. When a kind position was passed in, only that item's flag
     * is set. With -1, the flags on the beans are left as they already were.
     */
    private void initRecyclerView(RecyclerView recyclerView) {
        NoSmoothGridLayoutManager gridLayoutManager = new NoSmoothGridLayoutManager(mActivity, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        //选择默认显示
        if (mKindPosition != -1) {
            // For example, mKindPosition 1 with four kinds gives the flags false, true, false,
            // false.
            for (int i = 0; i < kindList.size(); i++) {
                if (mKindPosition == i) {
                    kindList.get(i).setChoice(true);
                } else {
                    kindList.get(i).setChoice(false);
                }
            }
        }
        singleReAdpt = new SingleReAdpt<BaseResultInfo.ServiceCategoryListBean>(mActivity, kindList,
                R.layout.item_popup_crash) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, BaseResultInfo.ServiceCategoryListBean item) {
                TextView tvName = (TextView) holder.getView(R.id.tvBrandName);
                tvName.setText(item.getLabel());
                // The theme colour is applied only while mKindPosition is set. Any item that is
                // not chosen gets the normal text colour.
                if (item.isChoice()) {
                    if (mKindPosition!=-1) {
                        tvName.setTextColor(mActivity.getResources().getColor(R.color.colorTheme));
                    }
                } else {
                    tvName.setTextColor(mActivity.getResources().getColor(R.color.textColor));
                }
            }
        };
        recyclerView.setAdapter(singleReAdpt);
        singleReAdpt.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // A tap selects exactly one kind and reports it at once, without waiting for
                // confirm. The dataBean field keeps it as well.
                mKindPosition = position;
                for (int i = 0; i < kindList.size(); i++) {
                    if (i == position) {
                        kindList.get(i).setChoice(true);
                    } else {
                        kindList.get(i).setChoice(false);
                    }
                }
                singleReAdpt.notifyDataSetChanged();
                dataBean=kindList.get(mKindPosition);
                sortListen.sortListen(dataBean, mKindPosition, mpricePosition);
            }
        });
    }

    private void initMarkerPrice(RecyclerView recyclerView) {
        // A second three-column grid for the price ranges.
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(mActivity, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // Rebuilt from CommentUtils.marketPrice on every show, so every flag starts out false and
        // only mpricePosition brings a selection back.
        mListMarketPrice = new ArrayList<>();
        for (int i = 0; i < CommentUtils.marketPrice.length; i++) {
            MarketspriceResult mr = new MarketspriceResult();
            mr.setName(CommentUtils.marketPrice[i]);
            mListMarketPrice.add(mr);
        }
        // For example, mpricePosition 0 flags only the first range as chosen.
        if (mpricePosition != -1) {
            for (int i = 0; i < mListMarketPrice.size(); i++) {
                if (i == mpricePosition) {
                    mListMarketPrice.get(mpricePosition).setChoice(true);
                } else {
                    mListMarketPrice.get(i).setChoice(false);
                }
            }
        }
        singleReAdptMarketPrice = new SingleReAdpt<MarketspriceResult>(mActivity, mListMarketPrice,
                R.layout.item_popup_crash) {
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
        singleReAdptMarketPrice.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Reports at once, together with the kind at mKindPosition. dataBean is null if
                // no kind is chosen.
                mpricePosition = position;
                for (int i = 0; i < mListMarketPrice.size(); i++) {
                    if (i == position) {
                        mListMarketPrice.get(i).setChoice(true);
                    } else {
                        mListMarketPrice.get(i).setChoice(false);
                    }
                }
                singleReAdptMarketPrice.notifyDataSetChanged();
                // The bounds check also turns an index beyond the end of kindList into null,
                // rather than letting get() fail.
                dataBean = (mKindPosition >= 0 && mKindPosition < kindList.size()) ? kindList.get(mKindPosition) : null;
                sortListen.sortListen(dataBean, mKindPosition, mpricePosition);
            }
        });
    }


    /**
     * Each handler calls the stored listener without checking it for null, so it has to be set
     * before the user taps in the popup.
     */
    public void setSureSortListen(sureSortListen sortListen) {
        this.sortListen = sortListen;
    }

    /**
     * sortListen receives the chosen kind bean (null when no kind is chosen) plus both indices,
     * with -1 meaning none. reSetListten is called from reset and cancel.
     */
    public interface sureSortListen {
        void sortListen(BaseResultInfo.ServiceCategoryListBean dataBean, int kindPosition, int pricePosition);

        void reSetListten();
    }

    /**
     * Changes the alpha of the host activity's whole window. 1f is fully opaque.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().setAttributes(lp);
    }

    /**
     * Runs on every dismiss, whether it comes from back, reset, confirm or cancel, and puts the
     * activity window back to full opacity.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }
}
