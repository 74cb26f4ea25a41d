/*
 * Shows a member centre for the signed-in account: name, city, level range and label, growth
 * points, integral balance, a progress bar toward the next level, the city rank, and a list of
 * goods that can be bought with integral. onCreate sets the layout, binds the views and styles the
 * title bar. onResume calls init each time, which fills the header from the shared
 * APP.accountResult, rebuilds the goods list and sends three signed requests, for the goods, the
 * growth gap and the rank, whose callbacks write into the views. init sets nextVip before the
 * growth request starts, and that request's callback reads it. Scrolling switches the title bar
 * between a dark style and a light style, and each goods row's exchange button checks stock,
 * balance and level before asking for confirmation.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.ApiService;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.U;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.http.RxSchedulers;
import app.yzb.com.yzb_billingking.http.RxSubject;
import app.yzb.com.yzb_billingking.ui.bean.GoodsInteialsResult;
import app.yzb.com.yzb_billingking.ui.bean.GrowResult;
import app.yzb.com.yzb_billingking.ui.bean.RankUtilsResults;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.LoadingDialog;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.widget.customView.CircleImageView;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.NiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewConvertListener;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder;
import app.yzb.com.yzb_billingking.widget.customView.NoSmoothLineanLayoutManager;
import app.yzb.com.yzb_billingking.widget.customView.ObservableScrollView;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.ReItemDivider;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipCenterAct extends BaseActivity implements ObservableScrollView.ScrollViewListener {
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
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.imghead)
    CircleImageView imghead;
    @Bind(R.id.tvNickName)
    TextView tvNickName;
    @Bind(R.id.tvDot)
    TextView tvDot;
    @Bind(R.id.progreesBar)
    ProgressBar progreesBar;
    @Bind(R.id.tvLV1)
    TextView tvLV1;
    @Bind(R.id.tvDifference)
    TextView tvDifference;
    @Bind(R.id.tvLV2)
    TextView tvLV2;
    @Bind(R.id.tvLV3)
    TextView tvLV3;
    @Bind(R.id.tvRank)
    TextView tvRank;
    @Bind(R.id.tvDifferenceGrade)
    TextView tvDifferenceGrade;
    @Bind(R.id.liean_title)
    AutoLinearLayout lieanTitle;
    /**
     * Backing list for the goods adapter. initRecyclerViw replaces it with a new empty list on
     * each init, and the goods response appends to it.
     */
    private List<GoodsInteialsResult.DataBean> mList;
    private SingleReAdpt<GoodsInteialsResult.DataBean> singleReAdpt;
    /**
     * Name of the level above the current one. init sets it from getLv for values 0 to 4, and the
     * growth callback puts it in its message. For any other level, or when the account has no
     * level object, it keeps its previous value, which starts as empty.
     */
    private String nextVip = "";
    @Bind(R.id.tvCity)
    TextView tvCity;
    @Bind(R.id.scroolView)
    ObservableScrollView scroolView;
    @Bind(R.id.tvInterials)
    TextView tvInterials;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_center_layout);
        ButterKnife.bind(this);
        // setSystemUiVisibility replaces the whole flag set, so after this call only the
        // low-profile flag is set on the decor view.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        initTitle();
    }

    /**
     * On API 21 and above, this gives the status bar the same dark colour as the title bar
     * background that initTitle sets. Below API 21 it does nothing.
     */
    @Override
    protected void hideStatusBar() {
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.parseColor("#232323"));

        }
    }

    /**
     * init runs on every resume rather than once in onCreate, so the header, list, growth and rank
     * are all refetched when the user comes back, for example from the exchange screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        init();
    }

    @Override
    public void init() {
        // Store and city are null-checked, but the city name itself is not. The try block swallows
        // any failure, and in that case tvCity keeps whatever it showed before. The suffix
        // character 市 is removed before display.
        if (APP.accountResult.getData().getStore() != null && APP.accountResult.getData().getStore().getCity() != null) {
            try {
                String cityName = APP.accountResult.getData().getStore().getCity().getName().replace("市", "");
                tvCity.setText(cityName);
            } catch (Exception e) {
            }
        }
        // getData is read without a null check here and in the rest of init, so init expects
        // accountResult to be loaded already.
        tvNickName.setText(APP.accountResult.getData().getRealName());
        if (APP.accountResult.getData().getYzbWorkerLv() != null) {
            // The two conditions together mean strictly below 10000, so values up to 9999 are
            // shown as they are. From 10000 up, integer division gives whole ten-thousands
            // followed by w: 10000 becomes 1w, 25000 becomes 2w, and 15000 becomes 1w.
            if (APP.accountResult.getData().getYzbWorkerLv().getGrowthStart() <= 10000 && APP.accountResult.getData().getYzbWorkerLv().getGrowthStart() != 10000) {
                tvLV1.setText("" + APP.accountResult.getData().getYzbWorkerLv().getGrowthStart());

            } else {
                tvLV1.setText(APP.accountResult.getData().getYzbWorkerLv().getGrowthStart() / 10000 + "w");

            }
            // The end of the level range is formatted the same way as the start, so both bounds
            // use the same threshold and the same w suffix.
            if (APP.accountResult.getData().getYzbWorkerLv().getGrowthEnd() <= 10000 && APP.accountResult.getData().getYzbWorkerLv().getGrowthEnd() != 10000) {
                tvLV2.setText("" + APP.accountResult.getData().getYzbWorkerLv().getGrowthEnd());
            } else {
                tvLV2.setText(APP.accountResult.getData().getYzbWorkerLv().getGrowthEnd() / 10000 + "w");
            }
            // The five ifs are independent, so at most one matches. Level 4 sets nextVip to its
            // own label, so at the top level the growth message names the level the user already
            // has.
            if (APP.accountResult.getData().getYzbWorkerLv().getLv() == 0) {
                tvLV3.setText("普通会员");
                nextVip = "白银会员";
            }

            if (APP.accountResult.getData().getYzbWorkerLv().getLv() == 1) {
                tvLV3.setText("白银会员");
                nextVip = "黄金会员";
            }
            if (APP.accountResult.getData().getYzbWorkerLv().getLv() == 2) {
                tvLV3.setText("黄金会员");
                nextVip = "铂金会员";

            }
            if (APP.accountResult.getData().getYzbWorkerLv().getLv() == 3) {
                tvLV3.setText("铂金会员");
                nextVip = "钻石会员";
            }
            if (APP.accountResult.getData().getYzbWorkerLv().getLv() == 4) {
                nextVip = "钻石会员";
                tvLV3.setText("钻石会员");
            }
            // Growth points are shown only when a level object exists. Without one, tvDot keeps
            // its previous text.
            tvDot.setText(APP.accountResult.getData().getGrowth() + "点");
        }
        tvInterials.setText("" + APP.accountResult.getData().getIntegration());

        // The avatar URL is the U.ImgOSS prefix followed by the account's headUrl. The same
        // drawable is used while loading and on error, and dontAnimate makes the image appear
        // without a transition.
        Glide.with(mContext)
                .load(U.ImgOSS + APP.accountResult.getData().getHeadUrl())
                .placeholder(R.drawable.vip_head_img)
                .dontAnimate()
                .error(R.drawable.vip_head_img)
                .into(imghead);

        // The list and adapter must exist before CreditsExchangeGoods, because its callback
        // appends to mList and notifies singleReAdpt.
        initRecyclerViw();
        CreditsExchangeGoods();
        getGropUpResult();
        // With zero growth, the rank request is skipped and fixed "no ranking" texts are shown
        // instead. Any other value fetches the rank.
        if (APP.accountResult.getData().getGrowth() == 0) {
            tvRank.setText("本市排名：暂无排名");
            tvDifferenceGrade.setText("(暂无排名)");

        } else {
            getRankResult();
        }
    }

    /**
     * Left empty: this screen reloads everything through init in onResume instead.
     */
    @Override
    public void refreshData() {

    }

    @Override
    protected void initTitle() {
        // Uses bound views, so it must run after ButterKnife.bind. That is why onCreate calls it
        // right after binding.
        scroolView.setScrollViewListener(this);
        tvTitle.setText("会员中心");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("积分规则");
        tvTitleRight.setTextColor(Color.parseColor("#ECA22D"));
        lieanTitle.setBackgroundColor(Color.parseColor("#232323"));

    }

    /**
     * Each call creates a fresh list and adapter and adds another ReItemDivider to the same
     * RecyclerView. Goods loaded on an earlier resume are dropped, not duplicated.
     */
    private void initRecyclerViw() {
        mList = new ArrayList<>();
        NoSmoothLineanLayoutManager layoutManter = new NoSmoothLineanLayoutManager(mContext);
        layoutManter.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManter);
        recycler.addItemDecoration(new ReItemDivider(mContext, getResources().getColor(R.color.textgray), ReItemDivider.Orientation.VERTICAL));
        singleReAdpt = new SingleReAdpt<GoodsInteialsResult.DataBean>(mContext, mList, R.layout.item_interal_goods_layout) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, final GoodsInteialsResult.DataBean item) {
                ImageView imgGood = (ImageView) holder.getView(R.id.goodImg);
                Glide.with(mContext)
                        .load(U.ImgOSS + item.getGoodsUrl())
                        .placeholder(R.drawable.default_img)
                        .error(R.drawable.default_img)
                        .into(imgGood);
                TextView tvName = (TextView) holder.getView(R.id.tvGoodName);
                TextView tvRemark = (TextView) holder.getView(R.id.tvRemark);
                TextView tvIntergral = (TextView) holder.getView(R.id.tvIntergral);
                TextView tvLVTip = (TextView) holder.getView(R.id.tvLVTip);
                tvRemark.setText("库存" + item.getGoodsCount() + "件");
                tvName.setText(item.getGoodsName());
                tvIntergral.setText(item.getIntegration() + "积分");
                TextView tvExchange = (TextView) holder.getView(R.id.tvExchange);
                // needLv values 0 and 1 have no restriction tip. Values 2, 3 and 4 show a tip
                // naming the lowest level that may exchange the item. Any other value matches no
                // case and leaves tvLVTip as it was.
                switch (item.getNeedLv()) {
                    case 0:
                        tvLVTip.setVisibility(View.GONE);
                        break;
                    case 1:
                        tvLVTip.setVisibility(View.GONE);
                        break;
                    case 2:
                        tvLVTip.setVisibility(View.VISIBLE);
                        tvLVTip.setText("（白银以上会员专享）");
                        break;
                    case 3:
                        tvLVTip.setVisibility(View.VISIBLE);
                        tvLVTip.setText("（黄金以上会员专享）");
                        break;
                    case 4:
                        tvLVTip.setVisibility(View.VISIBLE);
                        tvLVTip.setText("（钻石以上会员专享）");
                        break;

                }
                tvExchange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item's price comes in as a string. If parsing fails, the price stays
                        // 0, so the balance check below passes.
                        int interials = 0;
                        try {
                            interials = Integer.parseInt(item.getIntegration());
                        } catch (Exception e) {

                        }
                        // Stock is checked before balance, so an item with a count of 0 shows the
                        // stock message even when the balance is also too low.
                        if (APP.accountResult.getData().getIntegration() < interials || item.getGoodsCount() < 1) {
                            if (item.getGoodsCount() < 1) {
                                ToastUtils.show("糟糕，库存不足了~~");
                                return;

                            } else if (APP.accountResult.getData().getIntegration() < interials) {
                                ToastUtils.show("您的积分不够~");
                                return;
                            }

                        }

                        Log.e("getYzbWorkerLv", APP.accountResult.getData().getYzbWorkerLv().getLv() + "   " + item.getNeedLv());
                        // The user's level is compared with the item's needLv. For example, level
                        // 2 against needLv 3 shows the level message, while level 3 against needLv
                        // 3 opens the confirmation dialog.
                        if (APP.accountResult.getData().getYzbWorkerLv().getLv() < item.getNeedLv()) {
                            ToastUtils.show("您的会员等级不够哦~");
                        } else {
                            // The price is passed on as the original string, not the parsed
                            // number, so the dialog shows exactly what the server sent.
                            showTipDialog(item.getIntegration(), item.getId());
                        }


                    }
                });

            }
        };

        recycler.setAdapter(singleReAdpt);
    }

    /**
     * Shows a confirmation dialog with the price. The left button only closes it. The right button
     * opens InterialsExChangeAct with goodId and money through BaseUtils, then closes the dialog.
     */
    private void showTipDialog(final String interials, final String goodsId) {
        NiceDialog.init().setLayoutId(R.layout.tip_dialog_layout_new)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView view = holder.getView(R.id.tvTitle);
                        TextView tvContest = holder.getView(R.id.tvContest);
                        tvContest.setText("将消耗" + interials + "积分兑换本商品");
                        Button btnLeft = holder.getView(R.id.btnLeft);
                        Button btnRight = holder.getView(R.id.btnRight);
                        btnLeft.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        btnRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BaseUtils.with(mContext).put("goodId", goodsId).put("money", interials).into(InterialsExChangeAct.class);
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setWidth(2)
                .setShowBottom(false)
                .show(getSupportFragmentManager());
    }

    /**
     * Handles the four ids bound in the view binder. Any other id falls through the switch and
     * does nothing.
     */
    @OnClick({R.id.btn_left_back, R.id.tv_title_right, R.id.tvIntergralWithDraw, R.id.tvIntergralDetails})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.tv_title_right:
                BaseUtils.with(mContext).into(InterialRuleAct.class);
                break;
            case R.id.tvIntergralWithDraw:
                BaseUtils.with(mContext).into(InterialsWithDrawAct.class);
                break;
            case R.id.tvIntergralDetails:
                BaseUtils.with(mContext).into(InteialsDetailsAct.class);
                break;
        }
    }

    /**
     * Shows a loading dialog, then signs a map holding key and timeStamp. The timestamp string is
     * built once, so the signed value and the value sent with the request are the same.
     */
    private void CreditsExchangeGoods() {
        LoadingDialog.init(mContext);
        LoadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("key", APP.key);
        String timeStamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);

        RetrofitUtils.getInstance().create(ApiService.newLogin.class).
                getCreditsExchangeGoods(APP.key, sign, timeStamp).compose(RxSchedulers.io_main()).subscribe(new RxSubject<GoodsInteialsResult>() {
            @Override
            protected void _onNext(GoodsInteialsResult data, String key, String errorKey) {
                // The response is appended to the list created in initRecyclerViw, and the loading
                // dialog is closed only on this path. The errorKey path shows the offline notice
                // instead.
                mList.addAll(data.getData());
                singleReAdpt.notifyDataSetChanged();
                LoadingDialog.dissmiss();
            }

            @Override
            protected void errorKey() {
                OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());

            }
        });
    }

    /**
     * Signs key, growth, lv and timeStamp, then sends the same growth and level strings as request
     * arguments. Both are built from the same account fields, so they match what was signed.
     */
    private void getGropUpResult() {
        Map<String, String> map = new HashMap<>();
        map.put("key", APP.key);
        map.put("growth", APP.accountResult.getData().getGrowth() + "");
        map.put("lv", APP.accountResult.getData().getYzbWorkerLv().getLv() + "");
        String timeStamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);

        RetrofitUtils.getInstance().create(ApiService.newLogin.class).
                getGroupUpValueResult(APP.key, sign, timeStamp, APP.accountResult.getData().getGrowth() + "", APP.accountResult.getData().getYzbWorkerLv().getLv() + "").compose(RxSchedulers.io_main()).subscribe(new RxSubject<GrowResult>() {
            @Override
            protected void _onNext(GrowResult data, String key, String errorKey) {
                if (APP.accountResult.getData().getYzbWorkerLv() != null) {
                    // The message shows the returned gap plus one. A gap of 49 reads 50 points to
                    // the level named by nextVip.
                    tvDifference.setText("还差" + (data.getData() + 1) + "点升级为" + nextVip);
                    int i = data.getData() + APP.accountResult.getData().getGrowth();
                    // The bar covers only the current level's range. With start 1000, end 5000 and
                    // growth 2200, max is 4000 and progress is 1200.
                    progreesBar.setMax(APP.accountResult.getData().getYzbWorkerLv().getGrowthEnd() - APP.accountResult.getData().getYzbWorkerLv().getGrowthStart());
                    progreesBar.setProgress(APP.accountResult.getData().getGrowth() - APP.accountResult.getData().getYzbWorkerLv().getGrowthStart());
                }


            }

            @Override
            protected void errorKey() {
                OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());

            }
        });
    }

    /**
     * Runs only when growth is not zero. Signs key, the account id, store.id and timeStamp, and
     * sends the same id and store id as arguments.
     */
    private void getRankResult() {
        Map<String, String> map = new HashMap<>();
        map.put("key", APP.key);
        map.put("id", APP.accountResult.getData().getId());
        map.put("store.id", APP.accountResult.getData().getStore().getId());
        String timeStamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);

        RetrofitUtils.getInstance().create(ApiService.newLogin.class).
                getBrankValueResult(APP.key, sign, timeStamp, APP.accountResult.getData().getId(), APP.accountResult.getData().getStore().getId()).compose(RxSchedulers.io_main()).subscribe(new RxSubject<RankUtilsResults>() {
            @Override
            protected void _onNext(RankUtilsResults data, String key, String errorKey) {
                // Shows the user's city rank, and how many points separate them from the place
                // above, taken from the response's integration field.
                tvRank.setText("本市排名：No." + data.getData().getRank());
                tvDifferenceGrade.setText("(离上一名只差" + data.getData().getIntegration() + "点)");
            }

            @Override
            protected void errorKey() {
                OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());

            }
        });
    }

    /**
     * Called on every scroll change. Any y above 0 switches to the light style, with a white bar,
     * black title text reading "积分商城" and a dark back icon. y at 0 or below restores the dark
     * "会员中心" style.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (y > 0) {

            // Both branches clear FLAG_FORCE_NOT_FULLSCREEN before restyling the title bar.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            lieanTitle.setBackgroundColor(Color.parseColor("#ffffff"));
            tvTitle.setText("积分商城");
            tvTitle.setTextColor(Color.parseColor("#000000"));
            btnLeftBack.setImageResource(R.drawable.back_nav);
            // StatusBarUtil is applied first. Then, on API 21 and above, the light-status-bar flag
            // and a white status bar colour are set directly as well.
            StatusBarUtil.setStatusBarLightMode(getWindow());
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                Window window = getWindow();
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(getResources().getColor(R.color.colorWhite));

            }

        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            lieanTitle.setBackgroundColor(Color.parseColor("#232323"));
            tvTitle.setText("会员中心");
            tvTitle.setTextColor(Color.parseColor("#ffffff"));
            btnLeftBack.setImageResource(R.drawable.back_white_img);

            if (android.os.Build.VERSION.SDK_INT >= 21) {
                Window window = getWindow();
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(Color.parseColor("#232323"));

            }
            // This call replaces the flag set written a few lines above, so in the dark style only
            // the low-profile flag stays set, the same state onCreate leaves.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    }
}
