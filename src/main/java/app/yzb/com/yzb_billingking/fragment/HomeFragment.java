/*
 * Home screen fragment that shows the logged-in store's background and name, a banner of stores
 * and a three-column grid of six shortcuts. On every onResume it rereads the login flag and
 * restores the saved account from local storage, or falls back to an automatic login. It then asks
 * the presenter for banner data and user info. The presenter answers through bannerSuccuss,
 * userInfoSuccuss, automaticLoginSuccuss and versionSuccuss, which store the account in the static
 * APP fields and shared preferences and redraw the header and grid. Pull-to-refresh repeats the
 * user, banner and version requests, and a newer server version opens an update dialog that links
 * to a download page.
 */
package app.yzb.com.yzb_billingking.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.ui.activity.ChoiceSiteAct;
import app.yzb.com.yzb_billingking.activity.MyCustomerActivity;
import app.yzb.com.yzb_billingking.ui.activity.SelfMainMaterialAct;
import app.yzb.com.yzb_billingking.activity.order.FreeOrderAct;
import app.yzb.com.yzb_billingking.activity.order.PackageListAct;
import app.yzb.com.yzb_billingking.base.MvpFragment;
import app.yzb.com.yzb_billingking.bean.BannerResultBean;
import app.yzb.com.yzb_billingking.bean.LoginResult;
import app.yzb.com.yzb_billingking.bean.VersionCodeResult;
import app.yzb.com.yzb_billingking.fragment.bean.HomeFragmentRecyclerBean;
import app.yzb.com.yzb_billingking.fragment.presenter.HomeFragmentPresenter;
import app.yzb.com.yzb_billingking.fragment.view.HomeFragmentView;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.ChangeHomeBkUtils;
import app.yzb.com.yzb_billingking.utils.GotoLoginUtil;
import app.yzb.com.yzb_billingking.utils.SharedUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.utils.saveObjectUtils;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.NiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewConvertListener;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder;
import app.yzb.com.yzb_billingking.utils.BannerAdUtils;
import app.yzb.com.yzb_billingking.widget.banner.BannerView;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.library.Event.EventCenter;
import com.base.library.net.CommonUrl;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoLinearLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends MvpFragment<HomeFragmentView, HomeFragmentPresenter> implements HomeFragmentView {
    @Bind(R.id.banner)
    BannerView banner;
    @Bind(R.id.home_fragment_recycler)
    RecyclerView homeFragmentRecycler;
    @Bind(R.id.imgTop)
    ImageView imgTop;
    @Bind(R.id.tvStoreName)
    TextView tvStoreName;
    @Bind(R.id.layoutBkOne)
    AutoLinearLayout layoutBkOne;
    @Bind(R.id.imgNoRecord)
    ImageView imgNoRecord;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    //是否登录
    private boolean isLogin;
    /**
     * Backing list for the banner. It is cleared and refilled on every banner response, so the
     * banner shows only the latest data.
     */
    private List<BannerResultBean.BodyBean.DataBean> listBanners = new ArrayList<>();
    private BannerAdUtils adUtils = BannerAdUtils.getInstance();
    /**
     * Rebuilt from titles and icons on each initRecyclerData call, plus a sixth entry chosen by
     * the account's job type. Grid click positions index into this list.
     */
    private List<HomeFragmentRecyclerBean> recyclerBeans;
    /**
     * Parallel to icons: entry i of both arrays makes grid item i, and the click switch in
     * initRecycler depends on this order. Both arrays must keep the same length, because the loop
     * runs over titles.length and indexes icons with the same i.
     */
    private String[] titles = {"套餐开单", "自由开单", "施工商城", "我的客户", "我的工地"};
    private int[] icons = {R.drawable.plus_billing_img, R.drawable.home_free, R.drawable.home_icon3, R.drawable.home_customer, R.drawable.home_plot_img};

    public HomeFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class inflates the layout returned by getContentViewLayoutId. The views are
        // bound right after, so the alpha and listener setup below can reach them.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        // Selects the "loginType" preferences, which hold the login flag, key, id and phone that
        // are read and written elsewhere in this class.
        SharedUtils.init(getActivity(), "loginType");
        // mutate gives each view its own drawable state, so an alpha of 180 out of 255 changes
        // only these two backgrounds and not other views that share the same drawable.
        layoutBkOne.getBackground().mutate().setAlpha(180);
        tvStoreName.getBackground().mutate().setAlpha(180);
        //去门店点击事件
        adUtils.setItemLogoListen(new BannerAdUtils.ItemLogoListen() {
            @Override
            public void clickLogoListen(int position, BannerResultBean.BodyBean.DataBean storeData) {
                NewMaterialsFragment.requestMerchantId = storeData.getId();
                EventBus.getDefault().post(new EventCenter<>(2));
            }
        });
        isLogin = SharedUtils.getBoolean("isLogin");
        // Set up after binding because the refresh listener uses both the refresh view and
        // isLogin.
        initRefreshListener();
        return rootView;
    }

    /**
     * Called from onResume. When not logged in, it opens the login screen. When logged in but no
     * saved account object exists, it starts an automatic login with the saved id, and that
     * callback later loads the header, grid and banner. Otherwise it draws the header at once and
     * requests banner data and fresh user info with the saved key.
     */
    private void getUserInfo() {
        //初始化用户信息
        isLogin = SharedUtils.getBoolean("isLogin");
        APP.key = SharedUtils.getString("key");
        if (isLogin) {
            // Reads back the object that userInfoSuccuss and automaticLoginSuccuss save under
            // "userData" and "user".
            APP.accountResult = (app.yzb.com.yzb_billingking.ui.bean.LoginResult) saveObjectUtils.getBean(getActivity(), "userData", "user");
            if (APP.accountResult == null) {
                presenter.automaticLogin(SharedUtils.getString("id"));
            } else {
                setTopImg();
                presenter.getBannerData(imgNoRecord, refresh);
                presenter.getUserInfo(APP.accountResult.getBody().getData().getId(), APP.key);
            }
        } else {
            GotoLoginUtil.gotoLogin(getActivity());
        }
    }

    public static HomeFragment newInstace() {
        return new HomeFragment();
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {
        //更新首页数据
        if (eventCenter.getEventCode() == 153) {
            presenter.getBannerData(imgNoRecord, refresh);
            setTopImg();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    /**
     * With no account or no store, the banner and the name overlay are hidden and imgNoRecord is
     * shown instead. With a store, the banner shows and imgTop loads the store's background from
     * the image host, showing the ChangeHomeBkUtils placeholder while it loads.
     */
    public void setTopImg() {
        if (APP.accountResult == null || APP.accountResult.getBody().getData().getStore() == null) {
            banner.setVisibility(View.GONE);
            imgNoRecord.setVisibility(View.VISIBLE);
            layoutBkOne.setVisibility(View.GONE);
            tvStoreName.setVisibility(View.GONE);
        } else {
            imgNoRecord.setVisibility(View.GONE);
            banner.setVisibility(View.VISIBLE);
            //设置背景图
            Glide.with(getActivity()).load(CommonUrl.IMGOSS + APP.accountResult.getBody().getData().getStore().getBackgroundUrl())
                    .placeholder(ChangeHomeBkUtils.getBackgroundId())
                    .into(imgTop);
            //设置门店名字
            if (APP.accountResult.getBody().getData().getStore() != null) {
                tvStoreName.setText(APP.accountResult.getBody().getData().getStore().getName());
            }
            // With a null or empty background URL only the placeholder is visible, so the overlay
            // with the store name is shown. A store that has a URL shows its image without the
            // name panel.
            if (APP.accountResult.getBody().getData().getStore().getBackgroundUrl() == null
                    || APP.accountResult.getBody().getData().getStore().getBackgroundUrl().isEmpty()) {
                layoutBkOne.setVisibility(View.VISIBLE);
                tvStoreName.setVisibility(View.VISIBLE);
            } else {
                layoutBkOne.setVisibility(View.GONE);
                tvStoreName.setVisibility(View.GONE);
            }
        }
    }

    private void initRefreshListener() {
        // Both forms of load-more are turned off, so only pull-down refresh is used.
        refresh.setEnableAutoLoadmore(false);
        refresh.setEnableLoadmore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Every branch must end the refresh animation. The two early branches call
                // finishRefresh directly. The last branch passes refresh to getBannerData, and
                // bannerSuccuss finishes the refresh when the response arrives.
                if (!isLogin) {
                    refresh.finishRefresh();
                    GotoLoginUtil.sweetAlertDialog = null;
                    GotoLoginUtil.gotoLogin(getActivity());
                } else if (APP.accountResult == null) {
                    refresh.finishRefresh();
                } else {
                    presenter.getUserInfo(APP.accountResult.getBody().getData().getId(), APP.key);
                    presenter.getBannerData(imgNoRecord, refresh);
                    presenter.getVersion();
                }
            }
        });
    }

    @Override
    protected void onFragmentFirstVisible() {
    }

    @NonNull
    @Override
    public HomeFragmentPresenter createPresenter() {
        return new HomeFragmentPresenter(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment instance can outlive its view, so the bound fields are cleared after the
        // view hierarchy is destroyed.
        ButterKnife.unbind(this);
    }

    /**
     * Finishes a running pull-to-refresh, replaces the contents of listBanners with the response
     * data, and rebuilds the banner through BannerAdUtils. BannerAdUtils also holds the logo
     * listener that was set in onCreateView.
     */
    @Override
    public void bannerSuccuss(BannerResultBean bannerResultBean) {
        if (refresh.isRefreshing()) {
            refresh.finishRefresh();
        }
        listBanners.clear();
        listBanners.addAll(bannerResultBean.getBody().getData());
        adUtils.initBanner(banner, getActivity(), getActivity(), listBanners);
    }

    /**
     * Runs the version check. compareVersion compares dot-separated parts as numbers: for server
     * "1.10.0" against local "1.9.2", 10 > 9, so a dialog is shown. isrequired 0 opens the dialog
     * as optional (type 2) and 1 opens it as forced (type 1); any other value shows nothing.
     * APP.onLineCode keeps the server's version string.
     */
    @Override
    public void versionSuccuss(VersionCodeResult versionCodeResult) {
        VersionCodeResult.BodyBean.DataBean data = versionCodeResult.getBody().getData();
        //取得当前app版本号
        int codeLoc = Integer.parseInt(APP.versionName.replace(".", ""));
        if (versionCodeResult != null) {
            if (versionCodeResult.getBody().getData() != null) {
                if (versionCodeResult.getBody().getData().getVer() != null) {
                    //得到服务器版本号
                    int codeOnline = Integer.parseInt(data.getVer().replace(".", ""));
                    APP.onLineCode = data.getVer();
                    Log.e("verCode", codeLoc + "  " + codeOnline);
                    if (compareVersion(data.getVer(), APP.versionName) > 0) {//当服务器版本号大于本地的版本号时，提示更新
                        //0不是强制更新 1是强制更新
                        if (data.getIsrequired() == 0) {
                            updataApp(getActivity(), data, 2);
                        } else if (data.getIsrequired() == 1) {
                            updataApp(getActivity(), data, 1);
                        }
                    }
                }
            }
        }
    }

    /**
     * On error code "000", the returned account becomes the session. The login flag, phone and key
     * go to preferences, the account goes to APP.accountResult and local storage, and the header
     * and grid are redrawn. Code "010" starts an automatic login with the current account id. Any
     * other code changes nothing.
     */
    @Override
    public void userInfoSuccuss(LoginResult loginResult) {
        if (loginResult.getErrorCode().equals("000")) {
            SharedUtils.init(getActivity(), "loginType");
            SharedUtils.put("isLogin", true);
            SharedUtils.put("phone", loginResult.getBody().getData().getMobile());
            SharedUtils.put("key", loginResult.getKey());
            APP.accountResult = loginResult.getBody();
            saveObjectUtils.putBean(getActivity(), "userData", loginResult.getBody(), "user");
            setTopImg();
            initRecyclerData();
            isLogin = true;
        } else if (loginResult.getErrorCode().equals("010")) {
            //自动登录
            presenter.automaticLogin(APP.accountResult.getBody().getData().getId());
        }
    }

    /**
     * On "000" it stores the same data as userInfoSuccuss, and also sets APP.key and requests
     * banner data, because the getUserInfo path that leads to automatic login skips the banner
     * request. Any other code is ignored.
     */
    @Override
    public void automaticLoginSuccuss(LoginResult loginResult) {
        if (loginResult.getErrorCode().equals("000")) {
            SharedUtils.init(getActivity(), "loginType");
            SharedUtils.put("isLogin", true);
            SharedUtils.put("phone", loginResult.getBody().getData().getMobile());
            SharedUtils.put("key", loginResult.getKey());
            APP.accountResult = loginResult.getBody();
            APP.key = loginResult.getKey();
            saveObjectUtils.putBean(getActivity(), "userData", loginResult.getBody(), "user");
            setTopImg();
            initRecyclerData();
            presenter.getBannerData(imgNoRecord, refresh);
        }
    }

    /**
     * Builds the five fixed entries, then a sixth one. The sixth is the cart ("购物车") when the
     * account's job type is not 999, and self-built main materials ("自建主材") when it is 999 or when
     * there is no account. For example, job type 3 gives six items ending with the cart. The
     * adapter is then rebuilt.
     */
    private void initRecyclerData() {
        recyclerBeans = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            HomeFragmentRecyclerBean homeFragmentRecyclerBean = new HomeFragmentRecyclerBean(icons[i], titles[i]);
            recyclerBeans.add(homeFragmentRecyclerBean);
        }
        HomeFragmentRecyclerBean homeFragmentRecyclerBean;

        if (APP.accountResult != null) {
            if (APP.accountResult.getBody().getData().getJobType() != 999) {
                homeFragmentRecyclerBean = new HomeFragmentRecyclerBean(R.drawable.shop_home, "购物车");
            } else {
                homeFragmentRecyclerBean = new HomeFragmentRecyclerBean(R.drawable.home_self_materials_img, "自建主材");
            }
        } else {
            homeFragmentRecyclerBean = new HomeFragmentRecyclerBean(R.drawable.home_self_materials_img, "自建主材");
        }
        recyclerBeans.add(homeFragmentRecyclerBean);
        initRecycler();
    }

    private void initRecycler() {
        // Three columns, so the six entries fill two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        homeFragmentRecycler.setLayoutManager(gridLayoutManager);
        // Each cell shows the entry's title and loads its drawable resource id with Glide.
        SingleReAdpt singleReAdpt = new SingleReAdpt<HomeFragmentRecyclerBean>(getActivity(), recyclerBeans, R.layout.home_fragment_item) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, HomeFragmentRecyclerBean homeFragmentRecyclerBean) {
                TextView title = (TextView) holder.getView(R.id.home_fragment_item_title);
                ImageView icon = (ImageView) holder.getView(R.id.home_fragment_item_icon);
                title.setText(homeFragmentRecyclerBean.getTitle());
                Glide.with(getActivity()).load(homeFragmentRecyclerBean.getIcon()).into(icon);
            }
        };
        homeFragmentRecycler.setAdapter(singleReAdpt);
        singleReAdpt.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                //检测是否登录
                if (!isLogin) {
                    GotoLoginUtil.gotoLogin(getActivity());
                } else {
                    switch (position) {
                        case 0://套餐开单
                            // If APP.key is null, it is restored from preferences before either
                            // order screen opens.
                            if (APP.key == null) {
                                APP.key = SharedUtils.getString("key");
                            }
                            BaseUtils.with(getActivity()).into(PackageListAct.class);
                            break;
                        case 1://自由开单
                            if (APP.key == null) {
                                APP.key = SharedUtils.getString("key");
                            }
                            BaseUtils.with(getActivity()).into(FreeOrderAct.class);
                            break;
                        case 2://施工商城
                            BaseUtils.with(getActivity()).into(ConstructionsFragment.class);
                            break;
                        case 3://我的客户
                            BaseUtils.with(getActivity())
                                    .put("fromType", 0).into(MyCustomerActivity.class);
                            break;
                        case 4://我的工地
                            BaseUtils
                                    .with(getActivity()).put("fromWhere", 0).into(ChoiceSiteAct.class);
                            break;
                        case 5://购物车或自建主材
                            // Position 5 is the sixth entry chosen in initRecyclerData. Its title
                            // decides between posting event code 19 and opening
                            // SelfMainMaterialAct.
                            if (recyclerBeans.get(5).getTitle().equals("购物车")) {
                                EventBus.getDefault().post(new EventCenter<>(19));
                            } else {
                                BaseUtils.with(getActivity()).into(SelfMainMaterialAct.class);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Shows the update dialog with the server's info text. type 1 shows the liean_1 block and type
     * 2 shows the liean_2 block. Both update buttons open the download URL, and tvNoUpdate only
     * dismisses the dialog.
     */
    public void updataApp(final FragmentActivity activity, final VersionCodeResult.BodyBean.DataBean codeResult, final int type) {
        final BaseNiceDialog dialog = NiceDialog.init()
                .setLayoutId(R.layout.dialogview)     //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        LinearLayout layoutOne = holder.getView(R.id.liean_1);
                        LinearLayout layoutTwo = holder.getView(R.id.liean_2);
                        TextView tvMustUpdate = holder.getView(R.id.tv_must_update);
                        TextView tvNoUpdate = holder.getView(R.id.tv_no_update);
                        TextView tvUpdate = holder.getView(R.id.tv_update);
                        TextView tvInfo = holder.getView(R.id.tvInfo);
                        tvInfo.setText(codeResult.getInfo());
                        if (type == 1) {
                            layoutTwo.setVisibility(View.GONE);
                            layoutOne.setVisibility(View.VISIBLE);
                        } else if (type == 2) {
                            layoutTwo.setVisibility(View.VISIBLE);
                            layoutOne.setVisibility(View.GONE);
                        }
                        //点击立即更新
                        tvMustUpdate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toWebUpdata(codeResult.getDownloadurl(), dialog);

                            }
                        });
                        //点击暂不更新
                        tvNoUpdate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        //点击立即更新
                        tvUpdate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toWebUpdata(codeResult.getDownloadurl(), dialog);
                            }
                        });
                    }
                })
                .setShowBottom(false)     //是否在底部显示dialog
                .show(activity.getSupportFragmentManager());

        // Back-press dismissal is turned off for both types. setOutCancel(false) is applied only
        // to the forced type 1.
        dialog.setCancelable(false);
        if (type == 1) {
            dialog.setOutCancel(false);
        }
    }

    //跳转到网页下载
    private void toWebUpdata(String urlcode, final BaseNiceDialog dialog) {
        try {
            Log.e("dowmUrl", urlcode);
            Uri uri = Uri.parse(urlcode);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            dialog.dismiss();
        } catch (Exception ex) {
            ToastUtils.show("更新异常");
            dialog.dismiss();
        }
    }

    /**
     * Returns -1, 0 or 1 by comparing dot-separated parts as integers from left to right, with
     * missing parts counted as 0. For example, "2.1" against "2.1.0" gives 0, and "2.1.1" against
     * "2.1" gives 1 at the third part. A part that is not a number throws NumberFormatException.
     */
    private static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int va = i < pa.length ? Integer.parseInt(pa[i].trim()) : 0;
            int vb = i < pb.length ? Integer.parseInt(pb[i].trim()) : 0;
            if (va != vb) {
                return va < vb ? -1 : 1;
            }
        }
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        isLogin = SharedUtils.getBoolean("isLogin");
        getUserInfo();
        initRecyclerData();
    }

}
