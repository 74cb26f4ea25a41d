/*
 * Shows the profile held in APP.accountResult and lets the user change sex, QQ, remarks and head
 * image, then sends those values in a signed save request. onCreate binds the views, fills them in
 * init and sets the title. Taps arrive in onViewClicked, which opens the back confirmation, the
 * date picker or the image menu, or starts the save. A new head image comes from the picker
 * callback built in initGallery, goes through Luban compression and a multipart upload, and its
 * response becomes imgHeadUrl, which SaveAccountResult later sends. The sex field is likewise
 * written by the TextLayout listener and read at save time, and both the back button and the back
 * key go through a confirmation dialog.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.ApiService;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.U;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.http.RxSchedulers;
import app.yzb.com.yzb_billingking.http.RxSubject;
import app.yzb.com.yzb_billingking.ui.bean.SaveStaffResult;
import app.yzb.com.yzb_billingking.utils.CheckStringIsEmpty;
import app.yzb.com.yzb_billingking.utils.ChoPicUpload;
import app.yzb.com.yzb_billingking.utils.ChoiceDataUtils;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.CreateUpLoadImgPath;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.DisposeDate;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.SharedUtils;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.utils.UpdateTextLayoutUtils;
import app.yzb.com.yzb_billingking.utils.ReGetUserInfo;
import app.yzb.com.yzb_billingking.widget.customView.CircleImageView;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.NiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewConvertListener;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder;
import app.yzb.com.yzb_billingking.widget.customView.TextLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.x;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Relies on BaseActivity for mContext, which is used for dialogs, Glide and toasts, and for the
 * init, refreshData and initTitle hooks overridden here.
 */
