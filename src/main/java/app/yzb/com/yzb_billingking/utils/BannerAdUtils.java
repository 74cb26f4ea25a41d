/*
 * Fills a banner carousel with pages of brand logos, eight per page in a four-column grid, and
 * passes logo taps to a registered listener. One shared instance from getInstance holds the banner
 * and activities given to the latest initBanner call. One overload fetches the brands for the
 * logged-in account's store city; the other takes a ready list. Both end in showLogos, which
 * slices the list into pages and builds one inflated view per page through initViews before
 * handing the views to the banner.
 */
package app.yzb.com.yzb_billingking.utils;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.ApiService;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.U;
import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.http.RxSchedulers;
import app.yzb.com.yzb_billingking.http.RxSubject;
import app.yzb.com.yzb_billingking.ui.bean.MerchantResult;
import app.yzb.com.yzb_billingking.widget.banner.BannerView;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BannerAdUtils {
    /**
     * Shared by all callers, so each initBanner call replaces the banner and activities used by
     * any earlier caller.
     */
    private static BannerAdUtils bannerAdUtils;
    /**
     * Read when a logo is tapped, not when pages are built, so it may be set before or after
     * initBanner; while null, taps do nothing.
     */
    private ItemLogoListen itemListen;//设置图标点击监听
    private BannerView mBanner;//轮播广告
    private Activity mActivity;
    private FragmentActivity fragmentActivity;

    public static BannerAdUtils getInstance() {
        if (null == bannerAdUtils) {
            bannerAdUtils = new BannerAdUtils();
        }
        return bannerAdUtils;
    }

    /**
     * 轮播控件 为了兼容fragment及 activity
     */
    public BannerAdUtils initBanner(BannerView mBanner, Activity mActivity, FragmentActivity activity, ImageView imgLog) {
        // Set before the fetch because the response callbacks and the page builder read mActivity,
        // fragmentActivity and mBanner later.
        this.mBanner = mBanner;
        this.mActivity = mActivity;
        this.fragmentActivity = activity;
        // imgLog is only shown or hidden here; with no account loaded it is made visible, no
        // request is sent and the banner is left unchanged.
        getBrandResult(imgLog);
        return bannerAdUtils;
    }

    /**
     * The other version's home page fetches the brands itself and hands them here.
     */
    public BannerAdUtils initBanner(BannerView mBanner, Activity mActivity, FragmentActivity activity, List<MerchantResult.DataBean> brands) {
        this.mBanner = mBanner;
        this.mActivity = mActivity;
        this.fragmentActivity = activity;
        // Same paging as the fetched path, but it runs at once; brands must be non-null.
        showLogos(brands);
        return bannerAdUtils;
    }

    /**
     * 轮播上的图标
     */
    private void initViews(View views, List<MerchantResult.DataBean> mList) {
        RecyclerView recycler = (RecyclerView) views.findViewById(R.id.recyclerLogo);
        // Four columns, so a full page of eight logos lays out as two rows of four.
        GridLayoutManager gridManager = new GridLayoutManager(mActivity, 4);
        recycler.setLayoutManager(gridManager);
        Log.e("dataSize", "----" + mList.size());
        SingleReAdpt<MerchantResult.DataBean> adapter = new SingleReAdpt<MerchantResult.DataBean>(mActivity, mList, R.layout.item_recycler_logo) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, MerchantResult.DataBean item) {
                ImageView imageView = (ImageView) holder.getView(R.id.imgItemLogo);
                Log.e("imgUrel", U.ImgOSS + item.getLogoUrl());
                // The logo URL is U.ImgOSS joined to the brand's logo path, and a default brand
                // image shows until it loads.
                Glide.with(mActivity).load(U.ImgOSS + item.getLogoUrl()).placeholder(R.drawable.brand_def_img).into(imageView);
            }
        };

        recycler.setAdapter(adapter);
        adapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                if (null != itemListen) {
                    // position indexes this page's list, not all brands: on the second page of 19
                    // brands the first logo is position 0 but brand 8 overall.
                    itemListen.clickLogoListen(position, mList.get(position));
                }
            }
        });
    }

    private void getBrandResult(ImageView imageView) {
        if (APP.accountResult == null) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
            Map<String, String> map = new HashMap<>();
            map.put("id", "");
            map.put("category.id", "");//该参数表示获取该分类下的品牌
            String cityId = "";
            // With no store or city, city.id is sent as an empty string.
            if (APP.accountResult.getData().getStore() != null && APP.accountResult.getData().getStore().getCity() != null) {
                cityId = APP.accountResult.getData().getStore().getCity().getId();
            }
            map.put("city.id", cityId);
            map.put("pageSize", "2000");
            map.put("isshow", "1");
            String timeStamp = DateUtils.getTimestamp() + "";
            map.put("timeStamp", timeStamp);
            // The signature covers the same values passed to the request below, timestamp
            // included.
            String sign = CreateSignUtils.validateParam(map);
            Log.e("logoSign", sign);
            RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                    .getMaterialAndBrandResult("", "", cityId, 2000, sign, "1", timeStamp)
                    .compose(RxSchedulers.io_main())
                    .subscribe(new RxSubject<MerchantResult>() {
                        @Override
                        protected void _onNext(MerchantResult s, String key, String errorKey) {
                            showLogos(s.getData());
                        }

                        @Override
                        protected void errorKey() {
                            // This path needs fragmentActivity to be non-null, because its
                            // fragment manager hosts the offline notice dialog.
                            OffLineNoticeDialog.getInstance(mActivity, fragmentActivity.getSupportFragmentManager());
                        }
                    });
        }
    }

    /**
     * The brands' logos, eight to a page of the banner.
     */
    private void showLogos(List<MerchantResult.DataBean> brands) {
        List<View> viewList = new ArrayList<>();
        int size = brands.size();
        // For 19 brands chu is 2 and yu is 3, which gives pages of 8, 8 and 3.
        int chu = size / 8;//满8个的页数
        int yu = size % 8;//8个之后剩余几个
        int count = 0;
        int num = 8;
        // Under eight brands, everything goes on one page sized to the list: 5 brands make one
        // page of 5, and an empty list makes one empty page.
        if (chu == 0) {//如果广告轮播图标显示不满8个
            chu = 1;
            yu = 0;
            num = brands.size();
        }
        for (int i = 0; i < chu; i++) {
            List<MerchantResult.DataBean> mList = new ArrayList<>();
            for (int j = 0; j < num; j++) {
                mList.add(brands.get(count));
                count++;
            }
            View views = mActivity.getLayoutInflater().inflate(R.layout.item_banner_logo, null);
            initViews(views, mList);
            viewList.add(views);
        }

        // With an exact multiple of eight, such as 16, yu is 0 and no partial page is added.
        if (yu != 0) {//余数不为零
            List<MerchantResult.DataBean> mList = new ArrayList<>();
            for (int i = 0; i < yu; i++) {
                mList.add(brands.get(count));
                count++;
            }
            View views = mActivity.getLayoutInflater().inflate(R.layout.item_banner_logo, null);
            initViews(views, mList);
            viewList.add(views);
        }
        // A single page does not loop; two or more pages do.
        if (viewList.size() == 1) {
            mBanner.startLoop(false);
        } else {
            mBanner.startLoop(true);
        }
        mBanner.setViewList(viewList);
    }

    /**
     * 设置图标点击监听
     */
    public void setItemLogoListen(ItemLogoListen listen) {
        this.itemListen = listen;
    }

    public interface ItemLogoListen {
        void clickLogoListen(int pos, MerchantResult.DataBean bean);
    }
}
