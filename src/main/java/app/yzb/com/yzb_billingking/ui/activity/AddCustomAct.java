/*
 * Screen for adding a customer, or for editing one passed in the intent. When the type extra is 1,
 * onCreate fills the form from a serialized record. The sex selector writes into sex, and the save
 * row validates name and phone before it sends a signed request whose success dialog closes the
 * screen. The head photo goes through the toPicture sheet, ChoicePicture with its permission
 * check, the gallery callback built by initGallery, Luban compression, and an xUtils multipart
 * upload whose response becomes imgHeadUrl, which save then submits. id stays empty for a new
 * customer, and that emptiness later picks the success message.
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
import app.yzb.com.yzb_billingking.ui.bean.AddCustomResult;
import app.yzb.com.yzb_billingking.ui.bean.GetCustomListResult;
import app.yzb.com.yzb_billingking.utils.CheckStringIsEmpty;
import app.yzb.com.yzb_billingking.utils.ChoPicUpload;
import app.yzb.com.yzb_billingking.utils.ChoiceDataUtils;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.CreateUpLoadImgPath;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.DisposeDate;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.utils.UpdateTextLayoutUtils;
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

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AddCustomAct extends BaseActivity {
    @Bind(R.id.btn_left_back)
    ImageView btnLeftBack;
    @Bind(R.id.tv_title_left)
    TextView tvTitleLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_btn)
    TextView tvBtn;
    @Bind(R.id.btn_right)
    ImageView btnRight;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.liean_title)
    AutoLinearLayout lieanTitle;
    @Bind(R.id.imgHead)
    CircleImageView imgHead;
    @Bind(R.id.edName)
    EditText edName;
    @Bind(R.id.edPhone)
    EditText edPhone;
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
    @Bind(R.id.layoutAddHead)
    AutoRelativeLayout layoutAddHead;
    /**
     * Rebuilt by initGallery each time a picture source is chosen, then handed to ChoPicUpload.
     */
    private IHandlerCallBack iHandlerCallBack;
    /**
     * Kept one above the selector position: position 0 gives 1 and position 1 gives 2, and init
     * reads it back as sex - 1.
     */
    private int sex = 1;//1 男  2 女
    /**
     * Read from the intent extra in onCreate. Any value other than 1 gets the add layout.
     */
    private int type = 0;// 0 新增客户  1 修改
    private GetCustomListResult.DataBean mDataBean;
    /**
     * Empty for a new customer and set from the record when editing. It is sent as the id
     * parameter and also decides which success message appears.
     */
    private String id = "";

    /**
     * Request code sent with the storage and camera request and matched in
     * onRequestPermissionsResult.
     */
    private final int PERMISSIONS_REQUEST_READ_CONTACTS = 8;

    /**
     * Cleared and refilled on each gallery success, and passed to ChoPicUpload.
     */
    private List<String> pathImg = new ArrayList<>();// 经过Gallery框架选择的图片路径
    /**
     * Server path of the head photo. It is shown with U.ImgOSS prepended and sent as headUrl.
     * Empty means no photo, which hides the view option in toPicture.
     */
    private String imgHeadUrl = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_custom_layout);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        ButterKnife.bind(this);
        // Defaults to 0 when the extra is absent, which gives add mode.
        type = getIntent().getIntExtra("type", 0);

        if (type == 1) {
            tvBtn.setText("保存");// 0新增客户， 1 修改客户
            tvTitle.setText("客户信息");
            // When editing, name and phone cannot take focus, so only the other fields can be
            // changed.
            edName.setFocusable(false);
            edName.setFocusableInTouchMode(false);

            edPhone.setFocusable(false);
            edPhone.setFocusableInTouchMode(false);
            // Edit mode requires a serialized record under the dataBean extra.
            mDataBean = (GetCustomListResult.DataBean) getIntent().getSerializableExtra("dataBean");
            imgHeadUrl = mDataBean.getHeadUrl();
            if (mDataBean.getBirthday() != null) {
                tvBirth.setText(DisposeDate.getDate(mDataBean.getBirthday()));
            } else {
                tvBirth.setText("");
            }
            edName.setText(mDataBean.getRealName());
            edPhone.setText(mDataBean.getMobile());
            sex = mDataBean.getSex();
            // Fallback shown if the stored photo fails to load: sex 1 gives the man image, and any
            // other value the woman image.
            int headImg;
            if (sex == 1) {
                headImg = R.drawable.header_image_man;
            } else {
                headImg = R.drawable.header_image_woman;
            }
            edQQ.setText(mDataBean.getQq());
            edRemark.setText(mDataBean.getIntro());
            Log.e("headUrl==", U.ImgOSS + imgHeadUrl);
            // The camera image shows while the photo loads, and the sex-based image replaces it if
            // loading fails.
            Glide.with(this).load(U.ImgOSS + imgHeadUrl).placeholder(R.drawable.camera_img)
                    .error(headImg).dontAnimate().into(imgHead);
            id = mDataBean.getId();
            // 将光标移到最后一位
            try {
                // The trimmed length is at most the text length, so the index stays in range. Any
                // exception is only logged, so onCreate continues.
                edPhone.setSelection(edPhone.getText().toString().trim().length());
                edQQ.setSelection(edQQ.getText().toString().trim().length());
            } catch (Exception e) {
                Log.e("AddCustomAct", "异常");
            }
        } else {
            tvBtn.setText("添加");// 0新增客户， 1 修改客户
            tvTitle.setText("添加客户");
            edName.setFocusable(true);
            edName.setFocusableInTouchMode(true);

            edPhone.setFocusable(true);
            edPhone.setFocusableInTouchMode(true);
            imgHead.setImageResource(R.drawable.camera_img);

        }
        // init runs after sex has been read from the record, so the selector opens on the stored
        // sex.
        init();
        initTitle();

    }

    @Override
    public void init() {
        // Highlights position sex - 1, so sex 1 selects item 0 and sex 2 selects item 1.
        UpdateTextLayoutUtils.getInstance().UpdateTextLayout(textlayout.getTextViewList(), sex - 1);
        textlayout.setitemListen(new TextLayout.itemClickListen() {
            @Override
            public void itemListen(List<TextView> viewList, int position) {
                UpdateTextLayoutUtils.getInstance().UpdateTextLayout(viewList, position);
                // Reverse mapping: tapping item 1 sets sex to 2.
                sex = position + 1;
            }
        });

    }

    @Override
    public void refreshData() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For back, super.onKeyDown is skipped and the confirmation opens instead. Only the
        // dialog's right button finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showBackDialog();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void showBackDialog() {
        // The left button only closes the dialog. The right button closes it and finishes,
        // dropping the unsaved input.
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
                }).show(false);

    }

    @OnClick({R.id.layoutSave, R.id.btn_left_back, R.id.layoutAddHead, R.id.layoutBirth, R.id.tv_title})
    public void onViewClicked(View view) {
        // One handler for all bound clicks, split by view id. tv_title matches no case, so its
        // clicks do nothing here.
        switch (view.getId()) {
            case R.id.layoutSave:
                // Phone and birthday are passed as trimmed text. The other text fields go through
                // CheckStringIsEmpty first, and sex is the value last set by the selector.
                saveCustomResult(edPhone.getText().toString().trim(),//手机号
                        tvBirth.getText().toString().trim(),//生日
                        CheckStringIsEmpty.checkIsEmpty(imgHeadUrl),//头像
                        CheckStringIsEmpty.checkIsEmpty(edName.getText().toString().trim()),//姓名
                        CheckStringIsEmpty.checkIsEmpty(edQQ.getText().toString().trim()),//QQ
                        CheckStringIsEmpty.checkIsEmpty(edRemark.getText().toString().trim()),//备注
                        sex//性别
                );

                break;
            case R.id.btn_left_back:
                showBackDialog();
                break;
            case R.id.layoutAddHead:
                toPicture();
                break;
            case R.id.layoutBirth:
                // The picker receives tvBirth, whose text save later reads as the birthday.
                ChoiceDataUtils mChoiceDataUtils = new ChoiceDataUtils(mContext, tvBirth);
                mChoiceDataUtils.show(getSupportFragmentManager());

                break;
        }
    }

    /**
     * @param mobile//手机号
     * @param birthday//生日
     * @param headUrl//头像
     * @param realName//姓名
     * @param qq//QQ
     * @param intro//备注
     * @param sex//性别
     */
    private void saveCustomResult(String mobile, String birthday, String headUrl, String realName, String qq,
                                  String intro, int sex) {
        // Checks run in order: name, empty phone, then phone length. The first failure shows one
        // toast and nothing is sent. For example, a 10-digit phone gets the length message, and
        // only exactly 11 characters pass.
        if (realName == null || realName.isEmpty()) {
            ToastUtils.show("姓名不能为空！");

        } else {
            if (mobile == null || mobile.isEmpty()) {
                ToastUtils.show("手机号不能为空！");

            } else {
                if (mobile.length() != 11) {
                    ToastUtils.show("手机号有误，请检查您输入的手机号是否正确");
                } else {
                    // The map holds the request parameters plus key and timeStamp, and
                    // CreateSignUtils turns it into sign. The same values are then passed one by
                    // one to the call, so the signature covers only what this map contains.
                    Map<String, String> map = new HashMap<>();
                    map.put("id", id);
                    // Worker and store ids come from the logged-in account held in
                    // APP.accountResult.
                    map.put("worker", APP.accountResult.getData().getId());
                    map.put("store", APP.accountResult.getData().getStore().getId());
                    map.put("mobile", mobile);
                    map.put("headUrl", headUrl);
                    map.put("realName", realName);
                    map.put("qq", qq);
                    map.put("intro", intro);
                    map.put("sex", sex + "");
                    map.put("key", APP.key);
                    // Computed once and used for both the signature and the request, so the two
                    // carry the same timestamp.
                    String timeStamp = "" + DateUtils.getTimestamp();
                    map.put("timeStamp", timeStamp);
                    String sign = CreateSignUtils.validateParam(map);
                    RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                            .getAddCustomResult(
                                    id,
                                    APP.accountResult.getData().getId(),
                                    APP.accountResult.getData().getStore().getId(),
                                    mobile, headUrl, realName, qq, intro, sex, APP.key, sign, timeStamp
                            )
                            .compose(RxSchedulers.<AddCustomResult>io_main())
                            .subscribe(new RxSubject<AddCustomResult>() {
                                @Override
                                protected void _onNext(AddCustomResult data, String key, String errorKey) {
                                    String msg;
                                    // A non-empty id means the record came in through edit mode.
                                    if (id != null && !id.equals("")) {
                                        msg = "修改成功";
                                    } else {
                                        msg = "添加成功";

                                    }

                                    // The single bottom button both dismisses the dialog and
                                    // finishes, returning to the previous screen.
                                    TipDialogUtils.init(mContext, getSupportFragmentManager())
                                            .setTitle(msg, true)
                                            .setShowBottom(true)
                                            .setShowChoiceBtn(false)
                                            .setBottomListen(new TipDialogUtils.bottomCheckListen() {
                                                @Override
                                                public void bottomListen(BaseNiceDialog dialog) {
                                                    dialog.dismiss();
                                                    finish();
                                                }
                                            }).setBottomTextColor(getResources().getColor(R.color.colorWhite))
                                            .show(true);
                                }

                                @Override
                                protected void errorKey() {
                                    // errorKey only calls OffLineNoticeDialog.getInstance with the
                                    // context and fragment manager; nothing else is shown from
                                    // here.
                                    OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());

                                }
                            });
                }
            }
        }
    }

    /**
     * Shows the current head photo, U.ImgOSS plus imgHeadUrl, in a dialog. It is reached only from
     * the view option of toPicture, which is hidden while imgHeadUrl is empty.
     */
    private void showDialigLookbig() {
        NiceDialog.init()
                .setLayoutId(R.layout.look_big_img)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        ImageView image = holder.getView(R.id.img);
                        Glide.with(AddCustomAct.this).load(U.ImgOSS + imgHeadUrl).into(image);

                    }
                })
                .setWidth(3)
                .setHeight(1)
                .setShowBottom(false)
                .show(getSupportFragmentManager());
    }

    /**
     * Bottom sheet with view, gallery, camera and cancel options. Each option dismisses the sheet
     * after it acts.
     */
    private void toPicture() {
        NiceDialog.init()
                .setLayoutId(R.layout.bottom_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView tvPic = holder.getView(R.id.tvPicture);
                        TextView tvLookPic = holder.getView(R.id.tvLookPic);
                        // No photo yet, so there is nothing to view.
                        if ((imgHeadUrl == null || imgHeadUrl.isEmpty())) {
                            tvLookPic.setVisibility(View.GONE);

                        } else {
                            tvLookPic.setVisibility(View.VISIBLE);

                        }
                        tvLookPic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showDialigLookbig();
                                dialog.dismiss();

                            }
                        });
                        tvPic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Gallery passes 1 and camera passes 0. ChoicePicture keeps the
                                // value in picType for the permission result.
                                ChoicePicture(1);
                                dialog.dismiss();
                            }
                        });
                        TextView tvCrame = holder.getView(R.id.tvCrame);
                        tvCrame.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ChoicePicture(0);
                                dialog.dismiss();
                            }
                        });
                        TextView tvCance = holder.getView(R.id.tvCance);
                        tvCance.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setDimAmount(0.3f)
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }

    /**
     * Source of the last picture request, 0 for camera and 1 for gallery. It is read again when
     * the permission answer arrives.
     */
    private int picType;

    /**
     * initGallery runs first so ChoPicUpload receives a fresh callback. With storage and camera
     * both granted, the picker opens at once. Otherwise, if the storage rationale should show, a
     * toast points the user to settings and nothing is requested. If not, both permissions are
     * requested and the picker opens from onRequestPermissionsResult.
     */
    private void ChoicePicture(int type) {
        picType = type;
        initGallery();
        if (ContextCompat.checkSelfPermission(AddCustomAct.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(AddCustomAct.this, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
            ChoPicUpload.getInstance().setParamaterAndInit(AddCustomAct.this, false, 1, true, false,
                    iHandlerCallBack, pathImg, type);

        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(AddCustomAct.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    ) {
                Toast.makeText(mContext, "请在 设置-应用管理 中开启此应用的储存授权。", Toast.LENGTH_SHORT)
                        .show();

            } else {
                ActivityCompat.requestPermissions(AddCustomAct.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, PERMISSIONS_REQUEST_READ_CONTACTS);

            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // grantResults follows the order of the request: storage first, camera second.
            // Example: the gallery choice (picType 1) answered with {granted, denied} still opens
            // the picker, while the camera choice with the same answer shows the denial toast.
            case PERMISSIONS_REQUEST_READ_CONTACTS:
                // Storage must be granted, and camera too when the camera option was chosen.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && (picType != 0 || (grantResults.length > 1
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED))) {
                    ChoPicUpload.getInstance().setParamaterAndInit(AddCustomAct.this, false, 1, true, false, iHandlerCallBack, pathImg, picType);
                } else {
                    ToastUtils.show("权限不允许！");
                }
                break;

        }
    }

    /**
     * 初始化照片选取框架
     */
    private void initGallery() {
        // Built fresh for every picture request. On success it replaces pathImg with the selection
        // and starts one compress-and-upload per photo. The other hooks do nothing.
        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<String> photoList) {
                // Clearing first keeps only the latest selection in pathImg.
                pathImg.clear();
                for (String string : photoList) {
                    // ignoreBy(100) leaves files under 100 KB uncompressed, and the output goes to
                    // Gallery/Pictures on external storage. The upload starts only from the
                    // compression success callback.
                    pathImg.add(string);
                    /**
                     * 在这里对图片进行压缩
                     */
                    Luban.with(AddCustomAct.this)
                            .load(string)
                            .ignoreBy(100)
                            .setTargetDir(Environment.getExternalStorageDirectory() + "/Gallery/Pictures")//压缩后文件存放的路径
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {

                                    // Uploads the compressed file as multipart form data, together
                                    // with a target path built from the store's city, the store id
                                    // and fixed labels, and the app key.
                                    RequestParams params = new RequestParams(U.uploadImgUrl);
                                    params.setMultipart(true);
                                    params.addBodyParameter("file", file);
                                    // Stays empty when the store has no city, and the empty id is
                                    // then passed to the path builder.
                                    String cityId = "";
                                    if (APP.accountResult.getData().getStore().getCity() != null) {
                                        cityId = APP.accountResult.getData().getStore().getCity().getId();
                                    }
                                    params.addBodyParameter("url", CreateUpLoadImgPath.getImgPath(cityId, "company"
                                            , APP.accountResult.getData().getStore().getId(), "custom"));
                                    params.addBodyParameter("key", APP.key);
                                    // With several photos, each upload completes on its own, and
                                    // whichever success arrives last sets imgHeadUrl.
                                    x.http().post(params, new Callback.CommonCallback<String>() {
                                        @Override
                                        public void onSuccess(String result) {
                                            // The response is stored as-is and is later sent as
                                            // headUrl. A failed upload is logged and shown to the
                                            // user, and the previous imgHeadUrl stays.
                                            imgHeadUrl = result;
                                            // Shows the uploaded photo right away. Save sends the
                                            // same imgHeadUrl.
                                            Glide.with(AddCustomAct.this).load(U.ImgOSS + imgHeadUrl).into(imgHead);
                                        }

                                        @Override
                                        public void onError(Throwable ex, boolean isOnCallback) {
                                            Log.e("onSuccess", ex.toString());
                                            ToastUtils.show("头像上传失败，请重试");
                                        }

                                        @Override
                                        public void onCancelled(Callback.CancelledException cex) {

                                        }

                                        @Override
                                        public void onFinished() {

                                        }
                                    });

                                }

                                // A compression failure is silent: no upload runs and imgHeadUrl
                                // keeps its earlier value.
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
