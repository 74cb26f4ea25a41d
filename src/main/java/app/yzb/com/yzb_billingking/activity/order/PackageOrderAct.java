/*
 * Drives the package order screen: a left list of rooms, a right list of the current room's
 * package materials and services, and running price totals, all submitted in the end as one order.
 * Room contents live in the static roomMap, keyed by room type in ascending order, with one
 * GoodsPackagetListEntity per room of that type. drugBeanList mirrors it flat, one LeftBean per
 * room carrying type and position, and is rebuilt whenever rooms change. Server calls go through
 * PackageOrderPresenter and return in the IPackageOrderView callbacks, while the room dialog and
 * goods adapter report back through the Handler's message codes. The recurring refresh after an
 * edit is: change roomMap, rebuild dataList with refreshProductData, then redraw with
 * initViewLayout and refreshPrice.
 */
package app.yzb.com.yzb_billingking.activity.order;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.ui.activity.AddCustomServiceAct;
import app.yzb.com.yzb_billingking.ui.activity.AddLocalityMaterialsAct;
import app.yzb.com.yzb_billingking.ui.activity.AddPlusAct;
import app.yzb.com.yzb_billingking.ui.activity.AddServicePlusAct;
import app.yzb.com.yzb_billingking.ui.activity.ChoiceSiteAct;
import app.yzb.com.yzb_billingking.ui.activity.OrderDetailsAct;
import app.yzb.com.yzb_billingking.adapter.GoodsPackageAdapter;
import app.yzb.com.yzb_billingking.adapter.LeftBean;
import app.yzb.com.yzb_billingking.bean.Active;
import app.yzb.com.yzb_billingking.bean.BaseResultInfo;
import app.yzb.com.yzb_billingking.ui.bean.BillingDeleteEntity;
import app.yzb.com.yzb_billingking.ui.bean.ChoiceRoomBean;
import app.yzb.com.yzb_billingking.bean.DataBean;
import app.yzb.com.yzb_billingking.bean.ExecutionListResult;
import app.yzb.com.yzb_billingking.bean.GetSiteListResult;
import app.yzb.com.yzb_billingking.bean.GoodsPackagetListEntity;
import app.yzb.com.yzb_billingking.ui.bean.LocationMaterialsResult;
import app.yzb.com.yzb_billingking.ui.bean.LocialyServiceResult;
import app.yzb.com.yzb_billingking.bean.MaterialListResult;
import app.yzb.com.yzb_billingking.bean.MaterialPlusResult;
import app.yzb.com.yzb_billingking.utils.MaterialsCusPriceEntity;
import app.yzb.com.yzb_billingking.ui.bean.MaterialsOrderResult;
import app.yzb.com.yzb_billingking.bean.PackageDiffrentPriceEntity;
import app.yzb.com.yzb_billingking.bean.PackageListResult;
import app.yzb.com.yzb_billingking.bean.PlanOrderDetailsResult;
import app.yzb.com.yzb_billingking.bean.ProductEntity;
import app.yzb.com.yzb_billingking.bean.RoomMaterialsPlusResultNew;
import app.yzb.com.yzb_billingking.ui.bean.ServiceOrderResult;
import app.yzb.com.yzb_billingking.bean.getAllOrderListResult;
import app.yzb.com.yzb_billingking.bean.materialPriceResult;
import app.yzb.com.yzb_billingking.ui.bean.packageList;
import app.yzb.com.yzb_billingking.ui.bean.serviceList;
import app.yzb.com.yzb_billingking.presenter.PackageOrderPresenter;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CommentUtils;
import app.yzb.com.yzb_billingking.utils.CreateOrdenJSONUtilsPlus;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.RandomUUIDUitls;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.StringUtil;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.utils.saveObjectUtils;
import app.yzb.com.yzb_billingking.view.IPackageOrderView;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.NiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewConvertListener;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gcssloop.widget.RCRelativeLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 套餐下单
 */

public class PackageOrderAct extends MvpActivity<IPackageOrderView, PackageOrderPresenter> implements IPackageOrderView {

	/**
	 * The views below are injected by ButterKnife.bind in onCreate, so none of them may be touched
	 * before that call runs.
	 */
	@Bind(R.id.btn_left_back)
	ImageView btnLeftBack;
	@Bind(R.id.tv_title_left)
	TextView tvTitleLeft;

	@Bind(R.id.tv_title)
	TextView tvTitle;

	@Bind(R.id.btn_right)
	ImageView btnRight;

	@Bind(R.id.tv_pad_edit)
	TextView tv_pad_edit;

	@Bind(R.id.tv_pad_nomal)
	TextView tv_pad_nomal;

	@Bind(R.id.layoutNoChoice)
	AutoRelativeLayout layoutNoChoice;

	@Bind(R.id.layoutChoiceSite)
	AutoLinearLayout layoutChoiceSite;

	@Bind(R.id.noChoiceHint)
	TextView noChoiceHint;

	@Bind(R.id.tv_title_right)
	TextView tvTitleRight;

	@Bind(R.id.main_left_rv)
	RecyclerView mLeftRvRecyclerView;

	@Bind(R.id.rc_layout)
	RCRelativeLayout rc_layout;

	@Bind(R.id.layoutFont)
	AutoLinearLayout layoutFont;

	@Bind(R.id.tvName)
	TextView tvName;

	@Bind(R.id.tvRoomName)
	TextView tvRoomName;

	@Bind(R.id.tvPhone)
	TextView tvPhone;

	@Bind(R.id.tvArea)
	TextView tvArea;

	@Bind(R.id.tvAddress)
	TextView tvAddress;

	@Bind(R.id.goodsListview)
	ListView goodsListview;

	@Bind(R.id.imgAdd)
	ImageView imgAdd;

	@Bind(R.id.imgCompile)
	ImageView imgCompile;

	@Bind(R.id.layutBottom1)
	AutoLinearLayout layutBottom1;

	@Bind(R.id.layutBottom2)
	AutoLinearLayout layutBottom2;

	@Bind(R.id.tvDeleteItem)
	TextView tvDeleteItem;

	@Bind(R.id.tvRoomDelete)
	TextView tvRoomDelete;

	@Bind(R.id.tvAddRoom)
	TextView tvAddRoom;

	@Bind(R.id.tvCheck)
	TextView tvCheck;

	@Bind(R.id.tvAdd)
	ImageView tvAdd;

	@Bind(R.id.tvOrderPrice)
	TextView tvOrderPrice;

	@Bind(R.id.tvMaterialsNum)
	TextView tvMaterialsNum;

	@Bind(R.id.tvExceutionNum)
	TextView tvExceutionNum;

	@Bind(R.id.ViewLine1)
	View ViewLine1;

	@Bind(R.id.liean_title)
	AutoLinearLayout lieanTitle;

	@Bind(R.id.layoutSubmitOrder)
	AutoLinearLayout layoutSubmitOrder;

	@Bind(R.id.content_all)
	AutoLinearLayout content_all;

	/**
	 * Adapter for the left room list. It is bound to the drugBeanList instance created in
	 * initLeftView, which is why later rebuilds clear and refill that same list instead of
	 * assigning a new one.
	 */
	private BaseQuickAdapter<LeftBean> leftAdapter;

	/**
	 * Edit mode flag: when true the left rows show checkboxes and per-room selected counts, and
	 * the bottom bar switches to the delete buttons. Being static it holds one value for the
	 * class, so getOrderDetails and handler message 99 reset it explicitly.
	 */
	public static boolean isEdit = false;

	/**
	 * Index into drugBeanList of the room whose items fill the right list; every lookup of the
	 * current room goes through drugBeanList.get(currentIndex), so it must stay below
	 * drugBeanList.size() whenever that list is non-empty.
	 */
	public static int currentIndex = 0;

	/**
	 * Room types from the base info; a room type value n maps to entry n - 1, which supplies the
	 * room label. Choice flags and counts on these entries are reset before each room dialog
	 * opens.
	 */
	private List<BaseResultInfo.BodyBean.RoomTypeListBean> roomTypeList;

	/**
	 * Package passed in for a new order; it supplies the type, unit type, id and price. It is not
	 * read in modify mode.
	 */
	private PackageListResult.BodyBean.DataBean packageBean;
	private OrderAddRoomDialog orderRoomDialog;

	/**
	 * Existing order passed in when isModifyOrder is true; its id drives the detail request and
	 * becomes the order id on submit.
	 */
	private getAllOrderListResult.BodyBean.DataBean dataBean;

	// 左侧房间集合
	public static List<LeftBean> drugBeanList = new ArrayList<>();
	/**
	 * Per room type, one GoodsPackagetListEntity per room of that type in the order the rooms were
	 * added; LeftBean.getPos() indexes into that list. onCreate makes it a TreeMap with ascending
	 * keys, so every walk over its keys visits room types from smallest to largest.
	 */
	public static Map<Integer, List<GoodsPackagetListEntity>> roomMap;
	private Context mContext;
	private boolean isFirstAddRoom = true;//点击添加房间时，第一次加房间默认0;第二次会有已选房间的数量;
	private List<ChoiceRoomBean> mListRoomLabel = new ArrayList<>();//已选房间的集合;
	private StringBuffer bufferValues;//获取房间id的集合;
	/**
	 * ProductEntity rows of the current room only, shared by reference with adapterGoods;
	 * refreshProductData rebuilds it and initViewLayout notifies the adapter.
	 */
	private List<ProductEntity> dataList = new ArrayList<>();

	//右侧产品适配器
	private GoodsPackageAdapter adapterGoods;

	/**
	 * Non-cancellable progress dialog shown while an order is submitted and dismissed by either
	 * commit callback.
	 */
	private ProgressDialog waitDialog;

	private String price;//套餐的价格;
	/**
	 * Formatted total last computed by refreshPrice and sent as the pay amount on save, so
	 * refreshPrice must have run after the latest change before submitting.
	 */
	private String orderTotalPrice = "";
	private String materialsplus = "";//套餐的id;

	/**
	 * Chosen site and customer; null means none is chosen, in which case submitting opens the site
	 * picker first.
	 */
	private GetSiteListResult.BodyBean.DataBean mDataSite;

	/**
	 * Converts between server beans, the in-memory packageList and serviceList items, right-list
	 * rows and submit payload entries.
	 */
	private PackageOrderDataUtil orderDataUtil;

	/**
	 * Range of CommentUtils.plusAddContext entries offered by the add dialog, chosen by package
	 * type. For types other than 2 and 3, startPos stays 0 and endPos keeps the full array length,
	 * so every entry is listed.
	 */
	private int startPos;
	private int endPos = CommentUtils.plusAddContext.length;
	//是否是编辑订单;
	private boolean isModifyOrder;

	//包含卫生间;
	private boolean isWashRoom;//是否开过洗澡间;
	/**
	 * Lets the bathroom hint appear once; showFourTip clears it.
	 */
	private boolean isHintFirst = true;

	/**
	 * Package type: 2 limits the add dialog to the material entries, 3 to the service entries, and
	 * the value is sent with the order.
	 */
	private int packageType;

