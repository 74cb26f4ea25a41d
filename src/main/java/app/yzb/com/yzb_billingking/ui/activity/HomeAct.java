/*
 * Hosts a bottom tab bar over a frame holding five fragments, and keeps the selected index in
 * APP.showSwitchFragment. On first start onCreate either sets the server addresses in U directly
 * or has the user pick an environment, then loads the stored account; on later starts it restores
 * cached base info. Fragment creation and tab setup run after short background-thread sleeps and
 * are posted back to the UI thread, so the fragment fields stay null until init has run. Tab
 * changes and refreshes check the stored login flag and APP.accountResult, and fall back to tab 0
 * when no account is loaded. It also requests location and storage permissions, checks for a newer
 * version and offers an update, and asks for confirmation before exiting on Back.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.ApiService;
import app.yzb.com.yzb_billingking.CrashHandler;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.U;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.http.RxSchedulers;
import app.yzb.com.yzb_billingking.http.RxSubject;
import app.yzb.com.yzb_billingking.ui.bean.BaseResultInfo;
import app.yzb.com.yzb_billingking.ui.bean.LoginResult;
import app.yzb.com.yzb_billingking.ui.bean.MerchantResult;
import app.yzb.com.yzb_billingking.ui.bean.VersionCodeResult;
import app.yzb.com.yzb_billingking.ui.fragment.ExecutionShoppingFragment;
import app.yzb.com.yzb_billingking.ui.fragment.HomeFragment;
import app.yzb.com.yzb_billingking.ui.fragment.MaterialShoppingFragment;
import app.yzb.com.yzb_billingking.ui.fragment.MineFragment;
import app.yzb.com.yzb_billingking.ui.fragment.NewCarListFragment;
import app.yzb.com.yzb_billingking.ui.fragment.NewMineFragment;
import app.yzb.com.yzb_billingking.utils.ActivityCollector;
import app.yzb.com.yzb_billingking.utils.BannerAdUtils;
import app.yzb.com.yzb_billingking.utils.BaseLocationUtils;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CheckIsLogin;
import app.yzb.com.yzb_billingking.utils.CommentUtils;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.LoadingDialog;
import app.yzb.com.yzb_billingking.utils.NetUtils;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.SharedUtils;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.TabEntity;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.utils.ReGetUserInfo;
import app.yzb.com.yzb_billingking.utils.saveObjectUtils;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.NiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewConvertListener;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * onTabSelect runs both when the tab bar is tapped and when code here calls it directly:
 * showSwitchFragment, the banner logo listener and onActivityResult.
 */
public class HomeAct extends BaseActivity implements OnTabSelectListener {

    /**
     * These three fields are filled by HomeAct$$ViewBinder during ButterKnife.bind in onCreate.
     */
    @Bind(R.id.tab_bar)
    CommonTabLayout tabBar;
    @Bind(R.id.homefragment)
    AutoFrameLayout homefragment;

    @Bind(R.id.homeLayout)
    AutoLinearLayout homeLayout;
    /**
     * Fragment fields are created by initFragment, which runs only inside the delayed init; until
     * then they are null, which is why refreshFragmentData and refreshData test homeFragment
     * first.
     */
    private HomeFragment homeFragment;

    private ExecutionShoppingFragment executionShoppingFragment;
    private MaterialShoppingFragment shoppingFragment;

