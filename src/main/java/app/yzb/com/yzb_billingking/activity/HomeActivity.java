/*
 * Runs the app's main screen, where a bottom RadioGroup switches among four fragments kept in one
 * container. Each fragment is created on its first selection and is afterwards only hidden or
 * shown, so it keeps its state between switches. Taps and EventBus events both end in selectTab,
 * which records curPos so that refreshBottom can restore the checked button when a tap is
 * rejected. A login flag, read from SharedUtils in onResume, gates tab changes and the scan
 * button. The presenter is asked for base info at creation, and the IHomeView callbacks store base
 * info and automatic-login results.
 */
package app.yzb.com.yzb_billingking.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.bean.BaseResultInfo;
import app.yzb.com.yzb_billingking.bean.LoginResult;
import app.yzb.com.yzb_billingking.fragment.HomeFragment;
import app.yzb.com.yzb_billingking.fragment.MineFragment;
import app.yzb.com.yzb_billingking.fragment.NewMaterialsFragment;
import app.yzb.com.yzb_billingking.ui.fragment.NewCarListFragment;
import app.yzb.com.yzb_billingking.widget.QrCodeZing.activity.CaptureActivity;
import app.yzb.com.yzb_billingking.presenter.HomePresenter;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.GotoLoginUtil;
import app.yzb.com.yzb_billingking.utils.SharedUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.utils.saveObjectUtils;
import app.yzb.com.yzb_billingking.view.IHomeView;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.NiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewConvertListener;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.base.library.net.CommonUrl;
import app.yzb.com.yzb_billingking.utils.ActivityCollector;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import de.greenrobot.event.EventBus;

import java.util.List;

