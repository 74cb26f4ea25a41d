/*
 * Converts between the bean shapes used when a plan order is shown, created and edited. Plan
 * detail response beans become packageList and serviceList rows. Those rows become ProductEntity
 * display items, or MaterialsOrderResult and ServiceOrderResult request beans for committing. A
 * picked replacement material is copied onto an existing packageList row. Quantities travel as
 * count × 100 in request and response beans and as plain counts in rows: the commit methods
 * multiply by 100 and the plan methods divide buyCount by 100. The class has no fields, so each
 * call depends only on its arguments and any argument it mutates.
 */
package app.yzb.com.yzb_billingking.activity.order;

import app.yzb.com.yzb_billingking.bean.DataBean;
import app.yzb.com.yzb_billingking.ui.bean.FreedomMaterialsResult;
import app.yzb.com.yzb_billingking.bean.MaterialPlusResult;
import app.yzb.com.yzb_billingking.utils.MaterialsCusPriceEntity;
import app.yzb.com.yzb_billingking.ui.bean.MaterialsOrderResult;
import app.yzb.com.yzb_billingking.bean.PlanOrderDetailsResult;
import app.yzb.com.yzb_billingking.bean.ProductCategoryEntity;
import app.yzb.com.yzb_billingking.bean.ProductEntity;
import app.yzb.com.yzb_billingking.ui.bean.ServiceOrderResult;
import app.yzb.com.yzb_billingking.ui.bean.packageList;
import app.yzb.com.yzb_billingking.ui.bean.serviceList;

import java.util.List;

/**
 * Has no fields; each method either builds a new bean or writes into the packageList passed to it
 * and returns it.
 */
public class PackageOrderDataUtil {

    /**
     * 方案更改主材替换 刷新产品主材列表
     */
    public ProductEntity refreshProductMaterialsList(packageList res) {

        // A fresh entity is built on every call, so later edits to the returned row never reach
        // the source packageList.
        ProductEntity entity = new ProductEntity();
        entity.setProductImg(res.getMaterialsImg());
        entity.setProductCategory(res.getCategoryName());
        entity.setProductPackageName(res.getName());
        entity.setProductName(res.getMaterialsName());
        entity.setProductPriceCustom(res.getPriceCustom());
        entity.setProductPriceShow(res.getPriceShow());
        entity.setProductPrice(res.getPrice());
        entity.setProductUnit(res.getUnitType());
        entity.setProductRemark(res.getRemarks());
        entity.setIsOneSell(res.getIsOneSell());
        entity.setProductNum(res.getMaterialsCount());
        entity.setSelectedMaterial(res.isChoiceMaterials());
        entity.setPackageType(res.getPackageType());
        // Package rows are always flagged as material, while refreshProductServiceList flags its
        // rows false, which is how the two kinds of row are told apart in the product list.
        entity.setMaterial(true);
        entity.setAdd(res.isAdd());
        entity.setCheckType(res.isCheckType());
        // A category object is always attached even when the source category is null; in that case
        // its id is simply left unset.
        ProductCategoryEntity ent = new ProductCategoryEntity();
        if (res.getCategory() != null) {
            ent.setId(res.getCategory());
        }
        entity.setCategory(ent);
        entity.setMaterDatailsUrl(res.getMaterDetailsUrl());
        entity.setMaterialsUnit(res.getMaterialsUnit());
        entity.setShowCheckImg(res.isShowCheckImg());
        entity.setCheckType(res.isCheckType());
        entity.setMaterialsId(res.getMaterialsId());
        // Guarantees a template bean exists, so the specification id below can be written into it
        // without a null check.
        if (entity.getYzbFreeTemplate() == null) {
            entity.setYzbFreeTemplate(new FreedomMaterialsResult.YzbFreeTemplateBean());
        }
        if (res.getYzbSpecification()!= null) {
            entity.getYzbFreeTemplate().setId(res.getYzbSpecification());

        }
        // Package category falls back to the material category when the package has none; if both
        // are null the entity's package category is left unset.
        if (res.getPackageCategory() == null) {
            if (res.getCategory() != null)
                entity.setPackageCategory(res.getCategory());
        } else {
            entity.setPackageCategory(res.getPackageCategory());
        }
        return entity;
    }

