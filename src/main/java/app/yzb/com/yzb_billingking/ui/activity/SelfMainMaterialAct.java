/*
 * Lets the user create a self-built main material: a brand, a category of up to four levels, a
 * unit, an optional specification, a name, three prices, a stock count, one show picture and up to
 * nine detail pictures. Category rows appear step by step. A pick in one level's bottom-sheet
 * dialog calls checkIsChild, and its reply shows or hides the next row and the specification row.
 * Saving is a fixed chain: validation in onViewClicked, then upLoadShowImg, then upLoadImg for
 * every detail picture, and saveMaterialInfo posts the record only when the detail replies are all
 * in. Picked photos are compressed with Luban before they are shown or kept, and the picker
 * callbacks are rebuilt before each pick.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import app.yzb.com.yzb_billingking.ui.bean.SpecificatiopnResult;
import app.yzb.com.yzb_billingking.ui.bean.getBarndResult;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CheckStringIsEmpty;
import app.yzb.com.yzb_billingking.utils.ChoPicUpload;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.CreateUpLoadImgPath;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.LoadingDialog;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.widget.customView.CircleImageView;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.NiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewConvertListener;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder;
import app.yzb.com.yzb_billingking.widget.customView.NoSmoothGridLayoutManager;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * <自建主材>
 */
