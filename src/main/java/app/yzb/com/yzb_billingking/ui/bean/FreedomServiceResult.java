/*
 * Mutable service line item: every field has a setter, and all but roomType and yzbFreeTemplate
 * also have a getter, so a caller can fill or adjust counts, price, remarks and three boolean
 * flags in place. The booleans start false and the ints start at 0 until set. The object and its
 * nested template class are Serializable, so it can be passed whole through Java serialization.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;

public class FreedomServiceResult implements Serializable {
    private int buyCount;
    private int category;
    private String id;
    private String name;
    private double price;
    private String remarks;
    private int serviceCount;
    private int serviceType;
    private int unitType;
    /**
     * add, checkType and showCheckImg are independent flags; no setter here changes one when
     * another changes.
     */
    private boolean add;
    private boolean checkType;
    private boolean showCheckImg;
    private int roomType;
    private YzbFreeTemplateBean yzbFreeTemplate;

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getServiceCount() {
        return serviceCount;
    }

    public void setServiceCount(int serviceCount) {
        this.serviceCount = serviceCount;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public int getUnitType() {
        return unitType;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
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

    public boolean isShowCheckImg() {
        return showCheckImg;
    }

    public void setShowCheckImg(boolean showCheckImg) {
        this.showCheckImg = showCheckImg;
    }

    /**
     * roomType has a setter but no getter in this class; the value stays in the field and is
     * carried along when the object is serialized.
     */
    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setYzbFreeTemplate(YzbFreeTemplateBean yzbFreeTemplate) {
        this.yzbFreeTemplate = yzbFreeTemplate;
    }

    /**
     * A different type from the same-named classes in FreedomRoomResult, so a template from there
     * cannot be assigned here; its values would go in through setId and setName.
     */
    public static class YzbFreeTemplateBean implements Serializable {
        private String id;
        private String name;

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
