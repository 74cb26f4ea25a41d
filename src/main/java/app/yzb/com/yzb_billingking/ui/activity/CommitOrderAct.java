/*
 * Shows the materials and construction services carried over from the cart, lets the user change
 * quantities, remarks and which rows stay, totals the prices, and submits one signed order for a
 * chosen customer site. Both adapters edit the DataBean items of the two lists in place, and each
 * quantity change on an item marked isChoice reruns initBottomData, which rebuilds the totals from
 * those lists. Site choice, site editing and adding items return through onActivityResult by
 * request code. After the order succeeds and is confirmed, deleteCarList sends one delete per cart
 * entry and closes this screen and the cart screen when its counter reaches zero.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.ApiService;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.U;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.http.RxSchedulers;
import app.yzb.com.yzb_billingking.http.RxSubject;
import app.yzb.com.yzb_billingking.ui.bean.AloneSiteResult;
import app.yzb.com.yzb_billingking.ui.bean.GetSiteListResult;
import app.yzb.com.yzb_billingking.ui.bean.MaterialsOrderResult;
import app.yzb.com.yzb_billingking.ui.bean.NewCarListResult;
import app.yzb.com.yzb_billingking.ui.bean.ServiceOrderResult;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CreateOrdenJSONUtils;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.PreventClickUtils;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.widget.customView.CircleImageView;
import app.yzb.com.yzb_billingking.widget.customView.LineTextView;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.NiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewConvertListener;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder;
import app.yzb.com.yzb_billingking.widget.customView.NoSmoothLineanLayoutManager;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 提交物料订单界面
 */

