/*
 * Stateless methods that copy fields one by one between four shapes of an order line: the template
 * lines of the free-form order (FreedomMaterialsResult and FreedomServiceResult), the rows of the
 * goods list (ProductEntity), the lines sent when the order is saved, and the lines of a saved
 * order loaded for editing. The commit methods multiply counts by 100 on the way out, and the plan
 * methods divide by 100 on the way back in. The two changeMaterialsResult overloads change the
 * template line they are given in place. Each of them returns that same object rather than a copy.
 */
package app.yzb.com.yzb_billingking.activity.order;

import app.yzb.com.yzb_billingking.bean.DataBean;
import app.yzb.com.yzb_billingking.bean.MaterialListResult;
import app.yzb.com.yzb_billingking.bean.PlanOrderDetailsResult;
import app.yzb.com.yzb_billingking.bean.ProductCategoryEntity;
import app.yzb.com.yzb_billingking.bean.ProductEntity;
import app.yzb.com.yzb_billingking.ui.bean.FreedomMaterialsResult;
import app.yzb.com.yzb_billingking.ui.bean.FreedomServiceResult;
import app.yzb.com.yzb_billingking.ui.bean.MaterialsOrderResult;
import app.yzb.com.yzb_billingking.ui.bean.ServiceOrderResult;

/**
 * The free-form order's conversions (FreeOrderAct), as PackageOrderDataUtil is the package
 * order's: a room's template lines to the rows of the goods list, to the lines of the saved
 * order, a saved order back to template lines, and a picked material into a line. Counts go to
 * the server multiplied by 100 and come back the same way.
 */
public class FreeOrderDataUtil {

    /**
     * A material line as the goods list shows it.
     */
    public ProductEntity refreshProductMaterialsList(FreedomMaterialsResult res) {
        // The goods row keeps both the template line's own name (as the package name) and the name
        // of the material chosen for it.
        ProductEntity entity = new ProductEntity();
        entity.setProductImg(res.getMaterialsImg());
        entity.setProductPackageName(res.getName());
        entity.setProductName(res.getMaterialsName());
        entity.setProductPriceShow(res.getPriceShow());
        entity.setProductPrice(res.getPrice());
        entity.setProductUnit(res.getUnitType());
        entity.setMaterialsUnit(res.getMaterialsUnit());
        entity.setProductRemark(res.getRemarks());
        entity.setIsOneSell(res.getIsOneSell());
        entity.setProductNum(res.getMaterialsCount());
        entity.setSelectedMaterial(res.isChoiceMaterials());
        entity.setPackageType(res.getPackageType());
        entity.setMaterial(true);
        entity.setAdd(res.isAdd());
        entity.setCheckType(res.isCheckType());
        entity.setCustomMaterilas(res.isCustomMaterilas());
        entity.setShowCheckImg(res.isShowCheckImg());
        entity.setMaterialsId(res.getMaterialsId());
        entity.setMaterDatailsUrl(res.getMaterDatailsUrl());
        entity.setYzbFreeTemplate(res.getYzbFreeTemplate());
        entity.setPackageCategory(res.getPackageCategory());
        // The row always gets a category object. When the template line has none, that object is
        // empty and the row's category text stays unset.
        ProductCategoryEntity category = new ProductCategoryEntity();
        if (res.getCategory() != null) {
            category.setId(res.getCategory().getId());
            entity.setProductCategory(res.getCategory().getName());
        }
        entity.setCategory(category);
        return entity;
    }

    /**
     * A service line as the goods list shows it.
     */
    public ProductEntity refreshProductServiceList(FreedomServiceResult res) {
        ProductEntity entity = new ProductEntity();
        // A service row has no image, material id or price shown, so only these fields are filled.
        entity.setProductCategory(res.getCategory() + "");
        entity.setProductPackageName(res.getName());
        entity.setProductPrice(res.getPrice());
        entity.setProductUnit(res.getUnitType());
        entity.setProductRemark(res.getRemarks());
        entity.setAdd(res.isAdd());
        entity.setProductNum(res.getServiceCount());
        entity.setMaterial(false);
        entity.setCheckType(res.isCheckType());
        entity.setShowCheckImg(res.isShowCheckImg());
        return entity;
    }

