/*
 * Screen for adding a supplier. It collects a name, a category, a brand name, a contact, a phone,
 * a remark and an optional logo, and posts them to the server. The category comes from a bottom
 * dialog filled by a signed request; picking an item sets category, mPosition and the tvScreen
 * text together. Tapping the logo area asks for gallery or camera. When permissions allow, the
 * picked photos reach iHandlerCallBack, which compresses each one with Luban, shows it in imgPic
 * and uploads it; upLoadImg then stores the returned URL in imgHeadUrl. Confirming checks the
 * fields, calls addMerchant, and on success finishes with result code 666.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import app.yzb.com.yzb_billingking.ui.bean.AddMerchantResult;
import app.yzb.com.yzb_billingking.ui.bean.ClassifyResult;
import app.yzb.com.yzb_billingking.utils.CheckStringIsEmpty;
import app.yzb.com.yzb_billingking.utils.ChoPicUpload;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.CreateUpLoadImgPath;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.LoadingDialog;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.widget.customView.CircleImageView;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.NiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewConvertListener;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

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

/**添加供应商页面
 */
public class AddSupplierAct extends BaseActivity{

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
    @Bind(R.id.imgPic)
    CircleImageView imgPic;
    @Bind(R.id.layoutShowPic)
    AutoRelativeLayout layoutShowPic;
    @Bind(R.id.edMaterialName)
    EditText edMaterialName;
    @Bind(R.id.tvScreen)
    TextView tvScreen;
    @Bind(R.id.layoutScreen)
    AutoRelativeLayout layoutScreen;
    @Bind(R.id.edretailPrice)
    EditText edretailPrice;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.edContentPeople)
    EditText edContentPeople;
    @Bind(R.id.edPhone)
    EditText edPhone;
    @Bind(R.id.edRemanrk)
    EditText edRemanrk;
    @Bind(R.id.tvSureAdd)
    TextView tvSureAdd;
    /**
     * Holds the id of the chosen category and stays empty until an item is picked in the category
     * dialog. Confirm refuses to save while it is empty.
     */
    private String category = "";//分类标号
    /**
     * ChoicePicture sets this before it asks for permissions, so that onRequestPermissionsResult
     * can open the same source later. It is -1 until the first choice is made.
     */
    private int picType = -1;      //选择照片方式1为图库 0为照相机
    /**
     * Request code 8 marks the storage and camera request, so that onRequestPermissionsResult only
     * reacts to its own result.
     */
    private final int PERMISSIONS_REQUEST_READ_CONTACTS = 8;
    /**
     * initGallery builds a new callback on every ChoicePicture call, so this is never null when
     * ChoPicUpload receives it.
     */
    private IHandlerCallBack iHandlerCallBack;
    /**
     * Holds the paths of the last picked photos. The gallery callback clears and refills it, and
     * it is handed to ChoPicUpload.
     */
    private List<String> pathImg = new ArrayList<>();
    /**
     * Holds the raw response body of the last successful upload. It stays "" when no logo was
     * uploaded, and it is sent as logoUrl either way.
     */
    private String imgHeadUrl = "";
    /**
     * Starts at 0, which initScreenDialog reads as "keep the default check on the first item".
     */
    private int mPosition;      //被选中条目的位置
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind so that the views exist. initTitle must
        // run after bind because it writes to tvTitle.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_supplier_act);
        ButterKnife.bind(this);
        // 使状态栏黑色字体
        StatusBarUtil.setStatusBarLightMode(getWindow());
        init();
        initTitle();
    }


    @Override
    public void init() {
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", "500");
        map.put("parent.id", "0");
        String validatestr = CreateSignUtils.validateParam(map);
    }

    @Override
    public void refreshData() {

    }

    @Override
    protected void initTitle() {
        tvTitle.setText("新增供应商");
    }

    /**
     * For the back key, super is skipped and the confirm dialog is shown instead, so the default
     * back handling does not close the screen. The screen then closes only through the dialog's
     * right button. Every other key goes to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showBackDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**返回是否需要保存的Dialog
     */
    private void showBackDialog() {

        // The left button only closes the dialog. The right button closes the dialog and then
        // finishes the activity, and whatever was typed is lost.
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

    /**
     * Each case matches one of the four click listeners that the view binder attaches.
     */
    @OnClick({R.id.btn_left_back, R.id.layoutShowPic, R.id.layoutScreen, R.id.tvSureAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
                showBackDialog();
                break;
            case R.id.layoutShowPic:
                toPicture();
                break;
            case R.id.layoutScreen:
                getScreenInfo();
                break;
            // Checks run in order, and the first one that fails shows its toast and breaks, so
            // only one problem is reported per tap.
            case R.id.tvSureAdd:
                String name = edMaterialName.getText().toString().trim();
                if (name.isEmpty()) {
                    ToastUtils.show("供应商名称为空！");
                    break;
                }
                // Also refuses when the category label shows "无", even if category already holds
                // an id.
                if (category.isEmpty() || tvScreen.getText().toString().equals("无")) {
                    ToastUtils.show("请选择供应商分类！");
                    break;
                }
                String brandName = edretailPrice.getText().toString().trim();
                if (brandName.isEmpty()) {
                    ToastUtils.show("品牌名为空！");
                    break;
                }
                if(edContentPeople.getText().toString().trim().length() == 0){
                    ToastUtils.show("联系人为空！");
                    break;
                }
                if(edPhone.getText().toString().trim().length() == 0){
                    ToastUtils.show("电话为空！");
                    break;
                }
                // Only the length of the trimmed text is checked here, not its characters. For
                // example, "123456" has length 6 and is rejected, while "12345678901" has length
                // 11 and passes.
                if(edPhone.getText().toString().trim().length() < 7 || edPhone.getText().toString().trim().length() > 12){
                    ToastUtils.show("请输入7-12位联系电话！");
                    break;
                }

                // The text fields go through CheckStringIsEmpty, but category and imgHeadUrl are
                // sent as they are. So a supplier with no logo is posted with logoUrl "".
                addMerchant(imgHeadUrl, CheckStringIsEmpty.checkIsEmpty(name),
                        category, CheckStringIsEmpty.checkIsEmpty(brandName),
                        CheckStringIsEmpty.checkIsEmpty(edContentPeople.getText().toString().trim()),
                        CheckStringIsEmpty.checkIsEmpty(edPhone.getText().toString().trim()),
                        CheckStringIsEmpty.checkIsEmpty(edRemanrk.getText().toString().trim()));
                break;
        }
    }

    /**
     * 获得类别
     */
    private void getScreenInfo() {
        // The timestamp is computed once and used in both the signed map and the request, so the
        // signature matches the values that are sent. The map holds exactly the values passed to
        // getMaterialClassifyResult.
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", "500");
        map.put("parent.id", "0");
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String validateStr = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class).getMaterialClassifyResult(500, "0", validateStr, timeStamp)
                .compose(RxSchedulers.<ClassifyResult>io_main())
                .subscribe(new RxSubject<ClassifyResult>() {
                    @Override
                    protected void _onNext(ClassifyResult data, String key, String errorKey) {
                        // A fresh list is built from each response and its first item is marked,
                        // so this is the default check. initScreenDialog moves the check to
                        // mPosition when that is not 0. An empty response opens the dialog with no
                        // rows.
                        List<ClassifyResult.DataBean> mList = new ArrayList<>();
                        mList.addAll(data.getData());
                        if (!mList.isEmpty()) {
                            mList.get(0).setChoice(true);
                        }
                        initScreenDialog(mList);
                    }

                    @Override
                    protected void errorKey() {
                        // Shows the offline notice instead of the category dialog.
                        OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                    }
                });

    }


    /**
     * 显示分类筛选条件
     */
    private void initScreenDialog(final List<ClassifyResult.DataBean> mList) {
        // convertView wires the dialog's views when the dialog builds them. The item listener and
        // the cancel button both use the dialog handed in there to close it.
        NiceDialog.init()
                .setLayoutId(R.layout.brand_screen_dialog)
                .setConvertListener(new ViewConvertListener() {

                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvDialogTitle = holder.getView(R.id.tvTitle);
                        RecyclerView recyclerView = holder.getView(R.id.recycler);
                        TextView tvCance = holder.getView(R.id.tvCance);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(layoutManager);
                        // The adapter shows the check icon only on rows whose choice flag is set,
                        // so the flags in mList decide which row looks selected.
                        final SingleReAdpt<ClassifyResult.DataBean> singleReAdpt = new SingleReAdpt<ClassifyResult.DataBean>(AddSupplierAct.this, mList, R.layout.item_brand_screen) {
                            @Override
                            public void BindAdapterData(BaseReHolder holder, int position, ClassifyResult.DataBean item) {
                                TextView tvScreenName = (TextView) holder.getView(R.id.tvScreenName);
                                ImageView imgIsCheck = (ImageView) holder.getView(R.id.imgIsCheck);
                                tvScreenName.setText(item.getName());
                                if (item.isChoice()) {
                                    imgIsCheck.setVisibility(View.VISIBLE);
                                } else {
                                    imgIsCheck.setVisibility(View.GONE);
                                }
                            }
                        };
                        recyclerView.setAdapter(singleReAdpt);
                        singleReAdpt.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
                            @Override
                            public void onItemClick(RecyclerView parent, View view, int position) {
                                // Position, label and id are updated together, so the form, the
                                // saved category and the next dialog's check all agree.
                                mPosition = position;
                                tvScreen.setText(mList.get(position).getName());
                                category = mList.get(position).getId();
                                dialog.dismiss();
                            }
                        });
                        // When mPosition is 0, the default check set in getScreenInfo already
                        // marks the first item, so the loop is skipped. With mPosition 3, items 0
                        // to 2 and 4 onward are cleared, item 3 is set, and notifyDataSetChanged
                        // redraws the rows.
                        if (mPosition != 0) {
                            for (int i = 0; i < mList.size(); i++) {
                                if (mPosition == i) {
                                    mList.get(i).setChoice(true);
                                } else {
                                    mList.get(i).setChoice(false);
                                }
                            }
                            singleReAdpt.notifyDataSetChanged();
                        }
                        tvCance.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setWidth(1)
                .setDimAmount(0.3f)
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }


    /*新增供应商*/
    private void addMerchant(String logoUrl, String name, String category,
                             String brandName, String contacts, String tel, String intro) {
        // The map holds every value sent to getAddMerchantList plus the timestamp, so the
        // signature covers exactly what is posted. The store id is read through APP.accountResult,
        // so the account data with its store must already be loaded when this runs.
        Map<String, String> map = new HashMap<>();
        map.put("logoUrl", logoUrl);
        map.put("name", name);
        map.put("category.id", category);
        map.put("brandName", brandName);
        map.put("contacts", contacts);
        map.put("tel", tel);
        map.put("intro", intro);
        map.put("store", APP.accountResult.getData().getStore().getId());
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String validateStr = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class).getAddMerchantList(logoUrl, name, category,
                brandName, contacts, tel, intro, APP.accountResult.getData().getStore().getId(), APP.key, validateStr, timeStamp)
                .compose(RxSchedulers.<AddMerchantResult>io_main())
                .subscribe(new RxSubject<AddMerchantResult>() {
                    @Override
                    protected void _onNext(AddMerchantResult data, String key, String errorKey) {
                        // On success the launching intent is returned with result code 666 and the
                        // screen closes. A caller can test for 666 to tell that a supplier was
                        // saved.
                        ToastUtils.show("保存成功！");
                        Intent intent = getIntent();
                        setResult(666, intent);
                        finish();
                    }

                    @Override
                    protected void errorKey() {
                        // Shows the offline notice and leaves the form open, so the input is kept.
                        OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                    }
                });
    }

    /**
     * 选择图片的方式
     */
    private void toPicture() {
        // Gallery calls ChoicePicture(1), camera calls ChoicePicture(0), and cancel only closes
        // the dialog. In the first two cases the picker is started before the dialog is dismissed.
        NiceDialog.init()
                .setLayoutId(R.layout.bottom_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvPic = holder.getView(R.id.tvPicture);
                        tvPic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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

    private void ChoicePicture(int choiceOrCamera) {
        // picType and the callback are set before the permission check, so both the direct path
        // and the permission result path use the same source and callback.
        picType = choiceOrCamera;
        initGallery();
        // The picker opens right away only when both storage and camera are already granted, even
        // for the gallery.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            ChoPicUpload.getInstance().setParamaterAndInit(this, false, 1,
                    true, false, iHandlerCallBack, pathImg, choiceOrCamera);
        } else {
            // If the system says a rationale should be shown, which means an earlier denial, no
            // request is made and a toast points the user to the app settings instead.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(mContext, "请在 设置-应用管理 中开启此应用的储存授权。", Toast.LENGTH_SHORT).show();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                        PERMISSIONS_REQUEST_READ_CONTACTS);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant results follow the order of the request: storage first, then camera. Storage
        // is always required, and camera only when picType is 0. For example, results [granted,
        // denied] open the gallery when picType is 1, but show "权限不允许" when picType is 0.
        if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && (picType != 0 || (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED))) {
                // 获得了授权
                ChoPicUpload.getInstance().setParamaterAndInit(this, false, 1,
                        true, false, iHandlerCallBack, pathImg, picType);
            } else {
                // 未获得授权
                ToastUtils.show("权限不允许！");
            }
        }
    }

    private void initGallery() {
        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<String> photoList) {
                // Shows the loading dialog before the work starts. Each photo is compressed on its
                // own; ignoreBy(100) leaves files under Luban's 100 KB threshold uncompressed.
                // Each compressed file is then shown and uploaded.
                pathImg.clear();
                LoadingDialog.init(AddSupplierAct.this);
                LoadingDialog.show();
                int size = 0;
                for (String s : photoList) {
                    size++;
                    pathImg.add(s);

                    Luban.with(AddSupplierAct.this)
                            .load(s)
                            .ignoreBy(100)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // With several photos, each success replaces the image in
                                    // imgPic, and the upload that finishes last decides
                                    // imgHeadUrl.
                                    Glide.with(AddSupplierAct.this).load(file).into(imgPic);
                                    // The loading dialog stays open until the upload ends; it is
                                    // closed in upLoadImg.
                                    upLoadImg(file);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A compression failure only closes the loading dialog. No
                                    // upload is made, and imgHeadUrl keeps its earlier value.
                                    LoadingDialog.dissmiss();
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


    /**
     * 上传图片
     */
    private void upLoadImg(final File file) {
        // Sends a multipart POST with the file, a target path and the key. The path is built from
        // the store's city id, or "" when the store has no city, the literal "company", the store
        // id and "brand".
        final RequestParams params = new RequestParams(U.uploadImgUrl);
        params.setMultipart(true);
        params.addBodyParameter("file", file);
        String companyId = "";
        if (APP.accountResult.getData().getStore().getCity() != null) {
            companyId = APP.accountResult.getData().getStore().getCity().getId();
        }
        params.addBodyParameter("url", CreateUpLoadImgPath.getImgPath(companyId, "company",
                APP.accountResult.getData().getStore().getId(), "brand"));
        params.addBodyParameter("key", APP.key);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("onSuccess", result);
                // The whole response body is kept as the logo URL, with no parsing, and it is
                // later sent as logoUrl.
                imgHeadUrl = result;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("onSuccess", ex.toString());
                // After a failure, imgPic already shows the new picture, but imgHeadUrl still
                // holds the previous upload or "".
                ToastUtils.show("图片上传失败，请重新选择！");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after both success and error, so the loading dialog
                // opened in the gallery callback is closed here in both cases.
                LoadingDialog.dissmiss();
            }
        });
    }

}