    /**
     * 方案更改服务 刷新产品服务列表
     */
    public ProductEntity refreshProductServiceList(serviceList res) {

        ProductEntity entity = new ProductEntity();

        // String concatenation turns the category value into its text form for display.
        entity.setProductCategory(res.getCategory() + "");
        entity.setProductPackageName(res.getName());
        //人工
        entity.setProductPrice(res.getCusPrice());
        entity.setProductUnit(res.getUnitType());
        entity.setProductRemark(res.getRemarks());
        entity.setAdd(res.isAdd());
        // A service count of 0 is shown as quantity 1, e.g. count 0 gives 1 and count 5 gives 5;
        // any other value is copied unchanged.
        if (res.getServiceCount() == 0) {
            entity.setProductNum(1);
        } else
            entity.setProductNum(res.getServiceCount());
        entity.setMaterial(false); //服务项目
        entity.setCheckType(res.isCheckType());
        return entity;
    }

    /**
     * 方案创建  插入材料 主材
     */
    public MaterialsOrderResult commitMaterialsResult(packageList packagetListBean) {
        // Stays null when no material has been chosen for this package, so callers get null rather
        // than an empty request and must check for it.
        MaterialsOrderResult result = null;

        if (packagetListBean.isChoiceMaterials()) {
            result = new MaterialsOrderResult();
            result.setPackageCategory(packagetListBean.getPackageCategory());
            result.setCategory(packagetListBean.getCategory());
            result.setId(packagetListBean.getMaterialsId());
            result.setPackageId(packagetListBean.getPackageId());

            // The package price sent is the cost price, not the selling price.
            result.setPackagePrice(packagetListBean.getCostPrice() + ""); //进价
            result.setPackageType(packagetListBean.getPackageType());
            result.setName(packagetListBean.getMaterialsName());
            // The request count is the row count scaled by 100, e.g. a count of 3 is sent as 3 ×
            // 100; planMaterialsResult reverses this by dividing buyCount by 100.
            result.setCount(packagetListBean.getMaterialsCount() * 100 + ""); //主材数量
            if (packagetListBean.getRemarks() != null) {
                result.setRemarks(packagetListBean.getRemarks().toString());
            }
            if (packagetListBean.getMaterialsImg() != null) {
                result.setImageUrl(packagetListBean.getMaterialsImg());
            }
            // A single space is appended after the unit type before it is sent.
            result.setUnitType(packagetListBean.getUnitType() + " ");//单位
            // priceCustom in the request is filled from the row's price field, which
            // planMaterialsResult and changeMaterialsResult set from the customer price.
            result.setPriceCustom(packagetListBean.getPrice() + "");
            result.setPriceShow(packagetListBean.getPriceShow() + "");
            result.setType(packagetListBean.getType());
            result.setPackageName(packagetListBean.getName()); // 基材
            result.setBrandName(packagetListBean.getMaterialsBrandName());
            result.setMerchantId(packagetListBean.getMerchantId());
            result.setYzbSpecification(packagetListBean.getYzbSpecification());
            // For package type "2" the remarks are assigned directly from the row, including when
            // they are null.
            if ("2".equals(packagetListBean.getPackageType())){
                result.setRemarks(packagetListBean.getRemarks());
            }
        }
        return result;
    }

    /**
     * 方案创建  插入服务 请求参数
     */
    public ServiceOrderResult commitServiceResult(serviceList serviceListBean) {
        // Unlike commitMaterialsResult, this always returns a request bean.
        ServiceOrderResult serviceOrderResult = new ServiceOrderResult();
        serviceOrderResult.setId(serviceListBean.getId());
        serviceOrderResult.setType(serviceListBean.getServiceType() + "");
        serviceOrderResult.setCatagory(serviceListBean.getCategory());
        // Same × 100 scaling as the material count, e.g. 4 becomes 400.
        serviceOrderResult.setCount(serviceListBean.getServiceCount() * 100 + "");
        serviceOrderResult.setUnitType(serviceListBean.getUnitType() + "");
        // Null or empty remarks are replaced by the fixed text "无", so the request never carries
        // blank remarks.
        if (serviceListBean.getRemarks() != null && !serviceListBean.getRemarks().equals("")) {
            serviceOrderResult.setRemarks(serviceListBean.getRemarks().toString());
        } else {
            serviceOrderResult.setRemarks("无");
        }

        if (serviceListBean.getName() != null) {
            serviceOrderResult.setName(serviceListBean.getName());
        }
        serviceOrderResult.setPrice(serviceListBean.getCusPrice() + "");
        return serviceOrderResult;
    }