public class SelfMainMaterialAct extends BaseActivity {
    @Bind(R.id.btn_left_back)
    ImageView btnLeftBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_left)
    TextView tvTitleLeft;
    @Bind(R.id.layoutOneScreen)
    AutoRelativeLayout layoutOneScreen;
    @Bind(R.id.tvOneScreen)
    TextView tvOneScreen;
    @Bind(R.id.layoutTwoScreen)
    AutoRelativeLayout layoutTwoScreen;
    @Bind(R.id.tvTwoScreen)
    TextView tvTwoScreen;
    @Bind(R.id.layoutThreeScreen)
    AutoRelativeLayout layoutThreeScreen;
    @Bind(R.id.tvThreeScreen)
    TextView tvThreeScreen;
    @Bind(R.id.layoutFourScreen)
    AutoRelativeLayout layoutFourScreen;
    @Bind(R.id.tvFourScreen)
    TextView tvFourScreen;
    @Bind(R.id.edMaterialName)
    EditText edMaterialName;
    @Bind(R.id.imgPic)
    CircleImageView imgPic;
    @Bind(R.id.layoutShowPic)
    AutoRelativeLayout layoutShowPic;
    @Bind(R.id.edMarketPrice)
    EditText edMarketPrice;
    @Bind(R.id.edretailPrice)
    EditText edretailPrice;
    @Bind(R.id.edInPrice)
    EditText edInPrice;
    @Bind(R.id.recyclrePic)
    RecyclerView recyclrePic;
    @Bind(R.id.tvSave)
    TextView tvSave;
    @Bind(R.id.btn_right)
    ImageView btnRight;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.liean_title)
    AutoLinearLayout lieanTitle;
    @Bind(R.id.viewLine1)
    View viewLine1;
    @Bind(R.id.viewLine2)
    View viewLine2;
    @Bind(R.id.viewLine3)
    View viewLine3;
    @Bind(R.id.viewLine4)
    View viewLine4;
    @Bind(R.id.layoutStandard)
    AutoRelativeLayout layoutStandard;
    @Bind(R.id.tvStandard)
    TextView tvStandard;
    @Bind(R.id.layoutUnit)
    AutoRelativeLayout layoutUnit;
    @Bind(R.id.tvUnit)
    TextView tvUnit;
    @Bind(R.id.layouyBrand)
    AutoRelativeLayout layouyBrand;
    @Bind(R.id.tvBrand)
    TextView tvBrand;
    @Bind(R.id.edCount)
    EditText edCount;
    @Bind(R.id.viewLine5)
    View viewLine5;

    /**
     * Backing list for the picture grid. It is kept one element longer than ImgList: a null
     * placeholder plus the compressed files. Only its size drives the grid, which makes the last
     * cell the add button.
     */
    private List<File> mList;
    /**
     * Compressed detail pictures, in the order their compression finished. Grid cell i shows
     * ImgList.get(i), and these files are the ones upLoadImg sends.
     */
    private List<File> ImgList;
    /**
     * Largest number of detail pictures the detail picker may return. The grid click sets it back
     * to 9 before each detail pick.
     */
    private int maxSize = 9;
    /**
     * Grid adapter over mList. Its binding reads image content from ImgList rather than from the
     * adapter item.
     */
    private SingleReAdpt<File> adapter;
    /**
     * Parent id for the level-two query. While it still holds the root id "0", a tap on the
     * level-two row swaps in categorya before querying.
     */
    private String mParentTwo = "0";//二级分类
    /**
     * Parent ids for the level-three and level-four queries, each set from the id picked one level
     * above.
     */
    private String mParentThree = "0";//三级
    private String mParentFour = "0";//四级
    /**
     * Specification id carried by the last picked category that had one. While it is empty, the
     * spec dialog gets mode 3 and offers only 无.
     */
    private String specificationId = "";//规格
    /**
     * Ids of the picked category at each level, passed to saveMaterialInfo. They start empty, and
     * cleanClassyData does not reset them.
     */
    private String categorya = "";//一级
    private String categoryb = "";//二级
    private String categoryc = "";//三级
    private String categoryd = "";//四级
    private String yzbSpecification = "";
    private String unitType = "";
    /**
     * Index of the picked entry in each level's dialog list. For levels two to four, index 0 is
     * the 无 entry that getOneScreen puts first, so 0 also means nothing was picked.
     */
    private int mPosition = 0;
    private int mPositionTwo = 0;
    private int mPositionThree = 0;
    private int mPositionFour = 0;
    /**
     * Brand id set by the brand picker's reply. Saving stops with a prompt while it is empty.
     */
    private String merchant = "";//品牌
    /**
     * Picker callbacks for detail and show pictures. ChoicePicture recreates both before the
     * picker opens.
     */
    private IHandlerCallBack iHandlerCallBack;
    /**
     * Paths of the detail photos last returned by the picker. They are handed to the picker on its
     * next open, and a delete in the preview removes the entry at the same grid position.
     */
    private List<String> pathImg = new ArrayList<>();
    private IHandlerCallBack iHandlerCallBackShow;//展示图的回调
    private List<String> pathImgShow = new ArrayList<>();
    /**
     * Server reply from the show-picture upload. It is later sent as thumbnailUrl.
     */
    private String imgMainUrl = "";
    /**
     * Detail-picture upload replies, each followed by the "(,)" separator. They are trimmed once
     * the last reply has arrived.
     */
    private StringBuffer images = new StringBuffer();//详情图
    /**
     * Compressed show picture. Saving refuses to start while it is null.
     */
    private File fileShowImg;//展示图
    private String countNum = "0";//数量

    private int pictureType = 2;//2代表展示图1代表详情图
    /**
     * -1 until a brand is picked. It is handed to ChoiceBrandAct under the key position.
     */
    private int brandPosition = -1;//品牌位置
    /**
     * Index into the unit list of APP.baseInfo. It starts at 0 because init defaults the unit to
     * the first entry.
     */
    private int UnitTypePosition = 0;//单位位置
    /**
     * Id of the spec picked in the spec dialog. saveMaterialInfo sends this field, not the
     * yzbSpecification field, as the specification.
     */
    private String mSpecificationId = "";
    /**
     * Progress dialog shown across both upload stages. Touches outside it do not close it.
     */
    private ProgressDialog progressDialog;
    /**
     * Number of detail uploads still waiting for a successful reply. upLoadImg sets it and each
     * success lowers it by one.
     */
    private int count = 0;
    /**
     * Index of the level-one entry matched from a brand's category. The level-one dialog marks the
     * entry at this index.
     */
    private int oneScrenPosition = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_self_build_material_act);
        // ButterKnife.bind has to run before init, because init reads the bound views and hides
        // them at once.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        init();
        initTitle();
    }


    @Override
    public void init() {
        // The name field starts without a cursor or focus. The tap listener turns both back on.
        edMaterialName.setCursorVisible(false);
        edMaterialName.clearFocus();
        edMaterialName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edMaterialName.requestFocus();
                edMaterialName.setCursorVisible(true);
            }
        });
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("正在上传图片");
        progressDialog.setCanceledOnTouchOutside(false);
        //初始化单位
        unitType = APP.baseInfo.getUnitTypeList().get(0).getValue();
        // Both lines read get(0), so the unit list is expected to hold at least one entry.
        tvUnit.setText(APP.baseInfo.getUnitTypeList().get(0).getLabel());
        //初始化第一级
        Map<String, String> map = new HashMap<>();
        // Root query with parent id "0" and page size 500. The map holds the same values as the
        // call arguments plus timeStamp and is used only to compute sign.
        map.put("pageSize", "500");
        map.put("parent.id", "0");
        String timeStamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance()
                .create(ApiService.newLogin.class)
                .getMaterialClassifyResult(500, "0", sign, timeStamp)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubject<ClassifyResult>() {
                    @Override
                    protected void _onNext(ClassifyResult data, String key, String errorKey) {
                        // The first root category becomes the default level one. checkIsChild(1,
                        // ...) then decides whether the level-two row appears.
                        categorya = data.getData().get(0).getId();
                        tvOneScreen.setText(data.getData().get(0).getName());
                        checkIsChild(1, categorya);
                    }

                    @Override
                    protected void errorKey() {
                        OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                    }
                });
        initPicRecyclerView();
        // Every row below level one starts hidden, and so does the spec row. checkIsChild reveals
        // them once the server answers.
        layoutTwoScreen.setVisibility(View.GONE);
        viewLine2.setVisibility(View.GONE);
        layoutThreeScreen.setVisibility(View.GONE);
        viewLine3.setVisibility(View.GONE);
        layoutFourScreen.setVisibility(View.GONE);
        viewLine4.setVisibility(View.GONE);
        layoutStandard.setVisibility(View.GONE);
        viewLine5.setVisibility(View.GONE);
    }

    @Override
    public void refreshData() {

    }

    private void initPicRecyclerView() {
        // Four-column grid for the detail pictures.
        NoSmoothGridLayoutManager gridMaager = new NoSmoothGridLayoutManager(this, 4);
        recyclrePic.setLayoutManager(gridMaager);
        mList = new ArrayList<>();
        ImgList = new ArrayList<>();
        // One null element stands for the add-picture cell, so the grid starts with just that
        // cell.
        for (int i = 0; i < 1; i++) {
            mList.add(null);
        }
        adapter = new SingleReAdpt<File>(mContext, mList, R.layout.item_picture_layout) {
            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, File item) {
                ImageView imgPict = (ImageView) holder.getView(R.id.imgPicture);
                // Cell content comes from ImgList, not from the passed item. The last cell is
                // always the camera icon, and each earlier cell shows ImgList at the same index.
                // Example: with two pictures mList has three elements, so cells 0 and 1 show
                // ImgList[0] and ImgList[1] and cell 2 shows the icon.
                if (mList.size() == 1) {
                    Glide.with(mContext).load(R.drawable.camera_add_img).into(imgPict);
                } else {
                    if (position == mList.size() - 1) {
                        Glide.with(mContext).load(R.drawable.camera_add_img).into(imgPict);
                    } else {
                        Log.e("imgFile", ImgList.get(position).toString());
                        Glide.with(mContext).load(ImgList.get(position)).into(imgPict);
                    }
                }
            }
        };
        recyclrePic.setAdapter(adapter);
        adapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Nine pictures make mList ten long, so cell 9 is the add cell, and tapping it
                // then only warns about the limit. A tap on any other add cell opens the detail
                // picker with type 1. A tap on a picture opens its preview with a delete action.
                if (mList.size() == 10 && position == 9) {
                    ToastUtils.show("最多可以上传9张详情图哦！");
                } else if (mList.size() == 1 || position == mList.size() - 1) {
                    maxSize = 9;
                    pictureType = 1;
                    toPicture(1);
                } else {
                    showBigImg(ImgList.get(position), position);
                }

            }
        });
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("自建主材");
    }

    /**
     * One handler for all bound clicks. Levels two to four query with the parent id recorded when
     * the level above was picked.
     */
    @OnClick({R.id.btn_left_back, R.id.layoutOneScreen, R.id.layoutShowPic, R.id.layoutTwoScreen, R.id.layoutThreeScreen, R.id.tvSave, R.id.layouyBrand, R.id.layoutFourScreen, R.id.layoutStandard, R.id.layoutUnit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutUnit://单位
                initUnitTypeDoialog();
                break;
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.layoutOneScreen://一级分类
                getOneScreen("0", 1);
                break;
            case R.id.layoutShowPic://图片
                pictureType = 2;
                toPicture(2);
                break;
            case R.id.layoutTwoScreen://二级分类
                // Before a level-one pick changes it, mParentTwo still holds "0", which would list
                // the root categories, so categorya from the initial load is used instead.
                if (mParentTwo != null && mParentTwo.equals("0")) {
                    mParentTwo = categorya;
                }
                getOneScreen(mParentTwo, 2);
                break;
            case R.id.layoutThreeScreen://三级分类
                getOneScreen(mParentThree, 3);
                break;
            case R.id.tvSave://保存
                // The checks run in order and stop at the first failure: show picture, name, cost
                // price, retail price, market price, stock, brand, then each visible category row
                // still reading 无, then a spec for the wall-and-floor category.
                if (fileShowImg == null) {
                    ToastUtils.show("展示图为空！");
                    return;
                }
                String name = edMaterialName.getText().toString().trim();
                if (name.isEmpty()) {
                    ToastUtils.show("主材名称不能为空！");
                    return;
                }
                String price_cost = edInPrice.getText().toString().trim();
                if (price_cost.isEmpty()) {
                    ToastUtils.show("请输入进货价！");
                    return;
                }
                String price_custom = edretailPrice.getText().toString().trim();
                if (price_custom.isEmpty()) {
                    ToastUtils.show("请输入零售价！");
                    return;
                }
                String price_show = edMarketPrice.getText().toString().trim();
                if (price_show.isEmpty()) {
                    ToastUtils.show("请输入市场价！");
                    return;
                }
                String count = edCount.getText().toString().trim();
                if (count.isEmpty()) {
                    ToastUtils.show("请输入库存量！");
                    return;
                }
                if (merchant == null || merchant.isEmpty()) {
                    ToastUtils.show("请选择品牌！");
                    return;
                }
                // getVisibility returns 0 for View.VISIBLE, so a shown level-two row still at 无
                // blocks saving. Hidden rows are not checked.
                int twoLay = layoutTwoScreen.getVisibility();
                if (twoLay == 0 && tvTwoScreen.getText().toString().equals("无")) {
                    ToastUtils.show("请选择二级分类！");
                    return;
                }
                int threeLay = layoutThreeScreen.getVisibility();
                if (threeLay == View.VISIBLE && tvThreeScreen.getText().toString().equals("无")) {
                    ToastUtils.show("请选择三级分类！");
                    return;
                }
                int fourLay = layoutFourScreen.getVisibility();
                if (fourLay == View.VISIBLE && tvFourScreen.getText().toString().equals("无")) {
                    ToastUtils.show("请选择四级分类！");
                    return;
                }
                // Only the category named 墙地面类 requires a spec. Any other category may be saved
                // with 无.
                if (tvOneScreen.getText().toString().equals("墙地面类") && tvStandard.getText().toString().trim().equals("无")) {
                    ToastUtils.show("墙地面类必须选择规格！");
                    return;
                }
                // Passing validation starts the upload chain. The record itself is saved only
                // after every upload reply has succeeded.
                upLoadShowImg();
                break;
            case R.id.layouyBrand://品牌
                // Opens the brand picker with request code 999 and passes the current brand index.
                // onActivityResult handles the reply.
                BaseUtils.with(mContext).put("position", brandPosition).into(ChoiceBrandAct.class, 999);
                break;
            case R.id.layoutFourScreen://四级分类
                getOneScreen(mParentFour, 4);
                break;
            case R.id.layoutStandard://规格
                // Spec dialog modes: 1 fetches the list for specificationId, while 2 and 3 show
                // only 无. For the wall-and-floor category, or any category whose level-three text
                // is not 无, the mode depends only on whether specificationId is set. Otherwise a 无
                // level three forces mode 2.
                if (tvOneScreen.getText().toString().trim().equals("墙地面类")) {
                    if (specificationId.isEmpty()) {
                        getMaterialSpecifiction(specificationId, 3);
                    } else {
                        getMaterialSpecifiction(specificationId, 1);
                    }
                } else {
                    if (tvThreeScreen.getText().toString().trim().equals("无")) {
                        getMaterialSpecifiction(specificationId, 2);
                    } else {
                        if (specificationId.isEmpty()) {
                            getMaterialSpecifiction(specificationId, 3);
                        } else {
                            getMaterialSpecifiction(specificationId, 1);
                        }
                    }
                }


                break;
        }
    }

    /**
     * <单位dialog>
     */
    private void initUnitTypeDoialog() {
        // Bottom sheet listing the units from APP.baseInfo. A pick updates the row text, unitType
        // and UnitTypePosition, then closes the sheet.
        NiceDialog.init().setLayoutId(R.layout.brand_screen_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView tvTitle = holder.getView(R.id.tvTitle);
                        RecyclerView recyclerView = holder.getView(R.id.recycler);
                        TextView tvCance = holder.getView(R.id.tvCance);
                        tvTitle.setText("单位");
                        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(layoutManager);
                        SingleReAdpt<BaseResultInfo.UnitTypeListBean> singleReAdpt = new SingleReAdpt<BaseResultInfo.UnitTypeListBean>(SelfMainMaterialAct.this, APP.baseInfo.getUnitTypeList(), R.layout.item_brand_screen) {
                            @Override
                            public void BindAdapterData(BaseReHolder holder, int position, BaseResultInfo.UnitTypeListBean item) {
                                TextView tvScreenName = (TextView) holder.getView(R.id.tvScreenName);
                                ImageView imgIsCheck = (ImageView) holder.getView(R.id.imgIsCheck);
                                tvScreenName.setText(item.getLabel());
                                if (item.isChoice()) {
                                    imgIsCheck.setVisibility(View.VISIBLE);
                                } else {
                                    imgIsCheck.setVisibility(View.GONE);
                                }
                            }
                        };
                        recyclerView.setAdapter(singleReAdpt);
                        // The choice flags live on the shared beans in APP.baseInfo, so they are
                        // rebuilt from UnitTypePosition on every open, leaving exactly one unit
                        // marked.
                        for (int i = 0; i < APP.baseInfo.getUnitTypeList().size(); i++) {
                            if (UnitTypePosition == i) {
                                APP.baseInfo.getUnitTypeList().get(i).setChoice(true);
                            } else {
                                APP.baseInfo.getUnitTypeList().get(i).setChoice(false);
                            }
                        }
                        singleReAdpt.notifyDataSetChanged();
                        singleReAdpt.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
                            @Override
                            public void onItemClick(RecyclerView parent, View view, int position) {
                                UnitTypePosition = position;
                                tvUnit.setText(APP.baseInfo.getUnitTypeList().get(position).getLabel());
                                unitType = APP.baseInfo.getUnitTypeList().get(position).getValue();
                                dialog.dismiss();
                            }
                        });
                        tvCance.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setWidth(1).setShowBottom(true)
                .show(getSupportFragmentManager());
    }

    /**
     * <主材分类>
     */
    private void getOneScreen(String parent, final int screenType) {
        // Loads the children of a parent id and opens the picker dialog for the given level (1 to
        // 4) only after the reply arrives.
        Log.e("getOneScreen", screenType + ">>>" + parent);
        // The same signed query as in init, with page size 500 and the given parent id.
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", "500");
        map.put("parent.id", parent);
        String timeStamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance()
                .create(ApiService.newLogin.class)
                .getMaterialClassifyResult(500, parent, sign, timeStamp)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubject<ClassifyResult>() {
                    @Override
                    protected void _onNext(ClassifyResult data, String key, String errorKey) {
                        // Levels two to four get a leading 无 entry with no id set, so server
                        // entries start at index 1. Level one lists the server entries only.
                        List<ClassifyResult.DataBean> mList = new ArrayList<>();
                        if (screenType != 1) {
                            ClassifyResult.DataBean dataBean = new ClassifyResult.DataBean();
                            dataBean.setName("无");
                            mList.add(dataBean);
                        }
                        mList.addAll(data.getData());
                        initScreenDialog(mList, screenType);
                    }

                    @Override
                    protected void errorKey() {

                        OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                    }
                });
    }

    /**
     * <筛选>
     */
    private void initScreenDialog(final List<ClassifyResult.DataBean> mList, final int screenType) {
        // Bottom-sheet picker for one category level. It marks the current choice, and a pick
        // records ids and indexes and then asks checkIsChild about the next level.
        NiceDialog.init().setLayoutId(R.layout.brand_screen_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvTitle = holder.getView(R.id.tvTitle);
                        RecyclerView recyclerView = holder.getView(R.id.recycler);
                        TextView tvCance = holder.getView(R.id.tvCance);
                        // The title follows screenType. A value outside 1 to 4 keeps the layout's
                        // own title.
                        if (screenType == 1) {
                            tvTitle.setText("一级分类");
                        } else if (screenType == 2) {
                            tvTitle.setText("二级分类");
                        } else if (screenType == 3) {
                            tvTitle.setText("三级分类");
                        } else if (screenType == 4) {
                            tvTitle.setText("四级分类");
                        }
                        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(layoutManager);

                        // Default mark: level one marks the entry at oneScrenPosition, which a
                        // brand pick may have set, and other levels mark index 0, the 无 entry. The
                        // flags are set on the list built for this dialog.
                        if (screenType == 1) {
                            if (mList.size() != 0) {
                                mList.get(oneScrenPosition).setChoice(true);
                            }
                        } else {
                            if (mList.size() != 0) {
                                mList.get(0).setChoice(true);
                            }
                        }
                        SingleReAdpt<ClassifyResult.DataBean> singleReAdpt = new SingleReAdpt<ClassifyResult.DataBean>(SelfMainMaterialAct.this, mList, R.layout.item_brand_screen) {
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
                        // A saved non-zero index for this level replaces the default mark, so only
                        // the earlier pick stays checked. A saved index of 0 keeps the default,
                        // which for level one means the oneScrenPosition entry.
                        if (screenType == 1) {
                            if (mPosition != 0) {
                                for (int i = 0; i < mList.size(); i++) {
                                    if (i == mPosition) {
                                        mList.get(i).setChoice(true);
                                    } else {
                                        mList.get(i).setChoice(false);
                                    }
                                }
                                singleReAdpt.notifyDataSetChanged();
                            }
                        } else if (screenType == 2) {
                            if (mPositionTwo != 0) {
                                for (int i = 0; i < mList.size(); i++) {
                                    if (i == mPositionTwo) {
                                        mList.get(i).setChoice(true);
                                    } else {
                                        mList.get(i).setChoice(false);
                                    }
                                }
                                singleReAdpt.notifyDataSetChanged();
                            }
                        } else if (screenType == 3) {
                            if (mPositionThree != 0) {
                                for (int i = 0; i < mList.size(); i++) {
                                    if (i == mPositionThree) {
                                        mList.get(i).setChoice(true);
                                    } else {
                                        mList.get(i).setChoice(false);
                                    }
                                }
                                singleReAdpt.notifyDataSetChanged();
                            }
                        } else if (screenType == 4) {
                            if (mPositionFour != 0) {
                                for (int i = 0; i < mList.size(); i++) {
                                    if (i == mPositionFour) {
                                        mList.get(i).setChoice(true);
                                    } else {
                                        mList.get(i).setChoice(false);
                                    }
                                }
                                singleReAdpt.notifyDataSetChanged();
                            }
                        }
                        singleReAdpt.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
                            @Override
                            public void onItemClick(RecyclerView parent, View view, int position) {
                                // Records a pick. The id becomes this level's category id and the
                                // next level's parent id, and the index is kept for the next open
                                // of the dialog.
                                switch (screenType) {
                                    case 1:
                                        categorya = mList.get(position).getId();
                                        mPosition = position;
                                        mParentTwo = categorya;
                                        // Lower levels are cleared only when the text really
                                        // changes and was not 无. Example: level two reads A and
                                        // the user picks B, so levels three and four are hidden
                                        // and reset; picking A again keeps them.
                                        if (!tvOneScreen.getText().toString().trim().equals(mList.get(position).getName()) && !tvOneScreen.getText().toString().trim().equals("无"))
                                            cleanClassyData(2);//清空所有
                                        tvOneScreen.setText(mList.get(position).getName());
                                        break;
                                    case 2:
                                        categoryb = mList.get(position).getId();
                                        mPositionTwo = position;
                                        mParentThree = categoryb;
                                        if (!tvTwoScreen.getText().toString().trim().equals(mList.get(position).getName()) && !tvTwoScreen.getText().toString().trim().equals("无"))
                                            cleanClassyData(3);//清空三四级
                                        tvTwoScreen.setText(mList.get(position).getName());
                                        break;
                                    case 3:
                                        categoryc = mList.get(position).getId();
                                        mPositionThree = position;
                                        mParentFour = categoryc;
                                        if (!tvThreeScreen.getText().toString().trim().equals(mList.get(position).getName()) && !tvThreeScreen.getText().toString().trim().equals("无"))
                                            cleanClassyData(4);//清空四级
                                        tvThreeScreen.setText(mList.get(position).getName());
                                        break;
                                    case 4:
                                        categoryd = mList.get(position).getId();
                                        mPositionFour = position;
                                        tvFourScreen.setText(mList.get(position).getName());
                                        break;
                                }
                                // specificationId changes only when the picked entry carries a
                                // specification. A pick without one leaves the earlier value in
                                // place.
                                if (mList.get(position).getSpecification() != null) {
                                    specificationId = mList.get(position).getSpecification().getId();
                                }
                                // checkIsChild decides whether the next row appears. For level
                                // four it has no matching case, so the rows stay as they are. The
                                // dialog closes without waiting for the reply.
                                checkIsChild(screenType, mList.get(position).getId());
                                dialog.dismiss();
                            }
                        });
                        tvCance.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setWidth(1).setDimAmount(0.3f).setShowBottom(true)
                .show(getSupportFragmentManager());
    }

    /**
     * <清空下级分类>
     */
    private void cleanClassyData(int scareType) {
        // Hides and resets the rows below a level: 2 clears levels two to four, 3 clears three and
        // four, and 4 clears only four. Texts go back to 无 and saved indexes to 0, but the
        // category ids keep their values.
        switch (scareType) {
            case 2://清空所有
                layoutTwoScreen.setVisibility(View.GONE);
                viewLine2.setVisibility(View.GONE);
                tvTwoScreen.setText("无");
                mPositionTwo = 0;
                layoutThreeScreen.setVisibility(View.GONE);
                viewLine3.setVisibility(View.GONE);
                tvThreeScreen.setText("无");
                mPositionThree = 0;
                layoutFourScreen.setVisibility(View.GONE);
                viewLine4.setVisibility(View.GONE);
                tvFourScreen.setText("无");
                mPositionFour = 0;
                break;
            case 3://三，四
                layoutThreeScreen.setVisibility(View.GONE);
                viewLine3.setVisibility(View.GONE);
                tvThreeScreen.setText("无");
                mPositionThree = 0;
                layoutFourScreen.setVisibility(View.GONE);
                viewLine4.setVisibility(View.GONE);
                tvFourScreen.setText("无");
                mPositionFour = 0;
                break;
            case 4://四级
                layoutFourScreen.setVisibility(View.GONE);
                viewLine4.setVisibility(View.GONE);
                tvFourScreen.setText("无");
                mPositionFour = 0;
                break;
        }
    }

    /**
     * <检查是否有子节点>
     */
    private void checkIsChild(final int screenType, String parantId) {
        // Asks for the children of parantId. Only the reply's errorKey is used, not the returned
        // list.
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", "500");
        map.put("parent.id", parantId);
        String timeStamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        Log.e("checkIsChild", screenType + " >>>" + parantId);
        RetrofitUtils.getInstance()
                .create(ApiService.newLogin.class)
                .getMaterialClassifyResult(500, parantId, sign, timeStamp)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubject<ClassifyResult>() {
                    @Override
                    protected void _onNext(ClassifyResult data, String key, String errorKey) {
                        switch (screenType) {
                            case 1:
                                // When errorKey equals "000", the level-two row is shown. Any
                                // other value hides it and shows the spec row reset to 无.
                                if (errorKey.equals("000")) {
                                    layoutTwoScreen.setVisibility(View.VISIBLE);
                                    viewLine2.setVisibility(View.VISIBLE);
                                } else {
                                    viewLine2.setVisibility(View.GONE);
                                    layoutTwoScreen.setVisibility(View.GONE);
                                    layoutStandard.setVisibility(View.VISIBLE);
                                    tvStandard.setText("无");
                                    viewLine5.setVisibility(View.VISIBLE);
                                }

                                // This check runs after the one above and overrides the spec row
                                // for level one, so the row stays shown only for 墙地面类. Example: a
                                // different category whose reply errorKey is not "000" first shows
                                // the spec row, and this branch hides it again.
                                if (tvOneScreen.getText().toString().trim().equals("墙地面类")) {
                                    layoutStandard.setVisibility(View.VISIBLE);
                                    viewLine5.setVisibility(View.VISIBLE);
                                    tvStandard.setText("无");
                                } else {
                                    layoutStandard.setVisibility(View.GONE);
                                    viewLine5.setVisibility(View.GONE);
                                }
                                // A new level one resets the spec dialog's mark to its first
                                // entry, the 无 entry.
                                mSpecification = 0;
                                break;
                            case 2:
                                // Levels two and three follow the same pattern for the next row.
                                // Neither hides the spec row when errorKey equals "000".
                                if (errorKey.equals("000")) {
                                    layoutThreeScreen.setVisibility(View.VISIBLE);
                                    viewLine3.setVisibility(View.VISIBLE);
                                } else {
                                    viewLine3.setVisibility(View.GONE);
                                    layoutThreeScreen.setVisibility(View.GONE);
                                    layoutStandard.setVisibility(View.VISIBLE);
                                    tvStandard.setText("无");
                                    viewLine5.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 3:
                                if (errorKey.equals("000")) {
                                    layoutFourScreen.setVisibility(View.VISIBLE);
                                    viewLine4.setVisibility(View.VISIBLE);
                                } else {
                                    viewLine4.setVisibility(View.GONE);
                                    layoutFourScreen.setVisibility(View.GONE);
                                    layoutStandard.setVisibility(View.VISIBLE);
                                    viewLine5.setVisibility(View.VISIBLE);
                                    tvStandard.setText("无");
                                }
                                break;
                        }
                    }

                    @Override
                    protected void errorKey() {
                        OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                    }
                });
    }

    /**
     * <规格的查询>
     */
    private void getMaterialSpecifiction(String ScreenId, final int type) {
        // Mode 1 loads the specs for ScreenId from the server. The signed map mirrors the call
        // arguments, including the account key and page 1.
        if (type == 1) {//有规格的
            Map<String, String> map = new HashMap<>();
            map.put("yzbSpecification", ScreenId);
            map.put("pageSize", "500");
            map.put("pageNo", "1");
            map.put("key", APP.key);
            String timeStamp = "" + DateUtils.getTimestamp();
            map.put("timeStamp", timeStamp);
            String sign = CreateSignUtils.validateParam(map);
            RetrofitUtils.getInstance()
                    .create(ApiService.newLogin.class)
                    .getSpecificatiopnList(ScreenId, 500, 1, APP.key, sign, timeStamp)
                    .compose(RxSchedulers.io_main())
                    .subscribe(new RxSubject<SpecificatiopnResult>() {
                        @Override
                        protected void _onNext(SpecificatiopnResult data, String key, String errorKey) {
                            // 无 is put first, so the server specs start at index 1 and index 0
                            // means no spec.
                            List<SpecificatiopnResult.DataBean> mList = new ArrayList<>();
                            SpecificatiopnResult.DataBean dataBean = new SpecificatiopnResult.DataBean();
                            dataBean.setName("无");
                            dataBean.setChoice(true);
                            mList.add(dataBean);
                            mList.addAll(data.getData());
                            initDialogSpecification(mList);
                        }

                        @Override
                        protected void errorKey() {
                            OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                        }
                    });
        } else if (type == 2) {//无
            // Modes 2 and 3 build the same single-entry list without a request.
            List<SpecificatiopnResult.DataBean> mList = new ArrayList<>();
            SpecificatiopnResult.DataBean dataBean = new SpecificatiopnResult.DataBean();
            dataBean.setName("无");
            dataBean.setChoice(true);
            mList.add(dataBean);
            initDialogSpecification(mList);
        } else if (type == 3) {
            List<SpecificatiopnResult.DataBean> mList = new ArrayList<>();
            SpecificatiopnResult.DataBean dataBean = new SpecificatiopnResult.DataBean();
            dataBean.setName("无");
            dataBean.setChoice(true);
            mList.add(dataBean);
            initDialogSpecification(mList);
        }
    }

    /**
     * <规格dialog>
     */
    private void initDialogSpecification(final List<SpecificatiopnResult.DataBean> mList) {
        // Bottom sheet for picking a spec from a prepared list. The mark follows mSpecification,
        // and a pick writes the spec text and id back to the screen.
        NiceDialog.init().setLayoutId(R.layout.brand_screen_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvTitle = holder.getView(R.id.tvTitle);
                        RecyclerView recyclerView = holder.getView(R.id.recycler);
                        TextView tvCance = holder.getView(R.id.tvCance);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(layoutManager);
                        tvTitle.setText("商品规格");
                        SingleReAdpt<SpecificatiopnResult.DataBean> adapter = new SingleReAdpt<SpecificatiopnResult.DataBean>(SelfMainMaterialAct.this, mList, R.layout.item_brand_screen) {
                            @Override
                            public void BindAdapterData(BaseReHolder holder, int position, SpecificatiopnResult.DataBean item) {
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
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
                            @Override
                            public void onItemClick(RecyclerView parent, View view, int position) {
                                // A pick stores the spec's name on the row, its index for the next
                                // open and its id for saving.
                                tvStandard.setText(mList.get(position).getName());

                                mSpecification = position;
                                mSpecificationId = mList.get(position).getId();
                                dialog.dismiss();
                            }
                        });
                        // The marks are rebuilt from mSpecification, so the 无 flag set by the
                        // caller stays only when mSpecification is 0. notifyDataSetChanged then
                        // applies the new flags.
                        for (int i = 0; i < mList.size(); i++) {
                            if (i == mSpecification) {
                                mList.get(i).setChoice(true);
                            } else {
                                mList.get(i).setChoice(false);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        tvCance.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setWidth(1).setDimAmount(0.3f).setShowBottom(true)
                .show(getSupportFragmentManager());
    }

    /**
     * <添加>
     */
    private void saveMaterialInfo(String name, String categorya, String categoryb, String categoryc, String categoryd, String priceShow, String priceCustom, String priceCost, String imageUrl, String images, String merchant, String yzbSpecification, String unitType, String count) {
        // The fields go into a map only to compute the signature. The same values are passed to
        // getSaveMaterialResult as arguments in matching order, so adding a field means changing
        // both.
        Map<String, String> map = new HashMap<>();
        map.put("store", APP.accountResult.getData().getStore().getId());
        map.put("name", name);
        map.put("categorya.id", categorya);
        map.put("categoryb.id", categoryb);
        map.put("categoryc.id", categoryc);
        map.put("categoryd.id", categoryd);
        map.put("priceShow", priceShow);
        map.put("priceCustom", priceCustom);
        map.put("priceCost", priceCost);
        map.put("thumbnailUrl", imageUrl);
        map.put("images", images);
        map.put("merchant", merchant);
        // The spec sent is the mSpecificationId field. The yzbSpecification argument is not read
        // here.
        map.put("yzbSpecification", mSpecificationId + "");
        map.put("unitType", unitType);
        map.put("createBy", APP.accountResult.getData().getRealName());
        map.put("updateBy", APP.accountResult.getData().getRealName());
        map.put("key", APP.key);
        map.put("count", count);
        String timestamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timestamp);
        String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance()
                .create(ApiService.newLogin.class)
                .getSaveMaterialResult(APP.accountResult.getData().getStore().getId(), name, categorya, categoryb, categoryc, categoryd, priceShow, priceCustom, priceCost, imageUrl, images, merchant, mSpecificationId + "", unitType, APP.accountResult.getData().getRealName(), APP.accountResult.getData().getRealName(), count, APP.key, sign, timestamp)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubject<Objects>() {
                    @Override
                    protected void _onNext(Objects data, String key, String errorKey) {
                        // A successful reply shows a confirm dialog, and confirming it closes this
                        // screen.
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(SelfMainMaterialAct.this, SweetAlertDialog.SUCCESS_TYPE);
                        sweetAlertDialog.setTitleText("成功");
                        sweetAlertDialog.setContentText("保存自建主材成功");
                        sweetAlertDialog.setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                finish();
                            }
                        });
                        sweetAlertDialog.show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first. After that, only the one matching exception
                        // message leads to the success dialog; any other error shows no success
                        // dialog.
                        super.onError(e);
                        // 空响应体无法解析为Objects时也视为保存成功
                        if ("Failed to invoke private java.util.Objects() with no args".equals(e.getMessage())) {
                            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(SelfMainMaterialAct.this, SweetAlertDialog.SUCCESS_TYPE);
                            sweetAlertDialog.setTitleText("成功");
                            sweetAlertDialog.setContentText("保存自建主材成功");
                            sweetAlertDialog.setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    finish();
                                }
                            });
                            sweetAlertDialog.show();
                        }
                    }

                    @Override
                    protected void errorKey() {
                        OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                    }
                });
    }

    //查看大图和删除照片
    private void showBigImg(final File file, final int position) {
        // Full-screen preview of one detail picture, with a close area and a delete action.
        NiceDialog.init().setLayoutId(R.layout.show_bigimg_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        ImageView img = holder.getView(R.id.img);
                        Log.e("showFile", file.toString());
                        // decodeFile is called without options, so the whole file is decoded at
                        // full size into a Bitmap for the preview.
                        Bitmap bit = BitmapFactory.decodeFile(file.toString());
                        img.setImageBitmap(bit);
                        TextView tvDelete = holder.getView(R.id.tvdelete);
                        LinearLayout layout = holder.getView(R.id.layoutCance);
                        layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        tvDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Delete removes the picture from ImgList and pathImg at position
                                // and from mList at position + 1, which keeps mList one longer
                                // than ImgList. Example: ImgList [a, b] with mList [null, a, b]
                                // and position 1 leaves ImgList [a] and mList [null, a].
                                ImgList.remove(position);
                                mList.remove(position + 1);
                                pathImg.remove(position);
                                adapter.notifyDataSetChanged();
                                dialog.dismiss();
                            }
                        });
                    }
                }).setDimAmount(0.4f)
                .show(getSupportFragmentManager()).setOutCancel(true);
    }

    /**
     * <打开照片和摄像头>
     */
    private void toPicture(final int type) {
        // Bottom sheet with gallery, camera and cancel choices. type (2 for show, 1 for detail) is
        // passed on unchanged.
        NiceDialog.init().setLayoutId(R.layout.bottom_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvPic = holder.getView(R.id.tvPicture);
                        tvPic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The gallery passes 1 as the source and the camera passes 0.
                                ChoicePicture(1, type);
                                dialog.dismiss();
                            }
                        });
                        TextView tvCrame = holder.getView(R.id.tvCrame);
                        tvCrame.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ChoicePicture(0, type);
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
                }).setDimAmount(0.3f).setShowBottom(true).show(getSupportFragmentManager());
    }

    /**
     * Source of the last pick (1 for gallery, 0 for camera). It is kept so the permission result
     * can reopen the same source.
     */
    private int picType = -1;

    private void ChoicePicture(int type, int uploadType) {
        // The source and the fresh callbacks are set before the permission check, so the
        // permission result path finds them ready.
        picType = type;
        initGallery();
        initShowImgGallery();
        //开始打开照片
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // With storage and camera granted, a show picture opens the picker with limit 1, the
            // show callback and pathImgShow. A detail picture uses maxSize, the detail callback
            // and pathImg.
            if (uploadType == 2) {
                ChoPicUpload.getInstance().setParamaterAndInit(this, false, 1, false, false, iHandlerCallBackShow, pathImgShow, type);
            } else if (uploadType == 1) {
                ChoPicUpload.getInstance().setParamaterAndInit(this, true, maxSize, false, false, iHandlerCallBack, pathImg, type);
            }
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // When the storage permission was declined before, the user is only told to grant it
            // in the settings and nothing is requested.
            Toast.makeText(mContext, "请在 设置-应用管理 中开启此应用的储存授权。", Toast.LENGTH_SHORT).show();
        } else {
            // Request code 8 is PERMISSIONS_REQUEST_READ_CONTACTS. onRequestPermissionsResult
            // compares it as the literal 8.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, PERMISSIONS_REQUEST_READ_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults follows the request order: storage at index 0 and camera at index 1.
        if (requestCode == 8) {
            // Storage must be granted, and camera too when the camera entry was chosen.
            // pictureType, not the earlier uploadType, picks which picker to reopen.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    && (picType != 0 || (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED))) {
                if (pictureType == 2) {
                    ChoPicUpload.getInstance().setParamaterAndInit(this, false, 1, false, false, iHandlerCallBackShow, pathImgShow, picType);
                } else {
                    ChoPicUpload.getInstance().setParamaterAndInit(this, true, maxSize, false, false, iHandlerCallBack, pathImg, picType);
                }
            } else {
                ToastUtils.show("权限不允许！");
            }
        }
    }

    /**
     * Request code shared by the permission request and its result check.
     */
    private final int PERMISSIONS_REQUEST_READ_CONTACTS = 8;

    //展示图拍照和照片回调
    private void initShowImgGallery() {
        // Each returned photo is compressed on its own, and every success overwrites fileShowImg
        // and the preview. With several photos, the last one to finish compressing wins.
        iHandlerCallBackShow = new IHandlerCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<String> photoList) {
                Log.e("iHandlerCallBackShow", photoList.size() + "");
                for (int i = 0; i < photoList.size(); i++) {
                    // ignoreBy(100) makes Luban leave files under 100 KB uncompressed.
                    Luban.with(SelfMainMaterialAct.this)
                            .load(photoList.get(i))
                            .ignoreBy(100)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(File file) {
                                    //压缩完成后调用的方法
                                    //刷新界面
                                    fileShowImg = file;
                                    Glide.with(mContext).load(file).into(imgPic);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.e("onError", "展示图压缩失败！");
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

    //拍照和照片回调
    private void initGallery() {
        // LoadingDialog is bound to this activity here, before the callback below can show it from
        // onStart.
        LoadingDialog.init(this);
        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {
                LoadingDialog.show();
            }

            @Override
            public void onSuccess(List<String> photoList) {
                // A new detail pick replaces the previous set: all three lists are cleared and the
                // placeholder is put back before compression starts.
                pathImg.clear();
                ImgList.clear();
                mList.clear();
                mList.add(null);
                int count = 0;
                Log.e("imgSize", photoList.size() + "");
                for (String s : photoList) {
                    count++;
                    pathImg.add(s);
                    // finalCount is the 1-based order in which the photo was submitted. The grid
                    // refresh and the loading dismissal happen in the callback of the last
                    // submitted photo. Example: three photos get 1, 2 and 3, and the callback
                    // holding 3 refreshes.
                    int finalCount = count;
                    Luban.with(SelfMainMaterialAct.this)
                            .load(s)
                            .ignoreBy(100)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(File file) {
                                    //压缩完成后调用的方法
                                    //刷新界面
                                    mList.add(file);
                                    ImgList.add(file);
                                    Log.e("imgSizeList", mList.size() + "   " + ImgList.size());
                                    if (finalCount == photoList.size()) {
                                        adapter.notifyDataSetChanged();
                                        LoadingDialog.dissmiss();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A failed compression only logs. That photo is left out of
                                    // ImgList and mList, though its path stays in pathImg.
                                    Log.e("onError", "详情图压缩失败！");
                                }
                            }).launch();
                }

            }

            @Override
            public void onCancel() {
                LoadingDialog.dissmiss();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError() {
                LoadingDialog.dissmiss();
            }
        };

    }

    //上传展示图
    private void upLoadShowImg() {
        // The same check as in the save handler: without a show picture nothing is uploaded.
        if (fileShowImg == null) {
            ToastUtils.show("请上传展示图！");
            return;
        }
        // Multipart post of the show picture through xUtils to U.uploadImgUrl. The reply body is
        // kept as the picture's URL.
        RequestParams params = new RequestParams(U.uploadImgUrl);
        params.setMultipart(true);
        // set 文件的名称 和上面的文件流 如果限制图片大小 需要自己调整
        params.addBodyParameter("file", fileShowImg);
        // The city id is sent as an empty string when the store has no city.
        String cityId = "";
        if (APP.accountResult.getData().getStore().getCity() != null)
            cityId = APP.accountResult.getData().getStore().getCity().getId();
        // The progress dialog opens here and stays up through the detail uploads. It is dismissed
        // by the error callbacks, by a missing detail picture and when saving starts.
        progressDialog.show();
        // Storage path built from the city, the store id and the folder name custom. Detail
        // pictures use customMaterials instead.
        params.addBodyParameter("url", CreateUpLoadImgPath.getImgPath(cityId, "company", APP.accountResult.getData().getStore().getId(), "custom"));
        params.addBodyParameter("key", APP.key);
        x.http().post(params, new Callback.CacheCallback<String>() {
            //            加载成功的时候
            @Override
            public void onSuccess(String result) {
                imgMainUrl = result;
                Log.e("ImgListSize", ImgList.size() + "");
                // Detail pictures are required. With none, the chain stops after the show upload
                // while imgMainUrl keeps the reply.
                if (ImgList.size() != 0) {
                    upLoadImg(ImgList);
                } else {
                    progressDialog.dismiss();
                    ToastUtils.show("请上传详情图！");

                }
            }

            // 网络请求异常的时候会回调的方法
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.show("图片上传失败，请重试！");
                progressDialog.dismiss();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String result) {
                // Returning false means any cached reply is not used as the result.
                return false;
            }
        });
    }

    //上传详情图
    private void upLoadImg(List<File> fileList) {
        // Uploads every detail picture and saves the record once the last successful reply
        // arrives.
        Log.e("fileList", fileList.size() + "");
        // count is set to the number of files before any request starts, so each success can count
        // down toward zero.
        count = fileList.size();
        // All uploads start at once. The URLs are joined in the order the replies arrive, which
        // need not match the grid order.
        for (int i = 0; i < fileList.size(); i++) {
            RequestParams params = new RequestParams(U.uploadImgUrl);
            params.setMultipart(true);
            // set 文件的名称 和上面的文件流 如果限制图片大小 需要自己调整
            params.addBodyParameter("file", fileList.get(i));
            String cityId = "";
            if (APP.accountResult.getData().getStore().getCity() != null)
                cityId = APP.accountResult.getData().getStore().getCity().getId();
            params.addBodyParameter("url", CreateUpLoadImgPath.getImgPath(cityId, "company", APP.accountResult.getData().getStore().getId(), "customMaterials"));
            params.addBodyParameter("key", APP.key);
            x.http().post(params, new Callback.CommonCallback<String>() {
                //            加载成功的时候
                @Override
                public void onSuccess(String result) {
                    // Each reply is appended together with the three-character separator "(,)".
                    images.append(result + "(,)");
                    count--;
                    // The last success trims the trailing separator and saves. Example: replies a
                    // and b give "a(,)b(,)", and deleting the last three characters leaves
                    // "a(,)b".
                    if (count == 0) {
                        if (images.length() != 0)
                            images.delete(images.length() - 3, images.length());
                        progressDialog.dismiss();
                        // Every value goes through CheckStringIsEmpty.checkIsEmpty except
                        // mSpecificationId, which saveMaterialInfo reads from the field anyway.
                        saveMaterialInfo(CheckStringIsEmpty.checkIsEmpty(edMaterialName.getText().toString().trim()), CheckStringIsEmpty.checkIsEmpty(categorya), CheckStringIsEmpty.checkIsEmpty(categoryb), CheckStringIsEmpty.checkIsEmpty(categoryc),
                                CheckStringIsEmpty.checkIsEmpty(categoryd), CheckStringIsEmpty.checkIsEmpty(edMarketPrice.getText().toString().trim()), CheckStringIsEmpty.checkIsEmpty(edretailPrice.getText().toString().trim()),
                                CheckStringIsEmpty.checkIsEmpty(edInPrice.getText().toString().trim()), CheckStringIsEmpty.checkIsEmpty(imgMainUrl)
                                , CheckStringIsEmpty.checkIsEmpty(images.toString()), CheckStringIsEmpty.checkIsEmpty(merchant),
                                mSpecificationId, CheckStringIsEmpty.checkIsEmpty(unitType), CheckStringIsEmpty.checkIsEmpty(edCount.getText().toString().trim()));
                    }

                }

                // 网络请求异常的时候会回调的方法
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A failed upload ends the chain: count never reaches zero, so nothing is
                    // saved.
                    ToastUtils.show("图片上传失败，请重试！");
                    progressDialog.dismiss();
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

    //选中的规格位置
    private int mSpecification = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the brand picker's reply is handled, meaning request code 999 with result code 666.
        if (requestCode == 999 && resultCode == 666) {
            // The picked index is kept so the next brand pick can hand it back.
            brandPosition = data.getIntExtra("position", -1);
            final getBarndResult.DataBean dataBean = (getBarndResult.DataBean) data.getSerializableExtra("dataBean");
            tvBrand.setText(dataBean.getBrandName());
            // A brand with a category sets level one to that category. The text and mParentTwo are
            // set at once, and the root list is fetched again to find the category's index by
            // name.
            if (dataBean.getCategory() != null) {
                mParentTwo = dataBean.getCategory().getId();
                tvOneScreen.setText(dataBean.getCategory().getName());
                Map<String, String> map = new HashMap<>();
                map.put("pageSize", "500");
                map.put("parent.id", "0");
                String timeStamp = "" + DateUtils.getTimestamp();
                map.put("timeStamp", timeStamp);
                String sign = CreateSignUtils.validateParam(map);
                RetrofitUtils.getInstance()
                        .create(ApiService.newLogin.class)
                        .getMaterialClassifyResult(500, "0", sign, timeStamp)
                        .compose(RxSchedulers.io_main())
                        .subscribe(new RxSubject<ClassifyResult>() {
                            @Override
                            protected void _onNext(ClassifyResult data, String key, String errorKey) {
                                if (data != null && data.getData() != null) {
                                    for (int i = 0; i < data.getData().size(); i++) {
                                        // Matching is by name. On a match the index feeds both
                                        // level-one marks, categorya takes the brand's category
                                        // id, and the spec row follows the 墙地面类 rule.
                                        if (dataBean.getCategory().getName().equals(data.getData().get(i).getName())) {
                                            oneScrenPosition = i;
                                            categorya = dataBean.getCategory().getId();
                                            mPosition = i;
                                            if (dataBean.getCategory().getName().equals("墙地面类")) {
                                                layoutStandard.setVisibility(View.VISIBLE);
                                                viewLine5.setVisibility(View.VISIBLE);
                                            } else {
                                                viewLine5.setVisibility(View.GONE);
                                                layoutStandard.setVisibility(View.GONE);
                                            }
                                            // specificationId changes only when the matched root
                                            // entry carries a specification.
                                            if (data.getData().get(i).getSpecification() != null) {
                                                specificationId = data.getData().get(i).getSpecification().getId();
                                            }
                                            // checkIsChild is called before cleanClassyData(2),
                                            // but its reply is handled later on the main thread.
                                            // The clear hides lower rows first, and the reply then
                                            // decides whether level two appears.
                                            checkIsChild(1, data.getData().get(i).getId());
                                            cleanClassyData(2);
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
            // merchant takes the brand id whether or not the brand has a category.
            merchant = dataBean.getId();
        }
    }


}
