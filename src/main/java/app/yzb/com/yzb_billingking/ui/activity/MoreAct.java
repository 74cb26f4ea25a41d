/*
 * Runs a settings screen that shows the app version, cache size and a contact phone number, and
 * handles taps for password change, cache clearing, update checks and logout. onCreate inflates
 * the layout and binds the views, then init fills the labels and initTitle sets the heading. Taps
 * arrive in onViewClicked, which opens confirmation dialogs. Cache clearing runs on a worker
 * thread that reports back through the handler, and the handler updates progressDialog and the
 * cache label. The update check sends a signed request and shows either an update dialog or an
 * up-to-date notice. Several branches depend on whether APP.accountResult is null.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import app.yzb.com.yzb_billingking.ApiService;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.http.RxSchedulers;
import app.yzb.com.yzb_billingking.http.RxSubject;
import app.yzb.com.yzb_billingking.ui.bean.VersionCodeResult;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CacheDataManager;
import app.yzb.com.yzb_billingking.utils.CallPhoneUtils;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.LoadingDialog;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.SharedUtils;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.NiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewConvertListener;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;

public class MoreAct extends BaseActivity {
    /**
     * The bound fields are package-private because MoreAct$$ViewBinder assigns them directly.
     */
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
    @Bind(R.id.layoutPhone)
    AutoLinearLayout layoutPhone;
    @Bind(R.id.tvCleanRubbish)
    TextView tvCleanRubbish;
    @Bind(R.id.tvVersionCode)
    TextView tvVersionCode;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.view1)
    View view1;
    @Bind(R.id.view2)
    View view2;
    /**
     * Created in init and shown just before the cache worker starts. It is dismissed either by the
     * handler's message 0 or by the worker's failure runnable.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_layout_act);
        // Binding must follow setContentView, because the binder looks up views in the inflated
        // layout. init below reads the bound fields, so it must come after binding.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        init();
        initTitle();
    }

    @Override
    public void init() {
        // If the activity is already finishing, all setup is skipped.
        if (!isFinishing()) {
            tvVersionCode.setText("v" + APP.versionName);
            // While no account is loaded, the phone label keeps whatever text the layout gives it.
            if (APP.accountResult != null) {
                tvPhone.setText(APP.accountResult.getData().getCityMobile());
            }
            layoutPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap does nothing while no account is loaded.
                    if (APP.accountResult == null) {
                        return;
                    }
                    // The left button (呼叫) dismisses the dialog and calls callPhone with the same
                    // number. The right button (取消) only dismisses.
                    TipDialogUtils.init(mContext, getSupportFragmentManager())
                            .setTitle("提示", false)
                            .setContest(APP.accountResult.getData().getCityMobile())
                            .setRightContest("取消")
                            .setLeftContest("呼叫")
                            .setLeftBkColor(R.drawable.shape_dialog_right_left)
                            .setRightBkColor(R.drawable.shape_dialog_left_right)
                            .setLeftTextColor(getResources().getColor(R.color.white))
                            .setRightTextColor(getResources().getColor(R.color.black))
                            .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                                @Override
                                public void btnLeft(BaseNiceDialog dialog) {
                                    dialog.dismiss();
                                    callPhone(APP.accountResult.getData().getCityMobile());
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
            // If the size lookup throws, the trace is printed, the label keeps its layout text,
            // and setup goes on.
            try {
                tvCleanRubbish.setText(CacheDataManager.getTotalCacheSize(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The logout row, view1 and the password row are shown only when an account is loaded
            // when init runs.
            if (APP.accountResult == null) {
                layoutExitApp.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
                layoutPassword.setVisibility(View.GONE);
            } else {
                layoutExitApp.setVisibility(View.VISIBLE);
                view1.setVisibility(View.VISIBLE);
                layoutPassword.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void refreshData() {

    }

    /**
     * Dials only when CALL_PHONE is already granted. If it is not granted and the system says a
     * rationale is due, a toast asks the user to grant it; otherwise the permission is requested.
     * On both of these paths the number is not dialed during this call.
     */
    public void callPhone(String phoneNum) {
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

            // 判断是否需要向用户解释，为什么要申请该权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(MoreAct.this,
                    Manifest.permission.CALL_PHONE)) {
                ToastUtils.show("未得到权限允许，请授权！");

            } else {
                ActivityCompat.requestPermissions(MoreAct.this, new String[]{Manifest.permission.CALL_PHONE}, 9);
            }
        } else {
            CallPhoneUtils.callPhone(phoneNum, mContext);
        }
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("更多");
    }

    /**
     * R.id.liean_title is listed here but has no case in the switch, so its taps take no action.
     */
    @OnClick({R.id.btn_left_back, R.id.liean_title, R.id.layoutPassword, R.id.layoutCleanRubbish, R.id.layoutVersionCode, R.id.layoutExitApp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.layoutPassword:
                BaseUtils.with(mContext).into(PassWordAct.class);
                break;
            case R.id.layoutCleanRubbish:
                // The left button (取消) only dismisses. The right button (清除) dismisses, shows
                // progressDialog and starts the clearCache worker.
                TipDialogUtils.init(mContext, getSupportFragmentManager())
                        .setTitle("清除缓存", true)
                        .setContest("清除缓存会导致下载的内容删除，是否清除？")
                        .setLeftContest("取消")
                        .setRightContest("清除")
                        .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                            @Override
                            public void btnLeft(BaseNiceDialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void btnRight(BaseNiceDialog dialog) {
                                dialog.dismiss();
                                // The progress dialog is shown before the worker starts, and the
                                // handler's message 0 or a failed clear dismisses it.
                                progressDialog.show();
                                new Thread(new clearCache()).start();
                            }
                        }).show(true);
                break;
            case R.id.layoutVersionCode:
                // The loading dialog is shown before the request goes out. _onNext closes it as
                // soon as a result arrives.
                LoadingDialog.init(this);
                LoadingDialog.show();
                getNewVersionCode();
                break;
            case R.id.layoutExitApp:
                // With no account loaded, this goes straight to login, finishing the home screen
                // through its static instance and then this one. HomeAct.HomeActInstance must be
                // non-null here.
                if (APP.accountResult == null) {
                    BaseUtils.with(mContext).into(LoginAct.class);
                    HomeAct.HomeActInstance.finish();
                    finish();
                } else {
                    ExitAPP();
                }
                break;
        }
    }

    /**
     * The sign is computed from the map, but the request sends its own literal arguments. The map
     * values and the getVersionCode arguments must therefore stay in step: system type "2", the
     * app name, an empty key, and the same timestamp.
     */
    private void getNewVersionCode() {
        Map<String, String> map = new HashMap<>();
        map.put("systemType", "2");
        map.put("appname", "优装宝");
        map.put("key", "");
        // The timestamp is read once, so the value that is signed and the value that is sent are
        // the same string.
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        Log.e("codeSign", sign);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                .getVersionCode("2", "优装宝", "", sign, timeStamp)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubject<VersionCodeResult>() {
                    @Override
                    protected void _onNext(VersionCodeResult data, String key, String errorKey) {
                        LoadingDialog.dissmiss();

                        // Versions are compared part by part, as on the home screen, e.g. "1.1" is
                        // above "1.0.10". A version with non-digit characters makes parseInt throw.
                        int codeLoc = Integer.parseInt(APP.versionName.replace(".", ""));
                        int codeOnline = Integer.parseInt(data.getData().getVer().replace(".", ""));
                        // The server's version string is stored in APP.onLineCode.
                        APP.onLineCode = data.getData().getVer();

                        Log.e("verCode", codeLoc + "  " + codeOnline);
                        // An update dialog appears only when HomeAct.compareVersion rates the
                        // server version above the local one. isrequired 1 passes type 1 to
                        // updataApp and isrequired 0 passes type 2. Any other isrequired value
                        // shows no dialog at all.
                        if (HomeAct.compareVersion(data.getData().getVer(), APP.versionName) > 0) {
                            if (data.getData().getIsrequired() == 0) {
                                updataApp(MoreAct.this, data, 2);
                            } else if (data.getData().getIsrequired() == 1) {
                                updataApp(MoreAct.this, data, 1);
                            }
                        } else {
                            // When the server version is equal or lower, a one-button notice
                            // appears, and its button only dismisses it.
                            NiceDialog.init()
                                    .setLayoutId(R.layout.code_dialog_layout)
                                    .setConvertListener(new ViewConvertListener() {
                                        @Override
                                        protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                                            TextView tvCode = (TextView) holder.getView(R.id.tvCode);
                                            tvCode.setText("当前版本已是最新版本!");
                                            TextView tvSure = (TextView) holder.getView(R.id.tvSure);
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

                    @Override
                    protected void errorKey() {
                        // When RxSubject reports the error key, OffLineNoticeDialog is handed this
                        // screen's context and fragment manager.
                        OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                    }
                });
    }

    /**
     * type 1 shows liean_1 and hides liean_2, and type 2 does the reverse; any other type leaves
     * both as the layout sets them. tvMustUpdate and tvUpdate both pass the download URL to
     * toWebUpdata, while tvNoUpdate only dismisses.
     */
    public void updataApp(final FragmentActivity activity, final VersionCodeResult codeResult, final int type) {
        BaseNiceDialog dialog = NiceDialog.init()
                .setLayoutId(R.layout.dialogview)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        final LinearLayout layoutOne = (LinearLayout) holder.getView(R.id.liean_1);
                        final LinearLayout layoutTwo = (LinearLayout) holder.getView(R.id.liean_2);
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
                })
                .setShowBottom(false)
                .show(activity.getSupportFragmentManager());
        // The dialog can never be cancelled with back. Type 1 also turns off closing by an outside
        // touch.
        dialog.setCancelable(false);
        if (type == 1) {
            dialog.setOutCancel(false);
        }
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW. If parsing or starting fails, for example
     * when no app can open the URL, a toast is shown instead. The dialog is dismissed on both
     * paths.
     */
    private void toWebUpdata(String url, BaseNiceDialog dialog) {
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

    /**
     * Asks for confirmation before logging out, using a warning-style dialog with cancel and
     * confirm text.
     */
    private void ExitAPP() {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText("退出登录");
        sweetAlertDialog.setContentText("是否确定退出当前登录账号？");
        sweetAlertDialog.setCancelText("取消").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        });
        // On confirm: finishes the home screen, stores isLogin false under the loginType
        // preferences, and drops the cached account. It then opens login with request code 999 and
        // finishes this screen. HomeAct.HomeActInstance must be non-null here.
        sweetAlertDialog.setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                HomeAct.HomeActInstance.finish();
                sweetAlertDialog.dismiss();
                SharedUtils.init(mContext, "loginType");
                SharedUtils.put("isLogin", false);
                APP.accountResult = null;
                BaseUtils.with(mContext).into(LoginAct.class, 999);
                finish();
            }
        });
        sweetAlertDialog.show();
    }

    /**
     * Clears the cache on a background thread, then reports back to the handler with message 0,
     * or closes the progress dialog with a failure toast.
     */
    class clearCache implements Runnable {
        @Override
        public void run() {
            try {
                CacheDataManager.clearAllCache(MoreAct.this);
                // The three-second wait comes before the size is measured again, so the progress
                // dialog stays up at least that long.
                Thread.sleep(3000);
                // Message 0 goes out only when the size string reported after clearing starts with
                // "0". Any other size, or any exception in this worker, posts the failure.
                if (CacheDataManager.getTotalCacheSize(MoreAct.this).startsWith("0")) {
                    handler.sendEmptyMessage(0);
                } else {
                    postClearFailed();
                }
            } catch (Exception e) {
                postClearFailed();
            }
        }

        private void postClearFailed() {
            // The dismiss and the toast are posted through the handler, so they run on the main
            // thread rather than on the worker.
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
     * The handler is created as a field while the activity is built on the main thread, so it is
     * tied to that thread's looper. Only message 0 is handled; any other code is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    progressDialog.dismiss();
                    ToastUtils.show("清理完成");
                    try {
                        // Keeps the first three characters of the size string and replaces the
                        // next up to four with "M". For example, a seven-character string becomes
                        // its first three characters plus "M". If the string is shorter than three
                        // characters, replace throws and the label falls back to "0M".
                        StringBuffer buffer = new StringBuffer(CacheDataManager.getTotalCacheSize(MoreAct.this));
                        buffer.replace(3, 7, "M");
                        tvCleanRubbish.setText(buffer.toString());
                    } catch (Exception e1) {
                        tvCleanRubbish.setText("0M");
                        e1.printStackTrace();
                    }
                    break;
            }
        }
    };
}
