/*
 * Screen where a staff member edits their own profile: it fills the form from the cached account
 * in APP.accountResult, lets them pick a sex, change QQ and remarks, and replace the head image. A
 * new head picture is chosen from the gallery or camera after the storage and camera permissions
 * pass, then compressed with Luban and posted by xUtils as a multipart upload; the path the server
 * returns becomes imgHeadUrl. Saving hands sex, QQ, remarks and imgHeadUrl to
 * StaffInfoChangePresenter, which reports back through changeStaffInfoSuccuss. On success the
 * account is fetched again with credentials kept in shared preferences. Leaving by back button or
 * back key first asks whether to drop the unsaved changes.
 */
package app.yzb.com.yzb_billingking.activity.mine;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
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
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.ui.bean.SaveStaffResult;
import app.yzb.com.yzb_billingking.presenter.StaffInfoChangePresenter;
import app.yzb.com.yzb_billingking.utils.CheckStringIsEmpty;
import app.yzb.com.yzb_billingking.utils.ChoPicUpload;
import app.yzb.com.yzb_billingking.utils.CreateUpLoadImgPath;
import app.yzb.com.yzb_billingking.utils.DisposeDate;
import app.yzb.com.yzb_billingking.utils.ReGetUserInfo;
import app.yzb.com.yzb_billingking.utils.SharedUtils;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.view.IChangeStaffInfoView;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.CircleImageView;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.NiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewConvertListener;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder;
import app.yzb.com.yzb_billingking.widget.customView.TextLayout;
import app.yzb.com.yzb_billingking.utils.UpdateTextLayoutUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.base.library.net.CommonUrl;
import com.bumptech.glide.Glide;
import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 修改员工信息
 */