    private NewCarListFragment newCarListFragment;
    private MineFragment mineFragment;
    private NewMineFragment newMineFragment;
    private View statusBarView;
    /**
     * initView appends to this list without clearing it, one entry per title in
     * CommentUtils.tabHomeTitle.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Static handle to the running activity, set in onCreate; checkLogin's confirm button finishes
     * the activity through it.
     */
    public static Activity HomeActInstance = null;
    /**
     * Built while the activity is constructed, so it is bound to the main thread; getAccountInfo
     * passes it to ReGetUserInfo, and message code 100 runs refreshFragmentData on the main thread
     * while every other code is ignored.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    refreshFragmentData();
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind has to follow setContentView so the tab bar and frames exist to be
        // found.
        setContentView(R.layout.main_home_layout);
        ButterKnife.bind(this);
        initPermision();
        HomeActInstance = this;
        setImmerseLayout(homefragment);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        // APP.isFirst is cleared either right here or when an environment is tapped in
        // selectEnvironment, so this branch is taken only until an environment is set.
        if (APP.isFirst == true) {
            if (APP.isOfficial == true) {
                APP.isFirst = false;
                // uploadImgUrl and FileUrl are built from U.HTTP, so U.HTTP must be assigned
                // first.
                U.HTTP = "http://api.alpha.example/";
                U.uploadImgUrl = U.HTTP + "yzb_port/file/imageUpload";
                U.ImgOSS = "http://img.alpha.example";
                U.FileUrl = U.HTTP + "yzb_port";
                getAccountInfo();
            } else {
                selectEnvironment();
            }
        } else {
            // On later starts only the cached base info is restored; if reading or casting the
            // cache throws, it is fetched from the network instead.
            SharedUtils.init(HomeAct.this, "loginType");
            boolean islogin = SharedUtils.getBoolean("isLogin");
            if (islogin) {
                try {
                    BaseResultInfo dataBean = (BaseResultInfo) saveObjectUtils.getBean(mContext, "userBase", "base");
                    APP.baseInfo = dataBean;
                } catch (Exception e) {
                    getBaseInfo();
                }
            } else {
                CheckIsLogin.checkLogin(HomeAct.this);
                getBaseInfo();
            }
        }
        // init runs after a 20 ms sleep on a background thread and is posted back with
        // runOnUiThread, so onCreate returns before the tabs and fragments are built.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    this.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        init();
                    }
                });
            }
        }.start();


    }

    /***
     * 获取账户信息
     */
    private void getAccountInfo() {
        // Both callers assign the U address fields before calling here, so applyServerSetting runs
        // with the chosen environment.
        U.applyServerSetting();
        SharedUtils.init(HomeAct.this, "loginType");
        boolean islogin = SharedUtils.getBoolean("isLogin");
        // Logged in and online: the stored id and key go to ReGetUserInfo together with this
        // activity's handler. Offline: the cached LoginResult becomes APP.accountResult, and a
        // network request is attempted only if reading that cache throws.
        if (islogin) {
            if (NetUtils.isNetworkAvailable(HomeAct.this)) {
                APP.key = SharedUtils.getString("key");
                ReGetUserInfo.getAppstartAccountInfo(HomeAct.this, SharedUtils.getInteger("isLoginType"), SharedUtils.getString("id"), SharedUtils.getString("key"), 999, HomeAct.this, 999, handler);
            } else {
                try {
                    LoginResult data = (LoginResult) saveObjectUtils.getBean(HomeAct.this, "userData", "user");
                    APP.accountResult = data;
                } catch (Exception e) {
                    APP.key = SharedUtils.getString("key");
                    ReGetUserInfo.getAppstartAccountInfo(HomeAct.this, SharedUtils.getInteger("isLoginType"), SharedUtils.getString("id"), SharedUtils.getString("key"), 999, HomeAct.this, 999, handler);
                }
            }
        } else {
            CheckIsLogin.checkLogin(HomeAct.this);
            getBaseInfo();
        }
    }