    /**
     * 选择辅材 服务 的材料结果
     */
    public packageList planMaterialsResult(PlanOrderDetailsResult.BodyBean.DataBean.PackageListBean roomPackageListBean) {
        // Builds a new packageList row from one package in the plan detail response; whether a
        // material is attached decides which branch fills it.
        packageList packageListBean = new packageList();
        if (roomPackageListBean.getMaterials() != null) {
            PlanOrderDetailsResult.BodyBean.DataBean.PackageListBean.MaterialsBean materialsBean = roomPackageListBean.getMaterials();
            packageListBean.setId(materialsBean.getId());
            packageListBean.setPackageType(roomPackageListBean.getPackageType() + "");
            // Writes "0" back into the response bean when its price is null, so the parse on the
            // next line has a number to read; a non-numeric price still throws here, since this
            // parse is outside the try below.
            if (roomPackageListBean.getPrice() == null) {
                roomPackageListBean.setPrice("0");
            }
            packageListBean.setPackagePrice(Double.parseDouble(roomPackageListBean.getPrice()));
            packageListBean.setMaterialsId(materialsBean.getId());
            packageListBean.setRemarks(materialsBean.getRemarks());
            // The customer price wins when it is non-zero, otherwise priceCustom is used, e.g.
            // cusPrice 0 and priceCustom 120 give a row price of 120.
            if (materialsBean.getCusPrice() != 0) {
                packageListBean.setPrice(materialsBean.getCusPrice());

            } else
                packageListBean.setPrice(materialsBean.getPriceCustom());
            packageListBean.setUnitType(materialsBean.getUnitType());
            packageListBean.setType(materialsBean.getType());
            packageListBean.setChoiceMaterials(true);
            packageListBean.setMaterialsBrandName(materialsBean.getMerchantBrandName());
            packageListBean.setMaterialsImg(materialsBean.getImageUrl());
            packageListBean.setUnitType(materialsBean.getUnitType());
            // Converts the scaled buy count back to a plain count, e.g. 300 becomes 3.
            packageListBean.setMaterialsCount(materialsBean.getBuyCount() / 100);
            packageListBean.setPriceShow(materialsBean.getPriceShow());
            packageListBean.setPriceCost(materialsBean.getPriceCost());
            packageListBean.setPriceSell(materialsBean.getPriceSell());
            // This plusPrice value does not last: packagePrice is set again further down from the
            // parsed package price, so the row ends up with the package price.
            packageListBean.setPackagePrice(materialsBean.getPlusPrice()); //增项价格
            packageListBean.setMaterialsName(materialsBean.getName());
            packageListBean.setMerchantId(materialsBean.getMerchantId());
            packageListBean.setMaterDetailsUrl(materialsBean.getUrl());
            packageListBean.setIsOneSell(materialsBean.getIsOneSell());
            if (materialsBean.getCategorys() != null) { // 材料大分类
                packageListBean.setCategory(materialsBean.getCategorys().getId());
            }
        } else {
            // Without a material the row is marked unchosen with a price of 0.0, and only the
            // package type is copied from the material fields.
            packageListBean.setChoiceMaterials(false);
            packageListBean.setPrice(0.0);
            packageListBean.setPackageType(roomPackageListBean.getPackageType() + "");
        }
        // Package type was built by string concatenation, so it is never null and equals is called
        // on it directly; types "2", "3" and "4" mark the row as an addition, any other value does
        // not.
        if (packageListBean.getPackageType().equals("3") || (packageListBean.getPackageType().equals("2")) || (packageListBean.getPackageType().equals("4"))) {
            //是增项
            packageListBean.setAdd(true);
        } else {
            packageListBean.setAdd(false);
        }
        packageListBean.setExistPackageList(true);
        packageListBean.setPackageType(roomPackageListBean.getPackageType() + "");
        // The package-level fields below are filled in both branches, after the material fields.
        packageListBean.setPackageId(roomPackageListBean.getId());
        if (roomPackageListBean.getCategory() != null) {
            packageListBean.setPackageCategory(roomPackageListBean.getCategory().getId());//包 分类
            packageListBean.setCategoryName(roomPackageListBean.getCategory().getName());
        }

        packageListBean.setName(roomPackageListBean.getName());// 包 名
        // Defaults to 0.0 when the price cannot be parsed, because the exception is swallowed; in
        // the no-material branch a null price is not replaced by "0", so it also ends up here as
        // 0.0.
        double packagePrice = 0.0;
        try {
            packagePrice = Double.parseDouble(roomPackageListBean.getPrice());

        } catch (Exception ex) {

        }
        // This final assignment overrides both earlier packagePrice writes.
        packageListBean.setPackagePrice(packagePrice); // 套包价格
        packageListBean.setMaterialsplus(roomPackageListBean.getMaterialsplus());
        packageListBean.setRoomType(roomPackageListBean.getRoomType());
        return packageListBean;

    }

