package app.yzb.com.yzb_billingking.ui.activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.ApiService;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.adapter.DrugBean;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.http.RxSchedulers;
import app.yzb.com.yzb_billingking.http.RxSubject;
import app.yzb.com.yzb_billingking.ui.bean.AloneSiteResult;
import app.yzb.com.yzb_billingking.ui.bean.ChoiceRoomBean;
import app.yzb.com.yzb_billingking.ui.bean.ExecutionListResult;
import app.yzb.com.yzb_billingking.ui.bean.FreedomMaterialsResult;
import app.yzb.com.yzb_billingking.ui.bean.FreedomRoomResult;
import app.yzb.com.yzb_billingking.ui.bean.FreedomServiceResult;
import app.yzb.com.yzb_billingking.ui.bean.GetSiteListResult;
import app.yzb.com.yzb_billingking.ui.bean.LocationMaterialsResult;
import app.yzb.com.yzb_billingking.ui.bean.LocialyServiceResult;
import app.yzb.com.yzb_billingking.ui.bean.MaterialListResult;
import app.yzb.com.yzb_billingking.ui.bean.getAllOrderListResult;
import app.yzb.com.yzb_billingking.utils.CommentUtils;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.LoadingDialog;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.RandomUUIDUitls;
import app.yzb.com.yzb_billingking.utils.ToastUtils;

import butterknife.Bind;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Screen for a free-form bill: rooms grouped by type, each with materials and services, plus the
 * site and customer shown at the top. Results from picker screens are merged into roomMap here.
 */
public class FreedomBillngActUpData extends BaseActivity implements View.OnLayoutChangeListener {
	@Bind(R.id.layoutNoChoice)
	AutoRelativeLayout layoutNoChoice;
	@Bind(R.id.layoutFont)
	AutoLinearLayout layoutFont;
	@Bind(R.id.tvName)
	TextView tvName;
	@Bind(R.id.tvPhone)
	TextView tvPhone;
	@Bind(R.id.tvArea)
	TextView tvArea;
	@Bind(R.id.tvAddress)
	TextView tvAddress;
	private getAllOrderListResult.DataBean dataBean;
	private boolean isCompile = true;
	private List<ExecutionListResult.DataBean> addExecList;
	private int currentIndex;
	private int rooomListIndex__choice;// 点击材料修改条目选择材料
	private int roomCurrentIndex_choice;// 点击材料修改条目选择材料
	private int roomType_choice;
	private int showDialogRoomType;//当前类型
	private int showDialogRoomIndex;
	private int freeType = 1;
	private List<DrugBean> drugBeanList;
	private BaseQuickAdapter<DrugBean> leftAdapter;
	private GetSiteListResult.DataBean mDataSite;
	private String roomValues = "";
	/**
	 * Keyed by room type and iterated in ascending key order. Each value holds one map per single
	 * room: key 1 holds materials (FreedomMaterialsResult), key 2 services (FreedomServiceResult),
	 * key 3 a one-element list holding true, key 4 a one-element list holding false.
	 */
	private Map<Integer, List<Map<Integer, List<Object>>>> roomMap = new TreeMap<>();
	private List<Integer> listRoomTtype = new ArrayList<>();
	private int roomType = 0;

