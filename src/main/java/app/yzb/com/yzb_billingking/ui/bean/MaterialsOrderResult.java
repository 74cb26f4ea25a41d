/*
 * Holds one line item of a materials order as strings, each starting from a fixed default ("无" for
 * text and IDs, "0" for counts, prices, image and unit), so a getter returns that default instead
 * of null until a setter accepts a value. Most setters drop a null argument and keep the earlier
 * value. setYzbSpecification and setType store whatever they get. Many setters also test the
 * category field. That field starts as "无" and setCategory only replaces it with a non-empty
 * string, so through these methods the test always passes and call order does not change the
 * result.
 */
package app.yzb.com.yzb_billingking.ui.bean;

public class MaterialsOrderResult {


    /**
     * Unlike the other string getters, this returns null until setYzbSpecification is called,
     * because the field has no initializer.
     */
    public String getYzbSpecification() {
        return yzbSpecification;
    }

    /**
     * Stores the argument as given, null included.
     */
    public void setYzbSpecification(String yzbSpecification) {
        this.yzbSpecification = yzbSpecification;
    }

    private String yzbSpecification;
    /**
     * 套餐分类ID
     */
    private String packageId = "无";
    /**
     * 套餐名称
     */
    private String packageName = "无";
    /**
     * 套餐类型
     */
    private String packageType = "0";

    public String getPackageCategory() {
        return packageCategory;
    }

    /**
     * Ignores null but, unlike most setters here, does not look at category; an empty string is
     * stored.
     */
    public void setPackageCategory(String packageCategory) {
        if (packageCategory != null)
            this.packageCategory = packageCategory;
    }

    private String packageCategory = "无";

    /**
     * 套餐价格
     */
    private String packagePrice = "0";
    /**
     * 商品分类ID
     */
    private String category = "无";
    /**
     * 商品ID
     */
    private String id = "无";
    /**
     * 商品名称
     */
    private String name = "无";
    /**
     * 商品数量
     */
    private String count = "0";
    /**
     * 商品述评
     */
    private String remarks = "无";
    /**
     * 商品展示图
     */
    private String imageUrl = "0";
    /**
     * 商品单位
     */
    private String unitType = "0";
    /**
     * 商品归档展示价
     */
    private String priceShow = "0";
    /**
     * 商品出售价
     */
    private String priceSell = "0";
    /**
     * 商品成本价
     */
    private String priceCost = "0";
    /**
     * 商品客户价
     */
    private String priceCustom = "0";
    /**
     * 商品尺寸
     */
    private String sizeType = "无";
    /**
     * 商户ID
     */
    private String merchantId = "无";

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        // category here is the field, not the argument; while it stays non-empty,
        // setPackageId(null) keeps "无" and setPackageId("") stores "".
        if (packageId != null && !category.isEmpty()) {
            this.packageId = packageId;
        }
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        if (packageName != null && !category.isEmpty()) {
            this.packageName = packageName;
        }
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        if (packageType != null && !category.isEmpty()) {
            this.packageType = packageType;
        }
    }

    public String getPackagePrice() {
        return packagePrice;
    }

    /**
     * Checks only for null, so any string, including "" or a non-numeric value, becomes the
     * package price.
     */
    public void setPackagePrice(String packagePrice) {
        if (packagePrice != null) {
            this.packagePrice = packagePrice;
        }
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        // The parameter shadows the field, so this tests the argument: setCategory("A") then
        // setCategory("") leaves "A", and null is ignored too, which keeps the field non-empty for
        // the other setters' checks.
        if (category != null && !category.isEmpty()) {
            this.category = category;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        if (id != null && !category.isEmpty()) {
            this.id = id;
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        if (name != null && !category.isEmpty()) {
            this.name = name;
        }
    }

    public String getCount() {
        return count;
    }

    /**
     * The count is kept as text with default "0"; nothing checks that it is numeric, so a caller
     * parsing it must handle values such as "abc".
     */
    public void setCount(String count) {
        if (count != null && !category.isEmpty()) {
            this.count = count;
        }
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        if (remarks != null && !category.isEmpty()) {
            this.remarks = remarks;
        }
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * The image default is "0", not "无", so code looking for an absent image must compare against
     * "0".
     */
    public void setImageUrl(String imageUrl) {
        if (imageUrl != null && !category.isEmpty()) {
            this.imageUrl = imageUrl;
        }
    }

    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        if (unitType != null && !category.isEmpty()) {
            this.unitType = unitType;
        }
    }

    public String getPriceShow() {
        return priceShow;
    }

    /**
     * The four price fields all default to "0" and are stored unparsed; no relation between show,
     * sell, cost and custom prices is enforced.
     */
    public void setPriceShow(String priceShow) {
        if (priceShow != null && !category.isEmpty()) {
            this.priceShow = priceShow;
        }
    }

    public String getPriceSell() {
        return priceSell;
    }

    public void setPriceSell(String priceSell) {
        if (priceSell != null && !category.isEmpty()) {
            this.priceSell = priceSell;
        }
    }

    public String getPriceCost() {
        return priceCost;
    }

    public void setPriceCost(String priceCost) {
        if (priceCost != null && !category.isEmpty()) {
            this.priceCost = priceCost;
        }
    }

    public String getPriceCustom() {
        return priceCustom;
    }

    public void setPriceCustom(String priceCustom) {
        if (priceCustom != null && !category.isEmpty()) {
            this.priceCustom = priceCustom;
        }
    }

    public String getSizeType() {
        return sizeType;
    }

    public void setSizeType(String sizeType) {
        if (sizeType != null && !category.isEmpty()) {
            this.sizeType = sizeType;
        }
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        if (merchantId != null && !category.isEmpty()) {
            this.merchantId = merchantId;
        }
    }

    public String getBrandName() {
        return brandName;
    }

    /**
     * brandName is declared below its accessors; its "无" default is still in place before any
     * setter runs.
     */
    public void setBrandName(String brandName) {
        if (brandName != null && !category.isEmpty()) {
            this.brandName = brandName;
        }
    }

    /**
     * 品牌名称
     */
    private String brandName = "无";

    /**
     * 商品类型
     */
    private int type = 1;

    public int getType() {
        return type;
    }

    /**
     * Any int is accepted, including 0 or negative values; the default is 1.
     */
    public void setType(int type) {
        this.type = type;
    }
}