    /***
     * 安装包环境选择
     */
    private void selectEnvironment() {
        // The dialog can be closed neither by Back nor by touching outside, so it stays until one
        // of its two entries is tapped; each tap clears APP.isFirst, sets all four U address
        // fields, dismisses the dialog and then calls getAccountInfo.
        BaseNiceDialog dialog = NiceDialog.init().setLayoutId(R.layout.select_environment_view).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                TextView tv_environment_online = (TextView) holder.getView(R.id.tv_environment_online);
                TextView tv_environment_local = (TextView) holder.getView(R.id.tv_environment_local);
                tv_environment_local.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        APP.isFirst = false;
                        U.HTTP = "http://staging.beta.example/";
                        U.ImgOSS = "http://img-staging.alpha.example";
                        U.uploadImgUrl = U.HTTP + "yzb_port/file/imageUpload";
                        U.FileUrl = "http://192.168.1.10:8080/yzb_port";
                        dialog.dismiss();
                        getAccountInfo();
                    }
                });
                tv_environment_online.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        APP.isFirst = false;
                        U.HTTP = "http://api.beta.example/";
                        U.ImgOSS = "http://img-staging.alpha.example";
                        U.uploadImgUrl = U.HTTP + "yzb_port/file/imageUpload";
                        U.FileUrl = "http://staging.beta.example/yzb_port";
                        dialog.dismiss();
                        getAccountInfo();
                    }
                });
            }
        }).setShowBottom(false).show(getSupportFragmentManager());
        dialog.setOutCancel(false);
        dialog.setCancelable(false);
    }

    /**
     * 外部刷新fragmnet数据
     */
    private void refreshFragmentData() {
        // Runs on the main thread when message 100 arrives. The base-info fetch and the version
        // check only start requests here, so the loading dialog is dismissed at the end of this
        // method and not when those requests finish.
        LoadingDialog.init(mContext);
        LoadingDialog.show();
        SharedUtils.init(HomeAct.this, "loginType");
        boolean islogin = SharedUtils.getBoolean("isLogin");
        if (islogin) {
            try {
                BaseResultInfo dataBean = (BaseResultInfo) saveObjectUtils.getBean(mContext, "userBase", "base");
                APP.baseInfo = dataBean;
            } catch (Exception e) {
                getBaseInfo();
            }
        } else {
            CheckIsLogin.checkLogin(HomeAct.this);
            getBaseInfo();
        }

        // Any update dialog appears later, from this request's callback.
        getNewVersionCode();
        // A reply that comes before init() made the fragments: the home fragment shows the account when it is made.
        if (homeFragment != null) {
            homeFragment.refreshData();
        }
        LoadingDialog.dissmiss();
    }

    /***
     * 外部方法显切换主界面显示哪个fragment
     */
    public void showSwitchFragment(int position) {
        // onTabSelect switches the fragment, and setCurrentTab moves the tab bar indicator to the
        // same position.
        onTabSelect(position);
        tabBar.setCurrentTab(position);
    }

    @Override
    public void init() {
        initFragment();
        initView();
        // The idle handler runs once the main queue has no pending work. It colors the status bar
        // and then recolors it on every later layout change of the decor view; returning false
        // removes the idle handler after this single run.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                if (isStatusBar()) {
                    initStatusBar();
                    getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            initStatusBar();
                        }
                    });
                }
                return false;
            }
        });
    }

    /**
     * 获取首页基础信息
     */
    private void getBaseInfo() {
        // Fetches base info with an empty argument and delivers the result on the main thread. On
        // success it is cached under userBase/base, the same keys that onCreate and
        // refreshFragmentData read back, and stored in APP.baseInfo. errorKey is empty, so a
        // failed request leaves APP.baseInfo unchanged.
        RetrofitUtils.getInstance().create(ApiService.BaseInfo.class)
                .getBaseInfo("")
                .compose(RxSchedulers.<BaseResultInfo>io_main())
                .subscribe(new RxSubject<BaseResultInfo>() {
                    @Override
                    protected void _onNext(BaseResultInfo data, String key, String errorKey) {
                        saveObjectUtils.putBean(mContext, "userBase", data, "base");
                        APP.baseInfo = data;
                    }

                    @Override
                    protected void errorKey() {

                    }
                });
    }

    @Override
    protected void onPause() {
        // Retries the base-info fetch on every pause while APP.baseInfo is null, but only once
        // U.HTTP holds an address.
        super.onPause();
        if (!U.HTTP.equals("")) {
            if (APP.baseInfo == null) {
                getBaseInfo();
            }
        }
    }

    /**
     * 申请手机权限
     */
    private void initPermision() {
        // Location is requested through Acp, and only a grant starts BaseLocationUtils; storage is
        // requested separately below with request code 9, and its answer arrives in
        // onRequestPermissionsResult.
        Acp.getInstance(HomeAct.this).
                request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        .build(), new AcpListener() {
                    @Override
                    public void onGranted() {
                        BaseLocationUtils.getInstance().init();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {

                    }
                });

        // Both storage permissions are requested when either one is missing.
        if (ContextCompat.checkSelfPermission(HomeAct.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(HomeAct.this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // 申请读写存储权限
            ActivityCompat.requestPermissions(HomeAct.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    9);
        }
    }

    /**
     * 加载fragment
     */
    private void initFragment() {
        framList.clear();
        homeFragment = new HomeFragment();
        shoppingFragment = new MaterialShoppingFragment();
        newCarListFragment = new NewCarListFragment();
        mineFragment = new MineFragment();
        newMineFragment = new NewMineFragment();
        executionShoppingFragment = new ExecutionShoppingFragment();
        // Adding waits another 50 ms and then runs on the UI thread. The fragments are passed in
        // the same order as the cases in onTabSelect (home, material shopping, execution shopping,
        // car list, new mine), and showFragment then opens the saved tab.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    this.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addAllFragment(R.id.homefragment, homeFragment, shoppingFragment, executionShoppingFragment, newCarListFragment, newMineFragment);
                        showFragment(APP.showSwitchFragment);
                    }
                });
            }
        }.start();


    }

    /**
     * Set when a brand logo in the home banner is tapped, so that the switch to tab 1 skips
     * shoppingFragment.refreshData and the tab is loaded by getBrandScreenResult instead; the
     * first tab-1 switch that sees the flag clears it.
     */
    private boolean isChoiceBradn = false;

    /**
     * 设置tab点击事件
     */
    private void initView() {
        // The three CommentUtils arrays are read at the same index, so homeSelectImg and
        // homeUnselectImg need at least as many entries as tabHomeTitle.
        for (int i = 0; i < CommentUtils.tabHomeTitle.length; i++) {
            mTabEntities.add(new TabEntity(CommentUtils.tabHomeTitle[i], CommentUtils.homeSelectImg[i], CommentUtils.homeUnselectImg[i]));
        }
        tabBar.setTextsize(12);
        tabBar.setTabData(mTabEntities);
        tabBar.setOnTabSelectListener(this);
        homeFragment.bannerAdUtils.setItemLogoListen(new BannerAdUtils.ItemLogoListen() {
            @Override
            public void clickLogoListen(int position, MerchantResult.DataBean dataBean) {
                isChoiceBradn = true;
                onTabSelect(1);
                tabBar.setCurrentTab(1);
                shoppingFragment.getBrandScreenResult(dataBean.getId(), dataBean);
            }
        });
        // Moves the indicator to the saved tab; the matching fragment is shown by the delayed task
        // in initFragment.
        tabBar.setCurrentTab(APP.showSwitchFragment);
    }

    @Override
    protected void initTitle() {

    }

    /**
     * 外部刷新数据
     */
    @Override
    public void refreshData() {
        // Repeats onTabSelect's check and refresh, but for the saved tab instead of a new
        // position, and does nothing while homeFragment is null, that is before init has run.
        if (!isFinishing()) {
            if (homeFragment != null) {
                // The login test applies only after an environment is set; before that, only the
                // account test further down decides.
                if (APP.isFirst == false) {
                    SharedUtils.init(HomeAct.this, "loginType");
                    boolean islogin = SharedUtils.getBoolean("isLogin");
                    if (!islogin || APP.accountResult == null || APP.accountResult.getData() == null) {
                        // A login prompt from CheckIsLogin appears only for a tab other than 0,
                        // and only when its dialog exists and is not already showing; otherwise a
                        // short error toast is shown. For example, with no account loaded and tab
                        // 3 saved, checkLogin runs, and then the screen, the indicator and the
                        // saved index all return to 0.
                        if (APP.showSwitchFragment != 0 && CheckIsLogin.sweetAlertDialog != null && !CheckIsLogin.sweetAlertDialog.isShowing()) {
                            CheckIsLogin.checkLogin(HomeAct.this);
                        } else {
                            Toast.makeText(HomeAct.this, "服务异常", Toast.LENGTH_SHORT).show();
                        }
                        showFragment(0);
                        tabBar.setCurrentTab(0);
                        APP.showSwitchFragment = 0;
                        return;
                    }
                }
                // When the check was skipped and no account data is loaded, nothing is refreshed
                // or switched.
                if (APP.accountResult != null && APP.accountResult.getData() != null) {
                    switch (APP.showSwitchFragment) {
                        case 0:
                            homeFragment.refreshData();
                            break;
                        case 1:
                            if (!isChoiceBradn)
                                shoppingFragment.refreshData();
                            else
                                isChoiceBradn = false;
                            break;
                        case 2:
                            executionShoppingFragment.refreshData();
                            break;
                        case 3:
                            // Tab 3 is refreshed through the static
                            // NewCarListFragment.fragmentCar, not through the newCarListFragment
                            // field.
                            NewCarListFragment.fragmentCar.getResultAgainSlfe();
                            break;
                        case 4:
                            newMineFragment.refreshData();
                            break;
                    }
                    showFragment(APP.showSwitchFragment);
                }
            }
        }

    }

    /***
     * 切换fragment
     */

    @Override
    public void onTabSelect(int position) {

        if (!isFinishing()) {
            if (APP.isFirst == false) {
                SharedUtils.init(HomeAct.this, "loginType");
                boolean islogin = SharedUtils.getBoolean("isLogin");
                if (!islogin || APP.accountResult == null || APP.accountResult.getData() == null) {
                    // Same prompt-or-toast rule as in refreshData, keyed on the requested
                    // position.
                    if (position != 0 && CheckIsLogin.sweetAlertDialog != null && !CheckIsLogin.sweetAlertDialog.isShowing()) {
                        CheckIsLogin.checkLogin(HomeAct.this);
                    } else {
                        Toast.makeText(HomeAct.this, "服务异常", Toast.LENGTH_SHORT).show();
                    }
                    showFragment(0);
                    tabBar.setCurrentTab(0);
                    APP.showSwitchFragment = 0;
                    return;
                }
            }
            // While APP.isFirst is still true and no account is loaded, a tap reaches this point
            // and changes nothing, so the current fragment stays in place.
            if (APP.accountResult != null && APP.accountResult.getData() != null) {
                switch (position) {
                    case 0:
                        homeFragment.refreshData();
                        break;
                    case 1:
                        if (!isChoiceBradn)
                            shoppingFragment.refreshData();
                        else
                            isChoiceBradn = false;
                        break;
                    case 2:
                        executionShoppingFragment.refreshData();
                        break;
                    case 3:
                        NewCarListFragment.fragmentCar.getResultAgainSlfe();
                        break;
                    case 4:
                        newMineFragment.refreshData();
                        break;
                }
                showFragment(position);
                // The position is saved only after a successful switch, so refreshData and the
                // next start reopen it.
                APP.showSwitchFragment = position;
            }
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Only for positions 1 to 4 and only when the stored login flag is false, it asks the user to
     * log in. Cancel returns to tab 0; confirm opens LoginAct with request code 999 and finishes
     * the activity through HomeActInstance.
     */
    private void checkLogin(int postion) {
        if (postion == 3 || postion == 4 || postion == 2 || postion == 1) {
            SharedUtils.init(mContext, "loginType");
            boolean isLogin = SharedUtils.getBoolean("isLogin");
            if (!isLogin) {
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText("未登录");
                sweetAlertDialog.setContentText("您还未登录，是否进行登录？");
                sweetAlertDialog.setCancelText("取消").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        onTabSelect(0);
                        tabBar.setCurrentTab(0);
                    }
                });
                sweetAlertDialog.setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        BaseUtils.with(mContext).into(LoginAct.class, 999);
                        HomeActInstance.finish();
                    }
                });
                sweetAlertDialog.show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is examined: a result code of 1 from any started activity returns
        // to tab 0, and other codes are ignored.
        switch (resultCode) {
            case 1:
                onTabSelect(0);
                tabBar.setCurrentTab(0);
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }

    private void initStatusBar() {
        if (statusBarView == null) {
            // Looks up the platform's status bar background view by its name in the android
            // package and caches it. If the window has no such view, nothing is colored and the
            // lookup is repeated on the next call.
            int identifier = getResources().getIdentifier("statusBarBackground", "id", "android");
            statusBarView = getWindow().findViewById(identifier);
        }
        if (statusBarView != null)
            statusBarView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
    }

    private void getNewVersionCode() {
        // The signature covers the same four values that are sent (systemType, appname, an empty
        // key and the timestamp), and the timestamp string is built once so the signed value and
        // the sent value match.
        Map<String, String> map = new HashMap<>();
        map.put("systemType", "2");
        map.put("appname", "优装宝");
        map.put("key", "");
        String timeStamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        Log.e("codeSign", sign);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                .getVersionCode("2", "优装宝", "", sign, timeStamp)

                .compose(RxSchedulers.<VersionCodeResult>io_main())
                .subscribe(new RxSubject<VersionCodeResult>() {
                    @Override
                    protected void _onNext(VersionCodeResult data, String key, String errorKey) {
                        // The flattened integers are used only in the log line; the update
                        // decision uses compareVersion. For example, 1.10.0 flattens to 1100 and
                        // 1.9.9 to 199, while compareVersion ranks 1.10.0 above 1.9.9 because 10 >
                        // 9 in the second part.
                        int codeLoc = Integer.parseInt(APP.versionName.replace(".", ""));
                        if (data != null && data.getData() != null && data.getData().getVer() != null) {
                            int codeOnline = Integer.parseInt(data.getData().getVer().replace(".", ""));
                            APP.onLineCode = data.getData().getVer();
                            Log.e("verCode", codeLoc + "  " + codeOnline);
                            if (compareVersion(data.getData().getVer(), APP.versionName) > 0) {
                                // isrequired 0 opens the optional dialog (type 2) and 1 opens the
                                // mandatory one (type 1); any other value shows no dialog.
                                if (data.getData().getIsrequired() == 0) {
                                    //不强制更新
                                    updataApp(HomeAct.this, data, 2);
                                } else if (data.getData().getIsrequired() == 1) {
                                    //强制更新
                                    updataApp(HomeAct.this, data, 1);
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

    /**
     * Compares dotted versions numerically, part by part, and treats a missing part as 0; it
     * returns 1 when a is newer, -1 when a is older and 0 when they are equal. For example, "2.1"
     * against "2.0.5": at i=0 both parts are 2, and at i=1 the parts are 1 and 0, so the result is
     * 1. "1.0" against "1.0.0" gives 0. A part that is not a number makes Integer.parseInt throw
     * NumberFormatException.
     */
    static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int va = i < pa.length ? Integer.parseInt(pa[i]) : 0;
            int vb = i < pb.length ? Integer.parseInt(pb[i]) : 0;
            if (va != vb) {
                return va < vb ? -1 : 1;
            }
        }
        return 0;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 9 is the storage request from initPermision. Only the first result, write storage,
        // is examined, and a grant starts CrashHandler with the application context.
        if (requestCode == 9) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CrashHandler catchHandler = CrashHandler.getInstance();
                catchHandler.init(getApplicationContext());
            } else {
                ToastUtils.show("抱歉，您拒绝了写入文件的权限，无法更新最新版本");
            }
        }
    }

    protected boolean isStatusBar() {
        // Always true here, so init always sets up the status-bar coloring; a subclass can return
        // false to skip it.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back never reaches super, so it does not close the activity by itself; instead it opens
        // a confirmation. Confirming finishes every activity in ActivityCollector and this one,
        // and resets the saved tab to 0. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            TipDialogUtils.init(mContext, getSupportFragmentManager()).
                    setTitle("提示", true)
                    .setContest("确定要退出吗？")
                    .setRightContest("确定")
                    .setLeftContest("取消")
                    .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                        @Override
                        public void btnLeft(BaseNiceDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void btnRight(BaseNiceDialog dialog) {
                            dialog.dismiss();
                            ActivityCollector.finishAll();
                            finish();
                            APP.showSwitchFragment = 0;
                        }
                    }).show(false);
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    public void updataApp(FragmentActivity activity, VersionCodeResult codeResult, int type) {
        // Type 1 shows liean_1 and hides liean_2, type 2 does the reverse, and any other type
        // changes neither. Both update buttons open the download address; the skip button only
        // dismisses the dialog.
        BaseNiceDialog dialog = NiceDialog.init().setLayoutId(R.layout.dialogview).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                LinearLayout layoutOne = (LinearLayout) holder.getView(R.id.liean_1);
                LinearLayout layoutTwo = (LinearLayout) holder.getView(R.id.liean_2);
                TextView tvMustUpdate = (TextView) holder.getView(R.id.tv_must_update);
                TextView tvNoUpdate = (TextView) holder.getView(R.id.tv_no_update);
                TextView tvUpdate = (TextView) holder.getView(R.id.tv_update);
                TextView tvInfo = (TextView) holder.getView(R.id.tvInfo);
                tvInfo.setText(codeResult.getData().getInfo());
                if (type == 1) {
                    layoutTwo.setVisibility(View.GONE);
                    layoutOne.setVisibility(View.VISIBLE);
                } else if (type == 2) {
                    layoutTwo.setVisibility(View.VISIBLE);
                    layoutOne.setVisibility(View.GONE);
                }
                tvMustUpdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toWebUpdata(codeResult.getData().getDownloadurl(), dialog);
                    }
                });
                tvNoUpdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                tvUpdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toWebUpdata(codeResult.getData().getDownloadurl(), dialog);
                    }
                });
            }
        }).setShowBottom(false).show(activity.getSupportFragmentManager());
        // Back never closes the dialog; for type 1, touching outside is disabled as well.
        dialog.setCancelable(false);
        if (type == 1) {
            dialog.setOutCancel(false);
        }
    }

    private void toWebUpdata(String url, BaseNiceDialog dialog) {
        // Hands the download address to whatever app handles ACTION_VIEW. If parsing or
        // startActivity throws, for example when no app can open the address, a short error toast
        // is shown; the dialog is dismissed in both cases.
        try {
            Log.e("dowmUrl", url);
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            dialog.dismiss();
        } catch (Exception e) {
            ToastUtils.show("更新异常");
            dialog.dismiss();
        }


    }

}
