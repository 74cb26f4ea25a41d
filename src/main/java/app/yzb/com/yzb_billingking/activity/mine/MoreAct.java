/*
 * Runs the settings screen. On creation it binds the views, then fills in the title, version
 * label, contact number and current cache size, and hides the password row, exit row and one
 * divider when no account is logged in. Clicks from the bound rows arrive at onViewClicked, which
 * opens the password screen, clears the cache on a worker thread, asks the presenter for the
 * newest version, or logs out. Cache clearing shares progressDialog and handler with the
 * clearCache runnable, which reports back through the main-thread handler. The version answer
 * returns through getVersionSuccuss, which compares version strings and may show an optional or
 * required update dialog.
 */
package app.yzb.com.yzb_billingking.activity.mine;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.activity.LoginActivity;
import app.yzb.com.yzb_billingking.bean.VersionCodeResult;
import app.yzb.com.yzb_billingking.presenter.VersionPresenter;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CacheDataManager;
import app.yzb.com.yzb_billingking.utils.CallPhoneUtils;
import app.yzb.com.yzb_billingking.utils.SharedUtils;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.view.IVersionView;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.NiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewConvertListener;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.zhy.autolayout.AutoLinearLayout;

public class MoreAct extends MvpActivity<IVersionView,VersionPresenter>implements IVersionView{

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
    @Bind(R.id.liean_title)
    AutoLinearLayout lieanTitle;
    @Bind(R.id.layoutPassword)
    AutoLinearLayout layoutPassword;
    @Bind(R.id.layoutCleanRubbish)
    AutoLinearLayout layoutCleanRubbish;
    @Bind(R.id.layoutVersionCode)
    AutoLinearLayout layoutVersionCode;
    @Bind(R.id.layoutExitApp)
    AutoLinearLayout layoutExitApp;
    @Bind(R.id.view1)
    View view1;
    @Bind(R.id.view2)
    View view2;
    @Bind(R.id.layoutPhone)
    AutoLinearLayout layoutPhone;
    @Bind(R.id.tvCleanRubbish)
    TextView tvCleanRubbish;
    @Bind(R.id.tvVersionCode)
    TextView tvVersionCode;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    /**
     * Created in init and shown before a clear starts; both the handler and clearCache dismiss it,
     * so a clear must not start unless init has created it.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds this activity and is set in onCreate before init, because the dialogs and the call
     * helper used in click listeners read it.
     */
    private Context mContext;


    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    protected void onToLogin() {

    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {

    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.act_my_more;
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
    public VersionPresenter createPresenter() {
        // Gives the presenter this activity as its view, so a version request started by
        // getNewVersionCode comes back through getVersionSuccuss or getVersionFail.
        return new VersionPresenter(this);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes before init, because init writes to the bound fields straight away.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        mContext=this;
        init();
    }

    private void init() {
      // When the activity is already finishing, the screen is not filled in and progressDialog
      // stays null.
      if(!isFinishing()){
          tvTitle.setText("设置");
          // Online builds show only the version name; otherwise the code is added, so name 1.2.3
          // with code 45 shows as v1.2.3(45).
          if(APP.isOnLine){
              tvVersionCode.setText("v"+APP.versionName);
          }else {
              tvVersionCode.setText("v"+APP.versionName+"("+APP.versionCode+")");
          }

          // The phone label stays as the layout default when no account is loaded.
          if(APP.accountResult!=null){
              tvPhone.setText(APP.accountResult.getBody().getData().getCityMobile());
          }


          // The phone row is bound here instead of through onViewClicked; a tap does nothing while
          // no account is loaded.
          layoutPhone.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  if(APP.accountResult==null){
                      return;
                  }
                  TipDialogUtils.init(mContext, getSupportFragmentManager())
                          .setTitle("提示", false).setContest(APP.accountResult.getBody().getData().getCityMobile())
                          .setRightContest("取消").setLeftContest("呼叫").setLeftBkColor(R.drawable.shape_dialog_right_left).setRightBkColor(R.drawable.shape_dialog_left_right)
                          .setLeftTextColor(getResources().getColor(R.color.white)).setRightTextColor(getResources().getColor(R.color.black))
                          .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                              @Override
                              public void btnLeft(BaseNiceDialog dialog) {
                                  dialog.dismiss();
                                  // The number is read again from accountResult at tap time, not
                                  // from the label, so a logout between opening and tapping would
                                  // leave accountResult null here.
                                  callPhone(APP.accountResult.getBody().getData().getCityMobile());
                              }

                              @Override
                              public void btnRight(BaseNiceDialog dialog) {
                                  dialog.dismiss();
                              }
                          }).show(false);
              }
          });
          progressDialog = new ProgressDialog(this);
          progressDialog.setMessage("正在清除缓存");
          progressDialog.setCanceledOnTouchOutside(false);

          try {
              // Any error from measuring the cache is only printed, so the label keeps its layout
              // text.
              tvCleanRubbish.setText(CacheDataManager.getTotalCacheSize(this));
          } catch (Exception e) {
              e.printStackTrace();
          }

          // With no account the exit row, password row and view1 are hidden; view2 is never
          // changed here.
          if(APP.accountResult==null){
              layoutExitApp.setVisibility(View.GONE);
              view1.setVisibility(View.GONE);
              layoutPassword.setVisibility(View.GONE);
          }else {
              layoutExitApp.setVisibility(View.VISIBLE);
              view1.setVisibility(View.VISIBLE);
              layoutPassword.setVisibility(View.VISIBLE);
          }
      }
    }

    /**
     * Built while the activity is constructed, so it is tied to the main thread; work posted to it
     * from clearCache runs there and may touch views.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // What 0 means here: the cache measured as empty after clearing.
                case 0:
                    progressDialog.dismiss();
                    ToastUtils.show("清理完成");
                    try {
                        StringBuffer stringBuffer = new StringBuffer(CacheDataManager.getTotalCacheSize(MoreAct.this));
                        // StringBuffer.replace swaps characters at indexes 3 to 6 for "M"; for
                        // example "12345678" becomes "123M8". A string shorter than 3 characters
                        // makes it throw, and the catch then shows "0M".
                        stringBuffer.replace(3, 7, "M");
                        tvCleanRubbish.setText(stringBuffer.toString());
                    } catch (Exception e) {
                        tvCleanRubbish.setText("0M");
                        e.printStackTrace();
                    }
                    break;
            }

        }
    };

    /**
     * When the permission is not yet granted this method only shows a toast or asks for it with
     * request code 9; it does not start a call in that case.
     */
    public void callPhone(String phoneNum) {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) { // 未获得权限
            // The system reports that a rationale should be shown after an earlier denial; this
            // branch shows a toast and does not ask again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CALL_PHONE)) {
                ToastUtils.show( "未得到权限允许，请授权！");
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 9);
            }
        } else {
            CallPhoneUtils.callPhone(phoneNum,mContext);
        }
    }

    /**
     * Runs on a worker thread. It posts message 0 only when the re-measured size starts with "0".
     * Any other size, or any exception, closes the progress dialog and shows a failure toast.
     */
    class clearCache implements Runnable{
        @Override
        public void run() {
            try {
                CacheDataManager.clearAllCache(MoreAct.this);
                // The 3-second pause keeps the progress dialog up for at least that long before
                // the cache is measured again.
                Thread.sleep(3000);
                if(CacheDataManager.getTotalCacheSize(MoreAct.this).startsWith("0")){
                    handler.sendEmptyMessage(0);
                } else {
                    postClearFailed();
                }
            } catch (Exception e) {
                postClearFailed();
            }
        }

        private void postClearFailed() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    ToastUtils.show("清理失败");
                }
            });
        }
    }

    /**
     * liean_title is bound to this handler but has no case below, so a tap on the title bar does
     * nothing.
     */
    @OnClick({R.id.btn_left_back, R.id.liean_title, R.id.layoutPassword, R.id.layoutCleanRubbish, R.id.layoutVersionCode, R.id.layoutExitApp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.layoutPassword:
                // Opens the password screen and leaves this screen open behind it.
                BaseUtils.with(mContext).into(PassWordAct.class);
                break;
            case R.id.layoutCleanRubbish:
                TipDialogUtils.init(mContext, getSupportFragmentManager())
                        .setTitle("清除缓存", true).setContest("清除缓存会导致下载的内容删除，是否清除？")
                        .setLeftContest("取消").setRightContest("清除").setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                    @Override
                    public void btnLeft(BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void btnRight(BaseNiceDialog dialog) {
                        dialog.dismiss();
                        // The dialog is shown on the main thread before the worker starts, so
                        // clearCache can always dismiss it when it finishes.
                        progressDialog.show();
                        new Thread(new clearCache()).start();
                    }
                }).show(true);
                break;
            case R.id.layoutVersionCode:
                // showLoading stays up until getVersionSuccuss calls dissLoading.
                showLoading(this);
                getNewVersionCode();
                break;
            case R.id.layoutExitApp:
                // The exit row is hidden when init sees no account, so this branch is reached only
                // when the account is cleared after init ran; it goes straight to login.
                if(APP.accountResult==null){
                    BaseUtils.with(mContext).into(LoginActivity.class);
                    finish();
                }else {
                    ExitAPP();
                }
                break;

        }
    }

    /**
     * 获取版本号
     */
    private void getNewVersionCode() {
        presenter.getVersionCode();
    }

    @Override
    public void getVersionSuccuss(VersionCodeResult result) {
        dissLoading();
        //版本号
        String codeLoc = APP.versionName;
        // Stored in APP.onLineCode, so other screens can read the newest version this request saw.
        String codeOnline = result.getBody().getData().getVer();
        APP.onLineCode=result.getBody().getData().getVer();
        Log.e("verCode",codeLoc+"  "+codeOnline);
        // Compares segment by segment, not as text, so "1.10" counts as newer than "1.9".
        if (compareVersion(codeOnline, codeLoc) > 0) {    //如果线上版本号大于本地版本号
            // isrequired 0 gives type 2 (optional update) and 1 gives type 1 (required); any other
            // value shows no dialog at all.
            if (result.getBody().getData().getIsrequired() == 0) { //可更新也可不更新
                updataApp(this, result, 2);
            } else if(result.getBody().getData().getIsrequired() == 1) {  //必须要更新
                updataApp(this, result, 1);
            }
        } else {
            // Reached when the server version is equal to or older than the local one.
            NiceDialog.init().setLayoutId(R.layout.code_dialog_layout)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                            TextView tvCode = (TextView)holder.getView(R.id.tvCode);

                            tvCode.setText("当前版本已是最新版本!");

                            TextView tvSure = (TextView)holder.getView(R.id.tvSure);
                            tvSure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    })
                    .setWidth(2)

                    .setShowBottom(false)
                    .show(getSupportFragmentManager());

        }
    }

    /**
     * Returns 1 when a is newer, -1 when older, 0 when equal. Each dot-separated segment has its
     * non-digits removed, and a segment that is missing or left empty counts as 0. Example:
     * "1.10.2-beta" against "1.10.3" compares 1=1, 10=10, then 2<3 and returns -1; "1.0" against
     * "1" returns 0. A segment with more than 19 digits makes Long.parseLong throw.
     */
    private int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String sa = i < pa.length ? pa[i].replaceAll("\\D", "") : "";
            String sb = i < pb.length ? pb[i].replaceAll("\\D", "") : "";
            long va = sa.isEmpty() ? 0 : Long.parseLong(sa);
            long vb = sb.isEmpty() ? 0 : Long.parseLong(sb);
            if (va != vb) {
                return va > vb ? 1 : -1;
            }
        }
        return 0;
    }

    @Override
    public void getVersionFail(String errorCode) {

    }

    /**
     * type 1 shows liean_1, whose must-update button is the only way out; type 2 shows liean_2
     * with update and skip buttons. Either update button opens the download URL.
     */
    public void updataApp(final FragmentActivity activity, final VersionCodeResult codeResult, final int type) {
        final BaseNiceDialog niceDialogUpdata = NiceDialog.init()
                .setLayoutId(R.layout.dialogview)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        LinearLayout layout1 = holder.getView(R.id.liean_1);
                        LinearLayout layout2 = holder.getView(R.id.liean_2);
                        TextView tvMustUpdata = holder.getView(R.id.tv_must_update);
                        TextView tvNoUpdata = holder.getView(R.id.tv_no_update);
                        TextView tvUpdata = holder.getView(R.id.tv_update);
                        TextView tvInfo= holder.getView(R.id.tvInfo);
                        tvInfo.setText(codeResult.getBody().getData().getInfo());
                        if (type == 1) {
                            layout1.setVisibility(View.VISIBLE);
                            layout2.setVisibility(View.GONE);
                        } else if (type == 2) {
                            layout1.setVisibility(View.GONE);
                            layout2.setVisibility(View.VISIBLE);
                        }

                        tvMustUpdata.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toWebUpdata(codeResult.getBody().getData().getDownloadurl(), dialog);
                            }
                        });
                        tvNoUpdata.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        tvUpdata.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toWebUpdata(codeResult.getBody().getData().getDownloadurl(), dialog);
                            }
                        });

                    }
                })
                .setShowBottom(false)
                .show(activity.getSupportFragmentManager());
        // Applied after show, to the dialog object that show returned.
        niceDialogUpdata.setCancelable(false);
        if (type == 1) {
            // Only the required update also sets out-cancel to false; the optional one keeps
            // whatever default the dialog class has.
            niceDialogUpdata.setOutCancel(false);
        }
    }

    /**
     * Hands the download URL to whatever app handles ACTION_VIEW. A null URL or no app for it
     * throws into the catch, which shows a toast. The dialog is dismissed in both cases.
     */
    private void toWebUpdata(String url, BaseNiceDialog dialog) {
        try {
            Uri uri = Uri.parse(url);
            Intent itUpdata = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(itUpdata);
            dialog.dismiss();
        } catch (Exception e) {
            ToastUtils.show("更新异常");
            dialog.dismiss();
        }
    }
    private void ExitAPP() {
        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText("退出登录");
        sweetAlertDialog.setContentText("是否确定退出当前登录账号？");
        sweetAlertDialog.setCancelText("取消").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        });
        // The confirm action clears the isLogin flag in the "loginType" store and drops the cached
        // account. It then opens login with request code 999 and finishes this screen.
        sweetAlertDialog.setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                SharedUtils.init(mContext,"loginType");
                SharedUtils.put("isLogin",false);
                APP.accountResult=null;
                BaseUtils.with(mContext).into(LoginActivity.class,999);
                finish();
            }
        });
        sweetAlertDialog.show();
    }
}