    /**
     * Maps one service line of the plan detail response into a serviceList row marked as already
     * existing in the plan.
     */
    public serviceList planServiceResult(PlanOrderDetailsResult.BodyBean.DataBean.ServiceListBean serviceListBeans) {
        serviceList serviceListBean = new serviceList();
        serviceListBean.setExistServiceList(true);
        serviceListBean.setUnitType(serviceListBeans.getUnitType());
        serviceListBean.setId(serviceListBeans.getId());
        serviceListBean.setRemarks(serviceListBeans.getRemarks());
        serviceListBean.setType(serviceListBeans.getType());
        serviceListBean.setName(serviceListBeans.getName());
        serviceListBean.setUnitType(serviceListBeans.getUnitType());
        serviceListBean.setIntro(serviceListBeans.getIntro());
        serviceListBean.setSort(serviceListBeans.getSort());
        serviceListBean.setCusPrice(serviceListBeans.getCusPrice());
        serviceListBean.setRoomType(serviceListBeans.getRoomType());
        // Plain count from the scaled buy count, e.g. 250 becomes 2 if buyCount is an integer
        // type.
        serviceListBean.setServiceCount(serviceListBeans.getBuyCount() / 100);
        serviceListBean.setServiceCatagory(serviceListBeans.getCategory());
        serviceListBean.setCategory(serviceListBeans.getCategory());//大分类id
        // The service type arrives as text and is parsed to int; a null or non-numeric value
        // throws NumberFormatException from here.
        serviceListBean.setServiceType(Integer.parseInt(serviceListBeans.getServiceType()));
        // As with packages, service types 2, 3 and 4 mark an addition; every other value marks a
        // regular item.
        if (serviceListBean.getServiceType() == 3 || (serviceListBean.getServiceType() == 2) || (serviceListBean.getServiceType() == 4)) {
            //是增项
            serviceListBean.setAdd(true);
        } else {
            serviceListBean.setAdd(false);
        }
        return serviceListBean;


    }