public class CommitOrderAct extends BaseActivity implements View.OnLayoutChangeListener {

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
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvDate)
    TextView tvDate;
    @Bind(R.id.imgHead)
    CircleImageView imgHead;
    @Bind(R.id.tvArea)
    TextView tvArea;
    @Bind(R.id.tvRoomNum)
    TextView tvRoomNum;
    @Bind(R.id.tvPlot)
    TextView tvPlot;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.imgCompile)
    ImageView imgCompile;
    @Bind(R.id.layoutFont)
    AutoLinearLayout layoutFont;
    @Bind(R.id.recyclerMaterial)
    RecyclerView recyclerMaterial;
    @Bind(R.id.layoutExecution)
    AutoLinearLayout layoutExecution;
    @Bind(R.id.recyclerExecution)
    RecyclerView recyclerExecution;
    @Bind(R.id.tvGroupPrice)
    TextView tvGroupPrice;
    @Bind(R.id.layoutSubmitOrder)
    AutoLinearLayout layoutSubmitOrder;
    @Bind(R.id.viewLineTitle)
    View viewLineTitle;
    @Bind(R.id.layoutChoiceSite)
    AutoLinearLayout layoutChoiceSite;
    @Bind(R.id.tvMaterialsPrice)
    TextView tvMaterialsPrice;
    @Bind(R.id.tvServicePrice)
    TextView tvServicePrice;
    @Bind(R.id.imgCheckMaterials)
    ImageView imgCheckMaterials;
    @Bind(R.id.tvAddMaterials)
    TextView tvAddMaterials;
    @Bind(R.id.imgCheckService)
    ImageView imgCheckService;
    @Bind(R.id.tvAddService)
    TextView tvAddService;
    @Bind(R.id.textView5)
    TextView textView5;
    @Bind(R.id.tvDelete)
    TextView tvDelete;
    @Bind(R.id.layoutMaterials)
    AutoLinearLayout layoutMaterials;
    @Bind(R.id.textView6)
    TextView textView6;
    /**
     * Stays -1 until the site chooser returns a site; whatever is stored is passed back each time
     * the chooser is opened.
     */
    private int sitePosition = -1;
    /**
     * Null means no site has been chosen, and submitting then opens the site chooser instead of
     * placing the order; its id goes into the order JSON.
     */
    private GetSiteListResult.DataBean mDataSite;
    /**
     * Reused for each add request: cleared, refilled with the ids already listed, and sent to the
     * matching chooser.
     */
    private List<String> mListChoiceId = new ArrayList<>();
    /**
     * The quantity field that last took focus in each list, set together with numType and
     * positionMat or positionSer; onLayoutChange tidies it when the keyboard closes.
     */
    private EditText edAccountMat, edAccountSer;
    /**
     * The lists passed in by the launching screen and shown by the two adapters; any add, remove
     * or change here must be followed by notifyDataSetChanged on the matching adapter.
     */
    private List<NewCarListResult.DataBean> mListChoiceMat, mListChoiceSer;
    /**
     * isCompile true means normal mode and false edit mode; isChoiceAllM and isChoiceAllS hold the
     * last state set by the two select-all boxes.
     */
    private boolean isCompile = true, isChoiceAllM = false, isChoiceAllS = false;
    private SingleReAdpt<NewCarListResult.DataBean> adapterMat, adapterService;
    /**
     * numType is 0 before any quantity field has focus, 1 after a material field, 2 after a
     * service field; size counts cart deletions still awaiting success after an order is saved.
     */
    private int numType, positionMat, positionSer, size = 0;
    /**
     * Rebuilt from zero by initBottomData; submitting sends groupPrice plus servicePrice as the
     * payable amount.
     */
    private double allPrice, groupPrice, servicePrice;
    private int screenHeight = 0; //屏幕高度
    private int keyHeight = 0; //软件盘弹起后所占高度阀值
    private View activityRootView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Views must be bound before init and initTitle, which write to them; initEditLsiten runs
        // first so activityRootView is set before onResume registers the layout listener.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commit_order_act);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        initEditLsiten();
        init();
        initTitle();
    }

    private void initEditLsiten() {
        activityRootView = findViewById(R.id.layoutRootView);
        // For a 1920 px screen keyHeight becomes 640, so only a jump of more than 640 px in the
        // root view's bottom edge is treated as the keyboard opening or closing.
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity's onLayoutChange so closing the keyboard can tidy the focused
        // quantity field and refresh the totals.
        activityRootView.addOnLayoutChangeListener(this);
    }

    @Override
    public void init() {
        // The launching screen must supply a "bundle" extra holding both lists under these keys; a
        // missing extra or list fails here or at the first size call, and both lists are edited in
        // place from then on.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mListChoiceMat = (List<NewCarListResult.DataBean>) bundle.getSerializable("materialsList");
        mListChoiceSer = (List<NewCarListResult.DataBean>) bundle.getSerializable("servicesList");
        // Adapters are created before anything can call notifyDataSetChanged on them;
        // initBottomData then prices every item that arrived already marked isChoice.
        initMaterialsRecycler();
        initExecutionRecycler();
        initBottomData();
        updataView();
        if (mListChoiceSer.size() == 0) {
            layoutExecution.setVisibility(View.GONE);
        } else {
            layoutExecution.setVisibility(View.VISIBLE);
        }
        // The select-all boxes belong to edit mode, which starts off with isCompile true, so they
        // stay hidden until the title's right button is pressed.
        imgCheckMaterials.setVisibility(View.GONE);
        imgCheckService.setVisibility(View.GONE);
    }

    @Override
    public void refreshData() {

    }

    /**
     * Fills the customer header from mDataSite after the site chooser returns; without a site
     * nothing changes, and without a customer only the area, room, plot and address lines are
     * filled. Sex 1 picks the male placeholder and any other value the female one, shown while the
     * head image loads from U.ImgOSS plus the stored path.
     */
    private void initCustom() {
        int headImg;
        if (mDataSite != null) {
            if (mDataSite.getCustom() != null) {
                tvName.setText(mDataSite.getCustom().getRealName());
                tvPhone.setText("电话：" + mDataSite.getCustom().getMobile());
                if (mDataSite.getCustom().getSex() == 1) {
                    headImg = R.drawable.header_image_man;
                } else {
                    headImg = R.drawable.header_image_woman;
                }
                Glide.with(mContext).load(U.ImgOSS + mDataSite.getCustom().getHeadUrl()).placeholder(headImg).into(imgHead);
            }
            tvArea.setText("面积：" + PriceNumberFormatUtils.getPrice(mDataSite.getSpace()) + "㎡");
            tvRoomNum.setText("房间号：" + mDataSite.getRoomNo());
            tvPlot.setText("小区：" + mDataSite.getPlotName());
            tvAddress.setText("地址：" + mDataSite.getAddress());
        }
    }

    //施工服务列表数据
    private void initExecutionRecycler() {
        NoSmoothLineanLayoutManager layoutManager = new NoSmoothLineanLayoutManager(mContext);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerExecution.setLayoutManager(layoutManager);
        // The adapter is given mListChoiceSer, and the bind code writes quantities, remarks and
        // flags into that list's items, which initBottomData and getData read.
        adapterService = new SingleReAdpt<NewCarListResult.DataBean>(mContext, mListChoiceSer, R.layout.item_execution_commit_order) {
            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, final NewCarListResult.DataBean item) {
                TextView tvName, tvPrice, tvCount, tvUnit, tvRemark, tvCategory;
                ImageView imgCheck, ImgReduce;
                AutoLinearLayout layoutNum, layoutReduce, layoutPlus;
                final EditText edAccount;
                tvName = (TextView) holder.getView(R.id.tvName);
                tvName.setText(item.getService().getName());//名称
                tvPrice = (TextView) holder.getView(R.id.tvPrice);//价格
                imgCheck = (ImageView) holder.getView(R.id.imgCheck);//选择框
                layoutNum = (AutoLinearLayout) holder.getView(R.id.layoutNum);//数量布局
                layoutReduce = (AutoLinearLayout) holder.getView(R.id.layoutReduce);//数量布局
                layoutPlus = (AutoLinearLayout) holder.getView(R.id.layoutPlus);//数量布局
                edAccount = (EditText) holder.getView(R.id.edCount);//数量
                // Holders are recycled, so the field may still carry the watcher of the item it
                // showed before; removing it first keeps the setText below from writing this
                // item's number into that earlier item.
                if (edAccount.getTag(R.id.edCount) instanceof TextWatcher) {
                    edAccount.removeTextChangedListener((TextWatcher) edAccount.getTag(R.id.edCount));
                }
                tvCategory = (TextView) holder.getView(R.id.tvStandard);//分类
                edAccount.setSelection(edAccount.getText().length());
                // The text is filled before the new watcher is attached further down, so showing
                // the stored number is not handled as a user edit.
                edAccount.setText("" + item.getService().getNum());//数量
                ImgReduce = (ImageView) holder.getView(R.id.ImgReduce);//减号
                if (item.getService().getNum() == 1) {
                    ImgReduce.setImageResource(R.drawable.reduce_img_light);//减号加深
                } else {
                    ImgReduce.setImageResource(R.drawable.reduce_count_img);//减号
                }
                String category = "无";
                // Category numbers are one-based into the base-info list: category 3 reads entry
                // 2, while 0 or a number past the end of the list leaves "无".
                if (item.getService().getCategory() != 0 && (item.getService().getCategory() - 1) < APP.baseInfo.getServiceCategoryList().size()) {
                    category = APP.baseInfo.getServiceCategoryList().get(item.getService().getCategory() - 1).getLabel();//分类
                }
                tvCategory.setText("分类：" + category);//规格
                layoutReduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Text that does not parse leaves count at 1, which the count > 1 test
                        // then ignores; a quantity of 3.0 steps to 2.0, and the setText also fires
                        // this row's watcher, which stores the same number.
                        float count = 1.0f;
                        try {
                            count = Float.parseFloat(edAccount.getText().toString().trim());
                        } catch (Exception e) {
                        }
                        if (count > 1) {
                            count -= 1;
                            item.getService().setNum(count);
                            edAccount.setText("" + count);
                            if (count == 1) {
                                ImgReduce.setImageResource(R.drawable.reduce_img_light);//减号加深
                            } else {
                                ImgReduce.setImageResource(R.drawable.reduce_count_img);//减号
                            }
                        }
                        // Only items counted in the total, marked isChoice, need the footer
                        // recomputed.
                        if (item.getService().isChoice()) {
                            initBottomData();
                        }
                    }
                });
                layoutPlus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        float count = 1.0f;
                        try {
                            count = Float.parseFloat(edAccount.getText().toString().trim());
                        } catch (Exception e) {
                        }
                        // Plus has no upper limit; unparsable text starts from 1, so the result is
                        // 2.
                        count += 1;
                        item.getService().setNum(count);
                        edAccount.setText("" + count);
                        if (item.getService().isChoice()) {
                            initBottomData();
                        }
                        ImgReduce.setImageResource(R.drawable.reduce_count_img);//减号
                    }
                });
                // Records which field and row the keyboard belongs to, so onLayoutChange can set
                // an empty entry back to 1 on the right service when the keyboard closes.
                edAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            numType = 2;
                            edAccountSer = edAccount;
                            positionSer = position;
                            edAccount.setCursorVisible(true);
                        }
                    }
                });
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Each setText in this method re-enters the watcher, which then finds the
                        // text already normal and falls through. ".5" becomes "0.5"; for "2.37"
                        // the dot is at index 1, the length 4 exceeds 3, so the text is cut to
                        // "2.3", keeping one decimal place.
                        String numStr = edAccount.getText().toString();
                        if (numStr.startsWith(".")) {
                            numStr = "0" + numStr;
                            edAccount.setText(numStr);
                            edAccount.setSelection(edAccount.getText().toString().trim().length());
                        }
                        if (numStr.contains(".")) {
                            int index = numStr.indexOf(".");
                            if (numStr.length() > (index + 2)) {
                                numStr = numStr.substring(0, index + 2);
                                edAccount.setText(numStr);
                                edAccount.setSelection(edAccount.getText().toString().trim().length());
                            }
                        }
                        // An entry of "0", "0.0" or nothing is replaced by "1" and the minus icon
                        // switches to its at-one look.
                        if (edAccount.getText().toString().equals("0") || edAccount.getText().toString().equals("0.0") || edAccount.getText().toString().trim().isEmpty()) {
                            edAccount.setText("1");
                            ImgReduce.setImageResource(R.drawable.reduce_img_light);//减号加深
                        }
                        // The parsed value is written into the service item; if parsing fails the
                        // item gets 1.
                        if (!edAccount.getText().toString().isEmpty()) {
                            float count = 1.0f;
                            try {
                                count = Float.parseFloat(edAccount.getText().toString().trim());
                            } catch (Exception e) {
                            }
                            item.getService().setNum(count);
                            if (count == 1) {
                                ImgReduce.setImageResource(R.drawable.reduce_img_light);//减号加深
                            } else {
                                ImgReduce.setImageResource(R.drawable.reduce_count_img);//减号
                            }
                            if (item.getService().isChoice()) {
                                initBottomData();
                            }
                        }
                    }
                };
                edAccount.addTextChangedListener(watcher);
                // Stored under the field's own id so the next bind of this recycled holder can
                // find and remove it.
                edAccount.setTag(R.id.edCount, watcher);
                // Edit mode sets isShow on every item: the checkbox then replaces the quantity
                // controls, and its checked state is isChoiceTwo, the delete selection, which is
                // separate from isChoice that decides pricing.
                if (item.getService().isShow()) {
                    imgCheck.setVisibility(View.VISIBLE);
                    if (item.getService().isChoiceTwo()) {
                        imgCheck.setImageResource(R.drawable.checked);
                    } else {
                        imgCheck.setImageResource(R.drawable.unchecked);
                    }
                    layoutNum.setVisibility(View.GONE);
                    imgCheck.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item.getService().isChoiceTwo()) {
                                imgCheck.setImageResource(R.drawable.unchecked);
                                item.getService().setChoiceTwo(false);
                            } else {
                                imgCheck.setImageResource(R.drawable.checked);
                                item.getService().setChoiceTwo(true);
                            }
                            adapterMat.notifyDataSetChanged();
                            // Counts down for checked rows and up for unchecked ones, so it
                            // reaches 0 only when every row is checked: with 3 rows and 2 checked,
                            // 3 - 2 + 1 = 2 and the select-all box shows unchecked; with all 3
                            // checked, 3 - 3 = 0 and it shows checked.
                            int size = mListChoiceSer.size();
                            for (int i = 0; i < mListChoiceSer.size(); i++) {
                                if (mListChoiceSer.get(i).getService().isChoiceTwo()) {
                                    size--;
                                } else {
                                    size++;
                                }
                            }
                            if (size == 0) {
                                imgCheckService.setImageResource(R.drawable.checked);
                            } else {
                                imgCheckService.setImageResource(R.drawable.unchecked);
                            }
                        }
                    });
                } else {
                    layoutNum.setVisibility(View.VISIBLE);
                    imgCheck.setVisibility(View.GONE);
                }
                if (item.getService() != null) {
                    tvPrice.setText("施工价：¥" + PriceNumberFormatUtils.getPrice(item.getService().getCusPrice()));
                } else {
                    tvPrice.setText("未定价");
                }
                tvCount = (TextView) holder.getView(R.id.tvCount);
                tvCount.setText("x " + item.getService().getNum());//数量
                String unitType = "";
                // Unit types are one-based into the base-info unit list like categories; 0 leaves
                // the unit blank.
                if (item.getService().getUnitType() != 0) {
                    unitType = APP.baseInfo.getUnitTypeList().get(item.getService().getUnitType() - 1).getLabel();//单位
                }
                tvUnit = (TextView) holder.getView(R.id.tvUnit);
                tvUnit.setText(unitType);//单位
                tvRemark = (TextView) holder.getView(R.id.tvRemark);
                // The label only says whether a remark exists; the text itself is edited in the
                // remark dialog.
                if (item.getService().getRemarks() != null) {
                    tvRemark.setText("已备注");
                } else {
                    tvRemark.setText("未备注");
                }
                tvRemark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 2 makes the dialog save into mListChoiceSer at the position this
                        // row was bound with.
                        showDialogRemark(item.getService().getName(), item.getService().getRemarks(), position, 2);
                    }
                });
            }
        };
        recyclerExecution.setAdapter(adapterService);
    }

    /**
     * Compares old and new bottom edges of the root view: with keyHeight 640, a bottom going from
     * 1200 to 1920 grows by 720 and is treated as the keyboard closing; a zero edge or a smaller
     * change is ignored, and a shrink does nothing.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            //如果控件的值为0显然不是键盘弹起和收缩的情况，
            // oldBottom - bottom > keyHeigh说明界面高度改变收缩了，
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            //如果控件的值为0显然不是键盘弹起和收缩的情况，
            // bottom - oldBottom > keyHeigh说明界面高度改变变高了，可以认为是收缩了
            //收起键盘
            if (numType == 1) {
                // The last focused material field hides its cursor; if left empty it shows "1" and
                // the item at positionMat gets quantity 1.
                edAccountMat.setCursorVisible(false);
                if (edAccountMat.getText().toString().trim().isEmpty()) {
                    edAccountMat.setText("1");
                    edAccountMat.setSelection(edAccountMat.getText().length());
                    mListChoiceMat.get(positionMat).getMaterials().setNum(1);
                }
            } else if (numType == 2) {
                edAccountSer.setCursorVisible(false);
                if (edAccountSer.getText().toString().trim().isEmpty()) {
                    edAccountSer.setText("1");
                    edAccountSer.setSelection(edAccountSer.getText().toString().trim().length());
                    mListChoiceSer.get(positionSer).getService().setNum(1.0f);
                }
            }
            // Runs for every detected keyboard close, so the footer always reflects the quantities
            // just typed.
            initBottomData();
        }
    }

    @SuppressWarnings("unchecked")
    //物料列表数据
    private void initMaterialsRecycler() {
        NoSmoothLineanLayoutManager layoutManager = new NoSmoothLineanLayoutManager(mContext);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerMaterial.setLayoutManager(layoutManager);
        // Same row logic as the service list, acting on getMaterials() of each item, with an
        // image, brand, struck-through price and a detail link added.
        adapterMat = new SingleReAdpt<NewCarListResult.DataBean>(mContext, mListChoiceMat, R.layout.material_item_layout) {
            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, final NewCarListResult.DataBean item) {
                ImageView imgPic, imgCheck, imgReduce;
                TextView tvName, tvPrice, tvCount, tvUnit, tvRemark, tvBrandName;
                AutoLinearLayout layoutNum, layoutReduce, layoutPlus;
                LineTextView lineTextView;
                final EditText edAccount;
                imgPic = (ImageView) holder.getView(R.id.imgMain);//图片
                tvName = (TextView) holder.getView(R.id.tvName);//名字
                tvPrice = (TextView) holder.getView(R.id.tvPrice);//价格
                tvCount = (TextView) holder.getView(R.id.tvCount);//数量
                tvUnit = (TextView) holder.getView(R.id.tvUnit);//单位
                tvRemark = (TextView) holder.getView(R.id.tvRemark);//备注
                tvBrandName = (TextView) holder.getView(R.id.tvBrandName);
                imgCheck = (ImageView) holder.getView(R.id.imgCheck);//选择框
                layoutNum = (AutoLinearLayout) holder.getView(R.id.layoutNum);//数量布局
                layoutReduce = (AutoLinearLayout) holder.getView(R.id.layoutReduce);//数量布局
                layoutPlus = (AutoLinearLayout) holder.getView(R.id.layoutPlus);//数量布局
                edAccount = (EditText) holder.getView(R.id.edCount);//数量
                // Removes the watcher left from the row this recycled holder showed before, so
                // filling the field below cannot change that other material.
                if (edAccount.getTag(R.id.edCount) instanceof TextWatcher) {
                    edAccount.removeTextChangedListener((TextWatcher) edAccount.getTag(R.id.edCount));
                }
                lineTextView = (LineTextView) holder.getView(R.id.tvLinePrice);//划线价格
                imgReduce = (ImageView) holder.getView(R.id.imgReduce);//减号
                edAccount.setText("" + item.getMaterials().getNum());
                if (item.getMaterials().getNum() == 1) {
                    imgReduce.setImageResource(R.drawable.reduce_img_light);//减号加深
                } else {
                    imgReduce.setImageResource(R.drawable.reduce_count_img);//减号
                }
                // The cursor stays hidden until the field takes focus; the focus listener below
                // turns it on.
                edAccount.setCursorVisible(false);
                edAccount.setSelection(edAccount.getText().length());
                layoutReduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        float count = 1.0f;
                        try {
                            count = Float.parseFloat(edAccount.getText().toString().trim());
                        } catch (Exception e) {
                        }
                        // Unparsable text leaves count at 1 and minus does nothing; 4.0 becomes
                        // 3.0, and the setText also runs this row's watcher.
                        if (count > 1) {
                            count -= 1;
                            item.getMaterials().setNum(count);
                            edAccount.setText("" + count);
                            if (count == 1) {
                                imgReduce.setImageResource(R.drawable.reduce_img_light);//减号加深
                            } else {
                                imgReduce.setImageResource(R.drawable.reduce_count_img);//减号
                            }
                        }
                        if (item.getMaterials().isChoice()) {
                            initBottomData();
                        }
                    }
                });
                layoutPlus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        float count = 1.0f;
                        try {
                            count = Float.parseFloat(edAccount.getText().toString().trim());
                        } catch (Exception e) {
                        }
                        count += 1;
                        item.getMaterials().setNum(count);
                        edAccount.setText("" + count);
                        if (item.getMaterials().isChoice()) {
                            initBottomData();
                        }
                        imgReduce.setImageResource(R.drawable.reduce_count_img);//减号
                    }
                });
                edAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            // Marks the materials list as owner of the keyboard so onLayoutChange
                            // resets the right item.
                            numType = 1;
                            edAccountMat = edAccount;
                            positionMat = position;
                            edAccount.setCursorVisible(true);
                        }
                    }
                });
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Same normalising as the service watcher: ".5" becomes "0.5", "1.25" is
                        // cut to "1.2", and "0", "0.0" or empty becomes "1"; each setText
                        // re-enters the watcher until the text is stable.
                        String numStr = edAccount.getText().toString();
                        if (numStr.startsWith(".")) {
                            numStr = "0" + numStr;
                            edAccount.setText(numStr);
                            edAccount.setSelection(edAccount.getText().toString().trim().length());
                        }
                        if (numStr.contains(".")) {
                            int index = numStr.indexOf(".");
                            if (numStr.length() > (index + 2)) {
                                numStr = numStr.substring(0, index + 2);
                                edAccount.setText(numStr);
                                edAccount.setSelection(edAccount.getText().toString().trim().length());
                            }
                        }
                        if (edAccount.getText().toString().equals("0") || edAccount.getText().toString().equals("0.0") || edAccount.getText().toString().trim().isEmpty()) {
                            edAccount.setText("1");
                            imgReduce.setImageResource(R.drawable.reduce_img_light);//减号加深
                        }
                        if (!edAccount.getText().toString().trim().isEmpty()) {
                            float count = 1.0f;
                            try {
                                count = Float.parseFloat(edAccount.getText().toString().trim());
                            } catch (Exception e) {
                            }
                            item.getMaterials().setNum(count);
                            // Any quantity above 1 shows the normal minus icon; 1 or less shows
                            // the at-one icon.
                            if (count > 1) {
                                imgReduce.setImageResource(R.drawable.reduce_count_img);//减号
                            } else {
                                imgReduce.setImageResource(R.drawable.reduce_img_light);//减号加深
                            }
                            if (item.getMaterials().isChoice()) {
                                initBottomData();
                            }
                        }
                    }
                };
                edAccount.addTextChangedListener(watcher);
                edAccount.setTag(R.id.edCount, watcher);
                // In edit mode the checkbox replaces the quantity controls; its state is
                // isChoiceTwo, used only for deleting, not for pricing.
                if (item.getMaterials().isShow()) {
                    imgCheck.setVisibility(View.VISIBLE);
                    if (item.getMaterials().isChoiceTwo()) {
                        imgCheck.setImageResource(R.drawable.checked);
                    } else {
                        imgCheck.setImageResource(R.drawable.unchecked);
                    }
                    imgCheck.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item.getMaterials().isChoiceTwo()) {
                                item.getMaterials().setChoiceTwo(false);
                                imgCheck.setImageResource(R.drawable.unchecked);
                            } else {
                                item.getMaterials().setChoiceTwo(true);
                                imgCheck.setImageResource(R.drawable.checked);
                            }
                            adapterService.notifyDataSetChanged();
                            // Reaches 0 only when every material is checked: 4 rows with 4 checked
                            // gives 4 - 4 = 0; with 3 checked it gives 4 - 3 + 1 = 2.
                            int size = mListChoiceMat.size();
                            for (int i = 0; i < mListChoiceMat.size(); i++) {
                                if (mListChoiceMat.get(i).getMaterials().isChoiceTwo()) {
                                    size--;
                                } else {
                                    size++;
                                }
                            }
                            if (size == 0) {
                                imgCheckMaterials.setImageResource(R.drawable.checked);
                            } else {
                                imgCheckMaterials.setImageResource(R.drawable.unchecked);
                            }
                        }
                    });
                    layoutNum.setVisibility(View.GONE);
                } else {
                    layoutNum.setVisibility(View.VISIBLE);
                    imgCheck.setVisibility(View.GONE);
                }
                if (item.getMaterials().getMerchantBrandName() != null) {
                    tvBrandName.setText("品牌：" + item.getMaterials().getMerchantBrandName());
                } else {
                    tvBrandName.setText("品牌：");
                }
                // The stored image path is prefixed with U.ImgOSS; the default picture shows while
                // loading and on failure.
                Glide.with(mContext).load(U.ImgOSS + item.getMaterials().getImageUrl())
                        .placeholder(R.drawable.default_materials_img)
                        .error(R.drawable.default_materials_img)
                        .into(imgPic);//图片

                tvName.setText(item.getMaterials().getName());//名称
                tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getMaterials() != null) {
                            // Opens the common detail screen with the material's own url.
                            BaseUtils.with(mContext).put("url", item.getMaterials().getUrl()).into(CommonMatDetailsAct.class);
                        }
                    }
                });

                lineTextView.setText("¥" + PriceNumberFormatUtils.getPrice(item.getMaterials().getPriceShow()));//销售价（划线价格）
                tvCount.setText("x " + item.getMaterials().getNum());//数量
                String unit = "";
                // Unit type is one-based into the base-info unit list; 0 or below leaves the unit
                // blank.
                if (item.getMaterials().getUnitType() > 0) {
                    unit = APP.baseInfo.getUnitTypeList().get(item.getMaterials().getUnitType() - 1).getLabel();//单位
                }
                tvUnit.setText(unit);//单位
                if (item.getMaterials().getRemarks() == null) {
                    tvRemark.setText("未备注");
                } else {
                    tvRemark.setText("已备注");
                }
                tvRemark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 1 makes the dialog save into mListChoiceMat at this row's bound
                        // position.
                        showDialogRemark(item.getMaterials().getName(), item.getMaterials().getRemarks(), position, 1);
                    }
                });
            }
        };
        recyclerMaterial.setAdapter(adapterMat);
    }

    private void updataCountResult(int type, EditText editText, int position) {
        editText.setText("" + position);
        editText.setSelection(editText.getText().length());
        if (type == 1) {
            mListChoiceMat.get(position).getMaterials().setNum(1);
        }
    }

    //底部结账数据
    private void initBottomData() {
        // Both sums restart from zero on each call, so running it after any change is harmless.
        // Materials add priceCustom × num and services cusPrice × num, only for items marked
        // isChoice; for example chosen materials 10 × 2 and 5 × 1 give 25.
        groupPrice = 0;
        servicePrice = 0;
        int sizeMa = 0;
        for (int i = 0; i < mListChoiceMat.size(); i++) {
            if (mListChoiceMat.get(i).getMaterials().isChoice()) {
                groupPrice += (mListChoiceMat.get(i).getMaterials().getPriceCustom() * mListChoiceMat.get(i).getMaterials().getNum());
                sizeMa += mListChoiceMat.get(i).getMaterials().getNum();
            }
        }
        // The materials label shows 0.00 while the chosen material quantities add up to 2 or less,
        // yet groupPrice still goes into allPrice; in the example above sizeMa is 3 and the label
        // shows 25.
        if (sizeMa <= 2) {
            tvMaterialsPrice.setText("￥0.00");
        } else {
            tvMaterialsPrice.setText("￥" + PriceNumberFormatUtils.getPrice(groupPrice));
        }
        for (int i = 0; i < mListChoiceSer.size(); i++) {
            if (mListChoiceSer.get(i).getService().isChoice()) {
                servicePrice += (mListChoiceSer.get(i).getService().getCusPrice() * mListChoiceSer.get(i).getService().getNum());
            }
        }
        // The grand total is materials plus services, e.g. 25 plus a 40 service gives 65.
        allPrice = groupPrice + servicePrice;
        tvServicePrice.setText("￥" + PriceNumberFormatUtils.getPrice(servicePrice));
        tvGroupPrice.setText("￥" + PriceNumberFormatUtils.getPrice(allPrice));
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("自由组合");
        tvTitleRight.setText("编辑");
        tvTitleRight.setVisibility(View.VISIBLE);
        // The right-hand title text is the edit/finish toggle handled in onViewClicked.
        tvTitleRight.setTextColor(getResources().getColor(R.color.textColor));
    }

    @OnClick({R.id.btn_left_back, R.id.tvDelete, R.id.tv_title_right, R.id.layoutSubmitOrder, R.id.layoutChoiceSite,
            R.id.imgCompile, R.id.layoutFont, R.id.tvAddMaterials, R.id.imgCheckMaterials, R.id.tvAddService, R.id.imgCheckService})
    public void onViewClicked(View view) {
        // Every bound click lands here and is told apart by view id; a view id with no case does
        // nothing.
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.tvDelete:
                // Counts only rows that are in edit mode and checked for deletion; with none, the
                // user is told and nothing is removed.
                int size = 0;
                for (NewCarListResult.DataBean dataBean : mListChoiceMat) {
                    if (dataBean.getMaterials().isShow()) {
                        if (dataBean.getMaterials().isChoiceTwo()) {
                            size++;
                        }
                    }
                }
                for (NewCarListResult.DataBean dataBean : mListChoiceSer) {
                    if (dataBean.getService().isShow()) {
                        if (dataBean.getService().isChoiceTwo()) {
                            size++;
                        }
                    }
                }
                if (size == 0) {
                    ToastUtils.show("您还未选择！");
                    return;
                }
                // Removes through the iterator so the list can shrink while it is walked; adapters
                // are refreshed afterwards, updataView hides a section left empty, and totals are
                // rebuilt.
                for (Iterator<NewCarListResult.DataBean> itMat = mListChoiceMat.iterator(); itMat.hasNext(); ) {
                    NewCarListResult.DataBean dataBean = itMat.next();
                    if (dataBean.getMaterials().isShow()) {
                        if (dataBean.getMaterials().isChoiceTwo()) {
                            itMat.remove();
                        }
                    }
                }
                for (Iterator<NewCarListResult.DataBean> itSer = mListChoiceSer.iterator(); itSer.hasNext(); ) {
                    NewCarListResult.DataBean dataBean = itSer.next();
                    if (dataBean.getService().isShow()) {
                        if (dataBean.getService().isChoiceTwo()) {
                            itSer.remove();
                        }
                    }
                }
                adapterService.notifyDataSetChanged();
                adapterMat.notifyDataSetChanged();
                updataView();
                initBottomData();
                break;
            case R.id.tv_title_right:
                boolean isShow;
                // Entering edit mode shows delete and the select-all boxes and hides the add
                // buttons; leaving it reverses each of these.
                if (isCompile) {
                    tvTitleRight.setText("完成");
                    tvDelete.setVisibility(View.VISIBLE);
                    imgCheckService.setVisibility(View.VISIBLE);
                    imgCheckMaterials.setVisibility(View.VISIBLE);
                    tvAddService.setVisibility(View.GONE);
                    tvAddMaterials.setVisibility(View.GONE);
                    isCompile = false;
                    isShow = true;
                } else {
                    tvTitleRight.setText("编辑");
                    tvDelete.setVisibility(View.GONE);
                    imgCheckService.setVisibility(View.GONE);
                    imgCheckMaterials.setVisibility(View.GONE);
                    tvAddService.setVisibility(View.VISIBLE);
                    tvAddMaterials.setVisibility(View.VISIBLE);
                    isCompile = true;
                    isShow = false;
                }
                // Every item's isShow follows the mode, so each row's next bind chooses between
                // checkbox and quantity controls.
                for (int i = 0; i < mListChoiceMat.size(); i++) {
                    mListChoiceMat.get(i).getMaterials().setShow(isShow);
                }
                for (int i = 0; i < mListChoiceSer.size(); i++) {
                    mListChoiceSer.get(i).getService().setShow(isShow);
                }
                adapterMat.notifyDataSetChanged();
                adapterService.notifyDataSetChanged();
                break;
            case R.id.layoutSubmitOrder:
                // With no materials and no services the order is refused; 1 or 2 materials bring
                // up the at-least-three dialog; 0 materials with services, or 3 or more materials,
                // go on.
                if (mListChoiceMat.size() == 0) {
                    if (mListChoiceSer.size() == 0) {
                        ToastUtils.show("没有可下单的主材或施工！");
                        return;
                    }
                } else if (mListChoiceMat.size() < 3) {
                    showTipDialog();
                    return;
                }
                if (!PreventClickUtils.isFastClick(1500)) {
                    return;
                }
                // Without a site the chooser opens with request code 1 and the order waits for a
                // later tap.
                if (mDataSite == null) {
                    BaseUtils.with(mContext).put("fromWhere", 3).put("sitePosition", sitePosition).into(ChoiceSiteAct.class, 1);
                    return;
                }
                StringBuffer materialArr = new StringBuffer();
                for (int i = 0; i < mListChoiceMat.size(); i++) {
                    if (i == mListChoiceMat.size() - 1) {
                        materialArr.append(mListChoiceMat.get(i).getId());
                    } else {
                        materialArr.append(mListChoiceMat.get(i).getId() + "|");
                    }
                }
                StringBuffer executionArr = new StringBuffer();
                for (int i = 0; i < mListChoiceSer.size(); i++) {
                    if (i == mListChoiceSer.size() - 1) {
                        executionArr.append(mListChoiceSer.get(i).getId());
                    } else {
                        executionArr.append(mListChoiceSer.get(i).getId() + "|");
                    }
                }

                // The payable amount is the pair of sums last computed by initBottomData, passed
                // on as text.
                double allMoney = groupPrice + servicePrice;
                getData(allMoney + "");
                break;
            case R.id.layoutChoiceSite:
                // Passes fromWhere 3 and the last sitePosition; the chosen site returns as request
                // code 1.
                BaseUtils.with(mContext).put("fromWhere", 3).put("sitePosition", sitePosition).into(ChoiceSiteAct.class, 1);
                break;
            case R.id.imgCompile:
                if (mDataSite == null) {
                    BaseUtils.with(mContext).put("fromWhere", 3).put("sitePosition", sitePosition).into(ChoiceSiteAct.class, 1);
                    return;
                }
                // Editing needs a site, so without one the chooser opens instead; the editor gets
                // the site id and request code 999, and a 666 result reloads the header.
                BaseUtils.with(mContext).put("id", mDataSite.getId()).put("fromWhere", 2).into(AddSiteAct.class, 999);
                break;
            case R.id.tvAddMaterials:
                // Sends the ids of materials already listed; new picks return as request 9 and are
                // appended.
                mListChoiceId.clear();
                for (int i = 0; i < mListChoiceMat.size(); i++) {
                    mListChoiceId.add(mListChoiceMat.get(i).getMaterials().getId());
                }
                BaseUtils.with(mContext).put("mListChoiceMat", (Serializable) mListChoiceId).into(ChoiceMaterialsOfCart.class, 9);
                break;
            case R.id.imgCheckMaterials:
                boolean isCheck;
                // Toggles the remembered state and applies it to every material's isChoiceTwo; the
                // rows redraw from the new flags.
                if (isChoiceAllM) {
                    imgCheckMaterials.setImageResource(R.drawable.unchecked);
                    isChoiceAllM = false;
                    isCheck = false;
                } else {
                    imgCheckMaterials.setImageResource(R.drawable.checked);
                    isChoiceAllM = true;
                    isCheck = true;

                }
                for (int i = 0; i < mListChoiceMat.size(); i++) {
                    mListChoiceMat.get(i).getMaterials().setChoiceTwo(isCheck);
                }
                adapterMat.notifyDataSetChanged();
                break;
            case R.id.tvAddService:
                // Sends the ids of services already listed; new picks return as request 10 and are
                // appended.
                mListChoiceId.clear();
                for (int i = 0; i < mListChoiceSer.size(); i++) {
                    mListChoiceId.add(mListChoiceSer.get(i).getService().getId());
                }
                BaseUtils.with(mContext).put("mListChoiceSer", (Serializable) mListChoiceId).into(ChoiceServiceOfCart.class, 10);
                break;
            case R.id.imgCheckService:
                boolean isCheckS;
                if (isChoiceAllS) {
                    imgCheckService.setImageResource(R.drawable.unchecked);
                    isChoiceAllS = false;
                    isCheckS = false;
                } else {
                    imgCheckService.setImageResource(R.drawable.checked);
                    isChoiceAllS = true;
                    isCheckS = true;

                }
                for (int i = 0; i < mListChoiceSer.size(); i++) {
                    mListChoiceSer.get(i).getService().setChoiceTwo(isCheckS);
                }
                adapterService.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Shown when only 1 or 2 materials are listed; the button only closes it, leaving both lists
     * as they are.
     */
    private void showTipDialog() {
        TipDialogUtils.init(mContext, getSupportFragmentManager())
                .setTitle("提示", true)
                .setShowChoiceBtn(false)
                .setContest("'购买失败'如需购买主材请至少选择3项（如只需购买施工请取消选中主材）")
                .setBottomtest("确定")
                .setShowBottom(true)
                .setBottomListen(new TipDialogUtils.bottomCheckListen() {
                    @Override
                    public void bottomListen(BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show(false);
    }

    //显示隐藏商品布局
    private void updataView() {
        // Only hides an empty section; showing a section again is left to init and to the add
        // results in onActivityResult.
        if (mListChoiceMat.size() == 0) {
            layoutMaterials.setVisibility(View.GONE);
        }
        if (mListChoiceSer.size() == 0) {
            layoutExecution.setVisibility(View.GONE);
        }
    }

    //创建订单
    private void getData(String payMoney) {
        // One MaterialsOrderResult per listed material and one ServiceOrderResult per listed
        // service are built, over every listed item, then packed into the order JSON with store,
        // account and site ids.
        List<MaterialsOrderResult> materialsOrderList = new ArrayList<>();
        for (int i = 0; i < mListChoiceMat.size(); i++) {
            NewCarListResult.DataBean matDataBean = mListChoiceMat.get(i);
            MaterialsOrderResult materialsOrderResult = new MaterialsOrderResult();
            if (matDataBean.getMaterials() != null) {
                if (matDataBean.getMaterials().getCategorya() != null) {
                    materialsOrderResult.setCategory(matDataBean.getMaterials().getCategorya().getId());//分类
                }
                materialsOrderResult.setId(matDataBean.getMaterials().getId());//物料id
                materialsOrderResult.setName(matDataBean.getMaterials().getName());//物料名称
                materialsOrderResult.setCount("" + (int) (matDataBean.getMaterials().getNum() * 100));//商品数量，乘与100（例如：数量：1.2 count= 1.2 * 100 = 120）
                if (matDataBean.getMaterials().getRemarks() != null) {
                    materialsOrderResult.setRemarks(matDataBean.getMaterials().getRemarks().toString());//备注
                }
                materialsOrderResult.setImageUrl(matDataBean.getMaterials().getImageUrl());//商品图片URL
            }
            if (matDataBean.getMaterials() != null) {
                materialsOrderResult.setUnitType(matDataBean.getMaterials().getUnitType() + "");//单位，参考基础数据
                materialsOrderResult.setPriceShow(matDataBean.getMaterials().getPriceShow() + "");//销售价格
                materialsOrderResult.setPriceCost(matDataBean.getMaterials().getPriceCost() + "");//实际成本价格
                materialsOrderResult.setPriceCustom(matDataBean.getMaterials().getPriceCustom() + "");//客户定价价格
                materialsOrderResult.setPriceSell(matDataBean.getMaterials().getPriceSell() + "");//公司挂牌价格
                materialsOrderResult.setType(matDataBean.getType());//物料类型
                if (matDataBean.getMaterials().getYzbSpecification() != null) {
                    materialsOrderResult.setSizeType(matDataBean.getMaterials().getYzbSpecification().getId());
                }
                if (matDataBean.getMaterials().getYzbSpecification() != null && matDataBean.getMaterials().getYzbSpecification().getId() != null) {
                    materialsOrderResult.setSizeType(matDataBean.getMaterials().getYzbSpecification().getId());
                }
                materialsOrderResult.setBrandName(matDataBean.getMaterials().getMerchantBrandName());
            }
            // When a merchant is attached, its brand name replaces the brand taken from
            // merchantBrandName above.
            if (matDataBean.getMaterials().getMerchant() != null) {
                materialsOrderResult.setMerchantId(matDataBean.getMaterials().getMerchant().getId());//商户id
                materialsOrderResult.setBrandName(matDataBean.getMaterials().getMerchant().getBrandName());//商户品牌
            }
            materialsOrderList.add(materialsOrderResult);
        }

        List<ServiceOrderResult> serviceOrderList = new ArrayList<>();
        for (int i = 0; i < mListChoiceSer.size(); i++) {
            NewCarListResult.DataBean dataBean = mListChoiceSer.get(i);
            ServiceOrderResult serviceOrderResult = new ServiceOrderResult();
            serviceOrderResult.setId(dataBean.getService().getId());//服务id
            serviceOrderResult.setCount("" + (int) (dataBean.getService().getNum() * 100));//商品数量，乘与100（例如：数量：1.2 count= 1.2 * 100 = 120）
            serviceOrderResult.setUnitType(dataBean.getService().getUnitType() + "");//单位，参考基础数据
            if (dataBean.getService().getRemarks() != null) {
                serviceOrderResult.setRemarks(dataBean.getService().getRemarks().toString());//备注
            }
            serviceOrderResult.setName(dataBean.getService().getName());//服务名称
            serviceOrderResult.setPrice(dataBean.getService().getCusPrice() + "");//服务价格
            // Every service line is sent with type "2".
            serviceOrderResult.setType("2");//固定2
            serviceOrderResult.setCatagory(dataBean.getService().getCategory());//分类
            serviceOrderList.add(serviceOrderResult);
        }

        List<String> roomList = new ArrayList<>();
        roomList.add("");
        Log.e("roomListSize", roomList.size() + "  " + materialsOrderList.size() + "   " + serviceOrderList.size());
        String orderData = CreateOrdenJSONUtils.createOrderJson("1", "1", APP.accountResult.getData().getStore().getId(),
                APP.accountResult.getData().getId(), mDataSite.getId(), "", "", payMoney + "",
                roomList, materialsOrderList, serviceOrderList, null);
        // The signature covers the same values the request sends: data, key, orderStatus,
        // orderType and timeStamp; the timestamp string is made once and reused in the call so
        // signed and sent values match.
        Map<String, String> map = new HashMap<>();
        map.put("data", orderData);
        map.put("key", APP.key);
        map.put("orderStatus", "1");
        map.put("orderType", "1");
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                .getCompanyOrder(orderData, APP.key, sign, timeStamp, "1", "1")
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubject<Object>() {
                    @Override
                    protected void _onNext(Object data, String code, String msg) {
                        SweetAlertDialog dialog = new SweetAlertDialog(CommitOrderAct.this, SweetAlertDialog.SUCCESS_TYPE);
                        dialog.setTitleText("保存订单成功");
                        dialog.setContentText("您已成功保存订单，可在“所有订单”中查看订单状态");
                        // Cart cleanup starts only when the user confirms the success dialog.
                        dialog.setConfirmText("确定")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        deleteCarList();
                                        sweetAlertDialog.dismiss();
                                    }
                                });
                        dialog.show();
                    }

                    @Override
                    protected void errorKey() {
                        // errorKey brings up the offline notice instead of the success dialog.
                        OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                    }
                });
    }

    //删除购物车列表数据
    private void deleteCarList() {
        // size starts at the total item count; items flagged isAdd send no delete and are counted
        // off at once, and each other item sends a delete whose success counts one more off. E.g.
        // 2 services with 1 flagged and 3 materials: 5, then 4, then four successful deletes reach
        // 0.
        size = mListChoiceSer.size() + mListChoiceMat.size();
        for (int i = 0; i < mListChoiceSer.size(); i++) {
            if (mListChoiceSer.get(i).isAdd()) {
                size--;
            } else {
                deleteCar(mListChoiceSer.get(i).getId(), 1);
            }
        }
        for (int i = 0; i < mListChoiceMat.size(); i++) {
            if (mListChoiceMat.get(i).isAdd()) {
                size--;
            } else {
                deleteCar(mListChoiceMat.get(i).getId(), 1);
            }
        }
    }

    private void deleteCar(String id, final int type) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        final String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class).getDeleteShoppingCarInfo(id, APP.key, sign, timeStamp)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubject<Object>() {
                    @Override
                    protected void _onNext(Object data, String code, String msg) {
                        // At zero both the cart screen held in NewCarListActivity.activityCar and
                        // this screen are finished; a delete that fails never counts off, so both
                        // stay open.
                        if (type == 1) {
                            size--;
                            if (size == 0) {
                                NewCarListActivity.activityCar.finish();
                                finish();
                            }
                        }
                    }

                    @Override
                    protected void errorKey() {
                        OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                    }
                });
    }


    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 666 from the site editor: the edited site is fetched by the returned id, signed
        // with key and timestamp like the other calls, and its customer, area, room, plot and
        // address are written into the header.
        if (requestCode == 999 && resultCode == 666) {
            String id = data.getStringExtra("id");
            Map<String, String> map = new HashMap<>();
            map.put("id", id);
            map.put("key", APP.key);
            String timeStamp = DateUtils.getTimestamp() + "";
            map.put("timeStamp", timeStamp);
            final String sign = CreateSignUtils.validateParam(map);
            RetrofitUtils.getInstance().create(ApiService.newLogin.class).getAloneSiteInfo(id, APP.key, sign, timeStamp)
                    .compose(RxSchedulers.<AloneSiteResult>io_main())
                    .subscribe(new RxSubject<AloneSiteResult>() {
                        @Override
                        protected void _onNext(AloneSiteResult data, String code, String msg) {
                            if (data.getData().getCustom() != null) {
                                tvName.setText("姓名：" + data.getData().getCustom().getRealName());
                                tvPhone.setText("电话：" + data.getData().getCustom().getMobile());
                                Glide.with(mContext).load(U.ImgOSS + data.getData().getCustom().getHeadUrl()).placeholder(R.drawable.header_image_man).into(imgHead);
                            }
                            tvArea.setText("面积：" + PriceNumberFormatUtils.getPrice(data.getData().getSpace()) + "㎡");
                            tvRoomNum.setText("房间号：" + data.getData().getRoomNo());
                            tvPlot.setText("小区：" + data.getData().getPlot().getName());
                            tvAddress.setText("地址：" + data.getData().getPlot().getAddress());
                        }

                        @Override
                        protected void errorKey() {
                            OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                        }
                    });
        }
        // Result code 0 is also what a plain back press returns, so only a non-null Intent is
        // taken as a chosen site; its position is kept for the next chooser visit.
        if (requestCode == 1 && resultCode == 0 && data != null) {
            Bundle bundle = data.getBundleExtra("bundle");
            mDataSite = (GetSiteListResult.DataBean) bundle.getSerializable("data");
            sitePosition = bundle.getInt("position");
            initCustom();
        }
        // Picked materials are appended to the shown list, the section is made visible, and totals
        // are rebuilt.
        if (requestCode == 9 && resultCode == 9) {
            Bundle bundle = data.getBundleExtra("bundle");
            List<NewCarListResult.DataBean> mList = (List<NewCarListResult.DataBean>) bundle.getSerializable("dataList");
            mListChoiceMat.addAll(mList);
            adapterMat.notifyDataSetChanged();
            layoutMaterials.setVisibility(View.VISIBLE);
            updataView();
            initBottomData();
        }
        // Picked services are appended the same way and the service section is shown.
        if (requestCode == 10 && resultCode == 10) {
            Bundle bundle = data.getBundleExtra("bundle");
            List<NewCarListResult.DataBean> mList = (List<NewCarListResult.DataBean>) bundle.getSerializable("dataList");
            mListChoiceSer.addAll(mList);
            adapterService.notifyDataSetChanged();
            layoutExecution.setVisibility(View.VISIBLE);
            updataView();
            initBottomData();
        }
    }

    private void tipChoiceSiteDialog() {
        TipDialogUtils.init(mContext, getSupportFragmentManager())
                .setLeftContest("取消").setRightContest("去选择")
                .setTitle("", false)
                .setContest("未选择客户工地")
                .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                    @Override
                    public void btnLeft(BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void btnRight(BaseNiceDialog dialog) {
                        BaseUtils.with(mContext).put("fromWhere", 3).put("sitePosition", sitePosition).into(ChoiceSiteAct.class, 1);
                        dialog.dismiss();
                    }
                }).show(true);

    }

    //编辑备注弹窗
    private void showDialogRemark(final String titlem, final String remark, final int position, final int type) {
        // Type 1 saves into the materials list and type 2 into the services list, at the position
        // captured when the row was bound.
        NiceDialog.init()
                .setLayoutId(R.layout.remark_dialog_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvTitle;
                        EditText edRemark;
                        ImageView imgBack, imgSave;
                        tvTitle = (TextView) holder.getView(R.id.tvTitle);
                        edRemark = (EditText) holder.getView(R.id.edRemark);
                        imgBack = (ImageView) holder.getView(R.id.imgBack);
                        imgSave = (ImageView) holder.getView(R.id.imgSave);
                        tvTitle.setText(titlem);
                        // Prefills an existing remark with the cursor at its end; otherwise the
                        // field starts empty.
                        if (remark != null && !remark.isEmpty()) {
                            edRemark.setText(remark);
                            edRemark.setSelection(remark.length());
                        } else {
                            edRemark.setText("");
                        }
                        imgBack.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        imgSave.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A blank remark is refused with a toast and the dialog stays
                                // open, so an existing remark can be replaced here but not
                                // cleared.
                                String remark = edRemark.getText().toString().trim();
                                if (remark != null && !remark.isEmpty()) {
                                    if (type == 1) {
                                        mListChoiceMat.get(position).getMaterials().setRemarks(remark);
                                        adapterMat.notifyDataSetChanged();
                                    } else if (type == 2) {
                                        mListChoiceSer.get(position).getService().setRemarks(remark);
                                        adapterService.notifyDataSetChanged();
                                    }
                                    dialog.dismiss();
                                } else {
                                    ToastUtils.show("备注不能为空！");
                                }
                            }
                        });
                    }
                })
                .setDimAmount(0.3f)
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }
}