	/**
	 * Each request/result pair is handled by its own if. Every branch that edits roomMap ends with
	 * initViewLayout(currentIndex) to redraw the current page.
	 */
	@Override protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//材料发生变化
		if(requestCode == 10 && resultCode == 11) {
			Bundle bundle = data.getBundleExtra("bundle");
			// This local hides the dataBean field for the rest of the branch.
			MaterialListResult.DataBean dataBean = (MaterialListResult.DataBean) bundle.getSerializable("dataBean");
			// The three *_choice indices pick the type, the single room and the item in roomMap,
			// and must still be valid when the result arrives.
			FreedomMaterialsResult freedmMaterials_ = (FreedomMaterialsResult) roomMap.get(roomType_choice).get
					(roomCurrentIndex_choice).get(1).get(rooomListIndex__choice);

			//说明是真主材
			if(freedmMaterials_.isChoiceMaterials()) {
				//说明是真主材
				FreedomMaterialsResult freedmMaterials = (FreedomMaterialsResult) roomMap.get(roomType_choice).get
						(roomCurrentIndex_choice).get(1).get(rooomListIndex__choice);
				//1对应msaterial值
				freedmMaterials.setMaterialsName(dataBean.getName());
				freedmMaterials.setMaterialsUnit(dataBean.getUnitType());
				freedmMaterials.setPrice(dataBean.getPriceCustom());
				freedmMaterials.setMaterialsId(dataBean.getId());
				freedmMaterials.setPriceSell(dataBean.getPriceSell());
				freedmMaterials.setPriceCustom(dataBean.getPriceCustom());
				freedmMaterials.setChoiceMaterials(true);

				freedmMaterials.setMaterialsImg(dataBean.getImageUrl());
				// Keeps the buy count of the item being replaced.
				freedmMaterials.setBuyCount(freedmMaterials_.getBuyCount());

				if(dataBean.getMerchantBrandName() != null) {
					freedmMaterials.setMaterialsBrandName(dataBean.getMerchantBrandName());
				}

				freedmMaterials.setPriceShow(dataBean.getPriceShow());
				freedmMaterials.setPriceCost(dataBean.getPriceCost());
				freedmMaterials.setType(dataBean.getType());
				freedmMaterials.setCurrentMaterialsChoice(bundle.getInt("position"));
				freedmMaterials.setMaterDatailsUrl(dataBean.getUrl());

				/**
				 * 主材选择了 打包就不能再使用
				 */
				if(freedmMaterials.getPackageType().equals("1")) {
					// As the comment above says, package type 1 becomes 2 once a main material is
					// chosen; other values stay.
					freedmMaterials.setPackageType("2");
				}

				freedmMaterials.setMerchantId(dataBean.getMerchantId());

				if(freedmMaterials.getYzbFreeTemplate() == null) {
					freedmMaterials.setYzbFreeTemplate(new FreedomMaterialsResult.YzbFreeTemplateBean());
				}

				// getYzbSpecification() must be non-null here.
				freedmMaterials.getYzbFreeTemplate().setId(dataBean.getYzbSpecification().getId());

				// Saves the category id as the package category only the first time, before the
				// category id is overwritten below; after that the first saved value stays.
				if(freedmMaterials.getPackageCategory() == null) {
					freedmMaterials.setPackageCategory(freedmMaterials.getCategory().getId());
				}
				else {
					freedmMaterials.setPackageCategory(freedmMaterials.getPackageCategory());
				}

				// The most specific level wins: c, then b, then a. If all three ids are null or
				// empty, the category id is left unchanged.
				if(dataBean.getCategoryc().getId() != null && !dataBean.getCategoryc().getId().equals("")) {
					freedmMaterials.getCategory().setId((String) dataBean.getCategoryc().getId());
				}
				else if(dataBean.getCategoryb().getId() != null && !dataBean.getCategoryb().getId().equals("")) {
					freedmMaterials.getCategory().setId((String) dataBean.getCategoryb().getId());
				}
				else if(dataBean.getCategorya().getId() != null && !dataBean.getCategorya().getId().equals("")) {
					freedmMaterials.getCategory().setId(dataBean.getCategorya().getId());
				}
			}
			else {
				//说明是包套模板的子项
				FreedomMaterialsResult freedmMaterialsCur = (FreedomMaterialsResult) roomMap.get(roomType_choice).get
						(roomCurrentIndex_choice).get(1).get(rooomListIndex__choice);
				// 相同的包套名称都一个个修改
				String packagName = freedmMaterialsCur.getName();

				// Rooms are walked through listRoomTtype, so a type in roomMap but not in that
				// list is skipped. The local roomType hides the field of that name.
				for(int rm = 0; rm < roomMap.size() && rm < listRoomTtype.size(); rm++) {
					int roomType = listRoomTtype.get(rm);

					for(int rmn = 0; rmn < roomMap.get(roomType).size(); rmn++) {
						List<Object> materList = roomMap.get(roomType).get(rmn).get(1);

						for(int mlsc = 0; mlsc < materList.size(); mlsc++) {
							FreedomMaterialsResult freedmMaterials = (FreedomMaterialsResult) materList.get(mlsc);

							// Every material with this package name is replaced, in every room of
							// every type, including the one that was tapped. Each item in the
							// materials lists must have a non-null name.
							if(freedmMaterials.getName().equals(packagName)) {
								//1对应msaterial值
								freedmMaterials.setMaterialsName(dataBean.getName());
								freedmMaterials.setMaterialsUnit(dataBean.getUnitType());
								freedmMaterials.setPrice(dataBean.getPriceCustom());
								freedmMaterials.setMaterialsId(dataBean.getId());
								freedmMaterials.setPriceSell(dataBean.getPriceSell());
								freedmMaterials.setPriceCustom(dataBean.getPriceCustom());
								freedmMaterials.setChoiceMaterials(true);

								freedmMaterials.setMaterialsImg(dataBean.getImageUrl());

								if(dataBean.getMerchantBrandName() != null) {
									freedmMaterials.setMaterialsBrandName(dataBean.getMerchantBrandName());
								}

								// Buy counts are kept times 100, as in the service import below,
								// so 100 stands for a count of 1. The single-item branch keeps the
								// old count instead.
								freedmMaterials.setBuyCount(100);
								freedmMaterials.setPriceShow(dataBean.getPriceShow());
								freedmMaterials.setPriceCost(dataBean.getPriceCost());
								freedmMaterials.setType(dataBean.getType());
								freedmMaterials.setCurrentMaterialsChoice(bundle.getInt("position"));
								freedmMaterials.setMaterDatailsUrl(dataBean.getUrl());

								/**
								 * 主材选择了 打包就不能再使用
								 */
								if(freedmMaterials.getPackageType().equals("1")) {
									freedmMaterials.setPackageType("2");
								}

								freedmMaterials.setMerchantId(dataBean.getMerchantId());

								if(freedmMaterials.getYzbFreeTemplate() == null) {
									freedmMaterials.setYzbFreeTemplate(new FreedomMaterialsResult
											.YzbFreeTemplateBean());
								}

								freedmMaterials.getYzbFreeTemplate().setId(dataBean.getYzbSpecification().getId());

								if(freedmMaterials.getPackageCategory() == null) {
									freedmMaterials.setPackageCategory(freedmMaterials.getCategory().getId());
								}
								else {
									freedmMaterials.setPackageCategory(freedmMaterials.getPackageCategory());
								}

								if(dataBean.getCategoryc().getId() != null && !dataBean.getCategoryc().getId()
										.equals("")) {
									freedmMaterials.getCategory().setId((String) dataBean.getCategoryc().getId());
								}
								else if(dataBean.getCategoryb().getId() != null && !dataBean.getCategoryb().getId()
										.equals("")) {
									freedmMaterials.getCategory().setId((String) dataBean.getCategoryb().getId());
								}
								else if(dataBean.getCategorya().getId() != null && !dataBean.getCategorya().getId()
										.equals("")) {
									freedmMaterials.getCategory().setId(dataBean.getCategorya().getId());
								}
							}
						}
					}
				}
			}

			initViewLayout(currentIndex);
		}