public class StaffInfoAct extends MvpActivity<IChangeStaffInfoView,StaffInfoChangePresenter>  implements IChangeStaffInfoView{
    /**
     * Fields are filled by StaffInfoAct$$ViewBinder when ButterKnife.bind runs in onCreate; they
     * stay null until then and again after unbind.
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

    private Context mContext;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult;
     * the two must stay equal.
     */
    private final int PERMISSIONS_REQUEST_READ_CONTACTS = 8;
    /**
     * Local paths of the pictures the gallery returned last time; cleared and refilled on every
     * successful pick and handed back to the picker.
     */
    private List<String> pathImg = new ArrayList<>();
    private IHandlerCallBack iHandlerCallBack;
    /**
     * sex is 1-based and follows the selected item in textlayout; picType records the chosen
     * source (0 from the camera row, 1 from the picture row) so the permission callback can reopen
     * the same source.
     */
    private int sex, picType;
    /**
     * Server-side path of the head image, without the CommonUrl.IMGOSS prefix; that prefix is
     * added each time the image is loaded.
     */
    private String imgHeadUrl = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        mContext = this;
        if (APP.accountResult!=null&&APP.accountResult.getBody()!=null&&APP.accountResult.getBody().getData()!=null){
            sex = APP.accountResult.getBody().getData().getSex();
            init();
        }
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        // act_personal must contain every id the binder requires, or bind throws.
        return R.layout.act_personal;
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {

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
    public StaffInfoChangePresenter createPresenter() {
        return new StaffInfoChangePresenter(this);
    }


    private void  init(){
        tvTitle.setText("员工信息");
        // Account sex is 1-based while TextLayout positions start at 0, so sex 2 highlights
        // position 1.
        UpdateTextLayoutUtils.getInstance().UpdateTextLayout(textlayout.getTextViewList(),APP.accountResult.getBody().getData().getSex()-1);
        textlayout.setitemListen(new TextLayout.itemClickListen() {
            @Override
            public void itemListen(List<TextView> viewList, int position) {
                UpdateTextLayoutUtils.getInstance().UpdateTextLayout(viewList,position);
                // Keeps the field in step with the highlight: tapping position 0 sets sex to 1,
                // which is the value the save sends.
                sex = position + 1;
            }
        });
        if (APP.accountResult!=null) {
            // Remembering the current head path lets the look-big option appear and lets a save
            // without a new upload keep the existing image.
            imgHeadUrl = APP.accountResult.getBody().getData().getHeadUrl();
            // The camera drawable is used as both placeholder and error image, so an empty or
            // broken head path still shows a tappable picture.
            Glide.with(mContext).load(CommonUrl.IMGOSS + APP.accountResult.getBody().getData().getHeadUrl())
                    .error(R.drawable.camera_img)
                    .placeholder(R.drawable.camera_img)
                    .dontAnimate()
                    .into(imgHead);
            tvUserName.setText(APP.accountResult.getBody().getData().getUserName());
            tvName.setText(APP.accountResult.getBody().getData().getRealName());
            tvPhone.setText(APP.accountResult.getBody().getData().getMobile());
            tvBirth.setText(DisposeDate.getDate(APP.accountResult.getBody().getData().getIntoDate()));
            edQQ.setText(APP.accountResult.getBody().getData().getQq());
            edRemark.setText(APP.accountResult.getBody().getData().getIntro());
        }
    }


    /**
     * The annotation lists six ids, but only the back button, head image and save row have a case
     * below; clicks on the other bound views reach the switch and nothing happens.
     */
    @OnClick({R.id.btn_left_back, R.id.imgHead, R.id.tv_title_right, R.id.liean_title, R.id.layoutBirth, R.id.layoutSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
               showBackDialog();
                break;
            case R.id.imgHead:
                toPicture();
                break;
            case R.id.layoutSave:
                // Form values are trimmed, except remarks, and passed through CheckStringIsEmpty
                // before saving; sex comes from the field, not from the view.
                SaveAccountResult(sex, CheckStringIsEmpty.checkIsEmpty(tvBirth.getText().toString().trim()),
                        CheckStringIsEmpty.checkIsEmpty(edQQ.getText().toString().trim()), CheckStringIsEmpty.checkIsEmpty(edRemark.getText().toString()));
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key the super call is skipped, so the default handling does not close the
        // screen and the confirm dialog decides instead.
        if (keyCode ==  KeyEvent.KEYCODE_BACK )//监控/拦截/屏蔽返回键
        {
            showBackDialog();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void  showBackDialog(){
        // The right button leaves and the left one only closes the dialog, so cancelling keeps the
        // edits on screen.
        TipDialogUtils.init(mContext,getSupportFragmentManager()).setTitle("提示",true).setContest("当前信息未保存，是否返回上一页？").setRightContest("返回").setLeftContest("取消")
                .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                    @Override
                    public void btnLeft(BaseNiceDialog dialogFragment) {
                        dialogFragment.dismiss();
                    }

                    @Override
                    public void btnRight(BaseNiceDialog dialogFragment) {
                        dialogFragment.dismiss();
                        // finish runs after dismiss, so the dialog is closed before the activity
                        // goes away.
                        finish();
                    }
                }).show(false);
    }

    private void showDialigLookbig(){
        NiceDialog.init()
                .setLayoutId(R.layout.look_big_img)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        ImageView image = (ImageView) holder.getView(R.id.img);
                        // Loads the full-size image from the same IMGOSS prefix plus imgHeadUrl,
                        // so after an upload it shows the newly returned path.
                        Glide.with(StaffInfoAct.this)
                                .load(CommonUrl.IMGOSS+imgHeadUrl)
                                .into(image);
                    }
                })
                .setWidth(3)
                .setHeight(1)
                .setShowBottom(false)
                .show(getSupportFragmentManager());
    }
    /**
     * 弹出选择图片方式
     */
    private void toPicture() {
        NiceDialog.init()
                .setLayoutId(R.layout.bottom_dialog)     //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {    //进行相关View操作的回调
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvPic = holder.getView(R.id.tvPicture);
                        TextView tvLookPic = holder.getView(R.id.tvLookPic);
                        // Viewing the current picture is offered only when a head path is known;
                        // null and empty both hide the option.
                        if (imgHeadUrl==null||imgHeadUrl.isEmpty()){
                            tvLookPic.setVisibility(View.GONE);
                        }else {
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
                                // The picture row passes type 1 and the camera row below passes
                                // type 0; the same value comes back as picType in the permission
                                // callback.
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
                .setDimAmount(0.3f)     //调节灰色背景透明度[0-1]
                .setShowBottom(true)    //是否在底部显示dialog
                .show(getSupportFragmentManager());
    }


    private void SaveAccountResult(int sex, String birthDay, String QQ, String remarks) {
        // If no head path is set, the cached account value is sent again, so saving never clears
        // the existing head on purpose.
        if (imgHeadUrl==null||imgHeadUrl.isEmpty()){
            imgHeadUrl = APP.accountResult.getBody().getData().getHeadUrl();
        }
        // The presenter answers asynchronously through changeStaffInfoSuccuss or
        // changeStaffInfoFail.
        presenter.changeStaffInfo(sex,QQ,remarks,imgHeadUrl);
    }

    /**
     * 检查存储和相机权限后打开图片选择
     */
    private void ChoicePicture(int type) {
        picType = type;
        // The callback is rebuilt before any picker opens, so both the direct path and the
        // permission callback pass a non-null iHandlerCallBack.
        initGallery();
        // The picker opens at once only if storage and camera are both already granted, whatever
        // the chosen source.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            ChoPicUpload.getInstance().setParamaterAndInit(StaffInfoAct.this,false,1,true,false,iHandlerCallBack,pathImg,type);
        } else {
            // When the system says to show a rationale for storage, no new request is made; the
            // user only sees a toast pointing to the app settings.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(mContext, "请在 设置-应用管理 中开启此应用的储存授权。",Toast.LENGTH_SHORT).show();
            } else {
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA},
                        PERMISSIONS_REQUEST_READ_CONTACTS);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSIONS_REQUEST_READ_CONTACTS:
                // Index 0 is storage and index 1 is camera, in the order they were requested.
                // Camera is needed only for type 0: with results granted and denied, type 1 opens
                // the picker while type 0 shows the toast.
                if (grantResults.length>0&& grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && (picType != 0 || (grantResults.length>1&& grantResults[1] == PackageManager.PERMISSION_GRANTED))) {
                    ChoPicUpload.getInstance().setParamaterAndInit(StaffInfoAct.this,false,1,true,false,iHandlerCallBack,pathImg,picType);
                } else {
                    ToastUtils.show("权限不允许！");
                }
                break;
        }
    }

    private void initGallery() {
        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<String> photoList) {
                // Each successful pick replaces the earlier list instead of adding to it.
                pathImg.clear();
                for (String s:photoList){
                    Log.e("pathImg",s);
                    pathImg.add(s);
                    // Each returned path is compressed and uploaded on its own; when several
                    // finish, the last upload to succeed sets imgHeadUrl. Files under the ignoreBy
                    // threshold are passed on uncompressed.
                    Luban.with(StaffInfoAct.this)
                            .load(s)
                            .ignoreBy(100)
                            .setTargetDir(getCacheDir().getPath())
                            .setCompressListener(new OnCompressListener() { //设置回调
                                @Override
                                public void onStart() {
                                    // 压缩开始前调用，可以在方法内启动 loading UI
                                }

                                @Override
                                public void onSuccess(File file) {
                                    //  压缩成功后调用，返回压缩后的图片文件
                                    RequestParams params = new RequestParams(CommonUrl.UPLOADIMAGEURL);
                                    params.setMultipart(true);
                                    params.addBodyParameter("file", file);
                                    params.addBodyParameter("url", CreateUpLoadImgPath.getImgPath(APP.accountResult.getBody().getData().getStore().getCity().getId(), "company", APP.accountResult.getBody().getData().getStore().getId(), "worker"));
                                    params.addBodyParameter("key", APP.key);
                                    x.http().post(params, new Callback.CommonCallback<String>() {

                                        @Override
                                        public void onSuccess(String result) {
                                            Log.e("onSuccess", result);
                                            // The raw response text is stored as the new head path
                                            // and shown in the header image; it is sent to the
                                            // server only on the next save.
                                            imgHeadUrl = result;
                                            Glide.with(StaffInfoAct.this)
                                                    .load(CommonUrl.IMGOSS+imgHeadUrl)
                                                    .into(imgHead);
                                        }

                                        @Override
                                        public void onError(Throwable ex, boolean isOnCallback) {
                                            // Upload errors are logged and shown. imgHeadUrl keeps its
                                            // previous value, so a later save sends the old head.
                                            Log.e("onSuccess", ex.toString());
                                            ToastUtils.show("头像上传失败");
                                        }

                                        @Override
                                        public void onCancelled(Callback.CancelledException cex) {

                                        }

                                        @Override
                                        public void onFinished() {

                                        }
                                    });
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // 当压缩过程出现问题时调用
                                    ToastUtils.show("图片压缩失败");
                                }
                            }).launch();    //启动压缩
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

    @Override
    public void changeStaffInfoSuccuss(SaveStaffResult result) {
        // Success dialog with a single bottom button; the account refresh waits until the user
        // confirms.
        TipDialogUtils.init(mContext,getSupportFragmentManager()).setTitle("修改成功",true).setShowChoiceBtn(false).setShowBottom(true).setBottomtest("确定")
                .setBottomListen(new TipDialogUtils.bottomCheckListen() {
                    @Override
                    public void bottomListen(BaseNiceDialog dialogFragment) {
                        dialogFragment.dismiss();
                        // SharedUtils must be pointed at the loginType store before the getters
                        // run, since the login type, id and key are read from it.
                        SharedUtils.init(StaffInfoAct.this.mContext,"loginType");
                        ReGetUserInfo reGetUserInfo = new ReGetUserInfo();
                        // Fetches the account again with the stored credentials, so the cached
                        // account that init reads picks up the saved changes.
                        reGetUserInfo.reGetAccountInfo(StaffInfoAct.this,SharedUtils.getInteger("isLoginType"),SharedUtils.getString("id"),SharedUtils.getString("key"),0,mContext,0,null);

                    }
                }).setBottomTextColor(getResources().getColor(R.color.colorWhite)).show(true);
    }

    @Override
    public void changeStaffInfoFail(String errorCode){

    }
}
