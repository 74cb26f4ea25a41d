/*
 * Lets the user define a custom main material on one screen and hands it back to the caller as an
 * activity result. On start it picks the first unit from the app-wide base info and fetches the
 * top-level categories to preselect the first one. Tapping a category row fetches that level's
 * children and shows them in a bottom dialog, where a choice at one level resets the levels below
 * it. A picture can be taken or picked; it is compressed and uploaded, and the returned path is
 * kept in imgUrl and shown. Save checks the name and price, packs everything into a
 * LocationMaterialsResult and finishes with result code 2.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import app.yzb.com.yzb_billingking.ui.bean.BaseResultInfo;
import app.yzb.com.yzb_billingking.ui.bean.ClassifyResult;
import app.yzb.com.yzb_billingking.ui.bean.LocationMaterialsResult;
import app.yzb.com.yzb_billingking.utils.CheckStringIsEmpty;
import app.yzb.com.yzb_billingking.utils.ChoPicUpload;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.CreateUpLoadImgPath;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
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

public class AddLocalityMaterialsAct extends BaseActivity {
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
    @Bind(R.id.textView2)
    TextView textView2;
    @Bind(R.id.edretailPrice)
    EditText edretailPrice;
    @Bind(R.id.tvOneScreen)
    TextView tvOneScreen;
    @Bind(R.id.layoutOneScreen)
    AutoRelativeLayout layoutOneScreen;
    @Bind(R.id.tvTwoScreen)
    TextView tvTwoScreen;
    @Bind(R.id.layoutTwoScreen)
    AutoRelativeLayout layoutTwoScreen;
    @Bind(R.id.tvThreeScreen)
    TextView tvThreeScreen;
    @Bind(R.id.layoutThreeScreen)
    AutoRelativeLayout layoutThreeScreen;
    @Bind(R.id.viewLine)
    View viewLine;
    @Bind(R.id.edRemark)
    EditText edRemark;
    @Bind(R.id.layoutSave)
    AutoLinearLayout layoutSave;
    @Bind(R.id.tvUnitType)
    TextView tvUnitType;
    @Bind(R.id.layoutUnitType)
    AutoRelativeLayout layoutUnitType;
    /**
     * Built fresh by initGallery on each ChoicePicture call and handed to the picker. It holds the
     * compress-and-upload chain for chosen photos.
     */
    private IHandlerCallBack iHandlerCallBack;
    /**
     * Ids of the chosen first, second and third level categories, null until set. imgUrl is the
     * path returned by the upload, null until an upload succeeds. All four go into the saved
     * result as they stand.
     */
    private String categorya,categoryb,categoryc,imgUrl;
    /**
     * Parent ids used to fetch the second and third levels. "0" means nothing has been picked yet;
     * for the second level this makes the first tap fall back to categorya.
     */
    private String mParentTwo="0",mParentThree="0";
    /**
     * Zero-based index into the unit list in APP.baseInfo. It marks the checked row in the unit
     * dialog and is saved plus one.
     */
    private int UnitTypePosition=0;//单位的选择位置
    /**
     * Value (not label) of the chosen unit, which is what the result carries. The label only goes
     * into tvUnitType.
     */
    private String unitType="";

    /**
     * ButterKnife.bind has to come after setContentView and before init and initTitle, since both
     * write into bound views such as tvUnitType, tvTitle and edRemark.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_locality_materials);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        init();
        initTitle();
    }

    /**
     * Sets the defaults the save path relies on: the first unit type and the first top-level
     * category. It reads entry 0 of the shared unit list, so that list must already be filled and
     * non-empty when this screen opens.
     */
    @Override
    public void init() {
        unitType = APP.baseInfo.getUnitTypeList().get(0).getValue();
        tvUnitType.setText(APP.baseInfo.getUnitTypeList().get(0).getLabel());
        //获取一级，并给默认值
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", 500 + "");
        map.put("parent.id", "0");
        String times = DateUtils.getTimestamp() + "";
        map.put("timeStamp", times);
        // The sign is computed from this map. The request below passes the same page size 500,
        // parent "0" and timestamp string, so the values signed and the values sent agree.
        String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class).getMaterialClassifyResult(500, "0", sign, times)
                .compose(RxSchedulers.<ClassifyResult>io_main()).subscribe(new RxSubject<ClassifyResult>() {
            @Override
            protected void _onNext(ClassifyResult data, String key, String errorKey) {
                // The first top-level category becomes the default categorya, so saving without
                // opening the first-level dialog still carries a first-level id.
                categorya = data.getData().get(0).getId();
                tvOneScreen.setText(data.getData().get(0).getName());
            }

            @Override
            protected void errorKey() {
                // When RxSubject reports its key error, the offline notice dialog is shown and no
                // default category is set.
                OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
            }
        });
    }

    @Override
    public void refreshData() {

    }

    /**
     * A non-empty title extra names the page and also pre-fills the remark, so the caller's text
     * ends up in the saved remark unless the user edits it. A missing or empty extra shows the
     * default title and leaves the remark untouched.
     */
    @Override
    protected void initTitle() {
        String title = getIntent().getStringExtra("title");
        if (title!=null&&!title.equals("")){
            tvTitle.setText(title);
            edRemark.setText(title);
        }else{
            tvTitle.setText("新增临时创建主材");
        }
    }

    /**
     * One handler for the seven views wired in the binder, chosen by view id.
     */
    @OnClick({R.id.layoutSave, R.id.btn_left_back, R.id.layoutOneScreen, R.id.layoutUnitType,R.id.layoutShowPic, R.id.layoutTwoScreen, R.id.layoutThreeScreen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutSave:
                // Both checks trim before testing, so whitespace-only input is refused with a
                // toast and the break skips saving. The name and price stored below are not
                // trimmed; only the remark is.
                if (edMaterialName.getText().toString().trim().isEmpty()){
                    ToastUtils.show("请输入主材名称！");
                    break;
                }
                if (edretailPrice.getText().toString().trim().isEmpty()){
                    ToastUtils.show("主材销售单价为空");
                    break;
                }
                // Category ids and imgUrl go in as they are. A result can therefore carry null
                // second or third levels, or no image if no upload has finished yet.
                LocationMaterialsResult result = new LocationMaterialsResult();
                result.setImgUrl(imgUrl);
                result.setMaterialName(edMaterialName.getText().toString());
                result.setMaterialPrice(edretailPrice.getText().toString());
                result.setCategorya(categorya);
                result.setCategoryb(categoryb);
                result.setCategoryc(categoryc);
                result.setUnitType(unitType);
                // The position is stored one-based; for example the third unit in the list (index
                // 2) is saved as 3.
                result.setUnitTypePosition(UnitTypePosition+1);
                result.setRemark(edRemark.getText().toString().trim());
                // The result is written into the intent that started this screen: the
                // LocationMaterialsResult sits under "result" inside a Bundle stored as "bundle".
                // The caller must read it using result code 2 and these two keys.
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("result",result);
                intent.putExtra("bundle",bundle);
                setResult(2,intent);
                finish();
                break;
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.layoutOneScreen://一级分类
                getOneScreen("0",1);
                break;

            case R.id.layoutUnitType://单位类型
                initUnitTypeDoialog();
                break;

            case R.id.layoutShowPic://选择图片
                toPicture();
                break;

            case R.id.layoutTwoScreen://二级分类
                // Until a first-level row is picked in the dialog, mParentTwo is still "0", so the
                // children of the default categorya are fetched. Once a first-level pick sets
                // mParentTwo, that id is used.
                if (mParentTwo.equals("0")){
                    mParentTwo = categorya;
                }
                getOneScreen(mParentTwo,2);
                break;

            case R.id.layoutThreeScreen://三级分类
                // Uses whatever the last second-level pick stored, starting at "0".
                getOneScreen(mParentThree,3);
                break;
        }
    }

    /**
     * Index of the last pick in each level's dialog list. For levels two and three, index 0 is the
     * placeholder entry, so 0 there also means nothing chosen.
     */
    private int mPosition=0,mPositionTwo=0,mPositionThree=0;
    /**
     * Shows the unit list from APP.baseInfo in a bottom dialog with the current unit checked.
     * Tapping a row updates the label, the value and UnitTypePosition, then closes the dialog;
     * cancel leaves them as they were.
     */
    private void initUnitTypeDoialog(){
        NiceDialog.init().setLayoutId(R.layout.brand_screen_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvTitle = holder.getView(R.id.tvTitle);
                        RecyclerView recyclerView = holder.getView(R.id.recycler);
                        TextView tvCance = holder.getView(R.id.tvCance);
                        tvTitle.setText("单位");
                        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                        layoutManager.setOrientation(OrientationHelper.VERTICAL);
                        recyclerView.setLayoutManager(layoutManager);
                        SingleReAdpt<BaseResultInfo.UnitTypeListBean> singleReAdpt = new SingleReAdpt<BaseResultInfo.UnitTypeListBean>(AddLocalityMaterialsAct.this, APP.baseInfo.getUnitTypeList(), R.layout.item_brand_screen) {
                            @Override
                            public void BindAdapterData(BaseReHolder holder, int position, BaseResultInfo.UnitTypeListBean item) {
                                TextView tvScreenName = holder.getView(R.id.tvScreenName);
                                ImageView imgIsCheck = holder.getView(R.id.imgIsCheck);
                                tvScreenName.setText(item.getLabel());
                                if (item.isChoice()) {
                                    imgIsCheck.setVisibility(View.VISIBLE);
                                } else {
                                    imgIsCheck.setVisibility(View.GONE);
                                }
                            }
                        };
                        recyclerView.setAdapter(singleReAdpt);
                        // The choice flags live on the shared list in APP.baseInfo. They are
                        // rewritten on each open so only UnitTypePosition is checked, overwriting
                        // flags from any earlier use of that list.
                        for (int i = 0; i < APP.baseInfo.getUnitTypeList().size(); i++) {
                            if (UnitTypePosition==i){
                                APP.baseInfo.getUnitTypeList().get(i).setChoice(true);
                            }else{
                                APP.baseInfo.getUnitTypeList().get(i).setChoice(false);
                            }
                        }
                        // Needed because the flags changed after the adapter was attached.
                        singleReAdpt.notifyDataSetChanged();
                        singleReAdpt.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
                            @Override
                            public void onItemClick(RecyclerView parent, View view, int position) {
                                // The position comes straight from the adapter and indexes the
                                // same shared list the dialog shows.
                                UnitTypePosition =position;
                                tvUnitType.setText(APP.baseInfo.getUnitTypeList().get(position).getLabel());
                                unitType = APP.baseInfo.getUnitTypeList().get(position).getValue();
                                dialog.dismiss();
                            }
                        });
                        tvCance.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setWidth(1)
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }


    /**
     * Fetches up to 500 children of parent and opens the picker dialog for level screenTyper, 1 to
     * 3; levels 2 and 3 get a placeholder entry in front. For level 1 it also sets categorya to
     * the first returned category before the user picks, so cancelling that dialog still changes
     * categorya.
     */
    private void getOneScreen(String parent, final int screenTyper) {
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", 500 + "");
        map.put("parent.id", CheckStringIsEmpty.checkIsEmpty(parent));
        String times = DateUtils.getTimestamp() + "";
        map.put("timeStamp", times);
        String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class).getMaterialClassifyResult(500, parent, sign, times)
                .compose(RxSchedulers.<ClassifyResult>io_main()).subscribe(new RxSubject<ClassifyResult>() {
            @Override
            protected void _onNext(ClassifyResult data, String key, String errorKey) {
                List<ClassifyResult.DataBean> mList = new ArrayList<ClassifyResult.DataBean>();
                // The placeholder only has a name. Picking it at level 2 or 3 stores whatever id
                // the bean holds by default and, being index 0, hides the third-level row.
                if (screenTyper == 2|| screenTyper == 3) {
                    ClassifyResult.DataBean bean = new ClassifyResult.DataBean();
                    bean.setName("无");
                    mList.add(bean);
                }
                // Only level 1 changes state here. Otherwise the list is passed on as fetched,
                // with the placeholder first for levels 2 and 3.
                if (data.getData().size()>0&&screenTyper==1){
                    categorya = data.getData().get(0).getId();
                }
                // Example: a level-2 fetch returning two categories gives a three-entry list, with
                // the placeholder at 0 and the categories at 1 and 2.
                mList.addAll(data.getData());
                initScreenDialog(mList, screenTyper);
            }

            @Override
            protected void errorKey() {
                OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
            }
        });

    }

    /**
     * Shows mList in a bottom dialog titled for screenType and checks the last pick for that
     * level. Picking a row records its index and id and updates that level's text. For levels 1
     * and 2 it also clears every level below.
     */
    private void initScreenDialog(final List<ClassifyResult.DataBean> mList, final int screenType) {
        NiceDialog.init().setLayoutId(R.layout.brand_screen_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvTitle = holder.getView(R.id.tvTitle);
                        RecyclerView recyclerView = holder.getView(R.id.recycler);
                        TextView tvCance = holder.getView(R.id.tvCance);
                        if (screenType == 1) {
                            tvTitle.setText("一级分类");
                        } else if (screenType == 2) {
                            tvTitle.setText("二级分类");
                        } else if (screenType == 3) {
                            tvTitle.setText("三级分类");
                        }
                        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                        layoutManager.setOrientation(OrientationHelper.VERTICAL);
                        recyclerView.setLayoutManager(layoutManager);
                        // Entry 0 is checked by default: the first category for level 1, the
                        // placeholder for levels 2 and 3.
                        if (mList.size() != 0)
                            mList.get(0).setChoice(true);
                        SingleReAdpt<ClassifyResult.DataBean> singleReAdpt = new SingleReAdpt<ClassifyResult.DataBean>(AddLocalityMaterialsAct.this, mList, R.layout.item_brand_screen) {
                            @Override
                            public void BindAdapterData(BaseReHolder holder, int position, ClassifyResult.DataBean item) {
                                TextView tvScreenName = holder.getView(R.id.tvScreenName);
                                ImageView imgIsCheck = holder.getView(R.id.imgIsCheck);
                                tvScreenName.setText(item.getName());
                                if (item.isChoice()) {
                                    imgIsCheck.setVisibility(View.VISIBLE);
                                } else {
                                    imgIsCheck.setVisibility(View.GONE);
                                }
                            }
                        };
                        recyclerView.setAdapter(singleReAdpt);

                        //初始化值
                        if (screenType == 1) {
                            // A stored index of 0 skips the loop and keeps the default above.
                            // Otherwise only the stored index is checked; for example mPosition 3
                            // checks entry 3 and unchecks the rest. If the index is past the end
                            // of the new list, no entry is checked.
                            if (mPosition!=0){
                                for (int i = 0; i < mList.size(); i++) {
                                    if (i==mPosition){
                                        mList.get(i).setChoice(true);
                                    }else{
                                        mList.get(i).setChoice(false);
                                    }
                                }
                                singleReAdpt.notifyDataSetChanged();
                            }
                        } else if (screenType == 2) {
                            // Same rule for level 2, where index 0 is the placeholder.
                            if (mPositionTwo!=0){
                                for (int i = 0; i < mList.size(); i++) {
                                    if (i==mPositionTwo){
                                        mList.get(i).setChoice(true);
                                    }else{
                                        mList.get(i).setChoice(false);
                                    }
                                }
                                singleReAdpt.notifyDataSetChanged();
                            }
                        } else if (screenType == 3) {
                            if (mPositionThree!=0){
                                for (int i = 0; i < mList.size(); i++) {
                                    if (i==mPositionThree){
                                        mList.get(i).setChoice(true);
                                    }else{
                                        mList.get(i).setChoice(false);
                                    }
                                }
                                singleReAdpt.notifyDataSetChanged();
                            }

                        }
                        singleReAdpt.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
                            @Override
                            public void onItemClick(RecyclerView parent, View view, int position) {
                                // A first-level pick makes its id the parent for the next
                                // second-level fetch and clears the second and third level ids and
                                // texts. mPositionTwo is set to 0 just before the test, so the
                                // third-level row and its divider are hidden on every first-level
                                // pick.
                                if (screenType == 1) {
                                    mPosition = position;
                                    mPositionTwo = 0;
                                    mParentTwo = mList.get(position).getId();
                                    categorya = mList.get(position).getId();
                                    categoryb = null;
                                    categoryc = null;
                                    tvOneScreen.setText(mList.get(position).getName());
                                    tvTwoScreen.setText("无");
                                    if (mPositionTwo != 0) {
                                        layoutThreeScreen.setVisibility(View.VISIBLE);
                                        viewLine.setVisibility(View.VISIBLE);
                                    } else {
                                        layoutThreeScreen.setVisibility(View.GONE);
                                        viewLine.setVisibility(View.GONE);
                                    }
                                } else if (screenType == 2) {
                                    // A second-level pick makes its id the parent for the third
                                    // level and clears the third. Picking a real category (index 1
                                    // or more) shows the third-level row, while the placeholder at
                                    // 0 hides it again.
                                    mPositionTwo = position;
                                    mPositionThree = 0;
                                    mParentThree = mList.get(position).getId();
                                    categoryb = mList.get(position).getId();
                                    categoryc = null;
                                    tvTwoScreen.setText(mList.get(position).getName());
                                    tvThreeScreen.setText("无");
                                    if (mPositionTwo != 0) {
                                        layoutThreeScreen.setVisibility(View.VISIBLE);
                                        viewLine.setVisibility(View.VISIBLE);
                                    } else {
                                        layoutThreeScreen.setVisibility(View.GONE);
                                        viewLine.setVisibility(View.GONE);
                                    }
                                } else if (screenType == 3) {
                                    // The last level changes only its own id, text and index.
                                    mPositionThree = position;
                                    categoryc = mList.get(position).getId();
                                    tvThreeScreen.setText(mList.get(position).getName());
                                }
                                // The dialog closes after every pick, so one tap makes the choice.
                                dialog.dismiss();
                            }
                        });
                        tvCance.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                }).setWidth(1)
                .setDimAmount(0.3f)
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }

    /**
     * 1 for the picture entry and 0 for the camera entry (tvCrame). It is kept so the picker can
     * be relaunched with the same choice after a permission prompt.
     */
    private int picType;
    /**
     * Bottom sheet offering the two picture sources and a cancel row. Each source row calls
     * ChoicePicture and then closes the sheet.
     */
    private void toPicture(){
        NiceDialog.init().setLayoutId(R.layout.bottom_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvPic = holder.getView(R.id.tvPicture);
                        tvPic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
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
                }).setDimAmount(0.3f)
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }
    /**
     * Stores the source and builds a new callback first, because the picker is launched with
     * iHandlerCallBack and picType either right here or later from onRequestPermissionsResult.
     */
    private void ChoicePicture(int type){
        picType = type;
        initGallery();
        // Storage and camera must both be granted already to launch at once. pathImg is passed
        // along with the source type.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PermissionChecker.PERMISSION_GRANTED) {
            ChoPicUpload.getInstance().setParamaterAndInit(AddLocalityMaterialsAct.this, false, 1, true, false, iHandlerCallBack,pathImg,type);
        } else {
            //先判断有没有权限 ，没有就在这里进行权限的申请
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                //提示用户到设置中开启授权
                Toast.makeText(mContext, "请在 设置-应用管理 中开启此应用的储存授权。", Toast.LENGTH_SHORT).show();
            } else {
                // Asks for both permissions in one request, and the answer arrives in
                // onRequestPermissionsResult under the same request code. When the storage
                // rationale should be shown, no request is made and only a toast appears, so the
                // user must grant it in settings.
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},PERMISSIONS_REQUEST_READ_CONTACTS);
            }
        }    }
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private final int PERMISSIONS_REQUEST_READ_CONTACTS = 8;
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,@NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS) {
            // grantResults follow the request order: storage, then camera. Example: picType 1 with
            // storage granted and camera denied still launches the picker, while picType 0 with
            // the same answers shows the refusal toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && (picType != 0 || (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED))) {
                // Storage, and camera for the camera entry, must be granted before the picker is
                // relaunched with the saved picType.
                ChoPicUpload.getInstance().setParamaterAndInit(AddLocalityMaterialsAct.this, false, 1, true, false, iHandlerCallBack,pathImg,picType);
            } else {
                //这里就是权限拒绝之后你的处理方法
                ToastUtils.show("权限不允许！");
            }
        }
    }
    /**
     * Paths of the photos from the last successful pick, cleared and refilled on each success.
     */
    private List<String> pathImg= new ArrayList<String>();
    /**
     * Builds the picker callback. Each picked photo is compressed with Luban into the
     * Gallery/Pictures folder on external storage, and the compressed file is uploaded. Only
     * onSuccess does any work.
     */
    private void initGallery() {
        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<String> photoList) {
                // Clearing first limits pathImg to the latest pick.
                pathImg.clear();
                for (String str : photoList) {
                    pathImg.add(str);
                    // Each photo runs its own compress-and-upload chain, and each successful
                    // upload overwrites imgUrl. With several photos, the one whose upload finishes
                    // last is kept.
                    Luban.with(AddLocalityMaterialsAct.this)
                            .load(str)
                            .ignoreBy(100)//忽略不压缩图片的大小（kb）
                            .setTargetDir(Environment.getExternalStorageDirectory() + "/Gallery/Pictures")
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(File file) {
                                    //上传图片
                                    RequestParams entity = new RequestParams(U.uploadImgUrl);
                                    // Multipart so the compressed file travels as a file part. url
                                    // is the storage path sent to the server, and key is the
                                    // app-wide APP.key.
                                    entity.setMultipart(true);
                                    entity.addBodyParameter("file",file);
                                    // An empty city id is used when the store has no city set.
                                    String cityId = "";
                                    if (APP.accountResult.getData().getStore().getCity()!=null) {
                                        cityId =APP.accountResult.getData().getStore().getCity().getId();
                                    }
                                    entity.addBodyParameter("url", CreateUpLoadImgPath.getImgPath(cityId,"company",APP.accountResult.getData().getStore().getId(),"customMaterials"));
                                    entity.addBodyParameter("key", APP.key);
                                    x.http().post(entity, new Callback.CommonCallback<String>() {
                                        @Override
                                        public void onSuccess(String result) {
                                            Log.e("onSuccess",result);
                                            // The response body is taken as the stored image path
                                            // and kept without a prefix for the result. Only the
                                            // display prepends U.ImgOSS.
                                            imgUrl=result;
                                            Glide.with(AddLocalityMaterialsAct.this)
                                                    .load(U.ImgOSS+imgUrl)
                                                    .into(imgPic);
                                        }

                                        // Upload failures are only logged, so imgUrl keeps its
                                        // previous value and the user sees no message.
                                        @Override
                                        public void onError(Throwable ex, boolean isOnCallback) { Log.e("onSuccess",ex.toString());

                                        }

                                        @Override
                                        public void onCancelled(Callback.CancelledException cex) {

                                        }

                                        @Override
                                        public void onFinished() {

                                        }
                                    });
                                }

                                // A compression failure skips the upload for that photo, with no
                                // message.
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