public class PersonalAct extends BaseActivity {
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
    @Bind(R.id.imgHead)
    CircleImageView imgHead;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvUserName)
    TextView tvUserName;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.textlayout)
    TextLayout textlayout;
    @Bind(R.id.tvBirth)
    TextView tvBirth;
    @Bind(R.id.layoutBirth)
    AutoRelativeLayout layoutBirth;
    @Bind(R.id.edQQ)
    EditText edQQ;
    @Bind(R.id.edRemark)
    EditText edRemark;
    @Bind(R.id.layoutSave)
    AutoLinearLayout layoutSave;

    /**
     * 1-based sex code sent on save; TextLayout position 0 maps to 1 and position 1 to 2. It is
     * seeded from the account, so saving without tapping keeps the stored value.
     */
    private int sex = APP.accountResult.getData().getSex();
    /**
     * Gallery result callback, rebuilt by initGallery on every ChoicePicture call. It is handed to
     * ChoPicUpload both on the direct path and after a permission grant.
     */
    private IHandlerCallBack iHandlerCallBack;
    /**
     * Local paths of the picked images, passed to ChoPicUpload and refilled in the picker's
     * onSuccess.
     */
    private List<String> pathImg = new ArrayList<>();
    /**
     * Head image path relative to U.ImgOSS. init seeds it from the account, an upload response
     * replaces it, and SaveAccountResult sends it as headUrl.
     */
    private String imgHeadUrl = "";
    /**
     * Request code matched in onRequestPermissionsResult to resume the picker.
     */
    private final int PERMISSIONS_REQUEST_READ_CONTACTS = 0x8;
    /**
     * Source chosen in the image menu: 1 from tvPicture, 0 from tvCrame. It is kept so that the
     * same source opens after the permission prompt.
     */
    private int picType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind so the ids resolve. bind must come
        // before init and initTitle, which read the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_layout);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        init();
        initTitle();
    }

    @Override
    public void init() {
        // Highlights the stored sex. getSex() - 1 turns the 1-based code into a 0-based position,
        // so a stored 2 selects the second item.
        UpdateTextLayoutUtils.getInstance().UpdateTextLayout(textlayout.getTextViewList(), APP.accountResult.getData().getSex() - 1);
        textlayout.setitemListen(new TextLayout.itemClickListen() {
            @Override
            public void itemListen(List<TextView> viewList, int position) {
                UpdateTextLayoutUtils.getInstance().UpdateTextLayout(viewList, position);
                // Converts the tapped position back to the 1-based code kept in sex; tapping
                // position 0 stores 1.
                sex = position + 1;
            }
        });
        if (APP.accountResult != null) {
            // Copying the stored path first means a save without a new upload resends the current
            // head image.
            imgHeadUrl = APP.accountResult.getData().getHeadUrl();
            // The stored path is relative, so U.ImgOSS is prefixed. camera_img is shown while
            // loading and when loading fails.
            Glide.with(mContext)
                    .load(U.ImgOSS + APP.accountResult.getData().getHeadUrl())
                    .error(R.drawable.camera_img)
                    .placeholder(R.drawable.camera_img)
                    .dontAnimate()
                    .into(imgHead);
            tvUserName.setText(APP.accountResult.getData().getUserName());
            tvName.setText(APP.accountResult.getData().getRealName());
            tvPhone.setText(APP.accountResult.getData().getMobile());
            // tvBirth shows intoDate as formatted by DisposeDate, and the date picker later writes
            // into this same TextView.
            tvBirth.setText(DisposeDate.getDate(APP.accountResult.getData().getIntoDate()));
            edQQ.setText(APP.accountResult.getData().getQq());
            edRemark.setText(APP.accountResult.getData().getIntro());
        }
    }

    /**
     * Nothing is reloaded here; the screen is filled once in init.
     */
    @Override
    public void refreshData() {

    }

    @Override
    protected void initTitle() {
        tvTitle.setText("员工信息");
    }

    /**
     * The binder's click listeners call this method with the clicked view, and the switch picks
     * the action by its id.
     */
    @OnClick({R.id.layoutSave, R.id.btn_left_back, R.id.imgHead, R.id.layoutBirth, R.id.tv_title_right, R.id.liean_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
                showBackDialog();
                break;
            case R.id.layoutBirth:
                // ChoiceDataUtils receives tvBirth as the view it writes into and is shown through
                // the fragment manager.
                ChoiceDataUtils choiceDataUtils = new ChoiceDataUtils(mContext, tvBirth);
                choiceDataUtils.show(getSupportFragmentManager());
                break;
            case R.id.imgHead:
                toPicture();
                break;
            case R.id.layoutSave:
                // Values are read from the views at tap time. Birth and QQ are trimmed while
                // remarks are passed untrimmed, and each goes through CheckStringIsEmpty first.
                SaveAccountResult(sex,
                        CheckStringIsEmpty.checkIsEmpty(tvBirth.getText().toString().trim()),
                        CheckStringIsEmpty.checkIsEmpty(edQQ.getText().toString().trim()),
                        CheckStringIsEmpty.checkIsEmpty(edRemark.getText().toString()));
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super keeps the default back handling from closing the
        // screen; only the dialog's right button calls finish().
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showBackDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showBackDialog() {
        // The left button only dismisses the dialog. The right button dismisses it and then
        // finishes the activity, dropping any unsaved edits.
        TipDialogUtils.init(mContext, getSupportFragmentManager())
                .setTitle("提示", true)
                .setContest("当前信息未保存，是否返回上一页？")
                .setRightContest("返回")
                .setLeftContest("取消")
                .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                    @Override
                    public void btnLeft(BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void btnRight(BaseNiceDialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .show(false);
    }

    private void showDialigLookbig() {
        // Previews imgHeadUrl at full size, so right after an upload it shows the new image. It is
        // reached only from the image menu.
        NiceDialog.init()
                .setLayoutId(R.layout.look_big_img)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        ImageView image = holder.getView(R.id.img);
                        Glide.with(PersonalAct.this).load(U.ImgOSS + imgHeadUrl).into(image);
                    }
                })
                .setWidth(3)
                .setHeight(1)
                .setShowBottom(false)
                .show(getSupportFragmentManager());
    }

    private void toPicture() {
        NiceDialog.init()
                .setLayoutId(R.layout.bottom_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView tvPic = holder.getView(R.id.tvPicture);
                        TextView tvLookPic = holder.getView(R.id.tvLookPic);
                        // The preview entry appears only when imgHeadUrl is neither null nor
                        // empty, so there is always a path to show.
                        if (imgHeadUrl == null || imgHeadUrl.isEmpty()) {
                            tvLookPic.setVisibility(View.GONE);
                        } else {
                            tvLookPic.setVisibility(View.VISIBLE);
                        }
                        tvLookPic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showDialigLookbig();
                                dialog.dismiss();
                            }
                        });
                        tvPic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Each option starts its action and then dismisses the menu; the 1
                                // or 0 passed here becomes picType.
                                ChoicePicture(1);
                                dialog.dismiss();
                            }
                        });

                        TextView tvCrame = holder.getView(R.id.tvCrame);
                        tvCrame.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ChoicePicture(0);
                                dialog.dismiss();
                            }
                        });

                        TextView tvCance = holder.getView(R.id.tvCance);
                        tvCance.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setDimAmount(0.3f)
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }

    private void SaveAccountResult(int sex, String birthDay, String QQ, String remarks) {
        // Falls back to the account's stored path if imgHeadUrl is null or empty, so headUrl is
        // not sent blank when the account has one.
        if (imgHeadUrl == null || imgHeadUrl.isEmpty()) {
            imgHeadUrl = APP.accountResult.getData().getHeadUrl();
        }
        // The map holds the same values passed to getSaveWorker below, with tel and email as empty
        // strings. validateParam derives the sign from this map, so the two lists must be kept
        // identical.
        Map<String, String> map = new HashMap<>();
        map.put("id", APP.accountResult.getData().getId());
        map.put("sex", sex + "");
        map.put("tel", "");
        map.put("email", "");
        map.put("qq", QQ);
        map.put("intro", remarks);
        map.put("headUrl", imgHeadUrl);
        map.put("key", APP.key);
        // A single timestamp string is both signed in the map and sent with the request.
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                .getSaveWorker(APP.accountResult.getData().getId(), sex,
                        "", "", QQ, remarks, imgHeadUrl, APP.key, sign, timeStamp)
                .compose(RxSchedulers.<SaveStaffResult>io_main())
                .subscribe(new RxSubject<SaveStaffResult>() {
                    @Override
                    protected void _onNext(SaveStaffResult data, String key, String errorKey) {
                        // On success a single-button dialog is shown. Its button dismisses the
                        // dialog and reloads the account through ReGetUserInfo, using the login
                        // type, id and key read from shared preferences.
                        TipDialogUtils.init(mContext, getSupportFragmentManager())
                                .setTitle("修改成功", true)
                                .setShowChoiceBtn(false)
                                .setShowBottom(true)
                                .setBottomtest("确定")
                                .setBottomListen(new TipDialogUtils.bottomCheckListen() {
                                    @Override
                                    public void bottomListen(BaseNiceDialog dialog) {
                                        dialog.dismiss();
                                        // Points SharedUtils at the loginType store before the
                                        // three reads that follow.
                                        SharedUtils.init(mContext, "loginType");
                                        ReGetUserInfo.getAppstartAccountInfo(PersonalAct.this, SharedUtils.getInteger("isLoginType"),
                                                SharedUtils.getString("id"), SharedUtils.getString("key"), 0, mContext, 0, null);
                                    }
                                })
                                .setBottomTextColor(getResources().getColor(R.color.colorWhite))
                                .show(true);
                    }

                    @Override
                    protected void errorKey() {
                        // The errorKey path opens the offline notice dialog, and no success dialog
                        // is shown.
                        OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                    }
                });
    }

    private void ChoicePicture(int type) {
        // picType is stored and the callback rebuilt before the permission check. This lets
        // onRequestPermissionsResult reopen the picker with the same source and a non-null
        // callback.
        picType = type;
        initGallery();
        // The picker opens at once only when both storage write and camera are already granted.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
            ChoPicUpload.getInstance().setParamaterAndInit(this, false, 1, true, false, iHandlerCallBack, pathImg, type);
        } else {
            // When a rationale should be shown, only a toast appears and no request is made,
            // leaving the user to grant access in system settings. Otherwise both permissions are
            // requested together.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(mContext, "请在 设置-应用管理 中开启此应用的储存授权。", Toast.LENGTH_SHORT).show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, PERMISSIONS_REQUEST_READ_CONTACTS);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS) {
            // Both results are checked: WRITE_EXTERNAL_STORAGE at index 0 and CAMERA at index 1.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // Resumes the picker with the same arguments as the direct path in ChoicePicture.
                ChoPicUpload.getInstance().setParamaterAndInit(this, false, 1, true, false, iHandlerCallBack, pathImg, picType);
            } else {
                // A denial of either permission only shows a toast; the picker is not opened.
                ToastUtils.show("权限不允许！");
            }
        }
    }

    private void initGallery() {
        // Only onSuccess does any work; the picker's start, cancel, finish and error callbacks are
        // ignored.
        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<String> photoList) {
                // pathImg is cleared and then refilled with this pick's paths.
                pathImg.clear();
                for (String s : photoList) {
                    Log.e("pathImg", s);
                    pathImg.add(s);
                    // Each picked path is compressed by Luban into Gallery/Pictures on external
                    // storage and then uploaded. With several paths, whichever upload finishes
                    // last sets imgHeadUrl.
                    Luban.with(PersonalAct.this)
                            .load(s)
                            .ignoreBy(100)
                            .setTargetDir(Environment.getExternalStorageDirectory() + "/Gallery/Pictures")
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // Multipart POST of the compressed file together with the key
                                    // and a target path. CreateUpLoadImgPath builds that path from
                                    // the store's city id, "company", the store id and "worker".
                                    RequestParams params = new RequestParams(U.uploadImgUrl);
                                    params.setMultipart(true);
                                    params.addBodyParameter("file", file);
                                    params.addBodyParameter("url",
                                            CreateUpLoadImgPath.getImgPath(
                                                    APP.accountResult.getData().getStore().getCity().getId(),
                                                    "company",
                                                    APP.accountResult.getData().getStore().getId(),
                                                    "worker"
                                            ));
                                    params.addBodyParameter("key", APP.key);
                                    x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
                                        @Override
                                        public void onSuccess(String s) {
                                            Log.e("onSuccess", s);
                                            // The response body becomes the new relative head path
                                            // and is shown at once. It reaches the server profile
                                            // only when the user presses save.
                                            imgHeadUrl = s;
                                            Glide.with(PersonalAct.this)
                                                    .load(U.ImgOSS + imgHeadUrl)
                                                    .into(imgHead);
                                        }

                                        @Override
                                        public void onError(Throwable throwable, boolean b) {
                                            // A failed upload is logged and reported, and imgHeadUrl
                                            // keeps its previous value.
                                            Log.e("onSuccess", throwable.toString());
                                            ToastUtils.show("图片上传失败！");
                                        }

                                        @Override
                                        public void onCancelled(org.xutils.common.Callback.CancelledException e) {

                                        }

                                        @Override
                                        public void onFinished() {

                                        }
                                    });
                                }

                                // A compression failure stops here: no upload runs, no message is
                                // shown and imgHeadUrl keeps its value.
                                @Override
                                public void onError(Throwable e) {

                                }
                            }).launch();
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError() {

            }
        };
    }

}
