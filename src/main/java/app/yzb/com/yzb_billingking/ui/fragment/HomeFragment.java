/*
 * Drives the home tab: it shows store branding and a menu tile chosen by the account's job type,
 * all read from the global APP.accountResult, and it runs an advertising banner. Each tile tap
 * leads to another screen, but only after a login check passes. Pull-to-refresh and refreshData
 * both reload the account through getAccoutResult; the callback then stops the spinner, reruns
 * init and rebuilds the banner. The QR tile first checks the camera permission, requesting it with
 * code 10 and finishing the flow in onRequestPermissionsResult. Views are bound in onCreateView
 * and unbound in onDestroyView.
 */
package app.yzb.com.yzb_billingking.ui.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.U;
import app.yzb.com.yzb_billingking.base.BaseFragment;
import app.yzb.com.yzb_billingking.ui.activity.ChoiceSiteAct;
import app.yzb.com.yzb_billingking.ui.activity.FreedomBillngAct;
import app.yzb.com.yzb_billingking.ui.activity.HomeAct;
import app.yzb.com.yzb_billingking.ui.activity.MaterialsPlusAct;
import app.yzb.com.yzb_billingking.ui.activity.MyCustomAct;
import app.yzb.com.yzb_billingking.ui.activity.SelfMainMaterialAct;
import app.yzb.com.yzb_billingking.utils.BannerAdUtils;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.ChangeHomeBkUtils;
import app.yzb.com.yzb_billingking.utils.CheckIsLogin;
import app.yzb.com.yzb_billingking.utils.SharedUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.utils.getAccoutResult;
import app.yzb.com.yzb_billingking.widget.QrCodeZing.activity.CaptureActivity;
import app.yzb.com.yzb_billingking.widget.banner.BannerView;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
    @Bind(R.id.imgTop)
    ImageView imgTop;
    @Bind(R.id.imgItem)
    ImageView imgItem;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.banner)
    BannerView banner;
    @Bind(R.id.layoutMyCustom)
    AutoLinearLayout layoutMyCustom;
    @Bind(R.id.layoutSelfMaterial)
    AutoLinearLayout layoutSelfMaterial;
    @Bind(R.id.layoutQrCode)
    AutoLinearLayout layoutQrCode;
    @Bind(R.id.layoutPlusOpenOrder)
    AutoLinearLayout layoutPlusOpenOrder;
    @Bind(R.id.layoutFreedomBilling)
    AutoLinearLayout layoutFreedomBilling;
    @Bind(R.id.imageView2)
    ImageView imageView2;
    @Bind(R.id.layoutAllSite)
    AutoLinearLayout layoutAllSite;
    @Bind(R.id.imgNoRecord)
    ImageView imgNoRecord;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    private SingleReAdpt<String> singleReAdpt;
    private List<String> mList;

    @Bind(R.id.tvStoreName)
    TextView tvStoreName;
    @Bind(R.id.layoutBkOne)
    AutoLinearLayout layoutBkOne;
    @Bind(R.id.imgOrderOrM)
    ImageView imgOrderOrM;
    @Bind(R.id.tvOrderOrM)
    TextView tvOrderOrM;
    //广告轮播图
    public BannerAdUtils bannerAdUtils = BannerAdUtils.getInstance();
    @Bind(R.id.layoutTop)
    AutoLinearLayout layoutTop;
    /**
     * Static, so one value is shared by every instance and outlives this fragment. onViewClicked
     * sets it back to true before opening the add-materials and free-billing screens.
     */
    public static boolean isFirstAddRoom = true;

    @Override
    public int setLayout() {
        // The layout returned here must contain every id the binder looks up, or bind fails.
        return R.layout.fragment_home_layout;
    }

    @Override
    protected void initView(View inflate, Bundle savedInstanceState) {
        // mutate() gives each view its own copy of the drawable state, so lowering alpha to 180 of
        // 255 does not also fade other views that share the same background drawable.
        layoutBkOne.getBackground().mutate().setAlpha(180);
        tvStoreName.getBackground().mutate().setAlpha(180);
        // imgNoRecord is handed to the banner helper together with the banner; the same call runs
        // again after each account reload.
        bannerAdUtils.initBanner(banner, mActivity, getActivity(),imgNoRecord);
    }

    @Override
    public void init() {
        //判断是老板开单和员工开单菜单显示
        if (APP.accountResult != null && APP.accountResult.getData().getJobType() == 999) {
            // A job type of 999 turns this tile into the self-built materials icon and label. Any
            // other job type, or no account at all, shows the cart tile instead. onViewClicked
            // repeats the same 999 test to decide what the tile opens.
            imgOrderOrM.setImageResource(R.drawable.home_self_materials_img);
            tvOrderOrM.setText("自建主材");
        } else {
            imgOrderOrM.setImageResource(R.drawable.shop_home);
            tvOrderOrM.setText("购物车");
        }
        // Background and store name depend on the account having a store; with no account or no
        // store, both overlays are hidden.
        if (APP.accountResult != null && APP.accountResult.getData().getStore() != null) {
            // The ChangeHomeBkUtils placeholder stays in imgTop until the store image loads.
            Glide.with(mActivity).load(U.ImgOSS + APP.accountResult.getData().getStore().getBackgroundUrl()).placeholder(ChangeHomeBkUtils.getBackgroundId()).into(imgTop);
            if (APP.accountResult.getData().getStore() != null) {
                tvStoreName.setText(APP.accountResult.getData().getStore().getName());
            }
            // A non-empty background URL hides the translucent strip and the store name over the
            // image. A null or empty URL shows them instead. Example: a background URL of ""
            // leaves both layoutBkOne and tvStoreName VISIBLE.
            if (APP.accountResult.getData().getStore().getBackgroundUrl() != null && !APP.accountResult.getData().getStore().getBackgroundUrl().isEmpty()) {
                layoutBkOne.setVisibility(View.GONE);
                tvStoreName.setVisibility(View.GONE);
            } else {
                layoutBkOne.setVisibility(View.VISIBLE);
                tvStoreName.setVisibility(View.VISIBLE);
            }
        } else {
            layoutBkOne.setVisibility(View.GONE);
            tvStoreName.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

        refresh.setEnableAutoLoadmore(false);//是否启用列表惯性滑动到底部时自动加载更多
        refresh.setEnableLoadmore(false);//是否启用上拉加载功能
        // Pulling down hides layoutTop. When the login check fails, the listener only stops the
        // spinner. Otherwise it copies the stored key into APP.key before requesting the account,
        // so the request and later code use the same key.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                layoutTop.setVisibility(View.GONE);
                boolean isLgin = CheckIsLogin.checkLogin(mActivity);
                if (!isLgin) {
                    refresh.finishRefresh();
                } else {
                    APP.key = SharedUtils.getString("key");
                    // The login type, id and key all come from SharedUtils. The reloaded account
                    // arrives later, through the listener passed to setBackListen.
                    getAccoutResult.getUserResult(getActivity(), SharedUtils.getInteger("isLoginType"), SharedUtils.getString("id"), SharedUtils.getString("key"), getActivity()).setBackListen(new getAccoutResult.backListen() {
                        @Override
                        public void listent() {
                            // The callback can arrive after onDestroyView, when unbind has already
                            // set refresh and the other views to null; returning early here avoids
                            // touching them.
                            if (refresh == null) {
                                return;
                            }
                            refresh.finishRefresh();
                            // init rereads APP.accountResult, so it has to wait for this callback,
                            // after the reload; the banner is rebuilt after it.
                            init();
                            bannerAdUtils.initBanner(banner, mActivity, getActivity(),imgNoRecord);
                        }
                    });

                }


            }
        });

    }


    /**
     * Repeats the pull-to-refresh flow for callers outside this fragment, and it also hides
     * layoutTop and ends the spinner.
     */
    public void refreshData() {
        //防止刷新数据被调用 出现崩溃
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        layoutTop.setVisibility(View.GONE);
        boolean isLgin = CheckIsLogin.checkLogin(mActivity);
        if (!isLgin) {
            refresh.finishRefresh();
        } else {
            APP.key = SharedUtils.getString("key");
            getAccoutResult.getUserResult(getActivity(), SharedUtils.getInteger("isLoginType"), SharedUtils.getString("id"), SharedUtils.getString("key"), getActivity()).setBackListen(new getAccoutResult.backListen() {
                @Override
                public void listent() {
                    // As in the pull listener, a callback that arrives after unbind finds refresh
                    // null and returns without touching views.
                    if (refresh == null) {
                        return;
                    }
                    refresh.finishRefresh();
                    init();
                    bannerAdUtils.initBanner(banner, mActivity, getActivity(),imgNoRecord);
                }
            });
        }
    }

    @OnClick({R.id.layoutPlusOpenOrder, R.id.layoutSelfMaterial, R.id.layoutFreedomBilling, R.id.layoutQrCode, R.id.layoutMyCustom, R.id.layoutAllSite})
    public void onViewClicked(View view) {
        boolean isLgin = CheckIsLogin.checkLogin(mActivity);
        switch (view.getId()) {
            case R.id.layoutPlusOpenOrder:
                if (!isLgin)
                    return;
                if (APP.accountResult == null || APP.accountResult.getData() == null) {
                    return;
                }
                // Reset before opening the add-materials screen; see the static field.
                isFirstAddRoom = true;
                BaseUtils.with(mActivity).into(MaterialsPlusAct.class);
                break;
            case R.id.layoutFreedomBilling:
                if (!isLgin)
                    return;
                if (APP.accountResult == null || APP.accountResult.getData() == null) {
                    return;
                }
                isFirstAddRoom = true;
                BaseUtils.with(getActivity()).put("roomValues", "").put("freeType", 1).put("mListRoomLabel", new ArrayList()).into(FreedomBillngAct.class);
                break;
            case R.id.layoutQrCode:
                if (!isLgin)
                    return;
                if (APP.accountResult == null || APP.accountResult.getData() == null) {
                    return;
                }
                // The scanner opens only through CodeMaterials, which checks the camera permission
                // first.
                CodeMaterials();
                break;
            case R.id.layoutMyCustom:
                if (!isLgin)
                    return;
                if (APP.accountResult == null || APP.accountResult.getData() == null) {
                    return;
                }
                BaseUtils.with(mActivity).put("fromType", 0).into(MyCustomAct.class);
                break;
            case R.id.layoutAllSite:
                if (!isLgin)
                    return;
                if (APP.accountResult == null || APP.accountResult.getData() == null) {
                    return;
                }
                BaseUtils.with(mActivity).put("fromWhere", 0).into(ChoiceSiteAct.class);
                break;
            case R.id.layoutSelfMaterial:
                //自建主材
                if (!isLgin)
                    return;
                if (APP.accountResult == null || APP.accountResult.getData() == null) {
                    return;
                }
                // Uses the same 999 job-type test as init, so the tile opens what its label shows:
                // the self-built materials screen, or else the home activity is asked to switch to
                // fragment 3.
                if (APP.accountResult != null && APP.accountResult.getData().getJobType() == 999) {
                    BaseUtils.with(mActivity).into(SelfMainMaterialAct.class);
                } else {
                    ((HomeAct) HomeAct.HomeActInstance).showSwitchFragment(3);

                }
                break;
        }
    }

    /**
     * Opens the scanner with fromType 1 when the camera is already granted. If it is not granted
     * and the system says a rationale should be shown (the user denied it before), only a toast
     * appears and no request is made. Otherwise it requests CAMERA with code 10.
     */
    private void CodeMaterials() {
        int hasopencarceme = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
        if (hasopencarceme != PackageManager.PERMISSION_GRANTED) {
            //没有授权，编写申请权限代码
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                ToastUtils.show("未得到权限允许，请授权,否则将无法扫描二维码");
            } else {
                // Calling the fragment's own requestPermissions delivers the answer to this
                // fragment's onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 10);
            }
        } else {
            BaseUtils.with(mActivity).put("fromType", 1).into(CaptureActivity.class);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 10:
                // Code 10 is the one CodeMaterials sends. An empty grantResults, which means the
                // request was interrupted, counts as denied. Example: grantResults
                // {PERMISSION_GRANTED} opens the scanner with fromType 1, the same as when the
                // permission was already held.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    BaseUtils.with(mActivity).put("fromType", 1).into(CaptureActivity.class);
                } else {
                    ToastUtils.show("未得到权限允许，请授权,否则将无法扫描二维码");
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the view. Binding it fills every @Bind field and wires
        // onViewClicked, so those fields stay null until this line has run.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //绑定BUtterKnife
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // After unbind the bound fields are null, which is why the account callbacks check refresh
        // before using any view.
        super.onDestroyView();
        //解绑ButterKnife
        ButterKnife.unbind(this);
    }


}
