/*
 * Builds a package order. It fetches the package's material and construction items for the chosen
 * room types and shows each room copy (group) as a view with a materials list and a construction
 * list. The user can edit counts, pick materials, add or delete items and groups, then submit. The
 * fetch reply fills the data and calls initReyclerLayout, which runs initRecycler per group and
 * then initBottomInfo. mapPackAge, mapService and both adapter lists are indexed by group;
 * mRoomList, mListRoomLabel and mapTitlr are indexed by room, and every walk nests room then group
 * in that order. Child screens report back through onActivityResult, which finds its target from
 * position fields set before the launch.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import app.yzb.com.yzb_billingking.ui.bean.BaseResultInfo;
import app.yzb.com.yzb_billingking.ui.bean.ChoiceRoomBean;
import app.yzb.com.yzb_billingking.ui.bean.ClassifyResult;
import app.yzb.com.yzb_billingking.ui.bean.ExecutionListResult;
import app.yzb.com.yzb_billingking.ui.bean.GetSiteListResult;
import app.yzb.com.yzb_billingking.ui.bean.LocationMaterialsResult;
import app.yzb.com.yzb_billingking.ui.bean.LocialyServiceResult;
import app.yzb.com.yzb_billingking.ui.bean.MaterialListResult;
import app.yzb.com.yzb_billingking.ui.bean.MaterialsOrderResult;
import app.yzb.com.yzb_billingking.ui.bean.RoomMaterialsPlusResult;
import app.yzb.com.yzb_billingking.ui.bean.ServiceOrderResult;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CommentUtils;
import app.yzb.com.yzb_billingking.utils.CreateOrdenJSONUtils;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.LoadingDialog;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.PreventClickUtils;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.StringUtil;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.utils.materialPlusResult;
import app.yzb.com.yzb_billingking.widget.customView.CircleImageView;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.NiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewConvertListener;
import app.yzb.com.yzb_billingking.widget.customView.NoSmoothLineanLayoutManager;
import app.yzb.com.yzb_billingking.widget.customView.ScrollInterceptScrollView;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.ReItemDivider;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaterialsPlusBillingAct extends BaseActivity {

    @Bind(R.id.liean_title)
    AutoLinearLayout lieanTitle;
    @Bind(R.id.btn_left_back)
    ImageView btnLeftBack;
    @Bind(R.id.btn_right)
    ImageView btnRight;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.tv_title_left)
    TextView tvTitleLeft;
    @Bind(R.id.imgHead)
    CircleImageView imgHead;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.imgCompile)
    ImageView imgCompile;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvArea)
    TextView tvArea;
    @Bind(R.id.tvRoomNum)
    TextView tvRoomNum;
    @Bind(R.id.tvPlot)
    TextView tvPlot;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.tvMaterialsNum)
    TextView tvMaterialsNum;
    @Bind(R.id.tvExceutionNum)
    TextView tvExceutionNum;
    @Bind(R.id.tvAddPrice)
    TextView tvAddPrice;
    @Bind(R.id.tvOrderPrice)
    TextView tvOrderPrice;
    @Bind(R.id.layoutSubmitOrder)
    AutoLinearLayout layoutSubmitOrder;
    @Bind(R.id.layoutChoiceSite)
    AutoLinearLayout layoutChoiceSite;
    @Bind(R.id.layoutRecycler)
    AutoLinearLayout layoutRecycler;
    @Bind(R.id.layoutFont)
    AutoLinearLayout layoutFont;
    @Bind(R.id.refresh)
    ScrollInterceptScrollView refresh;

    private String materialsplus = "";//选择的套餐id
    private String roomTypes = "";//被选择的房间类型
    /**
     * Room labels passed in by the caller, indexed like mRoomList. Each gives the name prefix for
     * its groups and, through getRoomCounr, how many groups the room starts with.
     */
    private List<ChoiceRoomBean> mListRoomLabel;
    /**
     * Blocks input while sureOrder's request runs. The user can't cancel it; it is dismissed on
     * success or in onError.
     */
    private ProgressDialog waitDialog;
    /**
     * Set when a choice button is pressed or the add dialog opens. The request-code 0, 2 and 10
     * results read it to find their group.
     */
    private int currenPosition = -1;//item在list中的position
    /**
     * Set together with currenPosition and -1 until a choice button is pressed. Both request-code
     * 10 results do nothing while it is -1.
     */
    private int itemCurrenPosition = -1;//item在套餐列表中的position
    /**
     * Group index that the request-code 3, 4 and 5 results append construction items to; only
     * showAddDialog sets it.
     */
    private int currenPositionService = -1;
    /**
     * Room index, used as a key of mapTitlr, not a server room type. The 10/10 result uses it to
     * repeat its update once per group of that room.
     */
    private int roomType = 0;//被点击的cell 所在房间
    private String categorya = "";
    private String categoryb = "";
    private String categoryc = "";
    private String price;//传递过来的套餐单价
    private List<RoomMaterialsPlusResult.DataBean> mRoomList;//房间套餐列表
    /**
     * One material list per group, in room-then-group order; an entry is null when its room had no
     * package list. Each group holds its own bean copies, so editing one group's items leaves the
     * others untouched.
     */
    private List<List<RoomMaterialsPlusResult.DataBean.PackageListBean>> mapPackAge;
    /**
     * Construction lists parallel to mapPackAge, one per group, null when the room had no service
     * list.
     */
    private List<List<RoomMaterialsPlusResult.DataBean.ServiceListBean>> mapService;
    /**
     * Maps a room index to the name TextViews of that room's groups; refilled each time
     * initReyclerLayout runs.
     */
    private Map<Integer, List<TextView>> mapTextView = new HashMap<>();
    /**
     * Maps a room index to its current group count. initReyclerLayout, initBottomInfo and
     * sureOrder read it to know how many entries of the flat group lists belong to each room.
     */
    private Map<Integer, Integer> mapTitlr;//需要动态添加view Map
    /**
     * Null until a site is picked. While null, submitting opens the site chooser instead of
     * ordering, and initBottomInfo uses an area of 1.
     */
    private GetSiteListResult.DataBean mDataSite;//上传订单客户信息
    /**
     * Working value for the number dialog's plus and minus buttons, re-read from the text field on
     * every press.
     */
    private int count = 1;
    /**
     * Adapters parallel to mapPackAge. initRecycler inserts null for a group without a material
     * list, so callers test for null before notifying.
     */
    private List<SingleReAdpt<RoomMaterialsPlusResult.DataBean.PackageListBean>> mPackageAdapterList;
    private List<SingleReAdpt<RoomMaterialsPlusResult.DataBean.ServiceListBean>> mServiceAdapterList;
    /**
     * Set by getCategoryId from the top-level classification whose name matches the item's
     * category.
     */
    private String categoryaId = null;//一级主材ID
    List<ExecutionListResult.DataBean> addExecList;
    /**
     * Running group index for appending to mapPackAge and mapService. getRoomMaterialsPlus and the
     * room-change result continue from its value rather than resetting it.
     */
    private int countNum = 0;//因为遍历增加的下标
    /**
     * Holds the raw double as text, for example "7960.0". initBottomInfo writes it and sureOrder
     * sends it.
     */
    private String totalPrice = "0.00";//订单总价

    /**
     * Shows the loading dialog before init starts the fetch. It is dismissed once the groups are
     * drawn, or when the reply carries error key 008.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.materialsplus_billing);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());//设置灰色沉浸式状态栏字体
        LoadingDialog.init(this);
        LoadingDialog.show();
        init();
        initTitle();
    }

    /**
     * Reads the caller's extras and creates both adapter lists before the fetch, because the fetch
     * reply calls initRecycler, which adds to them. A missing string extra leaves the matching
     * field null.
     */
    @Override
    public void init() {
        waitDialog = new ProgressDialog(this);
        waitDialog.setMessage("正在创建订单...");
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setCancelable(false);
        materialsplus = getIntent().getStringExtra("materialsplusId");
        roomTypes = getIntent().getStringExtra("roomValues");
        mListRoomLabel = (List<ChoiceRoomBean>) getIntent().getSerializableExtra("mListRoomLabel");
        price = getIntent().getStringExtra("price");
        mPackageAdapterList = new ArrayList<>();
        mServiceAdapterList = new ArrayList<>();
        //获取套餐具体内容（包括房间）
        getRoomMaterialsPlus();
    }

    /**
     * Left empty; this screen reloads nothing through the base class hook.
     */
    @Override
    public void refreshData() {

    }

    /**
     * Inflates one view per group, walking the rooms and then each room's mapTitlr count, and
     * titles it with the room label plus a letter: a room labeled X with two groups shows XA and
     * XB. The local counter starts at 0 and rises in the same order mapPackAge was filled, so each
     * view binds to its own group index. The click listeners capture that index and the room index
     * when built, which is why a deletion clears layoutRecycler and calls this method again.
     */
    private void initReyclerLayout() {
        // Local counter that shadows the field of the same name; rebuilding leaves the field's
        // value alone.
        int countNum = 0;
        Log.e("mRoomList=", "" + mRoomList.size());
        for (int i = 0; i < mRoomList.size(); i++) {
            List<TextView> listTextView = new ArrayList<>();
            for (int j = 0; j < mapTitlr.get(i); j++) {//room
                View view = getLayoutInflater().inflate(R.layout.item_view_materials_plus, null);
                ViewHolder holder = new ViewHolder(view);
                // asciiToString(0) is 'A', so the first group of each room gets the suffix A.
                String roomTitle = (mListRoomLabel.get(i).getRoomLable() + asciiToString(j));
                holder.tvRoomName.setText(roomTitle);
                listTextView.add(holder.tvRoomName);
                initRecycler(holder.recycler, holder.recyclerExecution, holder.ViewLine1, countNum, i);
                // Effectively final copies, needed because the anonymous listeners below capture
                // them.
                int roomPosition = i;
                int finalCountNum = countNum;
                holder.imgReduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StringBuffer stringBuffer = new StringBuffer("");
                        stringBuffer.append("“").append(holder.tvRoomName.getText().toString()).append("”");
                        showDeleteRoomDialog(stringBuffer.toString(), finalCountNum, view, roomPosition);
                    }
                });
                holder.imgAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAddDialog(finalCountNum);
                    }
                });
                layoutRecycler.addView(view);
                countNum += 1;
            }
            mapTextView.put(i, listTextView);
        }
        // The initial load is over once every group view exists.
        LoadingDialog.dissmiss();
        //最后根据业务逻辑处理底部栏的金额（套餐价格和材料增加之间的比较）
        initBottomInfo();
    }

    /**
     * The material change is the sum of count × reducePrice over items whose costPrice is
     * non-empty. The construction change is the sum of count × cusPrice over items with a
     * non-empty cusPrice. The total is package unit price × site area plus both changes. Example:
     * price "100", area 80, one material with count 2 and reducePrice -50, one service with count
     * 3 and cusPrice "20": materials -100, services 60, change -40, total 8000 - 40 = 7960.
     */
    private void initBottomInfo() {
        double plusPrice = 0;//套餐单价
        double siteSpace = 1;//面积
        double materialsPrice = 0;//主材增减费用总和
        double servicePrice = 0;//施工增减费用总和
        if (price != null) {
            // An unparseable price is ignored and leaves the unit price at 0, so the total is then
            // just the item changes.
            try {
                plusPrice = Double.parseDouble(price);
            } catch (Exception e) {

            }
        }
        // Advanced once per group in the same room-then-group order used to build mapPackAge and
        // mapService, so each room's groups line up with their lists.
        int groupIndex = 0;
        for (int i = 0; i < mRoomList.size(); i++) {
            for (int j = 0; j < mapTitlr.get(i); j++) {
                List<RoomMaterialsPlusResult.DataBean.PackageListBean> packAgeList = mapPackAge.get(groupIndex);
                List<RoomMaterialsPlusResult.DataBean.ServiceListBean> serviceList = mapService.get(groupIndex++);
                if (packAgeList != null) {
                    for (int p = 0; p < packAgeList.size(); p++) {
                        if (packAgeList.get(p).getCostPrice() != null && !packAgeList.get(p).getCostPrice().isEmpty()) {
                            double reducePrice = packAgeList.get(p).getReducePrice();
                            materialsPrice += packAgeList.get(p).getCount() * reducePrice;
                        }
                    }
                }

                if (serviceList != null) {
                    for (int s = 0; s < serviceList.size(); s++) {
                        if (serviceList.get(s).getCusPrice() != null && !serviceList.get(s).getCusPrice().isEmpty()) {
                            double costPrice = Double.parseDouble(serviceList.get(s).getCusPrice());
                            servicePrice += serviceList.get(s).getCount() * costPrice;
                        }
                    }
                }
            }
        }

        // Zero and positive sums take the plus prefix; only negative ones take the minus branch.
        if (materialsPrice > 0 || materialsPrice == 0) {
            tvMaterialsNum.setText("￥+" + PriceNumberFormatUtils.getPrice(materialsPrice));
        } else {
            tvMaterialsNum.setText("￥-" + PriceNumberFormatUtils.getPrice(materialsPrice));
        }
        if (servicePrice > 0 || servicePrice == 0) {
            tvExceutionNum.setText("￥+" + PriceNumberFormatUtils.getPrice(servicePrice));
        } else {
            tvExceutionNum.setText("￥-" + PriceNumberFormatUtils.getPrice(servicePrice));
        }
        double addOrReduce = servicePrice + materialsPrice;
        if (addOrReduce > 0 || addOrReduce == 0) {
            tvAddPrice.setText("￥+" + PriceNumberFormatUtils.getPrice(addOrReduce));
        } else {
            tvAddPrice.setText("￥-" + PriceNumberFormatUtils.getPrice(addOrReduce));
        }
        // The area stays 1 when no site is chosen or its space is 0, so the unit price is then
        // counted once.
        if (mDataSite != null) {
            if (mDataSite.getSpace() != 0) {
                siteSpace = mDataSite.getSpace();
            }
        }

        double allPrice = plusPrice * siteSpace + addOrReduce;
        tvOrderPrice.setText("￥" + PriceNumberFormatUtils.getPrice(allPrice));
        totalPrice = allPrice + "";
        Log.e("allPrice", plusPrice + "   " + price + "   " + siteSpace + "　　" + allPrice);
    }

    /**
     * Sets up the material and construction lists of group corentPosition. roomtype is the index
     * of the room the group belongs to; it is recorded when a choice button is pressed. Each
     * adapter is inserted into its adapter list at corentPosition, or a null is inserted there
     * when the group has no list.
     */
    private void initRecycler(RecyclerView recycler, RecyclerView recyclerExecution,
                              View view1, int corentPosition, int roomtype) {
        // The divider is hidden only when there are no groups at all, not when this group alone
        // lacks materials.
        if (mapPackAge.size() == 0) {
            view1.setVisibility(View.GONE);
        } else {
            view1.setVisibility(View.VISIBLE);
        }
        if (mapPackAge.size() != 0 && mapPackAge.get(corentPosition) != null) {
            NoSmoothLineanLayoutManager layoutManager = new NoSmoothLineanLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recycler.setLayoutManager(layoutManager);
            recycler.addItemDecoration(new ReItemDivider(mContext, getResources().getColor(R.color.colorLine),
                    ReItemDivider.Orientation.VERTICAL));
            // Binds one material row. The listeners read the group's list through mapPackAge, so
            // changes made there show after notifyDataSetChanged.
            SingleReAdpt<RoomMaterialsPlusResult.DataBean.PackageListBean> singleReAdpt = new SingleReAdpt<RoomMaterialsPlusResult.DataBean.PackageListBean>(
                    mContext, mapPackAge.get(corentPosition), R.layout.item_plus_recycler1) {
                @Override
                public void BindAdapterData(BaseReHolder holder, int position, RoomMaterialsPlusResult.DataBean.PackageListBean item) {
                    TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
                    TextView tvNum = (TextView) holder.getView(R.id.tvNum);
                    TextView tvNuit = (TextView) holder.getView(R.id.tvNuit);
                    tvTitle.setBackgroundColor(getResources().getColor(R.color.plusMaterialsColor));
                    TextView tvBrandName = (TextView) holder.getView(R.id.tvBrandName);
                    tvBrandName.setText(item.getName());
                    TextView tvToChoice = (TextView) holder.getView(R.id.tvToChoice);
                    tvToChoice.setVisibility(View.VISIBLE);
                    TextView tvToDelete = (TextView) holder.getView(R.id.tvToDelete);
                    TextView tvName = (TextView) holder.getView(R.id.tvName);
                    View viewNum = holder.getView(R.id.viewNum);
                    AutoLinearLayout linearLayout = (AutoLinearLayout) holder.getView(R.id.layoutNum);
                    // A chosen material name turns the button into the gray "切换" style; without
                    // one it is the green "选择" button.
                    if (item.getMaterialsName() != null) {
                        tvName.setVisibility(View.VISIBLE);
                        tvName.setText(item.getMaterialsName());
                        tvToChoice.setText("切换");
                        tvToChoice.setBackgroundResource(R.drawable.bk_gray_shape);
                    } else {
                        tvName.setVisibility(View.GONE);
                        tvToChoice.setText("选择");
                        tvToChoice.setBackgroundResource(R.drawable.bk_order_green_shape);
                    }

                    if (item.isAddItem()) {
                        tvToDelete.setVisibility(View.VISIBLE);
                    } else {
                        tvToDelete.setVisibility(View.GONE);
                    }
                    // Records the group, item and room before leaving, because the reply lands in
                    // onActivityResult and needs them to find the item. Items added by the user
                    // open the shop-style chooser with their first-level category; package items
                    // go through getCategoryId. Both use request code 10.
                    tvToChoice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemCurrenPosition = position;
                            currenPosition = corentPosition;
                            roomType = roomtype;
                            if (item.isAddItem()) {
                                if (mapPackAge.get(corentPosition) != null) {
                                    Log.e("category", mapPackAge.get(corentPosition).get(position).getCategorya());
                                    BaseUtils.with(mContext).put("category", mapPackAge.get(corentPosition).get(position).getCategorya())
                                            .into(ChoiceMaterialsShopPlusAct.class, 10);
                                }
                            } else {
                                if (mapPackAge.get(corentPosition) != null) {
                                    getCategoryId(item.getCategory(), mapPackAge.get(corentPosition).get(position).getId());
                                }
                            }
                        }
                    });
                    // Removes the row from the group's list and rebinds the whole adapter, so the
                    // remaining rows get fresh positions for their captured listeners. Totals are
                    // not recomputed here.
                    tvToDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mapPackAge.get(corentPosition) != null) {
                                mapPackAge.get(corentPosition).remove(position);
                                mPackageAdapterList.get(corentPosition).notifyDataSetChanged();
                            }
                        }
                    });
                    tvTitle.setText("主  材");
                    // Price and count are filled only for items with a chosen material. The sign
                    // shown comes from reducePrice, and an empty costPrice shows "标配" instead.
                    if (item.isChoiceMaterial()) {
                        TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
                        if (item.getCostPrice() != null && !item.getCostPrice().isEmpty()) {
                            if (item.getReducePrice() < 0) {
                                tvPrice.setText("-" + PriceNumberFormatUtils.getPrice(item.getReducePrice()));
                            } else {
                                tvPrice.setText("+" + PriceNumberFormatUtils.getPrice(item.getReducePrice()));
                            }
                        } else {
                            tvPrice.setText("标配");
                        }
                        // Only a positive count on an item with a non-null costPrice is shown as a
                        // number; anything else reads "标配".
                        if (item.getCount() != 0 && item.getCount() > 0) {
                            if (item.getCostPrice() != null) {
                                tvNum.setText(item.getCount() + "");
                            } else {
                                tvNum.setText("标配");
                            }
                        } else {
                            tvNum.setText("标配");
                        }
                        String unitType = null;
                        // Unit types are 1-based indices into the app's unit list, so unitType 2
                        // reads entry 1. A unitType of 0 leaves the label null, which shows as
                        // blank.
                        if (item.getUnitType() != 0) {
                            unitType = APP.baseInfo.getUnitTypeList().get(item.getUnitType() - 1).getLabel();
                        }
                        tvNuit.setText(unitType);
                    }
                    // The count row opens the number dialog only when tvNum holds an integer, so a
                    // "标配" row can't be edited. Type 1 tells the dialog to write into mapPackAge.
                    if (StringUtil.isInteger(tvNum.getText().toString().trim())) {
                        viewNum.setVisibility(View.VISIBLE);
                        linearLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showNumDilaog(corentPosition, position, item.getCount(), 1);
                            }
                        });
                    } else {
                        viewNum.setVisibility(View.GONE);
                    }
                    // A materialsType of 0 overrides the count with "标配" and hides the editor. The
                    // 10/10 result sets this type on the items it fills.
                    if (item.getMaterialsType() == 0) {
                        viewNum.setVisibility(View.GONE);
                        tvNum.setText("标配");
                    }
                }
            };
            recycler.setAdapter(singleReAdpt);
            mPackageAdapterList.add(corentPosition, singleReAdpt);
        } else {
            mPackageAdapterList.add(corentPosition, null);
        }
        // The construction list follows the same rules, keyed by the same group index in
        // mapService and mServiceAdapterList.
        if (mapService.size() != 0 && mapService.get(corentPosition) != null) {
            NoSmoothLineanLayoutManager layoutManagerEx = new NoSmoothLineanLayoutManager(mContext);
            layoutManagerEx.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerExecution.setLayoutManager(layoutManagerEx);
            recyclerExecution.addItemDecoration(new ReItemDivider(mContext, getResources().getColor(R.color.colorLine),
                    ReItemDivider.Orientation.VERTICAL));
            SingleReAdpt<RoomMaterialsPlusResult.DataBean.ServiceListBean> singleReAdptEx =
                    new SingleReAdpt<RoomMaterialsPlusResult.DataBean.ServiceListBean>(mContext, mapService.get(corentPosition), R.layout.item_plus_recycler1) {
                        @Override
                        public void BindAdapterData(BaseReHolder holder, int position, RoomMaterialsPlusResult.DataBean.ServiceListBean item) {
                            TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
                            TextView tvName = (TextView) holder.getView(R.id.tvBrandName);
                            TextView tvNum = (TextView) holder.getView(R.id.tvNum);
                            TextView tvToChoice = (TextView) holder.getView(R.id.tvToChoice);
                            TextView tvToDelete = (TextView) holder.getView(R.id.tvToDelete);
                            TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
                            View viewNum = holder.getView(R.id.viewNum);
                            TextView tvNuit = (TextView) holder.getView(R.id.tvNuit);
                            AutoLinearLayout linearLayout = (AutoLinearLayout) holder.getView(R.id.layoutNum);
                            if (item.isAddItem()) {
                                tvToDelete.setVisibility(View.VISIBLE);
                            } else {
                                tvToDelete.setVisibility(View.GONE);
                            }
                            tvToDelete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Same removal for construction rows; the adapter entry can be
                                    // null, so it is checked before notifying.
                                    if (mapService.get(corentPosition) != null) {
                                        mapService.get(corentPosition).remove(position);
                                        if (mServiceAdapterList.get(corentPosition) != null)
                                            mServiceAdapterList.get(corentPosition).notifyDataSetChanged();
                                    }
                                }
                            });
                            tvTitle.setBackgroundColor(getResources().getColor(R.color.plusExecutionColor));
                            tvTitle.setText("施  工");
                            // Construction rows have no choice button; only their count can
                            // change.
                            tvToChoice.setVisibility(View.GONE);
                            viewNum.setVisibility(View.GONE);
                            // The sign is read from the text. A cusPrice containing "-" gets a
                            // minus prefix and any other non-empty value a plus; a null or empty
                            // price reads "常规".
                            if (item.getCusPrice() != null && !item.getCusPrice().isEmpty()) {
                                if (item.getCusPrice().contains("-")) {
                                    tvPrice.setText("-" + PriceNumberFormatUtils.getPrice(item.getCusPrice()));
                                } else {
                                    tvPrice.setText("+" + PriceNumberFormatUtils.getPrice(item.getCusPrice()));
                                }
                            } else {
                                tvPrice.setText("常规");
                            }
                            if (item.getCount() != 0 && item.getCount() > 0 && item.getCusPrice() != null) {
                                tvNum.setText(item.getCount() + "");
                            } else {
                                tvNum.setText("标配");
                            }
                            if (item.getUnitType() > 0 && item.getUnitType() != 0) {
                                String unitType = APP.baseInfo.getUnitTypeList().get(item.getUnitType() - 1).getLabel();
                                tvNuit.setText(unitType);
                            } else {
                                tvNuit.setText("");
                            }
                            tvName.setText(item.getName());
                            // Type 2 tells the number dialog to write into mapService instead of
                            // mapPackAge.
                            if (StringUtil.isInteger(tvNum.getText().toString().trim())) {
                                viewNum.setVisibility(View.VISIBLE);
                                linearLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showNumDilaog(corentPosition, position, item.getCount(), 2);
                                    }
                                });
                            } else {
                                viewNum.setVisibility(View.GONE);
                            }
                        }
                    };
            recyclerExecution.setAdapter(singleReAdptEx);
            mServiceAdapterList.add(corentPosition, singleReAdptEx);
        } else {
            mServiceAdapterList.add(corentPosition, null);
        }
    }

    /**
     * Edits the count of item itemcurrwnPosition in group currenPosition. Type 1 targets
     * mapPackAge and type 2 targets mapService, and num seeds the field. The plus and minus
     * buttons change only the text field; nothing is stored until confirm, which also reruns
     * initBottomInfo.
     */
    private void showNumDilaog(int currenPosition, int itemcurrwnPosition, int num, int type) {
        NiceDialog.init()
                .setLayoutId(R.layout.num_dialog_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder holder,
                                               final BaseNiceDialog dialog) {
                        EditText edNum = (EditText) holder.getView(R.id.edNum);
                        edNum.setText(num + "");
                        edNum.requestFocus();
                        ImageView imgAdd = (ImageView) holder.getView(R.id.imgAdd);
                        ImageView imgReduce = (ImageView) holder.getView(R.id.imgReduce);
                        TextView tvSure = (TextView) holder.getView(R.id.tvSure);
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm does nothing until the field holds an integer. The value
                                // is written straight to the item's count.
                                int lastNum;
                                try {
                                    lastNum = Integer.parseInt(edNum.getText().toString().trim());
                                } catch (NumberFormatException e) {
                                    return;
                                }
                                Log.e("isUpdata", itemcurrwnPosition + "  " + currenPosition);
                                // With a -1 position nothing is written, but the dialog still
                                // closes and the totals are recomputed.
                                if (itemcurrwnPosition != -1 && currenPosition != -1) {
                                    if (type == 1) {
                                        if (mapPackAge.get(currenPosition) != null) {
                                            mapPackAge.get(currenPosition).get(itemcurrwnPosition).setCount(lastNum);
                                            mPackageAdapterList.get(currenPosition).notifyDataSetChanged();
                                        }
                                    } else if (type == 2) {
                                        if (mapService.get(currenPosition) != null) {
                                            mapService.get(currenPosition).get(itemcurrwnPosition).setCount(lastNum);
                                            if (mServiceAdapterList.get(currenPosition) != null)
                                                mServiceAdapterList.get(currenPosition).notifyDataSetChanged();
                                            Log.e("isUpdata", "22222");
                                        }
                                    }
                                }
                                dialog.dismiss();
                                initBottomInfo();
                            }
                        });
                        imgAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Parsing the field on each press keeps typed values: typing 7 and
                                // pressing plus gives 8. Non-numeric text makes the press do
                                // nothing.
                                try {
                                    count = Integer.parseInt(edNum.getText().toString().trim());
                                } catch (NumberFormatException e) {
                                    return;
                                }
                                count++;
                                edNum.setText(count + "");
                            }
                        });
                        imgReduce.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    count = Integer.parseInt(edNum.getText().toString().trim());
                                } catch (NumberFormatException e) {
                                    return;
                                }
                                // The minus button stops at 1, but confirm accepts any integer
                                // typed in, including 0 or a negative value.
                                if (count > 1) {
                                    count--;
                                    edNum.setText(count + "");
                                }
                            }
                        });
                    }
                })
                .setShowBottom(false)
                .show(getSupportFragmentManager());
    }

    /**
     * Fills the header from the chosen site. The customer name, phone and avatar appear only when
     * the site has a customer. The avatar URL is U.ImgOSS followed by the stored head path.
     */
    private void initCustom() {
        if (mDataSite != null) {
            if (mDataSite.getCustom() != null) {
                tvName.setText(mDataSite.getCustom().getRealName());
                tvPhone.setText("电话：" + (mDataSite.getCustom().getMobile()));
                Glide.with(mContext).load(U.ImgOSS + mDataSite.getCustom().getHeadUrl())
                        .placeholder(R.drawable.header_image_man).into(imgHead);
            }
            tvArea.setText("面积：" + (mDataSite.getSpace()));
            tvRoomNum.setText("房间号：" + (mDataSite.getRoomNo()));
            tvPlot.setText("小区：" + (mDataSite.getPlotName()));
            tvAddress.setText("地址：" + (mDataSite.getAddress()));
        }
    }

    /**
     * Resolves categoryaId, then opens ChoiceMaterialsPlusAct for package item materialsId with
     * request code 10. With no category it clears categoryaId and opens the screen at once.
     * Otherwise it first loads up to 500 top-level classifications (parent id "0") and keeps the
     * id of the one whose name equals the category; the last match wins. With no match categoryaId
     * keeps its earlier value, and the screen still opens.
     */
    private void getCategoryId(String categorya, final String materialsId) {
        if (categorya == null || categorya.isEmpty()) {
            categoryaId = null;
            BaseUtils.with(mContext).put("type", 0).put("plusId", materialsId).into(ChoiceMaterialsPlusAct.class, 10);
        } else {
            // The signature is computed over the same values the request sends plus the timestamp,
            // so the map and the call arguments must change together.
            Map<String, String> map = new HashMap<String, String>();
            map.put("pageSize", "500");
            map.put("parent.id", "0");
            String timeStamp = "" + DateUtils.getTimestamp();
            map.put("timeStamp", timeStamp);
            String sign = CreateSignUtils.validateParam(map);
            RetrofitUtils.getInstance().create(ApiService.newLogin.class).getMaterialClassifyResult(500, "0", sign, timeStamp)
                    .compose(RxSchedulers.<ClassifyResult>io_main())
                    .subscribe(new RxSubject<ClassifyResult>() {
                        @Override
                        protected void _onNext(ClassifyResult data, String key, String errorKey) {
                            for (int i = 0; i < data.getData().size(); i++) {
                                if (categorya.equals(data.getData().get(i).getName())) {
                                    categoryaId = data.getData().get(i).getId();
                                }
                            }
                            BaseUtils.with(mContext).put("type", 0).put("plusId", materialsId).into(ChoiceMaterialsPlusAct.class, 10);
                        }

                        @Override
                        protected void errorKey() {
                            OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());

                        }
                    });
        }
    }

    /**
     * Sets the title and shows the right title button, which onViewClicked treats like back.
     */
    @Override
    protected void initTitle() {
        tvTitle.setText("套餐开单");
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setImageResource(R.drawable.plus_add_red);
    }

    //获取套餐具体内容
    private void getRoomMaterialsPlus() {
        // Resets the room and group containers before the fetch; the countNum field is not reset
        // here.
        mRoomList = new ArrayList<RoomMaterialsPlusResult.DataBean>();
        mapPackAge = new ArrayList<List<RoomMaterialsPlusResult.DataBean.PackageListBean>>();
        mapService = new ArrayList<List<RoomMaterialsPlusResult.DataBean.ServiceListBean>>();
        mapTitlr = new HashMap<>();
        // The signed parameters mirror the getRoomMaterialsPlus arguments below: package id, room
        // types, page size 1000, mobile flag, page 1, key and timestamp.
        Map<String, String> map = new HashMap<String, String>();
        map.put("plus", materialsplus);
        map.put("roomTypes", roomTypes);
        map.put("pageSize", "1000");
        map.put("mobileFlag", "true");
        map.put("pageNo", "1");
        map.put("key", APP.key);
        String timeStamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        String dataSign = sign;
        Log.e("dataSign", dataSign);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class).getRoomMaterialsPlus(materialsplus, roomTypes,
                1000, true, 1, APP.key, sign, timeStamp)
                .compose(RxSchedulers.<RoomMaterialsPlusResult>io_main())
                .subscribe(new RxSubject<RoomMaterialsPlusResult>() {
                    @Override
                    protected void _onNext(RoomMaterialsPlusResult data, String key, String errorKey) {
                        // Error key 008 means nothing was found: a toast is shown, loading ends
                        // and no groups are built.
                        if (errorKey.equals("008")) {
                            ToastUtils.show("抱歉，未获取到相关内容");
                            LoadingDialog.dissmiss();
                        } else {
                            Log.e("dataBeanBill", data.getData().size() + "");
                            mRoomList.addAll(data.getData());
                            for (int i = 0; i < mRoomList.size(); i++) {
                                Log.e("dataBeanBill", "111");
                                // The condition holds only when there are more labels than
                                // returned rooms. Then every room gets a count of 0 and no group
                                // lists. Otherwise room i takes label i's getRoomCounr as its
                                // group count.
                                if (mListRoomLabel.size() >= mRoomList.size() && mListRoomLabel.size() != mRoomList.size()) {
                                    mapTitlr.put(i, 0);
                                    Log.e("dataBeanBill", "222");
                                } else {
                                    Log.e("dataBeanBill", "333");
                                    // One pass per group: mapTitlr ends at the count (a count of 2
                                    // writes 1, then 2), and each pass appends fresh copies of the
                                    // room's lists at countNum. Labels with counts [2, 1] give
                                    // groups 0 and 1 for room 0 and group 2 for room 1, and
                                    // mapTitlr {0:2, 1:1}.
                                    for (int j = 0; j < mListRoomLabel.get(i).getRoomCounr(); j++) {
                                        mapTitlr.put(i, j + 1);
                                        Log.e("dataBeanBill", "444");
                                        // A room without a package list still gets a null entry,
                                        // so group indices stay aligned with mapService.
                                        if (mRoomList.get(i).getPackageList() != null) {
                                            List<RoomMaterialsPlusResult.DataBean.PackageListBean> mListPackage = new ArrayList<>();
                                            for (int g = 0; g < mRoomList.get(i).getPackageList().size(); g++) {
                                                // Server items are marked as package items so they
                                                // show no delete button; exchangeListData copies
                                                // this flag.
                                                mRoomList.get(i).getPackageList().get(g).setAddItem(false);
                                            }
                                            Log.e("dataBeanBill", "555");
                                            List<RoomMaterialsPlusResult.DataBean.PackageListBean> mlist = new ArrayList<>();
                                            // The beans are copied rather than shared, so counts
                                            // and chosen materials set in one group don't leak
                                            // into another group of the same room.
                                            exchangeListData(mlist, i);
                                            Log.e("dataBeanBill", "666");
                                            mListPackage.addAll(mlist);
                                            mapPackAge.add(countNum, mListPackage);
                                        } else {
                                            mapPackAge.add(countNum, null);
                                        }
                                        Log.e("dataBeanBill", "777");
                                        if (mRoomList.get(i).getServiceList() != null) {
                                            List<RoomMaterialsPlusResult.DataBean.ServiceListBean> mListService = new ArrayList<>();
                                            for (int k = 0; k < mRoomList.get(i).getServiceList().size(); k++) {
                                                mRoomList.get(i).getServiceList().get(k).setAddItem(false);
                                            }
                                            Log.e("dataBeanBill", "888");
                                            List<RoomMaterialsPlusResult.DataBean.ServiceListBean> mlistService = new ArrayList<>();
                                            exchangeListDataService(mlistService, i);
                                            Log.e("dataBeanBill", "999");
                                            mListService.addAll(mlistService);
                                            mapService.add(countNum, mListService);
                                        } else {
                                            mapService.add(countNum, null);
                                        }
                                        Log.e("dataBeanBill", "1000");
                                        Log.e("size", mapPackAge.size() + "   " + mapService.size());
                                        countNum += 1;
                                    }
                                }
                            }
                            // The groups are drawn only after every room is processed, because
                            // initReyclerLayout reads mapTitlr, mapPackAge and mapService.
                            initReyclerLayout();
                        }
                    }

                    @Override
                    protected void errorKey() {
                        OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                    }
                });
    }


    /**
     * Appends to mlist a new bean per package item of room i, copying the listed fields one by
     * one. Fields not listed here, such as reducePrice, keep whatever a new bean starts with.
     */
    private void exchangeListData(List<RoomMaterialsPlusResult.DataBean.PackageListBean> mlist, int i) {
        for (int k = 0; k < mRoomList.get(i).getPackageList().size(); k++) {
            RoomMaterialsPlusResult.DataBean.PackageListBean data = new RoomMaterialsPlusResult.DataBean.PackageListBean();
            RoomMaterialsPlusResult.DataBean.PackageListBean mData = mRoomList.get(i).getPackageList().get(k);
            data.setMaterialsName(mData.getMaterialsName());
            data.setId(mData.getId());
            data.setAddItem(mData.isAddItem());
            data.setAllMaterials(mData.getAllMaterials());
            data.setCategory(mData.getCategory());
            data.setCategorya(mData.getCategorya());
            data.setCategoryb(mData.getCategoryb());
            data.setCategoryc(mData.getCategoryc());
            data.setChoiceMaterial(mData.isChoiceMaterial());
            data.setCostPrice(mData.getCostPrice());
            data.setCreateDate(mData.getCreateDate());
            data.setCount(mData.getCount());
            data.setIsNewRecord(mData.isIsNewRecord());
            data.setMaterialsId(mData.getMaterialsId());
            data.setMaterialsplus(mData.getMaterialsplus());
            data.setMaterialsType(mData.getMaterialsType());
            data.setRemarks(mData.getRemarks());
            data.setPackageType(mData.getPackageType());
            data.setRoomType(mData.getRoomType());
            data.setName(mData.getName());
            Log.e("dataName", mData.getName());
            data.setType(mData.getType());
            data.setUnitType(mData.getUnitType());
            mlist.add(data);
        }
    }

    /**
     * Same per-item copy for room i's construction items, so each group owns its own service
     * beans.
     */
    private void exchangeListDataService(List<RoomMaterialsPlusResult.DataBean.ServiceListBean> mlist, int i) {
        for (int j = 0; j < mRoomList.get(i).getServiceList().size(); j++) {
            RoomMaterialsPlusResult.DataBean.ServiceListBean data = new RoomMaterialsPlusResult.DataBean.ServiceListBean();
            RoomMaterialsPlusResult.DataBean.ServiceListBean mData = mRoomList.get(i).getServiceList().get(j);
            data.setUnitType(mData.getUnitType());
            data.setType(mData.getType());
            data.setName(mData.getName());
            data.setRoomType(mData.getRoomType());
            data.setAddItem(mData.isAddItem());
            data.setCount(mData.getCount());
            data.setCreateDate(mData.getCreateDate());
            data.setCusPrice(mData.getCusPrice());
            data.setId(mData.getId());
            data.setIntro(mData.getIntro());
            data.setIsNewRecord(mData.isIsNewRecord());
            data.setCount(mData.getCount());
            data.setMaterialsplus(mData.getMaterialsplus());
            data.setServiceType(mData.getServiceType());
            data.setRemarks(mData.getRemarks());
            data.setSort(mData.getSort());
            mlist.add(data);
        }
    }

    //数字转换字母
    public char asciiToString(int value) {
        // Maps 0 to 'A', 1 to 'B' and so on by adding the code of 'A' (65). Values of 26 and up
        // give non-letter characters such as '['.
        return (char) (value + 65);
    }


    /**
     * Binds the views of one inflated group layout: its title, the add and delete icons, the two
     * lists and the divider between them.
     */
    static class ViewHolder {
        @Bind(R.id.tvRoomName)
        TextView tvRoomName;
        @Bind(R.id.imgAdd)
        ImageView imgAdd;
        @Bind(R.id.imgReduce)
        ImageView imgReduce;
        @Bind(R.id.recycler)
        RecyclerView recycler;
        @Bind(R.id.recyclerExecution)
        RecyclerView recyclerExecution;
        @Bind(R.id.ViewLine1)
        View ViewLine1;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Back and the right title button both close the screen. Submitting goes on only when
     * PreventClickUtils.isFastClick(1500) returns true. With no site chosen it opens ChoiceSiteAct
     * (request 1, fromWhere 3) instead of ordering. The edit icon opens the site chooser when no
     * site is set, and otherwise opens AddSiteAct for the current site with request 999.
     */
    @OnClick({R.id.btn_left_back, R.id.btn_right, R.id.layoutChoiceSite, R.id.layoutSubmitOrder, R.id.imgCompile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.btn_right:
                finish();
                break;
            case R.id.layoutSubmitOrder:
                if (PreventClickUtils.isFastClick(1500)) {
                    if (mDataSite == null) {
                        BaseUtils.with(mContext).put("fromWhere", 3).into(ChoiceSiteAct.class, 1);
                    } else {
                        //创建套餐订单
                        sureOrder(totalPrice);
                    }
                }
                break;
            case R.id.layoutChoiceSite:
                BaseUtils.with(mContext).put("fromWhere", 3).into(ChoiceSiteAct.class, 1);
                break;
            case R.id.imgCompile:
                if (mDataSite == null) {
                    BaseUtils.with(mContext).put("fromWhere", 3).into(ChoiceSiteAct.class, 1);
                } else {
                    BaseUtils.with(mContext).put("id", mDataSite.getId()).put("fromWhere", 2).into(AddSiteAct.class, 999);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Offers to open the site chooser with the same request code 1 and fromWhere 3 used by
     * onViewClicked, so a pick arrives in the same onActivityResult branch.
     */
    private void tipChoiceSiteDialog() {
        TipDialogUtils.init(mContext, getSupportFragmentManager())
                .setLeftContest("取消").setRightContest("选择客户工地")
                .setTitle("", false).setContest("您还未选择客户工地,请选择！")
                .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                    @Override
                    public void btnLeft(BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void btnRight(BaseNiceDialog dialog) {
                        BaseUtils.with(mContext).put("fromWhere", 3).into(ChoiceSiteAct.class, 1);
                        dialog.dismiss();
                    }
                }).show(true);
    }

    /**
     * Dispatches on request and result code pairs. Each branch reads a bundle extra and changes
     * the header or the group data, and the totals are recomputed at the end of every call. The
     * 999 and 13 branches fetch over the network, so their updates arrive after that
     * recomputation.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 0 on request 1 carries the picked site in the bundle "bundle" under "data". It
        // becomes mDataSite, which sets the area used by the totals and lets submitting proceed.
        if (requestCode == 1 && resultCode == 0) {
            mDataSite = (GetSiteListResult.DataBean) data.getBundleExtra("bundle").getSerializable("data");
            initCustom();
        }
        //编辑客户
        if (requestCode == 999 && resultCode == 666) {
            // Reloads the edited site and refreshes only the header views. mDataSite keeps the
            // object picked earlier, so the area used in the totals is unchanged.
            String id = data.getStringExtra("id");
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", id);
            map.put("key", APP.key);
            String timeStamp = "" + DateUtils.getTimestamp();
            map.put("timeStamp", timeStamp);
            String sign = CreateSignUtils.validateParam(map);
            RetrofitUtils.getInstance().create(ApiService.newLogin.class).getAloneSiteInfo(id, APP.key, sign, timeStamp)
                    .compose(RxSchedulers.<AloneSiteResult>io_main())
                    .subscribe(new RxSubject<AloneSiteResult>() {
                        @Override
                        protected void _onNext(AloneSiteResult data, String key, String errorKey) {
                            if (data.getData().getCustom() != null) {
                                tvName.setText(data.getData().getCustom().getRealName());
                                tvPhone.setText("电话：" + (data.getData().getCustom().getMobile()));
                                Glide.with(mContext).load(U.ImgOSS + data.getData().getCustom().getHeadUrl())
                                        .placeholder(R.drawable.header_image_man).into(imgHead);
                            }
                            tvArea.setText("面积：" + (data.getData().getSpace()));
                            tvRoomNum.setText("房间号：" + (data.getData().getRoomNo()));
                            tvPlot.setText("小区：" + (data.getData().getPlot().getName()));
                            tvAddress.setText("地址：" + (data.getData().getPlot().getAddress()));
                        }

                        @Override
                        protected void errorKey() {
                            OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                        }
                    });
        }
        // An item added from AddPlusAct becomes a placeholder row named "增项" that carries only its
        // first-level category. Because it is marked as added, its choice button later opens the
        // shop-style chooser, and it can be deleted.
        if (requestCode == 0 && resultCode == 0) {
            Bundle bundle = data.getBundleExtra("data");
            List<RoomMaterialsPlusResult.DataBean.PackageListBean> list = new ArrayList<>();
            RoomMaterialsPlusResult.DataBean.PackageListBean packageData = new RoomMaterialsPlusResult.DataBean.PackageListBean();
            packageData.setCategorya(bundle.getString("categorya"));
            packageData.setCategoryb("");
            packageData.setCategoryc("");
            packageData.setName("增项");
            packageData.setAddItem(true);
            list.add(packageData);
            if (mapPackAge.get(currenPosition) != null) {
                mapPackAge.get(currenPosition).addAll(list);
                Log.e("dataAccountSize", "" + mapPackAge.get(currenPosition).size());
                Log.e("dataAccount", mPackageAdapterList.size() + "    " + currenPosition);
                mPackageAdapterList.get(currenPosition).notifyDataSetChanged();
            }
        }
        // Applies the picked material to the item: name, sell price as reducePrice, id, unit and
        // materialsType 0. If the item's room type is not -1 and it has no material yet, the same
        // item position is updated in every group whose item there has that room type; otherwise
        // only the current item changes. The outer loop runs once per group of room roomType.
        // After the first pass marks the item chosen, later passes rewrite only the current item.
        if (requestCode == 10 && resultCode == 10) {
            Log.e("currenPosition", "" + currenPosition);
            materialPlusResult.DataBean dataBean = (materialPlusResult.DataBean) data.getBundleExtra("bundle").getSerializable("dataBean");
            Log.e("MapSize", "" + mapPackAge.size() + itemCurrenPosition + "  " + currenPosition);
            if (mapPackAge != null && itemCurrenPosition != -1 && currenPosition != -1 && mapTitlr != null) {
                if (mapTitlr.get(roomType) > 0) {
                    for (Integer i = 0; i < mapTitlr.get(roomType); i++) {
                        int currentRoomtype = mapPackAge.get(currenPosition).get(itemCurrenPosition).getRoomType();
                        if (currentRoomtype != -1 && !mapPackAge.get(currenPosition).get(itemCurrenPosition).isChoiceMaterial()) {
                            for (int c = 0; c < mapPackAge.size(); c++) {
                                if (mapPackAge.get(c) != null && itemCurrenPosition < mapPackAge.get(c).size()
                                        && currentRoomtype == mapPackAge.get(c).get(itemCurrenPosition).getRoomType()) {
                                    mapPackAge.get(c).get(itemCurrenPosition).setMaterialsName(dataBean.getName());
                                    mapPackAge.get(c).get(itemCurrenPosition).setReducePrice(dataBean.getPriceSell());
                                    mapPackAge.get(c).get(itemCurrenPosition).setMaterialsId(dataBean.getId());
                                    mapPackAge.get(c).get(itemCurrenPosition).setChoiceMaterial(true);
                                    mapPackAge.get(c).get(itemCurrenPosition).setUnitType(dataBean.getUnitType());
                                    mapPackAge.get(c).get(itemCurrenPosition).setMaterialsType(0);
                                    mPackageAdapterList.get(c).notifyDataSetChanged();
                                }
                            }
                        } else {
                            mapPackAge.get(currenPosition).get(itemCurrenPosition).setMaterialsName(dataBean.getName());
                            mapPackAge.get(currenPosition).get(itemCurrenPosition).setReducePrice(dataBean.getPriceSell());
                            mapPackAge.get(currenPosition).get(itemCurrenPosition).setMaterialsId(dataBean.getId());
                            mapPackAge.get(currenPosition).get(itemCurrenPosition).setChoiceMaterial(true);
                            mapPackAge.get(currenPosition).get(itemCurrenPosition).setUnitType(dataBean.getUnitType());
                            mapPackAge.get(currenPosition).get(itemCurrenPosition).setMaterialsType(0);
                            mPackageAdapterList.get(currenPosition).notifyDataSetChanged();
                        }
                    }
                }
            }
        }
        //切换选择主材
        if (requestCode == 10 && resultCode == 11) {
            // Applies the material from ChoiceMaterialsPlusAct to the current item only, leaving
            // materialsType as it was.
            MaterialListResult.DataBean dataBean = (MaterialListResult.DataBean) data.getBundleExtra("bundle").getSerializable("dataBean");
            if (mapPackAge != null && itemCurrenPosition != -1 && currenPosition != -1) {
                mapPackAge.get(currenPosition).get(itemCurrenPosition).setMaterialsName(dataBean.getName());
                mapPackAge.get(currenPosition).get(itemCurrenPosition).setReducePrice(dataBean.getPriceSell());
                mapPackAge.get(currenPosition).get(itemCurrenPosition).setMaterialsId(dataBean.getId());
                mapPackAge.get(currenPosition).get(itemCurrenPosition).setChoiceMaterial(true);
                mapPackAge.get(currenPosition).get(itemCurrenPosition).setUnitType(dataBean.getUnitType());
                if (mPackageAdapterList.get(currenPosition) != null)
                    mPackageAdapterList.get(currenPosition).notifyDataSetChanged();
            }
        }
        //增项本地主材
        if (requestCode == 2 && resultCode == 2) {
            // A local material becomes an added row with materialsType 2 and count 1, its price
            // stored in a new materialsplus bean. costPrice is not set here, and initBottomInfo
            // only counts items with a non-empty costPrice.
            LocationMaterialsResult result = (LocationMaterialsResult) data.getBundleExtra("bundle").getSerializable("result");
            List<RoomMaterialsPlusResult.DataBean.PackageListBean> list = new ArrayList<>();
            RoomMaterialsPlusResult.DataBean.PackageListBean packageData = new RoomMaterialsPlusResult.DataBean.PackageListBean();
            packageData.setMaterialsType(2);
            packageData.setName(result.getMaterialName());
            RoomMaterialsPlusResult.DataBean.PackageListBean.MaterialsplusBean materialsplusBean = new RoomMaterialsPlusResult.DataBean.PackageListBean.MaterialsplusBean();
            materialsplusBean.setPrice(result.getMaterialPrice());
            packageData.setMaterialsplus(materialsplusBean);
            packageData.setCategorya(result.getCategorya());
            packageData.setCategoryb(result.getCategoryb());
            packageData.setCategoryc(result.getCategoryc());
            packageData.setRemarks(result.getRemark());
            packageData.setAddItem(true);
            packageData.setCount(1);
            list.add(packageData);
            if (mapPackAge.get(currenPosition) != null)
                mapPackAge.get(currenPosition).addAll(list);
            if (mPackageAdapterList.get(currenPosition) != null)
                mPackageAdapterList.get(currenPosition).notifyDataSetChanged();
        }

        //新增基础施工
        if (requestCode == 3 && resultCode == 3) {
            // Each returned basic construction item becomes an added service row in group
            // currenPositionService. Its cusPrice is the returned value turned into text, for
            // example 35.5 becomes "35.5".
            addExecList = (List<ExecutionListResult.DataBean>) data.getBundleExtra("bundle").getSerializable("dataList");
            for (int i = 0; i < addExecList.size(); i++) {
                RoomMaterialsPlusResult.DataBean.ServiceListBean serviceListBean = new RoomMaterialsPlusResult.DataBean.ServiceListBean();
                serviceListBean.setAddItem(true);
                serviceListBean.setCusPrice(addExecList.get(i).getCusPrice() + "");
                serviceListBean.setName(addExecList.get(i).getName());
                serviceListBean.setCount(addExecList.get(i).getCount());
                serviceListBean.setUnitType(addExecList.get(i).getUnitType());
                if (mapService.get(currenPositionService) != null)
                    mapService.get(currenPositionService).add(serviceListBean);
            }
            if (mServiceAdapterList.get(currenPositionService) != null)
                mServiceAdapterList.get(currenPositionService).notifyDataSetChanged();
        }
        //新增选购施工
        if (requestCode == 4 && resultCode == 4) {
            // Same conversion for optional construction items, which return under request code 4.
            addExecList = (List<ExecutionListResult.DataBean>) data.getBundleExtra("bundle").getSerializable("dataList");
            for (int i = 0; i < addExecList.size(); i++) {
                RoomMaterialsPlusResult.DataBean.ServiceListBean serviceListBean = new RoomMaterialsPlusResult.DataBean.ServiceListBean();
                serviceListBean.setAddItem(true);
                serviceListBean.setCusPrice(addExecList.get(i).getCusPrice() + "");
                serviceListBean.setName(addExecList.get(i).getName());
                serviceListBean.setCount(addExecList.get(i).getCount());
                serviceListBean.setUnitType(addExecList.get(i).getUnitType());
                if (mapService.get(currenPositionService) != null)
                    mapService.get(currenPositionService).add(serviceListBean);
            }
            if (mServiceAdapterList.get(currenPositionService) != null)
                mServiceAdapterList.get(currenPositionService).notifyDataSetChanged();
        }
        //新建本地施工
        if (requestCode == 5 && resultCode == 5) {
            // A custom construction item is added once, with count 1 and the price string as
            // returned.
            LocialyServiceResult locialyServiceResult = (LocialyServiceResult) data.getBundleExtra("bundle").getSerializable("data");
            RoomMaterialsPlusResult.DataBean.ServiceListBean serviceListBean = new RoomMaterialsPlusResult.DataBean.ServiceListBean();
            serviceListBean.setAddItem(true);
            serviceListBean.setCusPrice(locialyServiceResult.getPrice());
            serviceListBean.setName(locialyServiceResult.getName());
            serviceListBean.setCount(1);
            serviceListBean.setUnitType(locialyServiceResult.getUnitType());
            if (mapService.get(currenPositionService) != null)
                mapService.get(currenPositionService).add(serviceListBean);
            if (mServiceAdapterList.get(currenPositionService) != null)
                mServiceAdapterList.get(currenPositionService).notifyDataSetChanged();
        }
        //套餐更换房间
        if ((requestCode == 13 && resultCode == 12)) {
            // Fetches the package again for the new room types. For each returned room, roomType
            // comes from its first package item, or from its first service item when it has one.
            // The room is appended only while isRoom stays false, which requires every new label's
            // room type to equal that roomType, or roomType to be -1.
            Log.e("roomTYpe", "进入");
            Bundle bundle = data.getBundleExtra("bundle");
            // These locals shadow the fields of the same names, so the screen's own roomTypes and
            // mListRoomLabel stay unchanged.
            String roomTypes = bundle.getString("roomValues");
            List<ChoiceRoomBean> mListRoomLabel = (List<ChoiceRoomBean>) bundle.getSerializable("mListRoomLabel");
            Map<String, String> map = new HashMap<String, String>();
            map.put("plus", materialsplus);
            map.put("roomTypes", roomTypes);
            map.put("pageSize", "1000");
            map.put("mobileFlag", "true");
            map.put("pageNo", "1");
            map.put("key", APP.key);
            String timeStamp = "" + DateUtils.getTimestamp();
            map.put("timeStamp", timeStamp);
            String sign = CreateSignUtils.validateParam(map);
            RetrofitUtils.getInstance().create(ApiService.newLogin.class).getRoomMaterialsPlus(materialsplus, roomTypes,
                    1000, true, 1, APP.key, sign, timeStamp)
                    .compose(RxSchedulers.<RoomMaterialsPlusResult>io_main())
                    .subscribe(new RxSubject<RoomMaterialsPlusResult>() {
                        @Override
                        protected void _onNext(RoomMaterialsPlusResult data, String key, String errorKey) {
                            if (errorKey.equals("008")) {
                                ToastUtils.show("抱歉，未获取到相关内容");
                            } else {
                                for (int i = 0; i < data.getData().size(); i++) {
                                    int roomType = -1;
                                    if (data.getData().get(i).getPackageList() != null) {
                                        roomType = data.getData().get(i).getPackageList().get(0).getRoomType();
                                        for (int p = 0; p < data.getData().get(i).getPackageList().size(); p++) {
                                            RoomMaterialsPlusResult.DataBean.PackageListBean bean = data.getData().get(i).getPackageList().get(p);
                                        }
                                    }
                                    if (data.getData().get(i).getServiceList() != null) {
                                        roomType = data.getData().get(i).getServiceList().get(0).getRoomType();
                                        for (int p = 0; p < data.getData().get(i).getServiceList().size(); p++) {
                                            RoomMaterialsPlusResult.DataBean.ServiceListBean bean = data.getData().get(i).getServiceList().get(p);
                                        }
                                    }
                                    boolean isRoom = false;
                                    if (roomType != -1) {
                                        for (int r = 0; r < mListRoomLabel.size(); r++) {
                                            if (!(roomType + "").equals(mListRoomLabel.get(r).getRoomType())) {
                                                isRoom = true;
                                            }
                                        }
                                    }
                                    if (!isRoom) {
                                        int mRoomLiseSize = mRoomList.size();
                                        // When the check passes, every returned room is appended,
                                        // starting at the old end of mRoomList. Each room gets
                                        // label 0's group count, titles from label m with letters
                                        // starting at B, and group indices continuing from the
                                        // countNum field.
                                        mRoomList.addAll(data.getData());
                                        for (int m = 0; m < data.getData().size(); m++) {
                                            for (int j = 0; j < mListRoomLabel.get(0).getRoomCounr(); j++) {
                                                mapTitlr.put(mRoomLiseSize, j + 1);
                                                List<RoomMaterialsPlusResult.DataBean.PackageListBean> mListPackage = new ArrayList<>();
                                                for (int g = 0; g < mRoomList.get(mRoomLiseSize).getPackageList().size(); g++) {
                                                    mRoomList.get(mRoomLiseSize).getPackageList().get(g).setAddItem(false);
                                                }
                                                List<RoomMaterialsPlusResult.DataBean.PackageListBean> mlist = new ArrayList<>();
                                                exchangeListData(mlist, mRoomLiseSize);
                                                mListPackage.addAll(mlist);
                                                mapPackAge.add(countNum, mListPackage);

                                                List<RoomMaterialsPlusResult.DataBean.ServiceListBean> mListService = new ArrayList<>();
                                                for (int e = 0; e < mRoomList.get(mRoomLiseSize).getServiceList().size(); e++) {
                                                    mRoomList.get(mRoomLiseSize).getServiceList().get(e).setAddItem(false);
                                                }
                                                List<RoomMaterialsPlusResult.DataBean.ServiceListBean> mlistService = new ArrayList<>();
                                                exchangeListDataService(mlistService, mRoomLiseSize);
                                                mListService.addAll(mlistService);
                                                mapService.add(countNum, mListService);
                                                Log.e("size", mapPackAge.size() + "   " + mapService.size());
                                                View view = getLayoutInflater().inflate(R.layout.item_view_materials_plus, null);
                                                ViewHolder holder = new ViewHolder(view);
                                                String roomTitle = (mListRoomLabel.get(m).getRoomLable() + asciiToString(j + 1));
                                                holder.tvRoomName.setText(roomTitle);
                                                initRecycler(holder.recycler, holder.recyclerExecution, holder.ViewLine1, countNum, mRoomLiseSize);
                                                layoutRecycler.addView(view);
                                                countNum += 1;
                                            }
                                            mRoomLiseSize++;
                                        }
                                    } else {
                                        Log.e("addRoom", "不相同");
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
        // Runs for every result, including ones that changed nothing.
        initBottomInfo();
    }


    /**
     * Records the group in both position fields, then lists CommentUtils.plusAddContext. The
     * picked row decides the screen and request code: 0 opens AddPlusAct (0), 1
     * AddLocalityMaterialsAct (2), 2 AddServicePlusAct with type 2 (3), 3 the same screen with
     * type 3 (4), and 4 AddCustomServiceAct (5). Any other row only closes the dialog. The
     * matching onActivityResult branch then adds to the recorded group.
     */
    private void showAddDialog(int currentPosition) {
        currenPosition = currentPosition;
        currenPositionService = currentPosition;
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_common_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder holder,
                                               final BaseNiceDialog dialog) {
                        RecyclerView recycler = (RecyclerView) holder.getView(R.id.recycler);
                        LinearLayoutManager layotManager = new LinearLayoutManager(mContext);
                        layotManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recycler.setLayoutManager(layotManager);
                        recycler.addItemDecoration(new ReItemDivider(mContext, getResources().getColor(R.color.colorLine),
                                ReItemDivider.Orientation.VERTICAL));
                        TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
                        tvTitle.setText("请选择新增内容");
                        TextView tvCance = (TextView) holder.getView(R.id.tvCance);
                        List<String> mList = new ArrayList<String>();
                        for (int i = 0; i < CommentUtils.plusAddContext.length; i++) {
                            mList.add(CommentUtils.plusAddContext[i]);
                        }
                        SingleReAdpt<String> adapter = new SingleReAdpt<String>(mContext, mList, R.layout.item_text_layout) {
                            @Override
                            public void BindAdapterData(BaseReHolder holder, int position, String item) {
                                TextView tvText = (TextView) holder.getView(R.id.tvText);
                                tvText.setText(item);
                            }
                        };
                        recycler.setAdapter(adapter);
                        adapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
                            @Override
                            public void onItemClick(RecyclerView parent, View view, int position) {
                                dialog.dismiss();
                                switch (position) {
                                    case 0:
                                        BaseUtils.with(mContext).into(AddPlusAct.class, 0);
                                        break;
                                    case 1:
                                        BaseUtils.with(mContext).into(AddLocalityMaterialsAct.class, 2);
                                        break;
                                    case 2:
                                        BaseUtils.with(mContext).put("type", 2).into(AddServicePlusAct.class, 3);
                                        break;
                                    case 3:
                                        BaseUtils.with(mContext).put("type", 3).into(AddServicePlusAct.class, 4);
                                        break;
                                    case 4:
                                        BaseUtils.with(mContext).into(AddCustomServiceAct.class, 5);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });

                        tvCance.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }).setShowBottom(true).setWidth(2).show(getSupportFragmentManager());
    }

    /**
     * Asks before deleting group groupPosition of room i. Confirming removes that group from all
     * four group-indexed lists, then clears and redraws every group view so the listeners capture
     * the new indices.
     */
    private void showDeleteRoomDialog(String text, final int groupPosition, View view, final int i) {
        TipDialogUtils.init(this, getSupportFragmentManager()).setTitle("删除提示", true).setLeftContest("取消")
                .setRightContest("确定").setContest("是否删除组" + text + "（当前组中所有的项也会被删除）？")
                .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                    @Override
                    public void btnLeft(BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void btnRight(BaseNiceDialog dialog) {
                        ToastUtils.show("成功删除");
                        Log.e("exection", i + " " + groupPosition + "  " + mapPackAge.size() + "  " + mPackageAdapterList.size());
                        mapPackAge.remove(groupPosition);
                        mapService.remove(groupPosition);
                        mPackageAdapterList.remove(groupPosition);
                        mServiceAdapterList.remove(groupPosition);
                        Log.e("exection", i + " " + groupPosition + "  " + mapPackAge.size() + "  " + mPackageAdapterList.size());
                        // One fewer group for this room. When none remain the room and its label
                        // are dropped, later rooms' counts move down one index, and the freed last
                        // index is reset to 1.
                        int titleSize = mapTitlr.get(i) - 1;
                        mapTitlr.put(i, titleSize);
                        Log.e("mRoomList", mRoomList.size() + "");
                        // Example: counts {0:1, 1:2}. Deleting room 0's only group drops room 0,
                        // moves count 2 to index 0 and sets index 1 to 1, giving {0:2, 1:1}.
                        if (titleSize == 0) {
                            mRoomList.remove(i);
                            mListRoomLabel.remove(i);
                            for (int r = i; r < mRoomList.size(); r++) {
                                mapTitlr.put(r, mapTitlr.get(r + 1));
                            }
                            mapTitlr.put(mRoomList.size(), 1);
                        }
                        Log.e("mRoomList===", mRoomList.size() + "");
                        layoutRecycler.removeAllViews();
                        initReyclerLayout();
                        dialog.dismiss();
                    }
                }).show(false);
    }

    /**
     * Builds the order from the groups in room-then-group order: one room type per group in
     * roomList, one material line per package item and one service line per construction item. It
     * then sends them with payMoney. mDataSite must be set, which onViewClicked checks before
     * calling.
     */
    private void sureOrder(String payMoney) {
        waitDialog.show();
        List<String> roomList = new ArrayList<>();
        List<MaterialsOrderResult> materialsOrderList = new ArrayList<>();
        List<ServiceOrderResult> serviceOrderList = new ArrayList<>();
        int groupIndex = 0;
        //组装房间信息

        for (int i = 0; i < mRoomList.size(); i++) {
            for (int j = 0; j < mapTitlr.get(i); j++) {
                // Room i contributes label i's room type once for each of its groups.
                roomList.add(mListRoomLabel.get(i).getRoomType());
                List<RoomMaterialsPlusResult.DataBean.PackageListBean> packAgeList = mapPackAge.get(groupIndex);
                List<RoomMaterialsPlusResult.DataBean.ServiceListBean> serviceList = mapService.get(groupIndex++);
                if (packAgeList != null) {
                    for (int p = 0; p < packAgeList.size(); p++) {
                        MaterialsOrderResult materials = new MaterialsOrderResult();
                        materials.setCategory(packAgeList.get(p).getCategory());
                        materials.setId(packAgeList.get(p).getMaterialsId());
                        materials.setPackageId(materialsplus);
                        // Every material line carries the package id and the unit price string
                        // passed in by the caller.
                        materials.setPackagePrice(price);
                        materials.setPackageType(packAgeList.get(p).getPackageType() + "");
                        materials.setPackageName(packAgeList.get(p).getName());
                        materials.setName(packAgeList.get(p).getName());
                        // Counts are sent multiplied by 100 as text, so a count of 3 becomes
                        // "300".
                        materials.setCount(packAgeList.get(p).getCount() * 100 + "");
                        if (packAgeList.get(p).getRemarks() != null) {
                            materials.setRemarks(packAgeList.get(p).getRemarks());
                        }
                        if (packAgeList.get(p).getMaterialsplus() != null &&
                                packAgeList.get(p).getMaterialsplus().getPicUrl() != null) {
                            materials.setImageUrl(packAgeList.get(p).getMaterialsplus().getPicUrl());
                        }
                        // Material unit types are sent with a trailing space, for example "2 ";
                        // the service unit types below have none.
                        materials.setUnitType(packAgeList.get(p).getUnitType() + " ");
                        if (packAgeList.get(p).getCostPrice() != null) {
                            materials.setPriceCost(packAgeList.get(p).getCostPrice());
                        }
                        materials.setType(packAgeList.get(p).getType());
                        materialsOrderList.add(materials);
                    }
                }

                if (serviceList != null) {
                    for (int s = 0; s < serviceList.size(); s++) {
                        ServiceOrderResult serviceOrderResult = new ServiceOrderResult();
                        serviceOrderResult.setId(serviceList.get(s).getId());
                        serviceOrderResult.setType(serviceList.get(s).getServiceType() + "");
                        serviceOrderResult.setCount(serviceList.get(s).getCount() * 100 + "");
                        serviceOrderResult.setUnitType(serviceList.get(s).getUnitType() + "");
                        if (serviceList.get(s).getRemarks() != null) {
                            serviceOrderResult.setRemarks(serviceList.get(s).getRemarks());
                        }
                        if (serviceList.get(s).getName() != null) {
                            serviceOrderResult.setName(serviceList.get(s).getName());
                        }
                        if (serviceList.get(s).getCusPrice() != null) {
                            serviceOrderResult.setPrice(serviceList.get(s).getCusPrice());
                        }
                        serviceOrderList.add(serviceOrderResult);
                    }
                }

            }
        }

        // The order JSON joins the store and account ids from the logged-in account, the site id,
        // the package id, the total and the three lists.
        String orderData = CreateOrdenJSONUtils.createOrderJson("1", "1", APP.accountResult.getData().getStore().getId(),
                APP.accountResult.getData().getId(), mDataSite.getId(), materialsplus, "1",
                payMoney, roomList, materialsOrderList, serviceOrderList, null);
        Map<String, String> map = new HashMap<String, String>();
        map.put("data", orderData);
        map.put("key", APP.key);
        // orderStatus "2" and orderType "1" are signed here and passed again as the last two call
        // arguments, so both places must agree.
        map.put("orderStatus", "2");
        map.put("orderType", "1");
        String timeStamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class).getCompanyOrder(orderData,
                APP.key, sign, timeStamp, "2", "1").compose(RxSchedulers.<Object>io_main()).
                subscribe(new RxSubject<Object>() {
                    @Override
                    protected void _onNext(Object data, String key, String errorKey) {
                        // On success the site is cleared. Confirming the dialog closes this screen
                        // and, if it is still open, the room choice screen.
                        waitDialog.dismiss();
                        mDataSite = null;
                        SweetAlertDialog dialog = new SweetAlertDialog(MaterialsPlusBillingAct.this, SweetAlertDialog.SUCCESS_TYPE);
                        dialog.setTitleText("下单成功");
                        dialog.setContentText("您已成功下单，可在“所有订单”中查看订单状态");
                        dialog.setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                if (ChoiceRoomAct.RoomActInstance != null) {
                                    ChoiceRoomAct.RoomActInstance.finish();
                                }
                                MaterialsPlusBillingAct.this.finish();
                            }
                        });
                        dialog.show();
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        waitDialog.dismiss();
                    }

                    @Override
                    protected void errorKey() {
                        OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                    }
                });
    }

    /**
     * Only calls the base class.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
