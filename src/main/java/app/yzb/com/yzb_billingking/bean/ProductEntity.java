/*
 * Holds one goods-list line as plain mutable state. Every field has a matching getter and setter,
 * nothing is derived, and no setter checks or changes another field. A new instance has null
 * strings and objects, zero numbers and false flags until the caller sets them. Unlike DataBean,
 * it does not implement Serializable, so it cannot be passed as a Serializable extra.
 */
package app.yzb.com.yzb_billingking.bean;

import app.yzb.com.yzb_billingking.ui.bean.FreedomMaterialsResult;

/**
 * One line of a package or free-form order as its goods list shows it: a material (material
 * true) or a service.
 */
public class ProductEntity {
    private String productImg;
    /**
     * A plain category string, separate from the category object below; the two are not kept in
     * step.
     */
    private String productCategory;
    private String productPackageName;
    private String productName;
    /**
     * Three independent prices: setting one leaves the other two unchanged, so a caller copying a
     * material's prices must set each of them.
     */
    private double productPriceCustom;
    private double productPriceShow;
    private double productPrice;
    /**
     * productUnit and materialsUnit are separate ints, and neither setter touches the other.
     */
    private int productUnit;
    private String productRemark;
    /**
     * An int flag rather than a boolean, like DataBean's isOneSell; its values are not checked
     * here.
     */
    private int isOneSell;
    /**
     * An int count, 0 on a new line.
     */
    private int productNum;
    private boolean selectedMaterial;
    private String packageType;
    /**
     * This flag alone decides between a material and a service. setMaterial(false) leaves
     * materialsId, materialsUnit and the details URL as they were, so an instance that is reused
     * can still carry material fields.
     */
    private boolean material;
    private boolean add;
    /**
     * checkType, showCheckImg and selectedMaterial are three unrelated booleans here; for example,
     * showCheckImg can be true while selectedMaterial is false.
     */
    private boolean checkType;
    /**
     * Holds the category by reference, so a caller who later changes that ProductCategoryEntity
     * changes this line's category too.
     */
    private ProductCategoryEntity category;
    private String materDatailsUrl;
    private int materialsUnit;
    private boolean showCheckImg;
    private String materialsId;
    /**
     * Refers to the free-form template bean of FreedomMaterialsResult and stays null unless it is
     * set.
     */
    private FreedomMaterialsResult.YzbFreeTemplateBean yzbFreeTemplate;
    private String packageCategory;
    private boolean customMaterilas;

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public String getProductPackageName() {
        return productPackageName;
    }

    public void setProductPackageName(String productPackageName) {
        this.productPackageName = productPackageName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getProductPriceCustom() {
        return productPriceCustom;
    }

    public void setProductPriceCustom(double productPriceCustom) {
        this.productPriceCustom = productPriceCustom;
    }

    public double getProductPriceShow() {
        return productPriceShow;
    }

    public void setProductPriceShow(double productPriceShow) {
        this.productPriceShow = productPriceShow;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    public int getProductUnit() {
        return productUnit;
    }

    public void setProductUnit(int productUnit) {
        this.productUnit = productUnit;
    }

    public String getProductRemark() {
        return productRemark;
    }

    public void setProductRemark(String productRemark) {
        this.productRemark = productRemark;
    }

    public int getIsOneSell() {
        return isOneSell;
    }

    public void setIsOneSell(int isOneSell) {
        this.isOneSell = isOneSell;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public boolean isSelectedMaterial() {
        return selectedMaterial;
    }

    public void setSelectedMaterial(boolean selectedMaterial) {
        this.selectedMaterial = selectedMaterial;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public boolean isMaterial() {
        return material;
    }

    public void setMaterial(boolean material) {
        this.material = material;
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

    public ProductCategoryEntity getCategory() {
        return category;
    }

    public void setCategory(ProductCategoryEntity category) {
        this.category = category;
    }

    public String getMaterDatailsUrl() {
        return materDatailsUrl;
    }

    public void setMaterDatailsUrl(String materDatailsUrl) {
        this.materDatailsUrl = materDatailsUrl;
    }

    public int getMaterialsUnit() {
        return materialsUnit;
    }

    public void setMaterialsUnit(int materialsUnit) {
        this.materialsUnit = materialsUnit;
    }

    public boolean isShowCheckImg() {
        return showCheckImg;
    }

    public void setShowCheckImg(boolean showCheckImg) {
        this.showCheckImg = showCheckImg;
    }

    public String getMaterialsId() {
        return materialsId;
    }

    public void setMaterialsId(String materialsId) {
        this.materialsId = materialsId;
    }

    public FreedomMaterialsResult.YzbFreeTemplateBean getYzbFreeTemplate() {
        return yzbFreeTemplate;
    }

    public void setYzbFreeTemplate(FreedomMaterialsResult.YzbFreeTemplateBean yzbFreeTemplate) {
        this.yzbFreeTemplate = yzbFreeTemplate;
    }

    public String getPackageCategory() {
        return packageCategory;
    }

    public void setPackageCategory(String packageCategory) {
        this.packageCategory = packageCategory;
    }

    public boolean isCustomMaterilas() {
        return customMaterilas;
    }

    public void setCustomMaterilas(boolean customMaterilas) {
        this.customMaterilas = customMaterilas;
    }
}
