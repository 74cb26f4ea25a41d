/*
 * Collects three registration pictures (a business licence and the front and back of an ID card),
 * uploads each one as soon as it is chosen, and then sends the stored registration data together
 * with the returned picture paths. Tapping a slot sets `type` to 1, 2 or 3 and opens a bottom
 * sheet. Picking from the gallery or the camera passes a permission check and goes into
 * ChoPicUpload, whose callback compresses the file with Luban, shows it in the slot and posts it
 * with xUtils. The path the server returns is stored in both `dataBean` and the matching `imgUrl`
 * field. Submitting checks those three paths in `dataBean` and either saves at once or asks for
 * confirmation first. Saving signs the parameter map and sends it through Retrofit.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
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
import app.yzb.com.yzb_billingking.ui.bean.LoginResult;
import app.yzb.com.yzb_billingking.ui.bean.RegisterUtils;
import app.yzb.com.yzb_billingking.utils.ChoPicUpload;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.CreateUpLoadImgPath;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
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

import com.bumptech.glide.Glide;
import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 上传图片
 */
public class UploadRegisterPicture extends BaseActivity {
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
    @Bind(R.id.imgPermit)
    ImageView imgPermit;
    @Bind(R.id.layoutPermit)
    AutoLinearLayout layoutPermit;
    @Bind(R.id.imgCardOne)
    ImageView imgCardOne;
    @Bind(R.id.layoutCardOne)
    AutoLinearLayout layoutCardOne;
    @Bind(R.id.imgCardTwo)
    ImageView imgCardTwo;
    @Bind(R.id.layoutCardTwo)
    AutoLinearLayout layoutCardTwo;
    @Bind(R.id.tvSumbit)
    TextView tvSumbit;
    @Bind(R.id.btnImgPermit)
    ImageView btnImgPermit;
    @Bind(R.id.btnImgCardOne)
    ImageView btnImgCardOne;
    @Bind(R.id.btnImgCardTwo)
    ImageView btnImgCardTwo;
    @Bind(R.id.tvNotSubmit)
    TextView tvNotSubmit;
    /**
     * The current slot: 1 is the licence, 2 the ID front, 3 the ID back. The sheet's view option,
     * the compression callback, `uploadImg` and its success callback, and the enlarged-image
     * dialog all read it when they run. Tapping a different slot while an upload is still in
     * flight therefore sends that upload's result to the new slot.
     */
    private int type = 1;
    private int choicePicType = 1;
    //选择图片
    private IHandlerCallBack iHandlerCallBackOne;
    /**
     * Passed to ChoPicUpload each time the picker opens.
     */
    private List<String> pathImgOne = new ArrayList<>();
    /**
     * The request code 8, which `onRequestPermissionsResult` compares to recognise the answer to
     * the storage and camera request.
     */
    private final int PERMISSIONS_REQUEST_READ_CONTACTS = 8;
    //加载框
    private ProgressDialog waitDialog;
    /**
     * The compressed local files, one per slot. `uploadImg` reads the one for the current `type`.
     */
    private File fileImgOne;//营业执照
    private File fileImgTwo; //身份证正面
    private File fileImgThree;//身份证反
    /**
     * Server paths, one per slot, which are appended to `U.ImgOSS` for display. Each stays null
     * until a prefill or an upload sets it, and the sheet's view option checks for that null.
     */
    private String imgUrlOne; //营业执照
    private String imgUrlTwo; //身份证正面
    private String imgUrlThree;//身份证反
    /**
     * Carries the registration form values from the previous screen together with the three
     * picture paths. `submitData` checks the paths and `saveData` sends every field.
     */
    private RegisterUtils dataBean;
    /**
     * Read from the "type" extra and defaulting to 1. The value 2 makes `init` prefill the slots
     * from the logged-in account's registration record.
     */
    private int fromType = 1;
    /**
     * Sent both as the "type" map entry and as the matching Retrofit argument in `saveData`.
     */
    private int registerType = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_register_picture);
        // Binding has to come before `init`, which changes the clickability and visibility of the
        // bound views.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        // Both extras are read before `init`, because `init` branches on `fromType` and writes
        // into `dataBean`.
        dataBean = (RegisterUtils) getIntent().getSerializableExtra("dataBean");
        fromType = getIntent().getIntExtra("type", 1);
        init();
        initTitle();
    }

    @Override
    public void init() {
        waitDialog = new ProgressDialog(this);
        waitDialog.setMessage("正在上传...");
        waitDialog.setCanceledOnTouchOutside(false);
        // A slot's image stays unclickable until it holds a picture, so an empty slot can only be
        // filled through its button. A later prefill or a finished compression turns the image
        // clickable again.
        imgPermit.setClickable(false);
        imgCardOne.setClickable(false);
        imgCardTwo.setClickable(false);
        // When coming in with type 2 and the account has a registration record, each non-empty
        // stored path fills its slot. For example, if the licence path is non-empty, its
        // placeholder layout is hidden, the image loads from `U.ImgOSS` plus that path, and the
        // path goes into `imgUrlOne` and `dataBean`. Submit then counts the licence as present
        // without a new upload.
        if (fromType == 2 && APP.accountResult.getData().getYzbRegister() != null) {
            LoginResult.DataBean.YzbRegisterBean yzbRegisterBean = APP.accountResult.getData().getYzbRegister();
            if (yzbRegisterBean.getLicenseUrl() != null && !yzbRegisterBean.getLicenseUrl().isEmpty()) {
                layoutPermit.setVisibility(View.GONE);
                Glide.with(mContext).load(U.ImgOSS + yzbRegisterBean.getLicenseUrl()).into(imgPermit);
                imgUrlOne = yzbRegisterBean.getLicenseUrl();
                imgPermit.setClickable(true);
                dataBean.setLicenseUrl(yzbRegisterBean.getLicenseUrl());
            }
            if (yzbRegisterBean.getIdcardpicUrlF() != null && !yzbRegisterBean.getIdcardpicUrlF().isEmpty()) {
                layoutCardOne.setVisibility(View.GONE);
                Glide.with(mContext).load(U.ImgOSS + yzbRegisterBean.getIdcardpicUrlF()).into(imgCardOne);
                imgUrlTwo = yzbRegisterBean.getIdcardpicUrlF();
                imgCardOne.setClickable(true);
                dataBean.setIdcardpicUrlF(yzbRegisterBean.getIdcardpicUrlF());
            }
            if (yzbRegisterBean.getIdcardpicUrlB() != null && !yzbRegisterBean.getIdcardpicUrlB().isEmpty()) {
                layoutCardTwo.setVisibility(View.GONE);
                Glide.with(mContext).load(U.ImgOSS + yzbRegisterBean.getIdcardpicUrlB()).into(imgCardTwo);
                imgUrlThree = yzbRegisterBean.getIdcardpicUrlB();
                imgCardTwo.setClickable(true);
                dataBean.setIdcardpicUrlB(yzbRegisterBean.getIdcardpicUrlB());
            }
        }
    }

    @Override
    public void refreshData() {

    }

    @Override
    protected void initTitle() {
        tvTitle.setText("上传照片");
    }

    @OnClick({R.id.btn_left_back, R.id.imgPermit, R.id.btnImgPermit, R.id.imgCardOne, R.id.btnImgCardOne, R.id.imgCardTwo, R.id.btnImgCardTwo, R.id.tvNotSubmit, R.id.tvSumbit})
    public void onViewClicked(View view) {
        // Picture views open the sheet with lookType 2, which shows its view option. Buttons open
        // it with lookType 1, which hides that option. Both first set `type`, which every later
        // step reads to know which slot is involved.
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.imgPermit: //营业执照-查看图片
                type = 1;
                toPicture(2);
                break;
            case R.id.btnImgPermit:
                type = 1;
                toPicture(1);
                break;
            case R.id.imgCardOne:
                type = 2;
                toPicture(2);
                break;
            case R.id.btnImgCardOne:
                type = 2;
                toPicture(1);
                break;
            case R.id.imgCardTwo:
                type = 3;
                toPicture(2);
                break;
            case R.id.btnImgCardTwo:
                type = 3;
                toPicture(1);
                break;
            case R.id.tvNotSubmit: //暂不提交
                showDialog();
                break;
            case R.id.tvSumbit:   //提交
                submitData();
                break;
        }
    }

    //显示为填写完整框
    private void showDialog() {
        // A confirmation that sends the data even when pictures are missing. The right button
        // calls `saveData` and the left one only closes the dialog.
        TipDialogUtils.init(mContext, getSupportFragmentManager())
                .setTitle("", false)
                .setShowBottom(false)
                .setContest("照片添加不完全，是否继续提交？")
                .setRightContest("确定").setLeftContest("取消")
                .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                    @Override
                    public void btnLeft(BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void btnRight(BaseNiceDialog dialog) {
                        saveData();
                        dialog.dismiss();
                    }
                })
                .show(true);
    }


    /***********************************************
     * 提 交
     *********************************************/
    private void submitData() {
        // Does nothing unless an account result is loaded. The three paths are checked in the
        // order licence, ID back, ID front. Any empty one leads to the confirmation dialog, and
        // only when all three are filled does it save directly.
        if (APP.accountResult != null) {
            Log.e("submitData", "" + dataBean.getLicenseUrl() + "   " + dataBean.getIdcardpicUrlB() + "  " + dataBean.getIdcardpicUrlF());
            if (dataBean.getLicenseUrl().isEmpty()) {
                showDialog();
            } else if (dataBean.getIdcardpicUrlB().isEmpty()) {
                showDialog();
            } else if (dataBean.getIdcardpicUrlF().isEmpty()) {
                showDialog();
            } else {
                saveData();
            }
        }
    }

    /***********************************************
     * 保存信息
     *********************************************/
    private void saveData() {
        // The map holds the same values that go into the Retrofit call, and it exists only to
        // compute `sign`. Any parameter added to the call must also go into the map, with the same
        // value, or the signature will not cover it.
        Map<String, String> map = new HashMap();
        map.put("id", APP.accountResult.getData().getId());
        map.put("comName", dataBean.getComName());
        map.put("comAddress", dataBean.getComAddress());
        map.put("contacts", dataBean.getContacts());
        map.put("licenseUrl", dataBean.getLicenseUrl());
        map.put("setUpTime", dataBean.getSetUpTime());
        map.put("size", dataBean.getSize());
        map.put("output", dataBean.getOutput());
        map.put("idcardpicUrlF", dataBean.getIdcardpicUrlF());
        map.put("idcardpicUrlB", dataBean.getIdcardpicUrlB());
        map.put("practitionersTime", dataBean.getPractitionersTime());
        map.put("type", registerType + "");
        // The string "3" here matches the literal 3 passed to the call below.
        map.put("isCheck", "3");
        map.put("key", APP.key);
        map.put("idcardNo", dataBean.getIdcardNo());
        // One timestamp string is used for both the signed map and the request, so the server can
        // rebuild the same signature.
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class).getCompanyCompletionData(APP.accountResult.getData().getId(),
                dataBean.getComName(), dataBean.getComAddress(), dataBean.getContacts(), dataBean.getLicenseUrl(),
                dataBean.getSetUpTime(), dataBean.getSize(), dataBean.getOutput(), dataBean.getIdcardpicUrlF(),
                dataBean.getIdcardpicUrlB(), dataBean.getPractitionersTime(), registerType, 3, APP.key, sign, timeStamp, dataBean.getIdcardNo())
                .compose(RxSchedulers.<Object>io_main()).subscribe(new RxSubject<Object>() {
            @Override
            protected void _onNext(Object data, String key, String errorKey) {
                ToastUtils.show("补全信息成功！");
                finish();
                if (CompletionDataAct.completionDataAct != null && !CompletionDataAct.completionDataAct.isFinishing()) {
                    CompletionDataAct.completionDataAct.finish();
                }
                if (CheckNotAct.checkNotAct != null && !CheckNotAct.checkNotAct.isFinishing()) {
                    CheckNotAct.checkNotAct.finish();
                }
            }

            @Override
            protected void errorKey() {
                // Called for the `errorKey` case of RxSubject, and shows the offline-notice
                // dialog.
                OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
            }
        });

    }

    /***********************************************
     * 选择图片
     *********************************************/
    private void toPicture(final int lookType) {
        // Builds the bottom sheet with gallery, camera, cancel and view options. `lookType` only
        // decides whether the view option is visible.
        NiceDialog.init()
                .setLayoutId(R.layout.bottom_dialog_upload)     //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvPic = holder.getView(R.id.tvPicture);
                        tvPic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Gallery passes 1 and the camera passes 0 to `choicePicture`,
                                // which forwards it as the last argument to ChoPicUpload.
                                choicePicture(1);
                                dialog.dismiss();
                                choicePicType = 1;
                            }
                        });
                        TextView tvCrame = holder.getView(R.id.tvCrame);
                        tvCrame.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                choicePicture(0);
                                dialog.dismiss();
                                choicePicType = 0;
                            }
                        });
                        TextView tvCance = holder.getView(R.id.tvCance);
                        tvCance.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        TextView tvLookPic = holder.getView(R.id.tvLookPic);
                        tvLookPic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the enlarged image only when the current slot has a server
                                // path. A picture that is compressed but whose upload has not
                                // finished has no path yet, so the sheet just closes.
                                switch (type) {
                                    case 1:
                                        if (imgUrlOne != null) {
                                            showDialigLookbig();
                                        }
                                        break;
                                    case 2:
                                        if (imgUrlTwo != null) {
                                            showDialigLookbig();
                                        }
                                        break;
                                    case 3:
                                        if (imgUrlThree != null) {
                                            showDialigLookbig();
                                        }
                                        break;
                                }
                                dialog.dismiss();
                            }
                        });
                        if (lookType == 1) {
                            tvLookPic.setVisibility(View.GONE);
                        } else if (lookType == 2) {
                            tvLookPic.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .setDimAmount(0.3f)     //设置dialog的遮罩透明度 0.0f-1.0f
                .setShowBottom(true)     //设置dialog是否在底部弹出
                .show(getSupportFragmentManager());
    }

    private void choicePicture(int type) {
        // The picker callback is rebuilt before every pick, so it is always set when ChoPicUpload
        // receives it.
        initGalleryOne();
        // Both storage and camera permission must be granted before the picker opens.
        if (ContextCompat.checkSelfPermission(UploadRegisterPicture.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(UploadRegisterPicture.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            ChoPicUpload.getInstance().setParamaterAndInit(UploadRegisterPicture.this, false, 1,
                    false, false, iHandlerCallBackOne, pathImgOne, type);
        } else {
            // If the system says a rationale should be shown, only a toast sends the user to
            // settings and no request is made. Otherwise both permissions are requested with code
            // 8.
            if (ActivityCompat.shouldShowRequestPermissionRationale(UploadRegisterPicture.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(mContext, "请在 设置-应用管理 中开启此应用的储存授权。", Toast.LENGTH_SHORT).show();
            } else {
                ActivityCompat.requestPermissions(UploadRegisterPicture.this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, PERMISSIONS_REQUEST_READ_CONTACTS);
            }
        }
    }

    /***********************************************
     * 选择图片
     *********************************************/
    private void initGalleryOne() {
        iHandlerCallBackOne = new IHandlerCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<String> photoList) {
                // The wait dialog stays up through compression and upload, and it is dismissed in
                // the upload's success callback.
                waitDialog.show();
                LuBan(photoList);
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

    private void LuBan(List<String> mList) {
        // Each chosen path is compressed separately. Every result calls `uploadImg` for the slot
        // that `type` holds at that moment.
        for (int i = 0; i < mList.size(); i++) {
            Luban.with(this)
                    .load(mList.get(i))                     // 传入要压缩的图片
                    .ignoreBy(10)                                  // 忽略不压缩图片的大小
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            // Shows the compressed file in the slot, stores it for `uploadImg`,
                            // makes the image clickable to reopen the sheet, and hides the slot's
                            // placeholder.
                            switch (type) {
                                case 1: //营业执照
                                    Glide.with(mContext).load(file).into(imgPermit);
                                    fileImgOne = file;
                                    imgPermit.setClickable(true);
                                    layoutPermit.setVisibility(View.GONE);
                                    break;
                                case 2: //身份证正面
                                    Glide.with(mContext).load(file).into(imgCardOne);
                                    fileImgTwo = file;
                                    imgCardOne.setClickable(true);
                                    layoutCardOne.setVisibility(View.GONE);
                                    break;
                                case 3:
                                    Glide.with(mContext).load(file).into(imgCardTwo);
                                    fileImgThree = file;
                                    imgCardTwo.setClickable(true);
                                    layoutCardTwo.setVisibility(View.GONE);
                                    break;
                            }
                            uploadImg();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("pathImgOne", "压缩失败");
                        }
                    }).launch();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result, the storage permission, is checked. On a grant the picker
        // opens with 1, the value `choicePicture` uses for the gallery.
        if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ChoPicUpload.getInstance().setParamaterAndInit(UploadRegisterPicture.this, false, 1,
                        false, false, iHandlerCallBackOne, pathImgOne, 1);
            } else {
                ToastUtils.show("权限不允许！");
            }
        }
    }

    /*****************************************************
     * 查看大图
     ***************************************************/
    private void showDialigLookbig() {
        NiceDialog.init()
                .setLayoutId(R.layout.look_big_img)     //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        ImageView image = holder.getView(R.id.img);
                        // The enlarged image is loaded from the uploaded server path, not from the
                        // local compressed file.
                        switch (type) {
                            case 1:
                                Glide.with(UploadRegisterPicture.this).load(U.ImgOSS + imgUrlOne).into(image);
                                break;
                            case 2:
                                Glide.with(UploadRegisterPicture.this).load(U.ImgOSS + imgUrlTwo).into(image);
                                break;
                            case 3:
                                Glide.with(UploadRegisterPicture.this).load(U.ImgOSS + imgUrlThree).into(image);
                                break;
                        }
                    }
                })
                .setWidth(3)                    //设置dialog宽度适配屏幕比例 0-10 , 如果想占满全屏则设置10
                .setHeight(1)                   //设置dialog高度适配屏幕比例 0-10 , 如果想占满全屏则设置10
                .setShowBottom(false)     //设置dialog是否在底部弹出
                .show(getSupportFragmentManager());
    }

    /*****************************************************
     * 上传图片
     ***************************************************/
    private void uploadImg() {
        File file = null;
        // Chooses the compressed file for the current slot. A `type` outside 1 to 3 leaves `file`
        // null.
        switch (type) {
            case 1: //营业执照
                file = fileImgOne;
                break;
            case 2: //身份证正面
                file = fileImgTwo;
                break;
            case 3:
                file = fileImgThree;
                break;
        }
        RequestParams params = new RequestParams(U.uploadImgUrl);
        // The request is sent as multipart so the file can travel as the "file" body part.
        params.setMultipart(true);
        params.addBodyParameter("file", file);
        if (APP.accountResult != null && APP.accountResult.getData() != null) {
            if (APP.accountResult.getData().getStore() != null) {
                if (APP.accountResult.getData().getStore().getCity() != null) {
                    APP.accountResult.getData().getStore().getCity().getId();
                }
                APP.accountResult.getData().getStore().getId();
            }
        }
        // The target folder on the server comes from `CreateUpLoadImgPath` with the "register" and
        // "company" segments.
        params.addBodyParameter("url", CreateUpLoadImgPath.getImgPath("register", "company", "", ""));

        params.addBodyParameter("key", APP.key);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                waitDialog.dismiss();
                Log.e("result", result);
                if (type == 1) {
                    dataBean.setLicenseUrl(result);
                    imgUrlOne = result;
                } else if (type == 2) {
                    dataBean.setIdcardpicUrlF(result);
                    imgUrlTwo = result;
                } else if (type == 3) {
                    dataBean.setIdcardpicUrlB(result);
                    imgUrlThree = result;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

}