		//添加包套列表进内容
		if(requestCode == 0 && resultCode == 0) {
			Bundle bundle = data.getBundleExtra("data");
			String categry = bundle.getString("categorya");

			List<Object> listMaterials = roomMap.get(showDialogRoomType).get(showDialogRoomIndex).get(1);
			//1对应msaterial值
			FreedomMaterialsResult freedomMaterials = new FreedomMaterialsResult();
			FreedomMaterialsResult.CategoryBean frc = new FreedomMaterialsResult.CategoryBean();
			frc.setId(categry);
			frc.setName(bundle.getString("categoryName"));
			freedomMaterials.setCategory(frc);
			freedomMaterials.setAdd(true);

			// showCheckImg is always the opposite of isCompile, here and in the other added
			// entries.
			if(!isCompile) {
				freedomMaterials.setShowCheckImg(true);
			}
			else {
				freedomMaterials.setShowCheckImg(false);
			}

			freedomMaterials.setName(bundle.getString("packageName"));
			// Every added package gets this same fixed id, so the id does not tell added packages
			// apart.
			freedomMaterials.setId("A001");
			freedomMaterials.setPackageType("2");

			// Inserting at the front shifts every existing item by one, so saved list indices into
			// this room's materials no longer point at the same item.
			listMaterials.add(0, freedomMaterials);

			initViewLayout(currentIndex);
		}