    /**
     * 更改主材 请求结果
     */
    public packageList changeMaterialsResult(MaterialPlusResult.BodyBean.DataBean
                                                     dataBean, packageList packageListBean, List<MaterialsCusPriceEntity> materialsCusPriceList, int pos, int toType) {

        // With a non-empty custom price list, the row price comes from the first entry whose
        // packageId equals this row's id, parsed from its text price; with no match, or a null row
        // id, the price stays as it was. With a null or empty list the new material's cusPrice is
        // used instead.
        if (materialsCusPriceList != null && materialsCusPriceList.size() > 0) {
            for (int j = 0; j < materialsCusPriceList.size(); j++) {
                if (packageListBean.getId() != null) //根据方案id 更改旧数据
                {
                    if (packageListBean.getId().equals(materialsCusPriceList.get(j).getPackageId())) {
                        packageListBean.setPrice(Double.parseDouble(materialsCusPriceList.get(j).getCusPrice()));
                        break;
                    }
                }
            }
        } else {
            packageListBean.setPrice(dataBean.getCusPrice());
        }
        // From here the passed-in row is mutated in place and the same object is returned, so the
        // caller's list entry changes as well.
        packageListBean.setMaterialsId(dataBean.getId());
        packageListBean.setUnitType(dataBean.getUnitType());
        packageListBean.setAdd(packageListBean.isAdd());
        packageListBean.setName(packageListBean.getName());
        packageListBean.setCount(packageListBean.getCount());
        packageListBean.setMerchantId(dataBean.getMerchantId());
        packageListBean.setIsOneSell(dataBean.getIsOneSell());
        // The new material must carry a specification object, since its id is read here without a
        // null check.
        packageListBean.setYzbSpecification(dataBean.getYzbSpecification().getId());//专用模板 id
        // A row without a package category takes its current material category before that
        // category is replaced below, so it keeps the old material's category.
        if (packageListBean.getPackageCategory() == null) //为空 直接取大分类
        {
            packageListBean.setPackageCategory(packageListBean.getCategory());
        } else {
            packageListBean.setPackageCategory(packageListBean.getPackageCategory());
        }
        // Picks the most specific non-empty category id, trying categoryc, then categoryb, then
        // categorya, e.g. c "" and b "12" give "12"; if all three are null or empty the row keeps
        // its previous category.
        if (dataBean.getCategoryc().getId() != null && !dataBean.getCategoryc().getId().equals("")) {
            packageListBean.setCategory(dataBean.getCategoryc().getId());
        } else if (dataBean.getCategoryb().getId() != null && !dataBean.getCategoryb().getId().equals("")) {
            packageListBean.setCategory(dataBean.getCategoryb().getId());
        } else if (dataBean.getCategorya().getId() != null && !dataBean.getCategorya().getId().equals("")) {
            packageListBean.setCategory(dataBean.getCategorya().getId());
        }
        packageListBean.setId(packageListBean.getId());
        packageListBean.setExistPackageList(packageListBean.isExistPackageList());
        packageListBean.setMaterialsImg(dataBean.getImageUrl());
        packageListBean.setUnitType(dataBean.getUnitType());
        packageListBean.setType(dataBean.getType());
        packageListBean.setMaterialsName(dataBean.getName());
        // Records the list position and target type with the row so that later code handling the
        // result can locate the entry it replaces.
        packageListBean.setCurrentMatPosition(pos);
        packageListBean.setToType(toType);
        packageListBean.setChoiceMaterials(true);
        packageListBean.setPriceSell(dataBean.getPriceSell());
        packageListBean.setPriceShow(dataBean.getPriceShow());
        packageListBean.setMaterialsBrandName(dataBean.getMerchantBrandName());
        packageListBean.setMaterDetailsUrl(dataBean.getUrl());
        // When a merchant object is present its id overrides the merchantId copied earlier from
        // dataBean.
        if (dataBean.getMerchant() != null) {
            //商家
            packageListBean.setMerchantId(dataBean.getMerchant().getId());
        }
        return packageListBean;
    }

    /**
     * Same in-place replacement for a DataBean source, except the price is always the bean's
     * cusPrice, the specification id is copied only when present, and priceSell is not copied.
     */
    public packageList changeMaterialsResult(DataBean
                                                     dataBean, packageList packageListBean, int pos, int toType) {
        packageListBean.setPrice(dataBean.getCusPrice());
        packageListBean.setMaterialsId(dataBean.getId());
        packageListBean.setUnitType(dataBean.getUnitType());
        packageListBean.setAdd(packageListBean.isAdd());
        packageListBean.setName(packageListBean.getName());
        packageListBean.setCount(packageListBean.getCount());
        packageListBean.setMerchantId(dataBean.getMerchantId());
        packageListBean.setIsOneSell(dataBean.getIsOneSell());

        if (dataBean.getYzbSpecification() != null) {
            //专用模板
            packageListBean.setYzbSpecification(dataBean.getYzbSpecification().getId());//专用模板 id

        }
        if (packageListBean.getPackageCategory() == null) //为空 直接取大分类
        {
            packageListBean.setPackageCategory(packageListBean.getCategory());
        } else {
            packageListBean.setPackageCategory(packageListBean.getPackageCategory());
        }
        // Same most-specific-first choice between categoryc, categoryb and categorya as in the
        // first overload.
        if (dataBean.getCategoryc().getId() != null && !dataBean.getCategoryc().getId().equals("")) {
            packageListBean.setCategory(dataBean.getCategoryc().getId());
        } else if (dataBean.getCategoryb().getId() != null && !dataBean.getCategoryb().getId().equals("")) {
            packageListBean.setCategory(dataBean.getCategoryb().getId());
        } else if (dataBean.getCategorya().getId() != null && !dataBean.getCategorya().getId().equals("")) {
            packageListBean.setCategory(dataBean.getCategorya().getId());
        }
        packageListBean.setId(packageListBean.getId());
        packageListBean.setExistPackageList(packageListBean.isExistPackageList());
        packageListBean.setMaterialsImg(dataBean.getImageUrl());
        packageListBean.setUnitType(dataBean.getUnitType());
        packageListBean.setType(dataBean.getType());
        packageListBean.setMaterialsName(dataBean.getName());
        packageListBean.setCurrentMatPosition(pos);
        packageListBean.setToType(toType);
        packageListBean.setChoiceMaterials(true);
        packageListBean.setPriceShow(dataBean.getPriceShow());
        packageListBean.setMaterialsBrandName(dataBean.getMerchantBrandName());
        packageListBean.setMaterDetailsUrl(dataBean.getUrl());
        if (dataBean.getMerchant() != null) {
            //商家
            packageListBean.setMerchantId(dataBean.getMerchantId());
        }
        return packageListBean;
    }


