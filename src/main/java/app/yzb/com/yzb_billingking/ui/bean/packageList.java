/*
 * Holds one row of a package: the material placed in a slot, its package and category identifiers,
 * counts, several independent prices, and flags. It is a mutable Serializable bean, so each getter
 * returns exactly what its setter last stored. Some fields have setters but no getters, so this
 * class never hands them back. Nothing is computed across fields. Totals, defaults and checks all
 * live outside this class.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;

public class packageList implements Serializable {
    /**
     * category and categorya are distinct fields, and setCategorya never changes what getCategory
     * returns.
     */
    private String category;
    private String categoryName;
    /**
     * Read by getCostPrice. setPriceCost writes the different field priceCost. For example, on a
     * new object, setPriceCost(80) followed by getCostPrice() still gives 0.0.
     */
    private double costPrice;
    /**
     * count and materialsCount are kept apart, and setting one leaves the other at its old value,
     * 0 on a fresh object.
     */
    private int count;
    private int currentMatPosition;
    private String id;
    private String materDetailsUrl;
    private String materialsBrandName;
    private int materialsCount;
    private String materialsId;
    private String materialsImg;
    private String materialsName;
    private int materialsUnit;
    private String merchantId;
    private String name;
    private String packageCategory;
    private String packageId;
    private String packageMatCategory;
    /**
     * packagePrice, price, priceCustom and priceShow are independent doubles. No price here is
     * worked out from another.
     */
    private double packagePrice;
    /**
     * packageType is a String while type is an int. The two are never compared or kept in step
     * here.
     */
    private String packageType;
    private double price;
    private double priceCustom;
    private double priceShow;
    private String remarks;
    // Which list the material picker opens with: 1 the package slot's own materials, 2 更多.
    private int toType = 1;
    private int type;
    /**
     * A plain String here, whereas UpdataFeedomGroupMaterials keeps the specification as a nested
     * object with an id and a name, so moving a value between the two beans needs a conversion.
     */
    private String yzbSpecification;
    /**
     * These six flags all start false on a fresh object, and each changes only through its own
     * setter.
     */
    private boolean add;
    private boolean checkType;
    private boolean choiceMaterials;
    private boolean customMaterials;
    private boolean existPackageList;
    private boolean showCheckImg;
    /**
     * materialsplus, priceCost, priceSell, roomType, unitTypePosition and categorya can be set but
     * have no getters, so nothing in this class reads them back.
     */
    private String materialsplus;
    private double priceCost;
    private double priceSell;
    private int roomType;
    private int unitType;
    /**
     * An int with an is-style getter. Any int is stored, not only 0 or 1.
     */
    private int isOneSell;
    private int index;
    /**
     * Separate from unitType, and setting one does not update the other.
     */
    private int unitTypePosition;
    private String categorya;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public double getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(double costPrice) {
        this.costPrice = costPrice;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCurrentMatPosition() {
        return currentMatPosition;
    }

    public void setCurrentMatPosition(int currentMatPosition) {
        this.currentMatPosition = currentMatPosition;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMaterDetailsUrl() {
        return materDetailsUrl;
    }

    public void setMaterDetailsUrl(String materDetailsUrl) {
        this.materDetailsUrl = materDetailsUrl;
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

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getPackageMatCategory() {
        return packageMatCategory;
    }

    public void setPackageMatCategory(String packageMatCategory) {
        this.packageMatCategory = packageMatCategory;
    }

    public double getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(double packagePrice) {
        this.packagePrice = packagePrice;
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

    public double getPriceCustom() {
        return priceCustom;
    }

    public void setPriceCustom(double priceCustom) {
        this.priceCustom = priceCustom;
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

    public int getToType() {
        return toType;
    }

    /**
     * Stores any int without checking it, not only 1 or 2.
     */
    public void setToType(int toType) {
        this.toType = toType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getYzbSpecification() {
        return yzbSpecification;
    }

    public void setYzbSpecification(String yzbSpecification) {
        this.yzbSpecification = yzbSpecification;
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

    public boolean isCustomMaterials() {
        return customMaterials;
    }

    public void setCustomMaterials(boolean customMaterials) {
        this.customMaterials = customMaterials;
    }

    public boolean isExistPackageList() {
        return existPackageList;
    }

    public void setExistPackageList(boolean existPackageList) {
        this.existPackageList = existPackageList;
    }

    public boolean isShowCheckImg() {
        return showCheckImg;
    }

    public void setShowCheckImg(boolean showCheckImg) {
        this.showCheckImg = showCheckImg;
    }

    public void setMaterialsplus(String materialsplus) {
        this.materialsplus = materialsplus;
    }

    /**
     * Writes priceCost, not costPrice, so getCostPrice is unaffected.
     */
    public void setPriceCost(double priceCost) {
        this.priceCost = priceCost;
    }

    public void setPriceSell(double priceSell) {
        this.priceSell = priceSell;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public int getUnitType() {
        return unitType;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }

    public int getIsOneSell() {
        return isOneSell;
    }

    public void setIsOneSell(int isOneSell) {
        this.isOneSell = isOneSell;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Stores the position only. unitType keeps its own value.
     */
    public void setUnitTypePosition(int unitTypePosition) {
        this.unitTypePosition = unitTypePosition;
    }

    public void setCategorya(String categorya) {
        this.categorya = categorya;
    }
}