		//添加临时创建主材
		if(requestCode == 2 && resultCode == 2) {
			LocationMaterialsResult result = (LocationMaterialsResult) data.getBundleExtra("bundle")
					.getSerializable("result");

			//1对应msaterial值
			FreedomMaterialsResult freedomMaterials = new FreedomMaterialsResult();
			freedomMaterials.setName("临时创建主材");
			FreedomMaterialsResult.CategoryBean frc = new FreedomMaterialsResult.CategoryBean();
			frc.setId(result.getCategorya());
			freedomMaterials.setCategory(frc);
			freedomMaterials.setAdd(true);
			freedomMaterials.setMaterialsName(result.getMaterialName());
			freedomMaterials.setId("B001");
			freedomMaterials.setPackageType("3");
			freedomMaterials.setChoiceMaterials(true);
			freedomMaterials.setCustomMaterilas(true);
			freedomMaterials.setBuyCount(100);
			if(!isCompile) {
				freedomMaterials.setShowCheckImg(true);
			}
			else {
				freedomMaterials.setShowCheckImg(false);
			}

			freedomMaterials.setMaterialsUnit(result.getUnitTypePosition());

			// Any parse failure, including a null price, leaves the price at 0.
			double price = 0;
			try {
				price = Double.parseDouble(result.getMaterialPrice());

			} catch(Exception e) {

			}

			freedomMaterials.setPrice(price);
			freedomMaterials.setMaterialsImg(result.getImgUrl());
			// The id is B001 for every temporary material; this random UUID is what tells them
			// apart.
			freedomMaterials.setMaterialsId(RandomUUIDUitls.uuid());

			List<Object> listMaterials = roomMap.get(showDialogRoomType).get(showDialogRoomIndex).get(1);
			listMaterials.add(0, freedomMaterials);

			initViewLayout(currentIndex);
		}

		// 接收选取的服务
		if(requestCode == 3 && resultCode == 3) {
			// Each service is inserted at index 0, so the selection ends up reversed at the head:
			// [a, b, c] gives [c, b, a, ...existing].
			addExecList = (List<ExecutionListResult.DataBean>) data.getBundleExtra("bundle").getSerializable
					("dataList");

			for(int i = 0; i < addExecList.size(); i++) {
				FreedomServiceResult freedomService = new FreedomServiceResult();
				freedomService.setId(addExecList.get(i).getId());
				freedomService.setAdd(true);
				freedomService.setPrice(addExecList.get(i).getCusPrice());
				freedomService.setName(addExecList.get(i).getName());
				// Stored times 100: a count of 3 becomes 300.
				freedomService.setBuyCount(addExecList.get(i).getCount() * 100);
				freedomService.setUnitType(addExecList.get(i).getUnitType());
				freedomService.setRemarks(CommentUtils.freedomAddContext[2]);
				freedomService.setServiceType(2);

				if(!isCompile) {
					freedomService.setShowCheckImg(true);
				}
				else {
					freedomService.setShowCheckImg(false);
				}

				freedomService.setCategory(addExecList.get(i).getCategory());
				List<Object> listService = roomMap.get(showDialogRoomType).get(showDialogRoomIndex).get(2);

				listService.add(0, freedomService);
			}

			initViewLayout(currentIndex);
		}

		//添加本地服务
		if(requestCode == 5 && resultCode == 5) {
			LocialyServiceResult locialyServiceResult = (LocialyServiceResult) data.getBundleExtra("bundle")
					.getSerializable("data");

			FreedomServiceResult freedomService = new FreedomServiceResult();
			freedomService.setAdd(true);

			double price = 0;

			try {
				if(locialyServiceResult.getPrice() != null)
					price = Double.parseDouble(locialyServiceResult.getPrice());
			} catch(Exception e) {

			}

			freedomService.setPrice(price);
			freedomService.setName(locialyServiceResult.getName());
			freedomService.setUnitType(locialyServiceResult.getUnitType());
			// The category string must be a decimal integer; a parse failure here is not caught.
			freedomService.setCategory(Integer.parseInt(locialyServiceResult.getCatagory()));
			freedomService.setServiceType(4);
			freedomService.setBuyCount(100);
			freedomService.setRemarks(CommentUtils.freedomAddContext[3]);
			freedomService.setId("S001");

			if(!isCompile) {
				freedomService.setShowCheckImg(true);
			}
			else {
				freedomService.setShowCheckImg(false);
			}

			List<Object> listService = roomMap.get(showDialogRoomType).get(showDialogRoomIndex).get(2);
			listService.add(0, freedomService);

			initViewLayout(currentIndex);
		}