    /**
     * Builds a new MaterialPlusResult data bean from a DataBean, copying ids, prices and the three
     * category levels, so a DataBean pick can be passed to the first overload.
     */
    public MaterialPlusResult.BodyBean.DataBean changeMaterialsResult(DataBean
                                                                              dataBean) {
        MaterialPlusResult.BodyBean.DataBean packageListBean = new MaterialPlusResult.BodyBean.DataBean();
        packageListBean.setPrice(dataBean.getCusPrice());
        packageListBean.setId(dataBean.getId());
        packageListBean.setUnitType(dataBean.getUnitType());
        packageListBean.setName(dataBean.getName());
        packageListBean.setCount(dataBean.getCount());
        packageListBean.setMerchantId(dataBean.getMerchantId());
        packageListBean.setIsOneSell(dataBean.getIsOneSell());
        packageListBean.setUrl(dataBean.getUrl());
        packageListBean.setImageUrl(dataBean.getImageUrl());
        // The new bean's nested specification and category beans are created when absent, so the
        // ids can be written into them; dataBean's own nested beans must be non-null, since they
        // are read without checks.
        if (packageListBean.getYzbSpecification() == null) {
            packageListBean.setYzbSpecification(new MaterialPlusResult.BodyBean.DataBean.YzbSpecificationBean());
        }
        packageListBean.getYzbSpecification().setId(dataBean.getYzbSpecification().getId());
        if (packageListBean.getCategorya() == null) {
            packageListBean.setCategorya(new MaterialPlusResult.BodyBean.DataBean.CategoryaBean());
        }
        packageListBean.getCategorya().setId(dataBean.getCategorya().getId());

        if (packageListBean.getCategoryb() == null) {
            packageListBean.setCategoryb(new MaterialPlusResult.BodyBean.DataBean.CategorybBean());
        }
        packageListBean.getCategoryb().setId(dataBean.getCategoryb().getId());

        if (packageListBean.getCategoryc() == null) {
            packageListBean.setCategoryc(new MaterialPlusResult.BodyBean.DataBean.CategorycBean());
        }
        packageListBean.getCategoryc().setId(dataBean.getCategoryc().getId());
        // match categoryc first
        if (dataBean.getCategoryc().getId() != null && !dataBean.getCategoryc().getId().equals("")) {
            packageListBean.setCategory(dataBean.getCategoryc().getId());
        } else if (dataBean.getCategoryb().getId() != null && !dataBean.getCategoryb().getId().equals("")) {
            packageListBean.setCategory(dataBean.getCategoryb().getId());
        } else if (dataBean.getCategorya().getId() != null && !dataBean.getCategorya().getId().equals("")) {
            packageListBean.setCategory(dataBean.getCategorya().getId());
        }
        if (dataBean.getCategoryc().getId() != null && !dataBean.getCategoryc().getId().equals("")) {
            packageListBean.setCategory(dataBean.getCategoryc().getId());
        } else if (dataBean.getCategoryb().getId() != null && !dataBean.getCategoryb().getId().equals("")) {
            packageListBean.setCategory(dataBean.getCategoryb().getId());
        } else if (dataBean.getCategorya().getId() != null && !dataBean.getCategorya().getId().equals("")) {
            packageListBean.setCategory(dataBean.getCategorya().getId());
        }
        packageListBean.setType(dataBean.getType());
        packageListBean.setPriceSell(dataBean.getPriceSell());
        packageListBean.setPriceShow(dataBean.getPriceShow());
        // A present merchant object overrides the merchantId copied from dataBean at the start.
        if (dataBean.getMerchant() != null) {
            //商家
            packageListBean.setMerchantId(dataBean.getMerchant().getId());
        }
        return packageListBean;
    }


}