    /**
     * The order line of a material; null while no material is chosen for the template line.
     */
    public MaterialsOrderResult commitMaterialsResult(FreedomMaterialsResult res) {
        // Callers get null for a template line with no material chosen yet, so they must check the
        // result before adding it to the order.
        if (!res.isChoiceMaterials()) {
            return null;
        }
        MaterialsOrderResult result = new MaterialsOrderResult();
        result.setBrandName(res.getMaterialsBrandName());
        if (res.getCategory() != null) {
            result.setCategory(res.getCategory().getId());
        }
        result.setId(res.getMaterialsId());
        result.setName(res.getMaterialsName());
        // The count is sent as text of the count times 100; for example, a count of 3 is sent as
        // "300".
        result.setCount(res.getMaterialsCount() * 100 + "");
        if (res.getRemarks() != null) {
            result.setRemarks(res.getRemarks());
        }
        result.setImageUrl(res.getMaterialsImg());
        result.setUnitType(res.getMaterialsUnit() + " ");
        result.setPriceCustom(res.getPrice() + "");
        result.setPriceShow(res.getPriceShow() + "");
        result.setType(res.getType());
        result.setPackageName(res.getName());
        // id is the material's id, while packageId is the id of the template line it fills.
        result.setPackageId(res.getId());
        result.setPackageType(res.getPackageType());
        result.setPackageCategory(res.getPackageCategory());
        result.setMerchantId(res.getMerchantId());
        // The specification id is sent only when a free template was set on the line, for example
        // by changeMaterialsResult.
        if (res.getYzbFreeTemplate() != null) {
            result.setYzbSpecification(res.getYzbFreeTemplate().getId());
        }
        return result;
    }

    /**
     * The order line of a service; only a local service (type 4) keeps its type, the others go
     * as 2, and an empty remark goes as "无".
     */
    public ServiceOrderResult commitServiceResult(FreedomServiceResult res) {
        ServiceOrderResult result = new ServiceOrderResult();
        result.setId(res.getId());
        // For example, serviceType 4 is sent as "4", while 1, 3 or any other value is sent as "2".
        result.setType(res.getServiceType() == 4 ? "4" : "2");
        result.setCatagory(res.getCategory());
        result.setCount(res.getServiceCount() * 100 + "");
        result.setUnitType(res.getUnitType() + "");
        result.setRemarks(res.getRemarks() == null || res.getRemarks().isEmpty() ? "无" : res.getRemarks());
        if (res.getName() != null) {
            result.setName(res.getName());
        }
        result.setPrice(res.getPrice() + "");
        return result;
    }

    /**
     * A template line of the order being edited.
     */
    public FreedomMaterialsResult planMaterialsResult(PlanOrderDetailsResult.BodyBean.DataBean.PackageListBean line) {
        FreedomMaterialsResult res = new FreedomMaterialsResult();
        PlanOrderDetailsResult.BodyBean.DataBean.PackageListBean.MaterialsBean material = line.getMaterials();
        if (material != null) {
            // The custom price wins when it is not zero. For example, with cusPrice 0 and
            // priceCustom 120, the line's price is 120.
            res.setPrice(material.getCusPrice() != 0 ? material.getCusPrice() : material.getPriceCustom());
            res.setMaterialsName(material.getName());
            res.setChoiceMaterials(true);
            res.setPriceShow(material.getPriceShow());
            res.setPriceCost(material.getPriceCost());
            res.setPriceSell(material.getPriceSell());
            res.setMaterialsImg(material.getImageUrl());
            res.setMaterialsId(material.getId());
            res.setType(material.getType());
            res.setMaterialsUnit(material.getUnitType());
            res.setUnitType(material.getUnitType());
            res.setMerchantId(material.getMerchantId());
            res.setMaterialsBrandName(material.getMerchantBrandName());
            // The saved count comes back multiplied by 100, so a buyCount of 300 becomes 3.
            res.setMaterialsCount(material.getBuyCount() / 100);
            res.setRemarks(material.getRemarks());
            res.setMaterDatailsUrl(material.getUrl());
        } else {
            // A line with no material keeps only its template fields, and commitMaterialsResult
            // will return null for it until a material is picked.
            res.setChoiceMaterials(false);
        }
        res.setName(line.getName());
        res.setRoomType(line.getRoomType());
        res.setPackageType(line.getPackageType() + "");
        // As with the goods row, the category object is always set, and it is left empty when the
        // saved line has none.
        FreedomMaterialsResult.CategoryBean category = new FreedomMaterialsResult.CategoryBean();
        if (line.getCategory() != null) {
            category.setId(line.getCategory().getId());
            category.setName(line.getCategory().getName());
        }
        res.setCategory(category);
        // This flag marks the line as one loaded from a saved order, not one built fresh from a
        // template.
        res.setExistPackageList(true);
        res.setId(line.getId());
        // Appending "" compares the text form of the package type, so the test works whatever its
        // type. Package type 1 gives add false, while 2, or a null value, gives add true.
        res.setAdd(!"1".equals(line.getPackageType() + ""));
        return res;
    }