		//接收房间类型信息,再次获取该房间类型的数据
		if(requestCode == 12 && resultCode == 12) {
			LoadingDialog.init(this);
			LoadingDialog.show();
			Bundle bundle = data.getBundleExtra("bundle");
			List<ChoiceRoomBean> choiceRoomBeanList = new ArrayList<>();
			// This local hides the field of the same name; the field is not updated here.
			final String roomValues = bundle.getString("roomValues");
			List<ChoiceRoomBean> mListRoomLabelAdd = (List<ChoiceRoomBean>) bundle.getSerializable("mListRoomLabel");
			freeType = bundle.getInt("freeType");

			if(APP.accountResult == null || APP.accountResult.getData().getStore() == null) {
				return;
			}

			final List<ChoiceRoomBean> finalMListRoomLabelAdd = mListRoomLabelAdd;
			Map<String, String> map = new HashMap<>();
			map.put("store", APP.accountResult.getData().getStore().getId());
			map.put("roomTypes", roomValues);
			// The signed map carries the same store, room types, page size, key, freeType and
			// timestamp as the request arguments below; change both together.
			map.put("pageSize", "500");
			map.put("key", APP.key);
			map.put("freeType", "" + freeType);
			String timeStamp = DateUtils.getTimestamp() + "";
			map.put("timeStamp", timeStamp);
			String sign = CreateSignUtils.validateParam(map);

			RetrofitUtils.getInstance().create(ApiService.newLogin.class).getFreedomRoomBillng(APP.accountResult
					.getData().getStore().getId(), roomValues, 500, APP.key, sign, timeStamp, freeType)
					.compose(RxSchedulers.<FreedomRoomResult>io_main())
					.subscribe(new RxSubject<FreedomRoomResult>() {
						@Override
						protected void _onNext(FreedomRoomResult data, String key, String errorKey) {
							// "008" means no content was found; roomMap is left as it is.
							if(errorKey.equals("008")) {
								ToastUtils.show("抱歉，未获取到相关内容");
							}
							else {

								// Entry i of the response is paired by position with entry i of
								// the label list, so both must be in the same order and the label
								// list must be at least as long as the response.
								for(int i = 0; i < data.getData().size(); i++) {
									//1,2,3,4房间材料，服务，拍照，labelList
									List<Map<Integer, List<Object>>> roomListMaterialsAndServicve = new ArrayList<>();

									//获取房间类型
									int roomType = data.getData().get(i).getRoomType();
									Log.e("finalMListRoomLabelAdd", finalMListRoomLabelAdd.get(i).getRoomCounr() +
											"");

									//获取该类型房间的单房间,如厨房1 厨房2
									for(int rc = 0; rc < finalMListRoomLabelAdd.get(i).getRoomCounr(); rc++) {
										//packageList房间材料
										List<Object> packageLists = new ArrayList<>();

										//每个单房间的真是且有必要的房间数据
										if(data.getData().get(i).getPackageList() != null) {

											for(int dm = 0; dm < data.getData().get(i).getPackageList()
													.size(); dm++) {
												FreedomRoomResult.DataBean.PackageListBean dataMaterials =
														data.getData().get(i).getPackageList().get(dm);
												// New objects are built for every single room, so
												// changing a material in one room never changes the
												// same package in another room.
												FreedomMaterialsResult fdr = new FreedomMaterialsResult();
												fdr.setId(dataMaterials.getId());

												FreedomMaterialsResult.YzbFreeTemplateBean fdry = new
														FreedomMaterialsResult.YzbFreeTemplateBean();
												// The template must be non-null for every package
												// item, unlike the category, which is checked.
												fdry.setId(dataMaterials.getYzbFreeTemplate().getId());
												fdry.setName(dataMaterials.getYzbFreeTemplate().getName());
												fdr.setYzbFreeTemplate(fdry);
												fdr.setName(dataMaterials.getName());
												fdr.setRoomType(dataMaterials.getRoomType());
												fdr.setCostPrice(dataMaterials.getCostPrice());
												fdr.setUnitType(dataMaterials.getUnitType());
												fdr.setStore(dataMaterials.getStore());

												FreedomMaterialsResult.CategoryBean fdryc = new
														FreedomMaterialsResult.CategoryBean();

												if(dataMaterials.getCategory() != null) {
													fdryc.setName(dataMaterials.getCategory().getName());
													fdryc.setId(dataMaterials.getCategory().getId());
													fdryc.setParentId(dataMaterials.getCategory()
															.getParentId());
												}

												fdr.setCategory(fdryc);
												fdr.setExistPackageList(true);
												fdr.setAdd(false);
												fdr.setChoiceMaterials(false);

												// Items loaded from the server start with
												// choiceMaterials false, so picking a material for
												// one of them takes the package branch and updates
												// every item of that name.
												fdr.setShowCheckImg(true);
												packageLists.add(fdr);
											}
										}

										//每个单房间的4个列表
										Map<Integer, List<Object>> mapMaterialsOrService = new HashMap<>();
										mapMaterialsOrService.put(1, packageLists);

										List<Object> serviceLists = new ArrayList<>();

										if(data.getData().get(i).getServiceList() != null) {

											for(int ds = 0; ds < data.getData().get(i).getServiceList()
													.size(); ds++) {
												FreedomServiceResult fsr = new FreedomServiceResult();
												FreedomRoomResult.DataBean.ServiceListBean
														dataServiceResult = data.getData().get(i)
														.getServiceList().get(ds);
												fsr.setId(dataServiceResult.getId());
												fsr.setName(dataServiceResult.getName());
												fsr.setRoomType(dataServiceResult.getRoomType());
												fsr.setUnitType(dataServiceResult.getUnitType());
												fsr.setCategory(dataServiceResult.getCategory());
												fsr.setPrice(dataServiceResult.getCusPrice());

												FreedomServiceResult.YzbFreeTemplateBean fyt = new
														FreedomServiceResult.YzbFreeTemplateBean();
												fyt.setName(dataServiceResult.getYzbFreeTemplate().getName());
												fyt.setId(dataServiceResult.getYzbFreeTemplate().getId());

												fsr.setYzbFreeTemplate(fyt);

												fsr.setShowCheckImg(true);
												serviceLists.add(fsr);
											}
										}

										mapMaterialsOrService.put(2, serviceLists);

										//添加类型标志
										List<Object> viewImgOrTextList = new ArrayList<>();
										viewImgOrTextList.add(true);
										List<Object> checkTypeList = new ArrayList<>();
										checkTypeList.add(false);

										mapMaterialsOrService.put(3, viewImgOrTextList);
										mapMaterialsOrService.put(4, checkTypeList);
										roomListMaterialsAndServicve.add(mapMaterialsOrService);
									}
									Set<Map.Entry<Integer, List<Map<Integer, List<Object>>>>> roomMapset =
											roomMap.entrySet();
									boolean isAdd = false;

									// Only decides whether roomType is already a key. New single
									// rooms for an existing type are appended after the rooms
									// already there.
									for(Map.Entry<Integer, List<Map<Integer, List<Object>>>> me : roomMapset) {
										int keyValue = me.getKey();

										if(roomType == keyValue) {
											isAdd = true;
											break;
										}
										else {
											isAdd = false;
										}
									}

									if(isAdd) {
										roomMap.get(roomType).addAll(roomListMaterialsAndServicve);
									}
									else {
										int rType = data.getData().get(i).getRoomType();
										int index = 0;

										// The new type goes at the last position whose type is
										// greater than it, or at the front when none is. With [1,
										// 3, 5] and type 4, only 5 is greater, so index is 2 and
										// the list becomes [1, 3, 4, 5].
										for(int j = 0; j < listRoomTtype.size(); j++) {
											if(listRoomTtype.get(j) > rType) {
												index = j;
											}
										}

										listRoomTtype.add(index, data.getData().get(i).getRoomType());

										roomMap.put(data.getData().get(i).getRoomType(),
												roomListMaterialsAndServicve);
									}
								}

								// Keeps the previous entries so selection states can be carried
								// over by title.
								List<DrugBean> drugBeanListTemp = new ArrayList<>();
								drugBeanListTemp.addAll(drugBeanList);

								drugBeanList.clear();

								// Keys are collected from the TreeMap, so the left list follows
								// ascending room type, then room index within each type.
								for(int i = 0; i < roomMap.size(); i++) {
									List<Integer> keyList = new ArrayList<>();
									Iterator<Integer> iter = roomMap.keySet().iterator();

									while(iter.hasNext()) {
										keyList.add(iter.next());
									}

									int roomType = keyList.get(i);

									for(int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
										// Room types index the room type list from 1: type 3 reads
										// element 2.
										String roomName = APP.baseInfo.getRoomTypeList().get(roomType - 1).getLabel();
										DrugBean db = new DrugBean();
										db.setTitle(roomName + asciiToString(rc));

										// When isCompile is false, a new entry defaults to 1 and
										// takes the old state of a previous entry with the same
										// title. When it is true, every entry is reset to 0.
										if(!isCompile) {
											if(db.getSelectStatus() == 0) {
												db.setSelectStatus(1);

												for(int r = 0; r < drugBeanListTemp.size(); r++) {
													// Titles act as keys here, so two rooms with the
													// same title would share one carried-over state.
													if(db.getTitle().equals(drugBeanListTemp.get(r).getTitle())) {
														db.setSelectStatus(drugBeanListTemp.get(r).getSelectStatus());
													}
												}
											}
										}
										else {
											db.setSelectStatus(0);
										}

										db.setSelectNum(getSelectNum(rc, roomType));
										drugBeanList.add(db);
									}
								}

								leftAdapter.notifyDataSetChanged();
								initViewLayout(currentIndex);
							}
						}

						@Override
						protected void errorKey() {
							OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
						}
					});
		}

