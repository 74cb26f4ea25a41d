/*
 * Mutable model of one material entry, with setters on nearly every field, so code can build or
 * edit an entry by hand as well as parse one. Besides material, price and merchant data it holds
 * selection flags (add, checkType, choiceMaterials, customMaterilas, showCheckImg) that start
 * false. packageType starts as "1" rather than null. costPrice, existPackageList, priceCustom,
 * roomType and store have setters but no getters, so what is written to them cannot be read back
 * through this class, while isOneSell has only a getter. The nested category and template classes
 * follow the same pattern for parentId and name.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;

public class FreedomMaterialsResult implements Serializable {
    /**
     * buyCount and materialsCount are ints, so both start at 0 and an absent value reads as 0.
     */
    private int buyCount;
    /**
     * Null until set or parsed; it holds the category's id, name and parentId.
     */
    private CategoryBean category;
    /**
     * An int with a getter and setter; it starts at 0, and this class puts no range on it.
     */
    private int currentMaterialsChoice;
    private String id;
    private String materDatailsUrl;
    private String materialsBrandName;
    private int materialsCount;
    private String materialsId;
    private String materialsImg;
    private String materialsName;
    private int materialsUnit;
    private String merchantId;
    private String name;
    private String packageCategory;
    /**
     * The default "1" is held by any object built with new; setPackageType replaces it, and
     * passing null there removes it.
     */
    private String packageType = "1";
    /**
     * price, priceCost, priceSell and priceShow are separate doubles; nothing here derives one
     * from another, so each must be set on its own.
     */
    private double price;
    private double priceCost;
    private double priceSell;
    private double priceShow;
    private String remarks;
    private int type;
    private int unitType;
    /**
     * Null until set or parsed; only the template's id can be read back.
     */
    private YzbFreeTemplateBean yzbFreeTemplate;
    /**
     * Each flag starts false and none is tied to another, so setting choiceMaterials, for example,
     * leaves showCheckImg unchanged.
     */
    private boolean add;
    private boolean checkType;
    private boolean choiceMaterials;
    private boolean customMaterilas;
    private boolean showCheckImg;
    /**
     * This field and the four after it have setters only.
     */
    private double costPrice;
    private boolean existPackageList;
    private double priceCustom;
    private int roomType;
    private String store;
    private String packageCategoryId;
    private String packageCategoryName;
    /**
     * Has a getter but no setter, so only a parser fills it, and a hand-built entry keeps 0.
     */
    private int isOneSell;

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public CategoryBean getCategory() {
        return category;
    }

    public void setCategory(CategoryBean category) {
        this.category = category;
    }

    public int getCurrentMaterialsChoice() {
        return currentMaterialsChoice;
    }

    public void setCurrentMaterialsChoice(int currentMaterialsChoice) {
        this.currentMaterialsChoice = currentMaterialsChoice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMaterDatailsUrl() {
        return materDatailsUrl;
    }

    public void setMaterDatailsUrl(String materDatailsUrl) {
        this.materDatailsUrl = materDatailsUrl;
    }

    public String getMaterialsBrandName() {
        return materialsBrandName;
    }

    public void setMaterialsBrandName(String materialsBrandName) {
        this.materialsBrandName = materialsBrandName;
    }

    public int getMaterialsCount() {
        return materialsCount;
    }

    public void setMaterialsCount(int materialsCount) {
        this.materialsCount = materialsCount;
    }

    public String getMaterialsId() {
        return materialsId;
    }

    public void setMaterialsId(String materialsId) {
        this.materialsId = materialsId;
    }

    public String getMaterialsImg() {
        return materialsImg;
    }

    public void setMaterialsImg(String materialsImg) {
        this.materialsImg = materialsImg;
    }

    public String getMaterialsName() {
        return materialsName;
    }

    public void setMaterialsName(String materialsName) {
        this.materialsName = materialsName;
    }

    public int getMaterialsUnit() {
        return materialsUnit;
    }

    public void setMaterialsUnit(int materialsUnit) {
        this.materialsUnit = materialsUnit;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageCategory() {
        return packageCategory;
    }

    public void setPackageCategory(String packageCategory) {
        this.packageCategory = packageCategory;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPriceCost() {
        return priceCost;
    }

    public void setPriceCost(double priceCost) {
        this.priceCost = priceCost;
    }

    public double getPriceSell() {
        return priceSell;
    }

    public void setPriceSell(double priceSell) {
        this.priceSell = priceSell;
    }

    public double getPriceShow() {
        return priceShow;
    }

    public void setPriceShow(double priceShow) {
        this.priceShow = priceShow;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUnitType() {
        return unitType;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }

    public YzbFreeTemplateBean getYzbFreeTemplate() {
        return yzbFreeTemplate;
    }

    public void setYzbFreeTemplate(YzbFreeTemplateBean yzbFreeTemplate) {
        this.yzbFreeTemplate = yzbFreeTemplate;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public boolean isCheckType() {
        return checkType;
    }

    public void setCheckType(boolean checkType) {
        this.checkType = checkType;
    }

    public boolean isChoiceMaterials() {
        return choiceMaterials;
    }

    public void setChoiceMaterials(boolean choiceMaterials) {
        this.choiceMaterials = choiceMaterials;
    }

    public boolean isCustomMaterilas() {
        return customMaterilas;
    }

    public void setCustomMaterilas(boolean customMaterilas) {
        this.customMaterilas = customMaterilas;
    }

    public boolean isShowCheckImg() {
        return showCheckImg;
    }

    public void setShowCheckImg(boolean showCheckImg) {
        this.showCheckImg = showCheckImg;
    }

    public void setCostPrice(double costPrice) {
        this.costPrice = costPrice;
    }

    public void setExistPackageList(boolean existPackageList) {
        this.existPackageList = existPackageList;
    }

    public void setPriceCustom(double priceCustom) {
        this.priceCustom = priceCustom;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getPackageCategoryId() {
        return packageCategoryId;
    }

    public void setPackageCategoryId(String packageCategoryId) {
        this.packageCategoryId = packageCategoryId;
    }

    public String getPackageCategoryName() {
        return packageCategoryName;
    }

    public void setPackageCategoryName(String packageCategoryName) {
        this.packageCategoryName = packageCategoryName;
    }

    public int getIsOneSell() {
        return isOneSell;
    }

    /**
     * id, name and parentId can all be set, but parentId has no getter.
     */
    public static class CategoryBean implements Serializable {
        private String id;
        private String name;
        private String parentId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }
    }

    /**
     * The template id can be read back; name can only be set.
     */
    public static class YzbFreeTemplateBean implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