    /**
     * A service line of the order being edited.
     */
    public FreedomServiceResult planServiceResult(PlanOrderDetailsResult.BodyBean.DataBean.ServiceListBean line) {
        FreedomServiceResult res = new FreedomServiceResult();
        res.setId(line.getId());
        res.setName(line.getName());
        res.setRoomType(line.getRoomType());
        res.setUnitType(line.getUnitType());
        res.setCategory(line.getCategory());
        res.setPrice(line.getCusPrice());
        // As with materials, a buyCount of 500 becomes a service count of 5.
        res.setServiceCount(line.getBuyCount() / 100);
        res.setRemarks(line.getRemarks());
        int serviceType = 0;
        // Integer.parseInt throws NumberFormatException for null as well as for non-numeric text,
        // so either case leaves serviceType at 0.
        try {
            serviceType = Integer.parseInt(line.getServiceType());
        } catch (NumberFormatException e) {
        }
        res.setServiceType(serviceType);
        // For example, a service type of "3" gives add true, while "1" or an unparsable value (0)
        // gives add false.
        res.setAdd(serviceType == 2 || serviceType == 3 || serviceType == 4);
        return res;
    }

    /**
     * The material picked from the store's list (ChoiceMaterialsShopPlusAct) put into the line.
     */
    public FreedomMaterialsResult changeMaterialsResult(MaterialListResult.BodyBean.DataBean material, FreedomMaterialsResult res, int position) {
        // The template line passed in is changed and returned. The position of the pick in the
        // store's list is kept as the current choice.
        res.setChoiceMaterials(true);
        res.setCurrentMaterialsChoice(position);
        res.setMaterialsId(material.getId());
        res.setMaterialsName(material.getName());
        res.setMaterialsImg(material.getImageUrl());
        res.setMaterialsBrandName(material.getMerchantBrandName());
        res.setMerchantId(material.getMerchantId());
        res.setMaterialsUnit(material.getUnitType());
        res.setUnitType(material.getUnitType());
        res.setType(material.getType());
        // A new pick always takes the material's priceCustom, replacing any custom price loaded by
        // planMaterialsResult.
        res.setPrice(material.getPriceCustom());
        res.setPriceShow(material.getPriceShow());
        res.setPriceCost(material.getPriceCost());
        res.setPriceSell(material.getPriceSell());
        res.setMaterDatailsUrl(material.getUrl());
        // An existing count is kept when the material is swapped, and a line with no count yet
        // starts at 1.
        if (res.getMaterialsCount() == 0) {
            res.setMaterialsCount(1);
        }
        // When the new material has no specification, the one already on the line stays as it was.
        if (material.getYzbSpecification() != null) {
            FreedomMaterialsResult.YzbFreeTemplateBean spec = new FreedomMaterialsResult.YzbFreeTemplateBean();
            spec.setId(material.getYzbSpecification().getId());
            res.setYzbFreeTemplate(spec);
        }
        return res;
    }

    /**
     * The material picked on a material's detail page (MaterialsPlusDetailsAct) put into the line.
     */
    public FreedomMaterialsResult changeMaterialsResult(DataBean material, FreedomMaterialsResult res, int position) {
        // These are the same steps as the overload for the store's list, applied to the detail
        // page's DataBean. A change to one overload needs the same change in the other.
        res.setChoiceMaterials(true);
        res.setCurrentMaterialsChoice(position);
        res.setMaterialsId(material.getId());
        res.setMaterialsName(material.getName());
        res.setMaterialsImg(material.getImageUrl());
        res.setMaterialsBrandName(material.getMerchantBrandName());
        res.setMerchantId(material.getMerchantId());
        res.setMaterialsUnit(material.getUnitType());
        res.setUnitType(material.getUnitType());
        res.setType(material.getType());
        res.setPrice(material.getPriceCustom());
        res.setPriceShow(material.getPriceShow());
        res.setPriceCost(material.getPriceCost());
        res.setPriceSell(material.getPriceSell());
        res.setMaterDatailsUrl(material.getUrl());
        if (res.getMaterialsCount() == 0) {
            res.setMaterialsCount(1);
        }
        if (material.getYzbSpecification() != null) {
            FreedomMaterialsResult.YzbFreeTemplateBean spec = new FreedomMaterialsResult.YzbFreeTemplateBean();
            spec.setId(material.getYzbSpecification().getId());
            res.setYzbFreeTemplate(spec);
        }
        return res;
    }
}