		//选择工地
		if(requestCode == 1 && resultCode == 0) {
			Bundle bundle = data.getBundleExtra("bundle");

			// Without a bundle the current site is kept.
			if(bundle != null) {
				mDataSite = (GetSiteListResult.DataBean) bundle.getSerializable("data");
				initCustom();
			}
		}

		//选择工地,可能未选中
		if(requestCode == 1 && resultCode == 100) {
			Bundle bundle = data.getBundleExtra("bundle");
			boolean hasSelect = bundle.getBoolean("hasSelect");

			if(!hasSelect) {
				layoutNoChoice.setVisibility(View.VISIBLE);
				layoutFont.setVisibility(View.GONE);
			}
			else {
				mDataSite = (GetSiteListResult.DataBean) bundle.getSerializable("data");
				initCustom();
			}
		}

		//按id获取单个工地信息
		if(requestCode == 999 && resultCode == 666) {
			final String id = data.getStringExtra("id");
			Map<String, String> map = new HashMap<>();
			map.put("id", id);
			map.put("key", APP.key);
			String timeStamp = DateUtils.getTimestamp() + "";
			map.put("timeStamp", timeStamp);
			String sign = CreateSignUtils.validateParam(map);

			RetrofitUtils.getInstance().create(ApiService.newLogin.class).getAloneSiteInfo(id, APP.key, sign,
					timeStamp).compose(RxSchedulers.<AloneSiteResult>io_main())
					.subscribe(new RxSubject<AloneSiteResult>() {
						@Override
						protected void _onNext(AloneSiteResult data, String key, String errorKey) {
							// Customer fields are filled only when a customer exists. Area and
							// address are set either way; a space of 89 shows "89㎡".
							if(data.getData().getCustom() != null) {
								layoutNoChoice.setVisibility(View.GONE);
								layoutFont.setVisibility(View.VISIBLE);
								tvName.setText(data.getData().getCustom().getRealName());
								tvPhone.setText(data.getData().getCustom().getMobile());
							}

							tvArea.setText(data.getData().getSpace() + "㎡");
							// Plot name and room number are joined with no separator; getPlot()
							// must be non-null.
							tvAddress.setText(data.getData().getPlot().getName() + data.getData().getRoomNo());

						}

						@Override
						protected void errorKey() {
							OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
						}
					});
		}
	}

}
