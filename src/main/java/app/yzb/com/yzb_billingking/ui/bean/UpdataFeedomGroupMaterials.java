/*
 * Holds one material entry as a mutable Serializable bean: a buy count, four price figures, two
 * check flags, merchant and product details, and a nested specification with an id and a name. No
 * field is derived from another: each getter returns what was last stored, or the Java default (0,
 * 0.0, false or null) on a fresh object.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;

public class UpdataFeedomGroupMaterials implements Serializable {
    /**
     * An int, so a fresh object reports a count of 0, not null.
     */
    private int buyCount;
    private String id;
    /**
     * priceCustom, priceCost, priceSell and priceShow are four independent values, and setting one
     * leaves the other three unchanged.
     */
    private double priceCustom;
    /**
     * check and showCheck are separate flags, and both start false.
     */
    private boolean check;
    private String remarks;
    private boolean showCheck;
    /**
     * Has a getter but no setter here, so nothing in this class assigns it, and it reads null
     * unless it is filled from outside the class.
     */
    private String category;
    private String imageUrl;
    private String merchantBrandName;
    private String merchantId;
    private String name;
    private double priceCost;
    private double priceSell;
    private double priceShow;
    /**
     * Boxed, so it may be null. Unboxing it into an int when it is unset throws
     * NullPointerException.
     */
    private Integer type;
    private int unitType;
    private String url;
    private YzbSpecificationBean yzbSpecification;
    /**
     * intro and plusPrice have setters but no getters, so nothing in this class reads them back.
     */
    private String intro;
    private double plusPrice;

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getPriceCustom() {
        return priceCustom;
    }

    public void setPriceCustom(double priceCustom) {
        this.priceCustom = priceCustom;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public boolean isShowCheck() {
        return showCheck;
    }

    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
    }

    public String getCategory() {
        return category;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMerchantBrandName() {
        return merchantBrandName;
    }

    public void setMerchantBrandName(String merchantBrandName) {
        this.merchantBrandName = merchantBrandName;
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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public int getUnitType() {
        return unitType;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public YzbSpecificationBean getYzbSpecification() {
        return yzbSpecification;
    }

    public void setYzbSpecification(YzbSpecificationBean yzbSpecification) {
        this.yzbSpecification = yzbSpecification;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setPlusPrice(double plusPrice) {
        this.plusPrice = plusPrice;
    }

    /**
     * Must stay Serializable, because Java serialization of the outer bean with a non-null
     * yzbSpecification would otherwise throw NotSerializableException.
     */
    public static class YzbSpecificationBean implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * name can be set but has no getter, so only id can be read back from this class.
         */
        public void setName(String name) {
            this.name = name;
        }
    }
}