	/**
	 * 1-based index of the package's pricing unit in the base info unit list; 0 skips the label
	 * lookup in refreshPrice.
	 */
	private int unitType;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		StatusBarUtil.setStatusBarLightMode(getWindow());
		mContext = this;
		// TreeMap with an ascending Integer comparator, so room types come out in ascending order
		// for the left list, the price walk and the submit payload, and the room order sent on
		// submit matches what the user sees.
		roomMap = new TreeMap<Integer, List<GoodsPackagetListEntity>>(new Comparator<Integer>() {

			@Override
			public int compare(Integer obj1, Integer obj2) {
				// 升序排序
				return obj1.compareTo(obj2);
			}
		});
		// initialize needs roomTypeList, so when base info is not loaded yet it is fetched first
		// and infoSuccuss calls initialize once it arrives.
		if (APP.baseInfo == null) {
			getBaseInfo();
		} else {
			roomTypeList = APP.baseInfo.getBody().getRoomTypeList();
			initialize();
		}
		APP.isStartIntent = false;
	}

	/**
	 * Sets up views from the intent, then either opens the room dialog for a new order or, in
	 * modify mode, requests the saved order's rooms and rebuilds the site from the order's house
	 * so the header and price show without a site pick.
	 */
	private void initialize() {
		init();
		orderRoomDialog = new OrderAddRoomDialog();
		orderDataUtil = new PackageOrderDataUtil();
		if (!isModifyOrder) {
			isFirstAddRoom = true;
			addRoomDialog();
		} else {//编辑订单;
			isFirstAddRoom = false;
			//参数传进来订单的详情;直接获取id展示页面;
			showLoading(mContext);
			// Details arrive later in planOrderSuccuss, which fills roomMap; the site below is
			// built in the meantime.
			getOrderDetails();

			dataBean.getHouse();
			mDataSite = new GetSiteListResult.BodyBean.DataBean();
			mDataSite.setId(dataBean.getHouse().getId());
			GetSiteListResult.BodyBean.DataBean.CustomBean customBean = new GetSiteListResult.BodyBean.DataBean.CustomBean();
			customBean.setRealName(dataBean.getHouse().getCustom().getRealName());
			customBean.setMobile(dataBean.getHouse().getCustom().getMobile());
			mDataSite.setCustom(customBean);
			// Plot, space and room number are read inside a try block; if any step throws, the
			// rest stay unset, but the id and customer assigned above are kept.
			try {
				mDataSite.setPlotName(dataBean.getHouse().getPlot().getName());
				mDataSite.setSpace(dataBean.getHouse().getSpace());
				mDataSite.setRoomNo(dataBean.getHouse().getRoomNo());
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Shows the customer header and recomputes the price now that the area is known.
			initCustom();
		}
	}

	@Override
	public View getLoadingTargeView() {
		return null;
	}

	@Override
	public int getContentViewLayoutId() {
		return R.layout.act_order;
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

	/**
	 * Clears all shared room and selection state before the request, because planOrderSuccuss
	 * appends to roomMap rather than replacing it.
	 */
	private void getOrderDetails() {
		//应该获取房间列表和每个房间的商品列表;
		roomMap.clear();
		drugBeanList.clear();
		isEdit = false;
		currentIndex = 0;
		if (dataBean != null) {
			presenter.getPlanOrderDetails(dataBean.getId());
		}
	}

	/**
	 * Receives messages from OrderAddRoomDialog and GoodsPackageAdapter, both of which are handed
	 * this handler; what values 98 to 101 select the cases below.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 98:
					if (isFirstAddRoom) {//从添加房间那里过来，直接返回到上个页面
						finish();
					}
					break;
				// Room choice result: arg1 is the number of selected rooms and obj is the room
				// type list carrying choice flags and item counts.
				case 99:
					// On the first pick the result replaces everything; later picks append rooms
					// to what is already there.
					if (isFirstAddRoom) {
						roomMap.clear();
						drugBeanList.clear();
						isEdit = false;
						currentIndex = 0;
					}
					int selectSum = msg.arg1;
					List<BaseResultInfo.BodyBean.RoomTypeListBean> mRoomList = (List<BaseResultInfo.BodyBean.RoomTypeListBean>) msg.obj;
					if (selectSum == 0) {
						ToastUtils.show("请选择房间");
					} else {
						mListRoomLabel.clear();
						// Joins the chosen type values with the three-character separator "(,)".
						// For chosen types 1 and 3 the buffer reads "1(,)3(,)", and the trailing
						// delete below leaves "1(,)3".
						bufferValues = new StringBuffer();
						for (int i = 0; i < mRoomList.size(); i++) {//获取已选的房间;
							if (mRoomList.get(i).isChoice()) {//添加选中的房间集合用于显示;
								ChoiceRoomBean choiceRoomBean = new ChoiceRoomBean();
								bufferValues.append(mRoomList.get(i).getValue() + "(,)");
								choiceRoomBean.setRoomLable(mRoomList.get(i).getLabel());
								choiceRoomBean.setRoomCounr(mRoomList.get(i).getItemCount());
								choiceRoomBean.setRoomType(mRoomList.get(i).getValue());
								mListRoomLabel.add(choiceRoomBean);
							}
						}
						if (mListRoomLabel.size() > 0) {
							// Once rooms exist, a cancel from the dialog no longer closes the
							// screen and later picks append rather than replace.
							isFirstAddRoom = false;
							if (bufferValues.length() != 0) {//value请求的数据拼接;
								bufferValues.delete(bufferValues.length() - 3, bufferValues.length());//最后一个分隔符清空;
							}
							// The response lands in addRoomSuccuss, which pairs each returned room
							// type with mListRoomLabel by index.
							addRoomRequest(bufferValues.toString());
						}
					}
					break;
				case 100:
					//刷新商品的价格和起数;
					refreshPrice();
					refreshEditNum();
					break;
				case 101:
					//修改实时的状态数量; 还原数量;
					refreshStatusSelectAll();
					leftAdapter.notifyDataSetChanged();
					refreshEditNum();
					break;
			}
		}
	};

	/**
	 * Reads the intent: a new order takes type, unit type, id and price from packageBean, while
	 * modify mode takes the package type extra and reads price and id from the saved order's
	 * package. The title falls back to a fixed text when no name is available. Left, right and
	 * layout setup come last because they depend on these values.
	 */
	private void init() {
		btnRight.setVisibility(View.GONE);
		tvTitleRight.setText("编辑");
		tvTitleRight.getPaint().setFakeBoldText(true);
		tvTitleRight.setTextColor(getResources().getColor(R.color.gallery_red));
		tvTitleRight.setVisibility(View.VISIBLE);

		waitDialog = new ProgressDialog(this);
		waitDialog.setMessage("正在创建订单...");
		waitDialog.setCanceledOnTouchOutside(false);
		waitDialog.setCancelable(false);

		isModifyOrder = getIntent().getBooleanExtra("isModifyOrder", false);

		if (!isModifyOrder) {
			packageBean = (PackageListResult.BodyBean.DataBean) getIntent().getSerializableExtra("packageBean");
			packageType = packageBean.getType();
			unitType = packageBean.getUnitType();
			materialsplus = packageBean.getId();
			price = packageBean.getPrice() + "";
		} else {
			packageType = getIntent().getIntExtra("packageType", 0);
			dataBean = (getAllOrderListResult.BodyBean.DataBean) getIntent().getSerializableExtra("dataBean");
			price = dataBean.getPlus().getPrice() + "";
			if (dataBean.getPlus() != null) {
				materialsplus = dataBean.getPlus().getId();
			}
		}
		if (isModifyOrder) {
			if (dataBean.getPlus().getName() != null) {
				tvTitle.setText(dataBean.getPlus().getName());
			} else {
				tvTitle.setText("套餐开单");
			}
		} else {
			if (packageBean != null) {
				tvTitle.setText(packageBean.getName());
			} else {
				tvTitle.setText("套餐开单");
			}
		}
		initLeftView();
		initRightView();
		initViewLayout();
	}

	/**
	 * Clears every room type's choice flag and count so the dialog opens blank, then passes
	 * mListRoomLabel and the handler; the result comes back as message 99 or 98.
	 */
	private void addRoomDialog() {

		for (int i = 0; i < roomTypeList.size(); i++) {
			roomTypeList.get(i).setChoice(false);
			roomTypeList.get(i).setItemCount(0);
		}
		orderRoomDialog.addRoomDialog(mContext, getSupportFragmentManager(), true, mListRoomLabel, handler);
	}

	/**
	 * Creates drugBeanList fresh, fills it from roomMap (empty on the first call) and binds the
	 * adapter to that list instance. Each row title is the room label plus a suffix derived from
	 * the room's index within its type.
	 */
	private void initLeftView() {
		rc_layout.setClipBackground(true);
		rc_layout.setBottomLeftRadius(30);
		rc_layout.setTopRightRadius(30);
		mLeftRvRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		drugBeanList = new ArrayList<>();
		drugBeanList.clear();
		// Keys are copied into a list so each type can be reached by position while walking in
		// ascending order; the same pattern recurs throughout this class.
		List<Integer> keyList = new ArrayList<>();
		Iterator<Integer> iter = roomMap.keySet().iterator();
		while (iter.hasNext()) {
			keyList.add(iter.next());
		}
		for (int i = 0; i < roomMap.size(); i++) {//判断房间类型;
			// roomType is 1-based, so the label comes from roomTypeList at roomType - 1.
			final int roomType = keyList.get(i);
			for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {//同类型的房间;
				final String roomName = roomTypeList.get(roomType - 1).getLabel();
				LeftBean db = new LeftBean();
				db.setTitle(roomName + StringUtil.asciiToString(rc));
				db.setSelect(false);
				db.setRoomType(roomType);
				db.setPos(rc);
				drugBeanList.add(db);
			}
		}
		leftAdapter = new BaseQuickAdapter<LeftBean>(R.layout.item_main_left, drugBeanList) {

			@Override
			protected void convert(final BaseViewHolder helper, LeftBean bean) {
				final ImageView select_room = helper.getView(R.id.select_room);
				TextView item_main_left_type = helper.getView(R.id.item_main_left_type);
				// Toggles the whole room: clickSelectStatus checks only added items, the entity's
				// select-all flag follows, and the footer icon changes only when the toggled row
				// is the one on display. The row's count is then recounted from the items.
				select_room.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int pos = drugBeanList.get(helper.getAdapterPosition()).getPos();
						if (drugBeanList.get(helper.getAdapterPosition()).isSelect()) {//此时已经点击过了;
							drugBeanList.get(helper.getAdapterPosition()).setSelect(false);
							clickSelectStatus(drugBeanList.get(helper.getAdapterPosition()).getRoomType(), pos, false);
							roomMap.get(drugBeanList.get(helper.getAdapterPosition()).getRoomType()).get(pos).setSelectAll(false);
							if (helper.getAdapterPosition() == currentIndex) {
								imgAdd.setImageResource(R.drawable.unchecked);
							}
						} else {
							drugBeanList.get(helper.getAdapterPosition()).setSelect(true);
							clickSelectStatus(drugBeanList.get(helper.getAdapterPosition()).getRoomType(), pos, true);
							roomMap.get(drugBeanList.get(helper.getAdapterPosition()).getRoomType()).get(pos).setSelectAll(true);
							if (helper.getAdapterPosition() == currentIndex) {
								imgAdd.setImageResource(R.drawable.checked);
							}
						}
						drugBeanList.get(helper.getAdapterPosition()).setSelectNum(getSelectNum(pos, drugBeanList.get(helper.getAdapterPosition()).getRoomType()));
						leftAdapter.notifyDataSetChanged();
						refreshEditNum();
					}
				});
				// Switching rooms moves currentIndex, restores the footer icon from the new room's
				// select-all flag in edit mode, and rebuilds the right list for that room.
				item_main_left_type.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showLoading(mContext);
						currentIndex = helper.getAdapterPosition();
						leftAdapter.notifyDataSetChanged();
						if (isEdit) {
							if (roomMap.get(drugBeanList.get(currentIndex).getRoomType()).get(drugBeanList.get(currentIndex).getPos()).isSelectAll()) {
								imgAdd.setImageResource(R.drawable.checked);
							} else {
								imgAdd.setImageResource(R.drawable.unchecked);
							}
						}
						refreshProductData();
						initViewLayout();
					}
				});
				ImageView item_main_left_bg = helper.getView(R.id.item_main_left_bg);
				// The current row gets the highlighted background, text color and marker; every
				// other row gets the plain ones.
				if (currentIndex == helper.getAdapterPosition()) {
					item_main_left_bg.setVisibility(View.VISIBLE);
					helper.convertView.setBackgroundColor(mContext.getResources().getColor(R.color.left_gray));
					helper.setTextColor(R.id.item_main_left_type, Color.parseColor("#F75122"));//设置字体颜色
				} else {
					helper.convertView.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
					helper.setTextColor(R.id.item_main_left_type, Color.parseColor("#333333"));//设置字体颜色
					item_main_left_bg.setVisibility(View.INVISIBLE);
				}
				// In edit mode the title carries the number of checked items in that room and the
				// checkbox is shown; otherwise only the title shows.
				if (isEdit) {

					helper.setText(R.id.item_main_left_type, bean.getTitle() + "(" + bean.getSelectNum() + ")");
					if (bean.isSelect()) {//选中
						select_room.setVisibility(View.VISIBLE);
						select_room.setImageResource(R.drawable.checked);
					} else {//未选
						select_room.setVisibility(View.VISIBLE);
						select_room.setImageResource(R.drawable.unchecked);
					}
				} else {
					helper.setText(R.id.item_main_left_type, bean.getTitle());
					select_room.setVisibility(View.GONE);
				}
			}
		};

		mLeftRvRecyclerView.setAdapter(leftAdapter);
	}

	/**
	 * 设置房间内已添加项的选中状态，未添加的项不可选；
	 *
	 * @param roomType
	 * @param finalRc
	 * @param checkType
	 */
	private void clickSelectStatus(int roomType, int finalRc, boolean checkType) {
		for (int rcm = 0; rcm < roomMap.get(roomType).get(finalRc).getPackageLists().size(); rcm++) {//遍历房间内的材料;
			packageList freederMat = roomMap.get(roomType).get(finalRc).getPackageLists().get(rcm);
			if (freederMat.isAdd()) {
				freederMat.setCheckType(checkType);
			} else {
				freederMat.setCheckType(false);
			}
		}
		for (int rcs = 0; rcs < roomMap.get(roomType).get(finalRc).getServiceLists().size(); rcs++) {
			serviceList freederSer = roomMap.get(roomType).get(finalRc).getServiceLists().get(rcs);
			if (freederSer.isAdd()) {
				freederSer.setCheckType(checkType);
			} else {
				freederSer.setCheckType(false);
			}
		}
		// Rebuilds the right list so its rows reflect the new check states.
		refreshProductData();
		initViewLayout();
	}

	/**
	 * @param rc       获取点击的位置;
	 * @param roomType
	 */
	private int getSelectNum(int rc, int roomType) {
		int count = 0;
		if (roomMap != null && roomMap.get(roomType) != null && rc < roomMap.get(roomType).size() && roomMap.get(roomType).get(rc) != null) {
			for (int rcm = 0; rcm < roomMap.get(roomType).get(rc).getPackageLists().size(); rcm++) {//遍历房间内的材料;
				packageList fmr = roomMap.get(roomType).get(rc).getPackageLists().get(rcm);
				if (fmr.isCheckType()) {
					count++;
				}
			}
			for (int rcm = 0; rcm < roomMap.get(roomType).get(rc).getServiceLists().size(); rcm++) {//遍历房间内的服务;
				serviceList fms = roomMap.get(roomType).get(rc).getServiceLists().get(rcm);
				if (fms.isCheckType()) {
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * The footer checkbox toggles select-all for the current room the same way a left-row checkbox
	 * does, then updates that row's count and the delete buttons.
	 */
	private void initRightView() {
		imgAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int roomType = drugBeanList.get(currentIndex).getRoomType();
				int pos = drugBeanList.get(currentIndex).getPos();
				if (roomMap.get(roomType).get(pos).isSelectAll()) {
					imgAdd.setImageResource(R.drawable.unchecked);
					roomMap.get(roomType).get(pos).setSelectAll(false);
					clickSelectStatus(roomType, pos, false);
				} else {
					imgAdd.setImageResource(R.drawable.checked);
					roomMap.get(roomType).get(pos).setSelectAll(true);
					clickSelectStatus(roomType, pos, true);
				}
				drugBeanList.get(currentIndex).setSelectNum(getSelectNum(pos, roomType));
				leftAdapter.notifyDataSetChanged();
				refreshEditNum();
			}
		});
		tvAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showAloneRoomAddMaterialsOrServicce();
			}
		});
		// The goods adapter holds dataList by reference and is handed the handler, through which
		// it can post the messages handled above.
		adapterGoods = new GoodsPackageAdapter(PackageOrderAct.this, dataList, handler);
		goodsListview.setAdapter(adapterGoods);
	}

	/**
	 * 弹框显示:添加主材和服务;
	 */
	private void showAloneRoomAddMaterialsOrServicce() {
		// Builds a bottom dialog listing the plusAddContext entries from startPos up to endPos -
		// 1.
		NiceDialog.init().setLayoutId(R.layout.dialog_common_layout).setConvertListener(new ViewConvertListener() {
			@Override
			protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
				RecyclerView recycler = (RecyclerView) holder.getView(R.id.recycler);
				LinearLayoutManager layotManager = new LinearLayoutManager(mContext);
				layotManager.setOrientation(LinearLayoutManager.VERTICAL);
				recycler.setLayoutManager(layotManager);
				TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
				tvTitle.setText("请选择添加项");
				TextView tvCance = (TextView) holder.getView(R.id.tvCance);
				List<String> mList = new ArrayList<>();
				// Type 2 offers entries 0 and 1; type 3 offers entries 2 through the end.
				switch (packageType) {
					case 2:
						startPos = 0;
						endPos = 2;
						break;
					case 3:
						startPos = 2;
						endPos = CommentUtils.plusAddContext.length;
						break;
				}
				for (int i = startPos; i < endPos; i++) {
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
						// Maps the tapped row back to an absolute entry index; with type 3, row 0
						// gives index 2. The index picks the target screen and the request code
						// that onActivityResult matches.
						int index = startPos + position;
						switch (index) {
							case 0://自定义主材；
								BaseUtils.with(mContext).put("title", CommentUtils.plusAddContext[0]).into(AddPlusAct.class, 0);
								break;
							case 1://从本地库中添加主材；
								BaseUtils.with(mContext).put("title", CommentUtils.plusAddContext[1]).into(AddLocalityMaterialsAct.class, 2);
								break;
							case 2://添加服务；
							case 3:
								// Ids of services already in the current room are sent along. The
								// request code is index + 1, so entries 2 and 3 return under codes
								// 3 and 4.
								List<serviceList> serList = roomMap.get(drugBeanList.get(currentIndex).getRoomType()).get(drugBeanList.get(currentIndex).getPos()).getServiceLists();
								List<String> mListChoiceId = new ArrayList<>();
								for (int i = 0; i < serList.size(); i++) {
									mListChoiceId.add(serList.get(i).getId());
								}
								BaseUtils.with(mContext).put("title", CommentUtils.plusAddContext[index]).put("type", index).put("mListChoiceSer", (Serializable) mListChoiceId).into(AddServicePlusAct.class, index + 1);
								break;
							case 4://添加自定义服务；
								BaseUtils.with(mContext).put("title", CommentUtils.plusAddContext[4]).into(AddCustomServiceAct.class, 5);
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
	 * Redraws the right side for currentIndex and dismisses the loading indicator, which is why
	 * callers show it first. With no rooms the delete buttons reset to zero and disable. When
	 * currentIndex is past the end of the list the content area hides; otherwise the room name
	 * shows and the empty hint follows dataList.
	 */
	private void initViewLayout() {
		if (drugBeanList.size() == 0) {
			tvDeleteItem.setText("删除项(0)");
			tvRoomDelete.setText("删除房间(0)");
			canClick(false, false);
		}
		adapterGoods.notifyDataSetChanged();
		dissLoading();

		//是否显示内容区域;
		if (drugBeanList.size() <= currentIndex) {
			content_all.setVisibility(View.GONE);
		} else {
			String title = drugBeanList.get(currentIndex).getTitle();
			int roomType = drugBeanList.get(currentIndex).getRoomType();
			drugBeanList.get(currentIndex).getPos();
			if (roomType != 0) {
				tvRoomName.setText(title);
				if (dataList.size() == 0) {
					noChoiceHint.setVisibility(View.VISIBLE);//空的;
				} else {
					noChoiceHint.setVisibility(View.GONE);//非空;
				}
			}
		}
	}

	@OnClick({R.id.btn_left_back, R.id.tv_title_right, R.id.layoutSubmitOrder, R.id.tvDeleteItem, R.id.tvRoomDelete, R.id.tvAddRoom, R.id.layoutNoChoice, R.id.layoutChoiceSite, R.id.imgCompile})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btn_left_back:
				// Back asks for confirmation first; only the left button closes the screen.
				TipDialogUtils.init(mContext, getSupportFragmentManager())
						.setTitle("退出提示", true)
						.setContest("下单未完成，退出后将无法继续下单！")
						.setRightContest("取消")
						.setLeftContest("退出")
						.setLeftBkColor(R.drawable.shape_dialog_right_left)
						.setRightBkColor(R.drawable.shape_dialog_left_right)
						.setLeftTextColor(getResources().getColor(R.color.white))
						.setRightTextColor(getResources().getColor(R.color.black))
						.setTipDialogListen(new TipDialogUtils.tipDialogListen() {
							@Override
							public void btnLeft(BaseNiceDialog dialog) {
								dialog.dismiss();
								finish();
							}

							@Override
							public void btnRight(BaseNiceDialog dialog) {
								dialog.dismiss();
							}
						}).show(false);
				break;
			// Toggles edit mode. Entering restores the footer checkbox from the current room's
			// select-all flag; leaving clears every row flag, row count, room flag and item check,
			// so the next edit starts blank.
			case R.id.tv_title_right:
				if (!isEdit) {
					tvTitleRight.setText("完成");
					tv_pad_nomal.setVisibility(View.GONE);
					tv_pad_edit.setVisibility(View.VISIBLE);
					imgAdd.setVisibility(View.VISIBLE);
					tvCheck.setVisibility(View.VISIBLE);
					layutBottom1.setVisibility(View.GONE);
					layutBottom2.setVisibility(View.VISIBLE);
					isEdit = true;
					leftAdapter.notifyDataSetChanged();
					if (currentIndex < drugBeanList.size()) {
						int roomType = drugBeanList.get(currentIndex).getRoomType();
						int pos = drugBeanList.get(currentIndex).getPos();
						if (roomMap.get(roomType).get(pos).isSelectAll()) {
							imgAdd.setImageResource(R.drawable.checked);
						} else {
							imgAdd.setImageResource(R.drawable.unchecked);
						}
					}
				} else {
					tvTitleRight.setText("编辑");
					tv_pad_nomal.setVisibility(View.VISIBLE);
					tv_pad_edit.setVisibility(View.GONE);
					imgAdd.setVisibility(View.GONE);
					tvCheck.setVisibility(View.GONE);
					layutBottom1.setVisibility(View.VISIBLE);
					layutBottom2.setVisibility(View.GONE);
					isEdit = false;
					for (int i = 0; i < drugBeanList.size(); i++) {
						drugBeanList.get(i).setSelect(false);
						drugBeanList.get(i).setSelectNum(0);
					}
					for (int i = 0; i < dataList.size(); i++) {
						dataList.get(i).setCheckType(false);
					}
					leftAdapter.notifyDataSetChanged();
					//还原子条目的状态，点击选择全部;
					List<Integer> keyList = new ArrayList<>();
					Iterator<Integer> iter = roomMap.keySet().iterator();
					while (iter.hasNext()) {
						keyList.add(iter.next());
					}
					for (int rm = 0; rm < roomMap.size(); rm++) {
						int roomType = keyList.get(rm);
						for (int rmn = 0; rmn < roomMap.get(roomType).size(); rmn++) {
							roomMap.get(roomType).get(rmn).setSelectAll(false);
							for (int rcm = 0; rcm < roomMap.get(roomType).get(rmn).getPackageLists().size(); rcm++) {//遍历房间内的材料;
								roomMap.get(roomType).get(rmn).getPackageLists().get(rcm).setCheckType(false);
							}
							for (int rcs = 0; rcs < roomMap.get(roomType).get(rmn).getServiceLists().size(); rcs++) {//遍历房间内的服务;
								roomMap.get(roomType).get(rmn).getServiceLists().get(rcs).setCheckType(false);
							}
						}
					}
					refreshEditNum();
				}
				// initViewLayout dismisses this loading indicator once the layout is redrawn.
				showLoading(mContext);
				initViewLayout();
				break;
			case R.id.layoutSubmitOrder:
				// Submit requires a site first and at least one room type in roomMap; the total
				// sent is the value last formatted by refreshPrice.
				if (mDataSite == null) {//地址如果是空,先去选择地址;
					BaseUtils.with(mContext).put("fromWhere", 3).into(ChoiceSiteAct.class, 1);
				} else if (roomMap.size() == 0) {
					ToastUtils.show("请添加房间");
				} else {
					saveOrderRequest(orderTotalPrice);
				}
				break;
			case R.id.tvDeleteItem:
				//显示删除弹窗;
				deleteItemChoice();
				break;
			case R.id.tvRoomDelete:
				deleteRoomChoice();
				break;
			case R.id.tvAddRoom:
				addRoomDialog();
				break;
			case R.id.layoutNoChoice:
			case R.id.layoutChoiceSite:
			// All three entries open the site picker with the current site, and its result comes
			// back under request code 1.
			case R.id.imgCompile:
				BaseUtils.with(mContext)
						.put("fromWhere", 3)
						.put("mDataSite", mDataSite)
						.into(ChoiceSiteAct.class, 1);
				break;
		}
	}

	/**
	 * 保存订单请求
	 *
	 * @param payMoney
	 */
	private void saveOrderRequest(String payMoney) {
		// Collects rooms in ascending type order. A room with neither materials nor services is
		// skipped entirely, so roomList, mapMaterials and mapOrderServiceList stay aligned by
		// index. selectNum totals the materials that commitMaterialsResult turns into entries plus
		// every service; zero means there is nothing to order, and only the tip dialog appears.
		int selectNum = 0;//选中的个数;是每个房间的商品个数的集合;
		List<String> roomList = new ArrayList<>();
		List<List<MaterialsOrderResult>> mapMaterials = new ArrayList<>();//主材;
		List<List<ServiceOrderResult>> mapOrderServiceList = new ArrayList<>();//服务;排序是以房间的类型由小到大来排的;

		List<Integer> keyList = new ArrayList<>();
		Iterator<Integer> iter = roomMap.keySet().iterator();
		while (iter.hasNext()) {
			keyList.add(iter.next());
		}
		for (int i = 0; i < roomMap.size(); i++) {//判断房间类型;
			int roomType = keyList.get(i);
			for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {//同类型的房间;
				List<packageList> listMaterials = roomMap.get(roomType).get(rc).getPackageLists();
				List<serviceList> listService = roomMap.get(roomType).get(rc).getServiceLists();
				if (listMaterials.size() != 0 || listService.size() != 0) {
					roomList.add(roomType + "");

					List<MaterialsOrderResult> materialsOrderList = new ArrayList<>();
					for (int ms = 0; ms < listMaterials.size(); ms++) {
						// Materials for which commitMaterialsResult returns null are left out of
						// both the payload and the count.
						MaterialsOrderResult materials = orderDataUtil.commitMaterialsResult(listMaterials.get(ms));
						if (materials != null) {
							materialsOrderList.add(materials);
						}
					}
					selectNum = selectNum + materialsOrderList.size();
					mapMaterials.add(materialsOrderList);
					// mapMaterials.size() + i is added as numbers before the empty string turns
					// the sum into text; a size of 2 and i of 1 log "3".
					Log.e("materials==", mapMaterials.size() + i + "");

					List<ServiceOrderResult> serviceOrderList = new ArrayList<>();
					for (int ss = 0; ss < listService.size(); ss++) {
						serviceOrderList.add(orderDataUtil.commitServiceResult(listService.get(ss)));
					}
					selectNum = selectNum + serviceOrderList.size();
					mapOrderServiceList.add(serviceOrderList);
				}
			}
		}
		if (selectNum == 0) {
			showTipDialog();
		} else {
			waitDialog.show();
			// orderId stays null for a new order; in modify mode the saved order's id is passed.
			String orderId = null;
			if (isModifyOrder) {
				orderId = dataBean.getId();
			}
			String orderData = CreateOrdenJSONUtilsPlus.createOrderJson(
					"1",
					"2",
					APP.accountResult.getBody().getData().getStore().getId(),
					APP.accountResult.getBody().getData().getId(),
					mDataSite.getId(),
					materialsplus,
					packageType + "",
					payMoney,
					roomList,
					mapMaterials,
					mapOrderServiceList,
					orderId
			);
			// The result arrives in commitOrderSuccuss or commitOrderFail, and both dismiss
			// waitDialog.
			presenter.commitOrder(orderData);
		}
	}

	/**
	 * 提示框
	 */
	private void showTipDialog() {
		TipDialogUtils.init(mContext, getActivity().getSupportFragmentManager())
				.setTitle("下单提示", true)
				.setShowChoiceBtn(false)
				.setContest("没有可下单的主材或施工")
				.setBottomtest("确定")
				.setShowBottom(true)
				.setBottomListen(new TipDialogUtils.bottomCheckListen() {
					@Override
					public void bottomListen(BaseNiceDialog dialog) {
						dialog.dismiss();
					}
				}).show(false);
	}

	/**
	 * 删除一个或者多个房间
	 */
	private void deleteRoomChoice() {
		// The label text is written by refreshEditNum, so a zero count in it means no room is
		// selected.
		String deleteText = tvRoomDelete.getText().toString().trim();
		if (deleteText.equals("删除房间(0)")) {
			ToastUtils.show("您还未选择房间！");
		} else {
			TipDialogUtils.init(mContext, getSupportFragmentManager()).setTitle("", false)
					.setContest("是否删除选中的房间数据！")
					.setLeftContest("取消").setRightContest("确定")
					.setTipDialogListen(new TipDialogUtils.tipDialogListen() {
						@Override
						public void btnLeft(BaseNiceDialog dialog) {
							dialog.dismiss();
						}

						@Override
						public void btnRight(BaseNiceDialog dialog) {
							showLoading(mContext);
							//一并移除List<LeftBean>中的数据;

							for (int i = drugBeanList.size() - 1; i >= 0; i--) {
								LeftBean bean = drugBeanList.get(i);
								if (bean.isSelect()) {
									roomMap.get(bean.getRoomType()).remove(bean.getPos());
								}
							}
							// Rows are rebuilt from roomMap with positions renumbered from zero,
							// so the titles and positions of later rooms shift and all row
							// selection state is dropped.
							drugBeanList.clear();
							List<Integer> keyList = new ArrayList<>();
							Iterator<Integer> iter = roomMap.keySet().iterator();
							while (iter.hasNext()) {
								keyList.add(iter.next());
							}
							for (int i = 0; i < roomMap.size(); i++) {//判断房间类型;
								int roomType = keyList.get(i);
								for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {//同类型的房间;从零开始;
									final String roomName = APP.baseInfo.getBody().getRoomTypeList().get(roomType - 1).getLabel();
									LeftBean db = new LeftBean();
									db.setTitle(roomName + StringUtil.asciiToString(rc));
									db.setSelect(false);
									db.setRoomType(roomType);
									db.setPos(rc);
									drugBeanList.add(db);
								}
							}

							if (currentIndex > 0) {
								imgAdd.setImageResource(R.drawable.unchecked);
							}
							// The display returns to the first room after every room deletion.
							currentIndex = 0;
							leftAdapter.notifyDataSetChanged();
							refreshEditNum();
							refreshPrice();
							refreshProductData();
							initViewLayout();
							dialog.dismiss();
						}
					}).show(true);
		}
	}

	/**
	 * 删除商品项
	 */
	private void deleteItemChoice() {
		String deleteText = tvDeleteItem.getText().toString().trim();
		if (deleteText.equals("删除项(0)")) {
			ToastUtils.show("您还未选择项！");
		} else {
			TipDialogUtils.init(mContext, getSupportFragmentManager()).setTitle("", false)
					.setContest("是否确定删除选中的所有项？")
					.setLeftContest("取消").setRightContest("确定")
					.setTipDialogListen(new TipDialogUtils.tipDialogListen() {
						@Override
						public void btnLeft(BaseNiceDialog dialog) {
							dialog.dismiss();
						}

						@Override
						public void btnRight(BaseNiceDialog dialog) {
							// Removes every checked material and service across all rooms. After
							// each removal the index steps back so the item that moved into that
							// slot is checked too: with A, B, C where A and B are checked,
							// removing A at 0 shifts B to 0, which is then removed.
							List<Integer> keyList = new ArrayList<>();
							showLoading(mContext);
							Iterator<Integer> iter = roomMap.keySet().iterator();
							while (iter.hasNext()) {
								keyList.add(iter.next());
							}
							for (int i = 0; i < roomMap.size(); i++) {//判断房间类型;
								int roomType = keyList.get(i);
								for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {//同类型的房间;从零开始;
									GoodsPackagetListEntity entity = roomMap.get(roomType).get(rc);
									for (int rcs = 0; rcs < entity.getPackageLists().size(); rcs++) {
										if (entity.getPackageLists().get(rcs).isCheckType()) {
											entity.getPackageLists().remove(rcs);
											rcs--;
										}
									}
									for (int rcr = 0; rcr < entity.getServiceLists().size(); rcr++) {
										if (entity.getServiceLists().get(rcr).isCheckType()) {
											entity.getServiceLists().remove(rcr);
											rcr--;
										}
									}
								}
							}
							//需要将drugBeanList选中的状态还原;
							for (int i = 0; i < drugBeanList.size(); i++) {
								drugBeanList.get(i).setSelectNum(0);
							}
							leftAdapter.notifyDataSetChanged();
							refreshEditNum();
							refreshPrice();
							refreshProductData();
							initViewLayout();
							dialog.dismiss();
						}
					}).show(true);
		}
	}

	/**
	 * 提示框
	 */
	private void showDialogCanSave() {
		// One-button dialog stating the rule on non-single-item materials; its button only
		// dismisses it.
		TipDialogUtils.init(mContext, getSupportFragmentManager())
				.setTitle("保存失败", true)
				.setContest("所选主材含非单品时，需选至少三项不同主材下单")
				.setShowBottom(true)
				.setShowChoiceBtn(false)
				.setBottomtest("确定")
				.setBottomListen(new TipDialogUtils.bottomCheckListen() {
					@Override
					public void bottomListen(BaseNiceDialog dialog) {
						dialog.dismiss();
					}
				})
				.setBottomTextColor(getResources().getColor(R.color.colorWhite))
				.show(false);
	}

	/**
	 * 获取基本数据request;
	 */
	private void getBaseInfo() {
		// The response arrives in infoSuccuss.
		presenter.getBaseInfo();
	}

	/**
	 * 添加房间请求request
	 *
	 * @param roomValues
	 */
	private void addRoomRequest(String roomValues) {
		showLoading(mContext);//开始从服务器请求数据;
		// The package id and the joined room type values are the request parameters; the result
		// comes back in addRoomSuccuss.
		presenter.getPackageRoomGoods(materialsplus, roomValues);
	}

	/**
	 * 开了卫生间时提示卫浴多件套不要重复选择，只提示一次；
	 */
	private void showFourTip() {
		// The flag is cleared before showing, so the hint appears only once per screen.
		isHintFirst = false;
		TipDialogUtils.init(mContext, getSupportFragmentManager())
				.setTitle("提示", true)
				.setShowChoiceBtn(false)
				.setShowBottom(true)
				.setContest("'卫生间'如果包含卫浴多件套时，请注意'龙头'、'浴室柜'、'马桶'、'花洒'不要重复选择")
				.setBottomtest("确定")
				.setBottomTextColor(getResources().getColor(R.color.colorWhite))
				.setBottomListen(new TipDialogUtils.bottomCheckListen() {
					@Override
					public void bottomListen(BaseNiceDialog dialog) {
						dialog.dismiss();
					}
				}).show(false);
	}

	/**
	 * @func 更新右侧详情;
	 */
	private void refreshProductData() {
		// Rebuilds dataList from the current room, materials first and then services, each
		// converted by orderDataUtil. It does not notify the adapter; initViewLayout does.
		// Requires currentIndex to be valid whenever drugBeanList is non-empty.
		dataList.clear();
		if (drugBeanList.size() != 0) {
			GoodsPackagetListEntity productList = roomMap.get(drugBeanList.get(currentIndex).getRoomType()).get(drugBeanList.get(currentIndex).getPos());
			for (int i = 0; i < productList.getPackageLists().size(); i++) {
				dataList.add(orderDataUtil.refreshProductMaterialsList(productList.getPackageLists().get(i)));
			}
			for (int i = 0; i < productList.getServiceLists().size(); i++) {
				dataList.add(orderDataUtil.refreshProductServiceList(productList.getServiceLists().get(i)));
			}
		}
	}

	/**
	 * activityResult返回数据;
	 *
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branches below match request and result code pairs. Item edits target the current room's
		// entity, found through drugBeanList.get(currentIndex).
		super.onActivityResult(requestCode, resultCode, data);
		Bundle bundle;
		//修改主材的结果;
		if (requestCode == 10 && resultCode == 9) {
			bundle = data.getBundleExtra("bundle");
			DataBean dataBean = (DataBean) bundle.getSerializable("dataBean");
			// The list index comes from the bundle, falling back to the intent extra and then to
			// 0.
			int rooomListIndex__choice = bundle.getInt("roomListIndex", data.getIntExtra("roomListIndex", 0));
			packageList packageCur = roomMap.get(drugBeanList.get(currentIndex).getRoomType()).get(drugBeanList.get(currentIndex).getPos()).getPackageLists().get(rooomListIndex__choice);
			String curPackageName = packageCur.getName();
			// An item that already has a material gets the new one stored on it, and a price
			// difference is requested for its own package id only.
			if (packageCur.isChoiceMaterials()) {
				packageList packageListBean = roomMap.get(drugBeanList.get(currentIndex).getRoomType()).get(drugBeanList.get(currentIndex).getPos()).getPackageLists().get(rooomListIndex__choice);
				if (dataBean != null) {//储存数据;
					packageListBean = orderDataUtil.changeMaterialsResult(dataBean, packageListBean, bundle.getInt("position"), bundle.getInt("toType"));
				}
				//请求差价;
				MaterialPlusResult.BodyBean.DataBean dataBean1 = orderDataUtil.changeMaterialsResult(dataBean);
				final PackageDiffrentPriceEntity diffrentPriceEntity = new PackageDiffrentPriceEntity(curPackageName, bundle.getInt("position"), bundle.getInt("toType"), dataBean1);
				presenter.getPackageDiffrentPrice(dataBean.getId(), APP.accountResult.getBody().getData().getStore().getId(), packageListBean.getPackageId(), diffrentPriceEntity);
			} else {//未选择过材料;
				// For an item with no material yet, the package ids of every item with the same
				// name across all rooms are joined with commas, with null ids stored as empty
				// first; two matches with ids p1 and p2 give "p1,p2". diffrentPriceSuccuss later
				// applies the result to every item of that name.
				showLoading(mContext);
				final String packageIds;
				String packageId = "";
				List<Integer> keyList = new ArrayList<>();
				Iterator<Integer> iter = roomMap.keySet().iterator();
				while (iter.hasNext()) {
					keyList.add(iter.next());
				}
				for (int i = 0; i < roomMap.size(); i++) {//判断房间类型;
					int roomType = keyList.get(i);
					for (int rmn = 0; rmn < roomMap.get(roomType).size(); rmn++) {
						List<packageList> materList = roomMap.get(roomType).get(rmn).getPackageLists();
						for (int mlsc = 0; mlsc < materList.size(); mlsc++) {
							packageList packageListBean = materList.get(mlsc);
							if (packageListBean.getName().equals(curPackageName)) {//判断包中是否存在主材名字相同的;
								if (packageListBean.getPackageId() == null) {
									packageListBean.setPackageId("");
								}
								if (packageId.equals("")) {
									packageId = packageListBean.getPackageId();
								} else {
									packageId = packageId + "," + packageListBean.getPackageId();
								}
							}
						}
					}
				}
				packageIds = packageId;
				// The selected bean is converted to the MaterialPlusResult form that the entity
				// carries through to diffrentPriceSuccuss.
				MaterialPlusResult.BodyBean.DataBean dataBean1 = orderDataUtil.changeMaterialsResult(dataBean);
				final PackageDiffrentPriceEntity diffrentPriceEntity = new PackageDiffrentPriceEntity(curPackageName, bundle.getInt("position"), bundle.getInt("toType"), dataBean1);
				presenter.getPackageDiffrentPrice(dataBean.getId(), APP.accountResult.getBody().getData().getStore().getId(), packageIds, diffrentPriceEntity);
			}
		}
		// Same flow with a MaterialPlusResult bean, except that an item which already has a
		// material is updated locally with no price list and no request.
		if (requestCode == 10 && resultCode == 10) {//修改主材的结果;
			bundle = data.getBundleExtra("bundle");
			MaterialPlusResult.BodyBean.DataBean dataBean = (MaterialPlusResult.BodyBean.DataBean) bundle.getSerializable("dataBean");
			int rooomListIndex__choice = bundle.getInt("roomListIndex", data.getIntExtra("roomListIndex", 0));
			packageList packageCur = roomMap.get(drugBeanList.get(currentIndex).getRoomType()).get(drugBeanList.get(currentIndex).getPos()).getPackageLists().get(rooomListIndex__choice);
			String curPackageName = packageCur.getName();
			if (packageCur.isChoiceMaterials()) {
				packageList packageListBean = roomMap.get(drugBeanList.get(currentIndex).getRoomType()).get(drugBeanList.get(currentIndex).getPos()).getPackageLists().get(rooomListIndex__choice);
				if (dataBean != null) {//储存数据;
					orderDataUtil.changeMaterialsResult(dataBean, packageListBean, null, bundle.getInt("position"), bundle.getInt("toType"));
				}
				refreshProductData();
				initViewLayout();
				refreshPrice();
			} else {//未选择过材料;
				showLoading(mContext);
				String packageIds;
				String packageId = "";
				List<Integer> keyList = new ArrayList<>();
				Iterator<Integer> iter = roomMap.keySet().iterator();
				while (iter.hasNext()) {
					keyList.add(iter.next());
				}
				for (int i = 0; i < roomMap.size(); i++) {//判断房间类型;
					int roomType = keyList.get(i);
					for (int rmn = 0; rmn < roomMap.get(roomType).size(); rmn++) {
						List<packageList> materList = roomMap.get(roomType).get(rmn).getPackageLists();
						for (int mlsc = 0; mlsc < materList.size(); mlsc++) {
							packageList packageListBean = materList.get(mlsc);
							if (packageListBean.getName().equals(curPackageName)) {//判断包中是否存在主材名字相同的;
								if (packageListBean.getPackageId() == null) {
									packageListBean.setPackageId("");
								}
								if (packageId.equals("")) {
									packageId = packageListBean.getPackageId();
								} else {
									packageId = packageId + "," + packageListBean.getPackageId();
								}
							}
						}
					}
				}
				packageIds = packageId;
				final PackageDiffrentPriceEntity diffrentPriceEntity = new PackageDiffrentPriceEntity(curPackageName, bundle.getInt("position"), bundle.getInt("toType"), dataBean);
				presenter.getPackageDiffrentPrice(dataBean.getId(), APP.accountResult.getBody().getData().getStore().getId(), packageIds, diffrentPriceEntity);
			}
		}
		//套餐的材料在材料详情中修改;
		if (requestCode == 10 && resultCode == 11) {//从套餐中的修改;
			// Copies the chosen material into the current item: from a MaterialPlusResult bean
			// when isPlusDetail is set, from a MaterialListResult bean otherwise. No price
			// difference is requested on this path.
			bundle = data.getBundleExtra("bundle");
			boolean isPlusDetail = bundle.getBoolean("isPlusDetail");
			int rooomListIndex__choice = bundle.getInt("roomListIndex", data.getIntExtra("roomListIndex", 0));
			packageList packageListBean = roomMap.get(drugBeanList.get(currentIndex).getRoomType()).get(drugBeanList.get(currentIndex).getPos()).getPackageLists().get(rooomListIndex__choice);
			if (resultCode == 11 && isPlusDetail) {
				MaterialPlusResult.BodyBean.DataBean dataBean = (MaterialPlusResult.BodyBean.DataBean) bundle.getSerializable("dataBean");
				packageListBean.setMaterialsName(dataBean.getName());
				packageListBean.setPrice(dataBean.getCusPrice());
				packageListBean.setPriceShow(dataBean.getPriceShow());
				packageListBean.setMaterialsId(dataBean.getId());
				packageListBean.setUnitType(dataBean.getUnitType());
				packageListBean.setMaterialsBrandName(dataBean.getMerchantBrandName());
				packageListBean.setMerchantId(dataBean.getMerchantId());
				// The category taken is the deepest non-empty level, c before b before a; if all
				// three are empty the item keeps its old category.
				packageListBean.setYzbSpecification(dataBean.getYzbSpecification().getId());
				//包内添加主材-分类
				if (dataBean.getCategoryc().getId() != null && !dataBean.getCategoryc().getId().equals("")) {
					packageListBean.setCategory(dataBean.getCategoryc().getId());
				} else if (dataBean.getCategoryb().getId() != null && !dataBean.getCategoryb().getId().equals("")) {
					packageListBean.setCategory(dataBean.getCategoryb().getId());
				} else if (dataBean.getCategorya().getId() != null && !dataBean.getCategorya().getId().equals("")) {
					packageListBean.setCategory(dataBean.getCategorya().getId());
				}
				packageListBean.setCostPrice(packageListBean.getCostPrice());
				packageListBean.setMaterialsImg(dataBean.getImageUrl());
				packageListBean.setId(packageListBean.getId());
				packageListBean.setType(dataBean.getType());
				packageListBean.setMaterDetailsUrl(dataBean.getUrl());
			} else {
				MaterialListResult.BodyBean.DataBean dataBean = (MaterialListResult.BodyBean.DataBean) bundle.getSerializable("dataBean");
				packageListBean.setMaterialsName(dataBean.getName());
				packageListBean.setPrice(dataBean.getPriceCustom());
				packageListBean.setPriceShow(dataBean.getPriceShow());
				packageListBean.setMaterialsId(dataBean.getId());
				packageListBean.setUnitType(dataBean.getUnitType());
				packageListBean.setMaterialsBrandName(dataBean.getMerchantBrandName());
				packageListBean.setMerchantId(dataBean.getMerchantId());
				packageListBean.setYzbSpecification(dataBean.getYzbSpecification().getId());
				//包内添加主材-分类
				if (dataBean.getCategoryc().getId() != null && !dataBean.getCategoryc().getId().equals("")) {
					packageListBean.setCategory(dataBean.getCategoryc().getId());
				} else if (dataBean.getCategoryb().getId() != null && !dataBean.getCategoryb().getId().equals("")) {
					packageListBean.setCategory(dataBean.getCategoryb().getId());
				} else if (dataBean.getCategorya().getId() != null && !dataBean.getCategorya().getId().equals("")) {
					packageListBean.setCategory(dataBean.getCategorya().getId());
				}
				packageListBean.setCostPrice(packageListBean.getCostPrice());
				packageListBean.setMaterialsImg(dataBean.getImageUrl());
				packageListBean.setId(packageListBean.getId());
				packageListBean.setType(dataBean.getType());
				packageListBean.setMaterDetailsUrl(dataBean.getUrl());
			}
			// The item now counts as having a material, which refreshPrice uses for its id tally
			// and which sends the next edit of this item down the local path.
			packageListBean.setChoiceMaterials(true);
			packageListBean.setAdd(packageListBean.isAdd());
			packageListBean.setName(packageListBean.getName());
			packageListBean.setIsOneSell(packageListBean.getIsOneSell());

			//##添加套餐内:两个数量字段;
			packageListBean.setCount(packageListBean.getCount());
			//包内添加主材--标题
			if (packageListBean.getPackageCategory() == null) {
				// Without a package category, the item's current category becomes its package
				// title.
				packageListBean.setPackageCategory(packageListBean.getCategory());
			} else {
				packageListBean.setPackageCategory(packageListBean.getPackageCategory());
			}
			packageListBean.setCurrentMatPosition(bundle.getInt("position"));//选择材料的位置;
			packageListBean.setExistPackageList(packageListBean.isExistPackageList());//服务器包中是否存在;

			refreshProductData();
			initViewLayout();
			refreshPrice();
		}
		// A custom material from AddPlusAct is built with the fixed id "A001" and package type "2"
		// and inserted at the front of the current room's materials.
		if (requestCode == 0 && resultCode == 0) {//自定义主材;
			Bundle mBundle = data.getBundleExtra("data");
			packageList packageListBean = new packageList();
			packageListBean.setCategory(mBundle.getString("categorya"));
			packageListBean.setCategoryName(mBundle.getString("categoryName"));
			packageListBean.setAdd(true);
			packageListBean.setName(mBundle.getString("packageName"));
			packageListBean.setId("A001");
			packageListBean.setRemarks(CommentUtils.plusAddContext[0]);
			packageListBean.setPackageType("2");

			ExchangeMaterialsListResult(false, packageListBean);

			refreshProductData();
			initViewLayout();
			// In edit mode the footer select-all is re-evaluated because the room gained an item.
			if (isEdit) {
				refreshStatusSelectAll();
			}
		}
		// A local material from AddLocalityMaterialsAct: unparsable price or unit text leaves 0,
		// and isSelf true lets the entry at result.getIndex() be replaced instead of a new one
		// added.
		if (requestCode == 2 && resultCode == 2) {//临时创建的主材;
			Bundle mBundle = data.getBundleExtra("bundle");
			LocationMaterialsResult result = (LocationMaterialsResult) mBundle.getSerializable("result");
			packageList packageListBean = new packageList();
			packageListBean.setCategory("无");
			packageListBean.setMaterialsName(result.getMaterialName());
			packageListBean.setId("B001");
			packageListBean.setName("临时创建主材");
			packageListBean.setRemarks(result.getRemark());
			packageListBean.setPackageType("3");
			packageListBean.setType(3);
			try {
				packageListBean.setPriceCustom(Double.parseDouble(result.getMaterialPrice()));
			} catch (Exception e) {
			}
			packageListBean.setPriceShow(packageListBean.getPriceCustom());
			int unitType = 0;
			try {
				unitType = Integer.parseInt(result.getUnitType());
			} catch (Exception e) {
			}
			packageListBean.setUnitTypePosition(result.getUnitTypePosition());//选择的材料单位位置;
			packageListBean.setCategorya(result.getCategorya());
			packageListBean.setIndex(result.getIndex());
			packageListBean.setUnitType(unitType);
			packageListBean.setAdd(true);
			packageListBean.setCustomMaterials(true);
			packageListBean.setChoiceMaterials(true);
			double price = 0;
			try {
				price = Double.parseDouble(result.getMaterialPrice());
			} catch (Exception e) {

			}
			packageListBean.setPrice(price);
			packageListBean.setMaterialsImg(result.getImgUrl());
			// A random id keeps this material distinct from every other one in refreshPrice's id
			// tally.
			packageListBean.setMaterialsId(RandomUUIDUitls.uuid());
			ExchangeMaterialsListResult(true, packageListBean);

			refreshProductData();
			refreshPrice();
			initViewLayout();
			if (isEdit) {
				refreshStatusSelectAll();
			}
		}
		//添加服务;
		if (requestCode == 3 && resultCode == 3 || requestCode == 4 && resultCode == 4) {
			// Services from AddServicePlusAct under request codes 3 and 4 get service type 2 or 3
			// with matching remarks. Each is inserted at index 0, so a returned list a, b ends up
			// as b, a ahead of the room's existing services.
			Bundle mBundle = data.getBundleExtra("bundle");
			List<ExecutionListResult.BodyBean.DataBean> addExecList = (List<ExecutionListResult.BodyBean.DataBean>) mBundle.getSerializable("dataList");

			for (int i = 0; i < addExecList.size(); i++) {
				serviceList serviceListBean = new serviceList();
				serviceListBean.setAdd(true);
				serviceListBean.setCusPrice(addExecList.get(i).getCusPrice());
				serviceListBean.setName(addExecList.get(i).getName());
				serviceListBean.setServiceCount(addExecList.get(i).getCount());
				serviceListBean.setUnitType(addExecList.get(i).getUnitType());
				serviceListBean.setType(addExecList.get(i).getType());
				serviceListBean.setCategory(addExecList.get(i).getCategory());
				if (requestCode == 3) {
					serviceListBean.setServiceType(2);
					serviceListBean.setRemarks(CommentUtils.plusAddContext[2]);
				} else if (requestCode == 4) {
					serviceListBean.setServiceType(3);
					serviceListBean.setRemarks(CommentUtils.plusAddContext[3]);
				}
				serviceListBean.setServiceCatagory(addExecList.get(i).getCategory());
				serviceListBean.setId(addExecList.get(i).getId());
				ExchangeServiceListResult(serviceListBean);
			}
			refreshProductData();
			refreshPrice();
			initViewLayout();
			if (isEdit) {
				refreshStatusSelectAll();
			}
		}
		//自定义增项;
		if (requestCode == 5 && resultCode == 5) {
			// A custom service from AddCustomServiceAct gets the fixed id "S001" and service type
			// 4, a price of 0 when missing or unparsable, and type and category from the parsed
			// category text.
			Bundle mBundle = data.getBundleExtra("bundle");
			LocialyServiceResult locialyServiceResult = (LocialyServiceResult) mBundle.getSerializable("data");
			serviceList serviceListBean = new serviceList();
			serviceListBean.setAdd(true);
			double price = 0;
			try {
				if (locialyServiceResult.getPrice() != null) {
					price = Double.parseDouble(locialyServiceResult.getPrice());
				}
			} catch (Exception e) {
			}
			serviceListBean.setCusPrice(price);
			serviceListBean.setId("S001");//自定义ID为S001的的增项;
			serviceListBean.setName(locialyServiceResult.getName());
			serviceListBean.setUnitType(locialyServiceResult.getUnitType());
			serviceListBean.setServiceCatagory(Integer.parseInt(locialyServiceResult.getCatagory()));
			serviceListBean.setServiceType(4);

			serviceListBean.setType(Integer.valueOf(locialyServiceResult.getCatagory()));
			serviceListBean.setCategory(serviceListBean.getType());

			serviceListBean.setRemarks(CommentUtils.plusAddContext[4]);
			Log.e("serviceListBean", locialyServiceResult.getUnitType() + "   " + Integer.parseInt(locialyServiceResult.getCatagory()));
			ExchangeServiceListResult(serviceListBean);

			refreshProductData();
			refreshPrice();
			initViewLayout();
			if (isEdit) {
				refreshStatusSelectAll();
			}
		}
		if (requestCode == 1 && resultCode == 0) {//选择工地;
			Bundle mBundle = data.getBundleExtra("bundle");
			// A missing bundle leaves the current site unchanged.
			if (mBundle != null) {
				mDataSite = (GetSiteListResult.BodyBean.DataBean) mBundle.getSerializable("data");
				initCustom();
			}
		}
		if (requestCode == 1 && resultCode == 100) {//取消工地选择;
			Bundle mBundle = data.getBundleExtra("bundle");
			boolean hasSelect = mBundle.getBoolean("hasSelect");
			if (!hasSelect) {//如果为假，表示已经取消;
				layoutNoChoice.setVisibility(View.VISIBLE);
				layoutFont.setVisibility(View.GONE);
				// Without a site, refreshPrice yields 0 for area-priced packages and submit
				// reopens the picker.
				mDataSite = null;
				initCustom();
			} else {
				mDataSite = (GetSiteListResult.BodyBean.DataBean) mBundle.getSerializable("data");
				initCustom();
			}
		}
	}

	/**
	 * 添加主材;
	 *
	 * @param isSelf
	 */
	private void ExchangeMaterialsListResult(boolean isSelf, packageList packageListBean) {
		List<Object> listMaterials = new ArrayList<>();
		listMaterials.add(packageListBean);
		List<packageList> listMater = roomMap.get(drugBeanList.get(currentIndex).getRoomType()).get(drugBeanList.get(currentIndex).getPos()).getPackageLists();//添加主材品;
		// Insertion position: plain additions go to index 0; with isSelf, a non-negative index
		// replaces the item there and a negative one inserts at the front. An index of 2 removes
		// the third item and puts the new one in its place.
		int index = 0;
		if (isSelf) {//自定义主材修改;
			index = packageListBean.getIndex();
			if (index < 0) {
				index = 0;
			} else {
				listMater.remove(index);
			}
		}
		listMater.add(index, packageListBean);
	}

	/**
	 * 添加服务;
	 */
	private void ExchangeServiceListResult(serviceList serviceListBean) {
		List<Object> listServicelist = new ArrayList<>();
		listServicelist.add(serviceListBean);
		// Service additions always go to the front of the current room's services.
		roomMap.get(drugBeanList.get(currentIndex).getRoomType()).get(drugBeanList.get(currentIndex).getPos()).getServiceLists().add(0, serviceListBean);
	}

	/**
	 * Fills the header from mDataSite, showing the area with the square-metre sign and the plot
	 * name followed by the room number. It always recomputes the price, since an area-priced total
	 * depends on the site.
	 */
	private void initCustom() {
		if (mDataSite != null) {
			layoutNoChoice.setVisibility(View.GONE);
			layoutFont.setVisibility(View.VISIBLE);
			if (mDataSite.getCustom() != null) {
				tvName.setText(mDataSite.getCustom().getRealName());
				tvPhone.setText(mDataSite.getCustom().getMobile());
			}
			tvArea.setText(mDataSite.getSpace() + "㎡");
			tvAddress.setText(mDataSite.getPlotName() + mDataSite.getRoomNo());
		}
		refreshPrice();
	}

	/**
	 * 设置按钮是否可按;
	 *
	 * @param deleteItem
	 * @param deleteRoom
	 */
	private void canClick(boolean deleteItem, boolean deleteRoom) {
		// Each flag sets its button's enabled state, clickable state, text color and background
		// together.
		if (deleteItem) {
			tvDeleteItem.setEnabled(true);
			tvDeleteItem.setClickable(true);
			tvDeleteItem.setTextColor(getResources().getColor(R.color.black));
			tvDeleteItem.setBackgroundResource(R.drawable.bk_black_gray_round);
		} else {
			tvDeleteItem.setEnabled(false);
			tvDeleteItem.setClickable(false);
			tvDeleteItem.setTextColor(getResources().getColor(R.color.gray_btn_bg_color));
			tvDeleteItem.setBackgroundResource(R.drawable.bk_white_gray_round);
		}
		if (deleteRoom) {
			tvRoomDelete.setEnabled(true);
			tvRoomDelete.setClickable(true);
			tvRoomDelete.setTextColor(getResources().getColor(R.color.black));
			tvRoomDelete.setBackgroundResource(R.drawable.bk_black_gray_round);
		} else {
			tvRoomDelete.setEnabled(false);
			tvRoomDelete.setClickable(false);
			tvRoomDelete.setTextColor(getResources().getColor(R.color.gray_btn_bg_color));
			tvRoomDelete.setBackgroundResource(R.drawable.bk_white_gray_round);
		}
	}

	/**
	 * 刷新删除项和删除房间的个数
	 */
	private BillingDeleteEntity refreshEditNum() {
		// Sums checked-item counts over all rows and counts selected rooms, writes both into the
		// delete labels that deleteItemChoice and deleteRoomChoice read back, and enables each
		// button only when its count is above zero; counts of 4 and 0 enable only item delete.
		BillingDeleteEntity entity = new BillingDeleteEntity();
		int count = 0;
		int roomCount = 0;
		for (int rcm = 0; rcm < drugBeanList.size(); rcm++) {
			boolean isSelect = drugBeanList.get(rcm).isSelect();//房间是否选中;
			int selectNum = drugBeanList.get(rcm).getSelectNum();//房间子条目选中的个数;
			if (isSelect) {//选中的个数;
				roomCount = roomCount + 1;
			}
			count = count + selectNum;
		}
		tvDeleteItem.setText("删除项(" + count + ")");
		tvRoomDelete.setText("删除房间(" + roomCount + ")");
		entity.setItemNum(count);
		entity.setRoomNum(roomCount);

		if (count == 0 && roomCount == 0) {
			canClick(false, false);
		} else if (count > 0 && roomCount == 0) {
			canClick(true, false);
		} else if (count == 0 && roomCount > 0) {
			canClick(false, true);
		} else {
			canClick(true, true);
		}
		return entity;
	}

	/**
	 * 计算金额;
	 */
	private void refreshPrice() {

		// The materials total is price times material count and the services total is price times
		// service count, summed over every room. With the unit label "套" the order total is the
		// package price plus both totals; otherwise it is site area times package price plus both,
		// and 0 when no site is set.
		double allPrice = 0.0;
		double materialsPrice = 0.0;
		double servicePrice = 0.0;
		//主材类别;
		int oneSell = 0;
		List<String> idList = new ArrayList<>();

		List<Integer> keyList = new ArrayList<>();
		Iterator<Integer> iter = roomMap.keySet().iterator();
		while (iter.hasNext()) {
			keyList.add(iter.next());
		}
		for (int i = 0; i < roomMap.size(); i++) {//判断房间类型;
			int roomType = keyList.get(i);
			for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {//同类型的房间;从零开始;
				for (int rcm = 0; rcm < roomMap.get(roomType).get(rc).getPackageLists().size(); rcm++) {//遍历房间内的材料;
					packageList freedomResult = roomMap.get(roomType).get(rc).getPackageLists().get(rcm);
					// Items with no chosen material are created with price 0, so they add nothing
					// here.
					materialsPrice = materialsPrice + freedomResult.getPrice() * freedomResult.getMaterialsCount();
					if (freedomResult.isChoiceMaterials()) {//如果实体类表示是主材;
						if (!idList.contains(freedomResult.getMaterialsId())) {//判断主材包含的ID;
							idList.add(freedomResult.getMaterialsId());
							if (freedomResult.getIsOneSell() == 1) {
								oneSell = oneSell + 1;
							}
						}
					}
				}
				for (int rcs = 0; rcs < roomMap.get(roomType).get(rc).getServiceLists().size(); rcs++) {
					serviceList freedomResult = roomMap.get(roomType).get(rc).getServiceLists().get(rcs);
					servicePrice = servicePrice + freedomResult.getCusPrice() * freedomResult.getServiceCount();
				}
			}
		}

		if (materialsPrice > 0) {
			tvMaterialsNum.setText("¥+" + PriceNumberFormatUtils.getPrice(Double.valueOf(materialsPrice)));
		} else {
			tvMaterialsNum.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(materialsPrice)));
		}
		tvExceutionNum.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(servicePrice)));
		double rdeuceAndAdd = materialsPrice + servicePrice;

		String unitTypeStr = "";
		// unitType must not exceed the size of the unit list; entry unitType - 1 then gives the
		// label, so with 5 units a unitType of 5 reads entry 4.
		if (unitType != 0) {
			if (unitType < APP.baseInfo.getBody().getUnitTypeList().size() || unitType == APP.baseInfo.getBody().getUnitTypeList().size()) {
				unitTypeStr = APP.baseInfo.getBody().getUnitTypeList().get(unitType - 1).getLabel();
			}
		}
		double pricePlus = 0;
		try {
			// A missing or unparsable package price counts as 0.
			if (price != null) {
				pricePlus = Double.parseDouble(price);
			}
		} catch (Exception e) {

		}
		if (unitTypeStr.equals("套")) {
			allPrice = pricePlus + rdeuceAndAdd;
		} else {
			if (mDataSite != null) {
				// Price 100, area 80 and additions of 500 give 8500 here; with the "套" unit the
				// same numbers give 600.
				allPrice = mDataSite.getSpace() * pricePlus + rdeuceAndAdd;
			}
		}
		tvOrderPrice.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(allPrice)));
		// Stored without the currency sign for the submit request.
		orderTotalPrice = PriceNumberFormatUtils.getPrice(allPrice);
	}

	/**
	 * 修改实时的状态数量; 还原数量;
	 */
	private void refreshStatusSelectAll() {
		// Marks the current room as select-all when the number of added rows in dataList equals
		// the row's checked count, and clears it otherwise; 3 added rows with 3 checked sets it.
		// dataList must already belong to the current room, so refreshProductData has to run
		// first.
		int dataSize = 0;
		for (int i = 0; i < dataList.size(); i++) {
			if (dataList.get(i).isAdd()) {
				dataSize = dataSize + 1;
			}
		}
		if (dataSize == drugBeanList.get(currentIndex).getSelectNum()) {
			imgAdd.setImageResource(R.drawable.checked);
			roomMap.get(drugBeanList.get(currentIndex).getRoomType()).get(drugBeanList.get(currentIndex).getPos()).setSelectAll(true);
		} else {
			imgAdd.setImageResource(R.drawable.unchecked);
			roomMap.get(drugBeanList.get(currentIndex).getRoomType()).get(drugBeanList.get(currentIndex).getPos()).setSelectAll(false);
		}
	}

	@Override
	protected void onReceiverEvent(EventCenter eventCenter) {

	}

	@NonNull
	@Override
	public PackageOrderPresenter createPresenter() {
		return new PackageOrderPresenter(this);
	}

	/**
	 * 获取基础数据成功
	 *
	 * @param baseResultInfo
	 */
	@Override
	public void infoSuccuss(BaseResultInfo baseResultInfo) {
		// Stores the body under the "userBase" key, keeps it in APP.baseInfo, takes the room types
		// and runs the initialize step that onCreate deferred.
		saveObjectUtils.putBean(mContext, "userBase", baseResultInfo.getBody(), "base");
		if (baseResultInfo != null) {
			APP.baseInfo = baseResultInfo.getBody();
			roomTypeList = APP.baseInfo.getBody().getRoomTypeList();
			initialize();
		}
	}

	@Override
	public void infoFail(String msg) {

	}

	/**
	 * 添加房间返回数据绑定
	 */
	@Override
	public void addRoomSuccuss(final RoomMaterialsPlusResultNew codeResult) {
		// The "008" error code only shows a toast and hides the loading indicator.
		if (codeResult.getErrorCode().equals("008")) {
			ToastUtils.show("抱歉，未获取到相关内容");
			dissLoading();
		} else {
			if (codeResult != null && codeResult.getBody() != null) {
				RoomMaterialsPlusResultNew.BodyBean data = codeResult.getBody();
				// For each returned room type, creates as many rooms as the label at the same
				// index asked for. Response entry rd is paired with mListRoomLabel entry rd, so
				// both must be in the same order. Each room gets its own new item objects, so
				// rooms of one type never share items.
				for (int rd = 0; rd < data.getData().size(); rd++) {//判端房间类型;
					int roomType = data.getData().get(rd).getRoomType();
					List<GoodsPackagetListEntity> productList = new ArrayList<>();
					for (int rc = 0; rc < mListRoomLabel.get(rd).getRoomCounr(); rc++) {
						//根据房间的个数生成数据; 格式如： 卧室A, 卧室B ...
						List<packageList> packageLists = new ArrayList<>();
						if (data.getData().get(rd).getPackageList() != null) {
							for (int rp = 0; rp < data.getData().get(rd).getPackageList().size(); rp++) {
								RoomMaterialsPlusResultNew.BodyBean.DataBean.PackageListBean roomPackageListBean = data.getData().get(rd).getPackageList().get(rp);
								packageList packageListBean = new packageList();
								packageListBean.setId(roomPackageListBean.getId());
								packageListBean.setRemarks(roomPackageListBean.getRemarks());
								packageListBean.setCostPrice(roomPackageListBean.getCostPrice());
								packageListBean.setCount(roomPackageListBean.getCount());
								packageListBean.setMaterialsplus(roomPackageListBean.getMaterialsplus());
								packageListBean.setName(roomPackageListBean.getName());
								packageListBean.setRoomType(roomPackageListBean.getRoomType());
								packageListBean.setUnitType(roomPackageListBean.getUnitType());

								if (roomPackageListBean.getCategory() != null) {
									packageListBean.setCategory(roomPackageListBean.getCategory().getId());
									packageListBean.setCategoryName(roomPackageListBean.getCategory().getName());
								}
								packageListBean.setType(roomPackageListBean.getType());
								// Package items start with no material chosen, price 0 and not
								// added, so they add nothing to the price and cannot be checked
								// until filled.
								packageListBean.setExistPackageList(true);//服务器包内含;
								packageListBean.setChoiceMaterials(false);//尚未选择材料;
								packageListBean.setShowCheckImg(true);
								packageListBean.setPrice(0.0);//材料默认是单价零;
								packageListBean.setAdd(false);//默认选中为否;
								packageLists.add(packageListBean);
							}
						}

						List<serviceList> serviceLists = new ArrayList<>();
						if (data.getData().get(rd).getServiceList() != null) {
							for (int rs = 0; rs < data.getData().get(rd).getServiceList().size(); rs++) {
								RoomMaterialsPlusResultNew.BodyBean.DataBean.ServiceListBean serviceListBeans = data.getData().get(rd).getServiceList().get(rs);
								serviceList serviceListBean = new serviceList();
								serviceListBean.setExistServiceList(true);
								serviceListBean.setUnitType(serviceListBeans.getUnitType());
								serviceListBean.setId(serviceListBeans.getId());
								serviceListBean.setRemarks(serviceListBeans.getRemarks());
								serviceListBean.setMaterialsplus(serviceListBeans.getMaterialsplus());
								serviceListBean.setType(serviceListBeans.getType());
								serviceListBean.setCategory(serviceListBeans.getType());
								serviceListBean.setName(serviceListBeans.getName());
								serviceListBean.setUnitType(serviceListBean.getUnitType());
								serviceListBean.setIntro(serviceListBeans.getIntro());
								serviceListBean.setSort(serviceListBeans.getSort());
								serviceListBean.setCusPrice(serviceListBeans.getCusPrice());
								serviceListBean.setRoomType(serviceListBeans.getRoomType());
								serviceListBean.setShowCheckImg(true);
								// A missing or unparsable category leaves 0.
								int category = 0;
								if (serviceListBeans.getCategory() != null) {
									try {
										category = Integer.parseInt(serviceListBeans.getCategory());
									} catch (Exception e) {

									}
								}
								serviceListBean.setServiceCatagory(category);
								serviceLists.add(serviceListBean);
							}
						}
						GoodsPackagetListEntity entity = new GoodsPackagetListEntity();
						entity.setPackageLists(packageLists);
						entity.setServiceLists(serviceLists);
						productList.add(entity);
					}

					List<Integer> keyList = new ArrayList<>();
					Iterator<Integer> iter = roomMap.keySet().iterator();
					while (iter.hasNext()) {
						keyList.add(iter.next());
					}
					// New rooms of an existing type are appended, so earlier rooms keep their
					// positions; a type not yet present gets its own list.
					boolean isExist = false;
					for (int k = 0; k < keyList.size(); k++) {
						int keyValue = keyList.get(k);
						if (roomType == keyValue) {
							isExist = true;
							break;
						} else {
							isExist = false;
						}
					}
					if (isExist) {
						roomMap.get(roomType).addAll(productList);
					} else {
						roomMap.put(roomType, productList);
					}
				}

				List<Integer> keyList = new ArrayList<>();
				Iterator<Integer> iter = roomMap.keySet().iterator();
				while (iter.hasNext()) {
					keyList.add(iter.next());
				}
				// The left list is rebuilt over all rooms; finding the bathroom label sets
				// isWashRoom, which stays set for the rest of the screen.
				drugBeanList.clear();
				for (int i = 0; i < roomMap.size(); i++) {//判断房间类型;
					int roomType = keyList.get(i);
					for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {//同类型的房间;从零开始;
						final String roomName = APP.baseInfo.getBody().getRoomTypeList().get(roomType - 1).getLabel();
						LeftBean db = new LeftBean();
						db.setTitle(roomName + StringUtil.asciiToString(rc));
						db.setSelect(false);
						db.setRoomType(roomType);
						db.setPos(rc);
						if (roomName.equals("卫生间")) {
							isWashRoom = true;
						}
						drugBeanList.add(db);
					}
				}
				//显示内容区域;
				if (content_all.getVisibility() == View.GONE) {
					content_all.setVisibility(View.VISIBLE);
				}

				//开完房间后，如果包含卫生间，显示弹框。提醒。
				if (isWashRoom && isHintFirst) {
					showFourTip();
				}

				// Order matters: the right list is rebuilt before initViewLayout notifies the
				// adapter and dismisses loading, and refreshPrice runs last.
				leftAdapter.notifyDataSetChanged();
				refreshProductData();
				initViewLayout();
				refreshPrice();
			}
		}
	}

	@Override
	public void addRoomFail(String msg) {

	}

	@Override
	public void diffrentPriceSuccuss(materialPriceResult codeResult, PackageDiffrentPriceEntity diffrentPriceEntity) {
		// Turns the returned rows into MaterialsCusPriceEntity entries (customer price, material
		// id, package id) and applies the chosen material with those prices to every item named
		// like the edited one, across all rooms. If reading the rows throws, the error is printed
		// and the entries gathered so far are still used.
		if (codeResult != null && codeResult.getBody() != null && codeResult.getBody().getData() != null) {
			materialPriceResult.BodyBean data = codeResult.getBody();
			List<MaterialsCusPriceEntity> materialsCusPriceList = new ArrayList<>();
			MaterialPlusResult.BodyBean.DataBean dataBean = diffrentPriceEntity.getDataBean();
			String curPackageName = diffrentPriceEntity.getCurPackageName();
			try {
				if (data != null) {
					if (data.getData() != null) {
						materialsCusPriceList.clear();
						for (int i = 0; i < data.getData().size(); i++) {
							MaterialsCusPriceEntity entity = new MaterialsCusPriceEntity();
							entity.setCusPrice(data.getData().get(i).getCusPrice());
							entity.setMaterialsId(data.getData().get(i).getMaterialsId());
							entity.setPackageId(data.getData().get(i).getPackageId());
							materialsCusPriceList.add(entity);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			List<Integer> keyList = new ArrayList<>();
			Iterator<Integer> iter = roomMap.keySet().iterator();
			while (iter.hasNext()) {
				keyList.add(iter.next());
			}
			for (int i = 0; i < roomMap.size(); i++) {//判断房间类型;
				int roomType = keyList.get(i);
				for (int rmn = 0; rmn < roomMap.get(roomType).size(); rmn++) {
					List<packageList> materList = roomMap.get(roomType).get(rmn).getPackageLists();
					for (int mlsc = 0; mlsc < materList.size(); mlsc++) {
						packageList packageListBean = materList.get(mlsc);
						if (packageListBean.getName().equals(curPackageName)) {//判断包中是否存在主材名字相同的;
							orderDataUtil.changeMaterialsResult(dataBean, packageListBean, materialsCusPriceList, diffrentPriceEntity.getPosition(), diffrentPriceEntity.getToType());
						}
					}
				}
			}
			refreshProductData();
			initViewLayout();
			refreshPrice();
		}
	}

	@Override
	public void diffrentPriceFail(String msg) {

	}

	/**
	 * 订单详情返回数据绑定
	 */
	@Override
	public void planOrderSuccuss(final PlanOrderDetailsResult codeResult) {
		// Unlike addRoomSuccuss, each returned entry becomes exactly one room built through
		// orderDataUtil; entries sharing a room type are appended in response order, so positions
		// follow the server's order.
		if (codeResult.getErrorCode().equals("008")) {
			ToastUtils.show("抱歉，未获取到相关内容");
			dissLoading();
		} else {
			if (codeResult != null && codeResult.getBody() != null && codeResult.getBody().getData() != null) {
				PlanOrderDetailsResult.BodyBean data = codeResult.getBody();
				for (int i = 0; i < data.getData().size(); i++) {
					List<GoodsPackagetListEntity> productList = new ArrayList<>();

					int roomType = data.getData().get(i).getRoomType();
					List<packageList> packageLists = new ArrayList<>();
					if (data.getData().get(i).getPackageList() != null) {
						for (int rp = 0; rp < data.getData().get(i).getPackageList().size(); rp++) {
							PlanOrderDetailsResult.BodyBean.DataBean.PackageListBean roomPackageListBean = data.getData().get(i).getPackageList().get(rp);
							packageList packageListBean = orderDataUtil.planMaterialsResult(roomPackageListBean);
							packageLists.add(packageListBean);
						}
					}

					List<serviceList> serviceLists = new ArrayList<>();
					if (data.getData().get(i).getServiceList() != null) {
						Log.e("getServiceList", "包含施工");
						for (int rs = 0; rs < data.getData().get(i).getServiceList().size(); rs++) {
							PlanOrderDetailsResult.BodyBean.DataBean.ServiceListBean serviceListBeans = data.getData().get(i).getServiceList().get(rs);
							serviceList serviceListBean = orderDataUtil.planServiceResult(serviceListBeans);
							serviceLists.add(serviceListBean);
						}
					}

					GoodsPackagetListEntity entity = new GoodsPackagetListEntity();
					entity.setPackageLists(packageLists);
					entity.setServiceLists(serviceLists);
					productList.add(entity);

					List<Integer> keyList = new ArrayList<>();
					Iterator<Integer> iter = roomMap.keySet().iterator();
					while (iter.hasNext()) {
						keyList.add(iter.next());
					}
					boolean isExist = false;
					for (int k = 0; k < keyList.size(); k++) {
						int keyValue = keyList.get(k);
						if (roomType == keyValue) {
							isExist = true;
							break;
						} else {
							isExist = false;
						}
					}
					if (isExist) {
						roomMap.get(roomType).addAll(productList);
					} else {
						roomMap.put(roomType, productList);
					}
				}

				List<Integer> keyList = new ArrayList<>();
				Iterator<Integer> iter = roomMap.keySet().iterator();
				while (iter.hasNext()) {
					keyList.add(iter.next());
				}
				// Same left-list rebuild as in addRoomSuccuss, but without the bathroom check.
				drugBeanList.clear();
				for (int i = 0; i < roomMap.size(); i++) {//判断房间类型;
					int roomType = keyList.get(i);
					for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {//同类型的房间;从零开始;
						final String roomName = APP.baseInfo.getBody().getRoomTypeList().get(roomType - 1).getLabel();
						LeftBean db = new LeftBean();
						db.setTitle(roomName + StringUtil.asciiToString(rc));
						db.setSelect(false);
						db.setRoomType(roomType);
						db.setPos(rc);
						drugBeanList.add(db);
					}
				}

				//显示内容区域;
				if (content_all.getVisibility() == View.GONE) {
					content_all.setVisibility(View.VISIBLE);
				}

				leftAdapter.notifyDataSetChanged();
				refreshProductData();
				initViewLayout();
				refreshPrice();
			}
		}
	}

	@Override
	public void planOrderFail(String msg) {

	}

	/**
	 * 提交订单成功
	 */
	@Override
	public void commitOrderSuccuss(Active active) {
		// Clears the site so the screen holds none after saving. Confirming closes this screen
		// and, when editing, also closes the order details screen through its static reference if
		// that screen is still open.
		waitDialog.dismiss();
		mDataSite = null;
		SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
		dialog.setTitleText("保存订单成功");
		dialog.setContentText("您已成功保存订单，可在“所有订单”中查看订单状态");
		dialog.setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sweetAlertDialog) {
				sweetAlertDialog.dismiss();
				finish();
				//编辑订单时一并关闭订单详情界面
				if (isModifyOrder && OrderDetailsAct.orderDetailsAct != null && !OrderDetailsAct.orderDetailsAct.isFinishing()) {
					OrderDetailsAct.orderDetailsAct.finish();
				}
			}
		});
		dialog.show();
	}

	@Override
	public void commitOrderFail(String msg) {
		// Only the progress dialog is dismissed; rooms and site are kept, so the order can be
		// submitted again.
		waitDialog.dismiss();
	}
}