public class HomeActivity extends MvpActivity<IHomeView, HomePresenter> implements IHomeView,RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.bottom_rg)
    RadioGroup mRadioButtonRg;
    @Bind(R.id.tv_scan)
    TextView tv_scan;
    private HomeFragment homeFragment;
    private NewMaterialsFragment newMaterialsFragment;
    private NewCarListFragment shoppingCarFragment;
    private MineFragment mineFragment;
    /**
     * Cached copy of the stored isLogin flag. It starts false and is refreshed only in onResume.
     */
    private boolean islogin;
    /**
     * Index of the last selected tab, one of 0, 1, 3 or 4; 2 is never used. It must match the
     * cases in selectTab and refreshBottom.
     */
    private int curPos;

    public static String bannerId="";
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the listener is attached below, since the @Bind fields stay null until
        // bound.
        ButterKnife.bind(this);
        // Points SharedUtils at the loginType store, from which onResume later reads isLogin.
        SharedUtils.init(this, "loginType");
        mRadioButtonRg.setOnCheckedChangeListener(this);
        CommonUrl.ENVIRONMENT=3;//3正式环境 2线上测试环境 1线下测试环境
        initPermision();
        presenter.getBaseInfo();
        tv_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                            // Same gate as the tabs: a logged-out tap opens login and re-checks
                            // the button for curPos instead of opening the scanner.
                            if(!islogin){
                                GotoLoginUtil.gotoLogin(HomeActivity.this);
                                refreshBottom();
                                return;
                            }
                            CodeMaterials();
                    }
                });
                // Shows the home fragment first and sets curPos to 0, so a tap rejected before any
                // other selection restores the home button.
                selectTab(0);

    }
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void CodeMaterials(){
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.CAMERA)) {
                ToastUtils.show("未得到权限允许，请授权,否则将无法扫描二维码");
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 10 );
            }
        } else {
            BaseUtils.with(getActivity()).put("fromType", 8).into(CaptureActivity.class);
        }
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_home;
    }

    /**
     * Lets other code switch tabs by event code: 2 selects tab 1, 19 tab 3 and 34 tab 0, and other
     * codes are ignored. Each case also checks the matching button so the bar agrees with the
     * shown fragment. Checking a different button fires onCheckedChanged, which runs the login
     * gate and may call selectTab again for the same tab.
     */
    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()){
            case 2:
                    selectTab(1);
                    mRadioButtonRg.check(R.id.bottom_material_rb);
                break;
            case 19:
                    selectTab(3);
                    mRadioButtonRg.check(R.id.bottom_Car_rb);
                break;
            case 34:
                selectTab(0);
                mRadioButtonRg.check(R.id.bottom_home_rb);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onToLogin() {
    }

    @Override
    public void initBefore(Bundle savedInstanceState) {
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @NonNull
    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    /**
     * 选择服务器环境的对话框
     */
    private void selectURL() {
        BaseNiceDialog dialog = NiceDialog.init()
                .setLayoutId(R.layout.select_environment_view)
                .setConvertListener(new ViewConvertListener() {

                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tv_environment_online = holder.getView(R.id.tv_environment_online);
                        TextView tv_environment_local = holder.getView(R.id.tv_environment_local);
                        tv_environment_local.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonUrl.ENVIRONMENT = 1;
                                EventBus.getDefault().post(new EventCenter(153));
                                dialog.dismiss();
                            }
                        });
                        tv_environment_online.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonUrl.ENVIRONMENT = 2;
                                EventBus.getDefault().post(new EventCenter(153));
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setShowBottom(false)
                .show(getSupportFragmentManager());
        dialog.setOutCancel(false);
        dialog.setCancelable(false);

    }

    /**
     * Location is requested through Acp with empty callbacks, so a refusal changes nothing here.
     * Storage is requested with code 9, asking for both write and read together when either one is
     * missing.
     */
    private void initPermision(){
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
                         )
                        .build(),
                new AcpListener() {

                    @Override
                    public void onGranted() {
                    }

                    @Override
                    public void onDenied(List<String> permissions) {

                    }
                });
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 9);
        }
    }

    /**
     * Re-checks the button that matches curPos. A curPos outside 0, 1, 3 and 4 leaves the bar
     * unchanged.
     */
    private void refreshBottom(){
        switch (curPos){
            case 0:
                mRadioButtonRg.check(R.id.bottom_home_rb);
                break;
            case 1:
                mRadioButtonRg.check(R.id.bottom_material_rb);
                break;
            case 3:
                mRadioButtonRg.check(R.id.bottom_Car_rb);
                break;
            case 4:
                mRadioButtonRg.check(R.id.bottom_mine_rb);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if(!islogin){
            GotoLoginUtil.gotoLogin(HomeActivity.this);
            refreshBottom();
            return;
        }
        switch (checkedId){
            case R.id.bottom_home_rb:
                selectTab(0);
                break;
            case R.id.bottom_material_rb:
                selectTab(1);
                break;
            case R.id.bottom_Car_rb:
                selectTab(3);
                break;
            case R.id.bottom_mine_rb:
                selectTab(4);
                break;
        }
    }

    /**
     * Hides every fragment already created, then either adds the chosen one on first use or shows
     * it again, all in one transaction. Example: with home showing, selectTab(3) with no cart
     * fragment yet hides home and adds a new NewCarListFragment to home_content.
     * commitAllowingStateLoss lets this run even after state is saved, but such a change can be
     * lost if the activity is restored.
     */
    private void selectTab(int pos) {
        curPos = pos;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        hideFragments(transaction);
        switch (pos) {
            case 0:
                if(homeFragment == null){
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.home_content,homeFragment);
                }else{
                    transaction.show(homeFragment);
                }
                break;
            case 1:
                if(newMaterialsFragment == null){
                    newMaterialsFragment = new NewMaterialsFragment();
                    transaction.add(R.id.home_content,newMaterialsFragment);
                }else{
                    transaction.show(newMaterialsFragment);
                }
                break;
            case 3:
                if(shoppingCarFragment == null){
                    shoppingCarFragment = new NewCarListFragment();
                    transaction.add(R.id.home_content,shoppingCarFragment);
                }else{
                    transaction.show(shoppingCarFragment);
                }
                break;
            case 4:
                if(mineFragment == null){
                    mineFragment = new MineFragment();
                    transaction.add(R.id.home_content,mineFragment);
                }else{
                    transaction.show(mineFragment);
                }
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    //隐藏
    private void hideFragments(FragmentTransaction transaction){
        // Each check skips fragments not yet created, since fragments are made only on first
        // selection.
        if (homeFragment != null){
            transaction.hide(homeFragment);
        }
        if (newMaterialsFragment != null){
            transaction.hide(newMaterialsFragment);
        }
        if (shoppingCarFragment != null){
            transaction.hide(shoppingCarFragment);
        }
        if (mineFragment != null){
            transaction.hide(mineFragment);
        }
    }

    @Override
    public void infoSuccuss(BaseResultInfo baseResultInfo) {
        // Keeps the response body in the static APP.baseInfo.
        APP.baseInfo = baseResultInfo.getBody();
    }

    @Override
    public void automaticLoginSuccuss(LoginResult loginResult) {
        // Only error code 000 counts as success, and anything else is ignored. On success the
        // login flag, phone and key are persisted, the body and key are set on APP, the body is
        // saved as userData, and event 153 is posted. islogin is not changed here; it is re-read
        // on the next onResume.
        if(loginResult.getErrorCode().equals("000"))
        {
            SharedUtils.init(getActivity(), "loginType");
            //记住登录
            SharedUtils.put("isLogin", true);
            SharedUtils.put("phone", loginResult.getBody().getData().getMobile());
            SharedUtils.put("key", loginResult.getKey());
            APP.accountResult = loginResult.getBody();
            APP.key = loginResult.getKey();
            saveObjectUtils.putBean(getActivity(), "userData", loginResult.getBody(), "user");
            EventBus.getDefault().post(new EventCenter(153));
        }
    }
    /**
     * Time of the last back press that showed the exit toast; 0 means there has been none yet.
     */
    private long exitTimediference = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Two back presses within 2000 ms exit. Example: the first press at time t finds t minus 0
        // over 2000, shows the toast and stores t. A second press at t+1500 gives 1500, which is
        // not over 2000, so every collected activity is finished and the process ends.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

                if ((System.currentTimeMillis() - exitTimediference) > 2000) {

                    ToastUtils.show("再按一次退出程序...");

                    exitTimediference = System.currentTimeMillis();

                } else {

                    ActivityCollector.finishAll();

                    System.exit(0);
                }
                flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so a login stored while another screen was in front takes
        // effect when this one returns.
        islogin=SharedUtils.getBoolean("isLogin");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
