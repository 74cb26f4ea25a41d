/*
 * Holds one service row: its name, a custom price, a count, several type codes, flags and notes,
 * as a mutable Serializable bean. Getters return exactly what was set, with Java defaults before
 * that. Six fields can be set but never read back through this class.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;

public class serviceList implements Serializable {
    /**
     * Boxed, so getCategory can return null. Unboxing it into an int without a check throws
     * NullPointerException.
     */
    private Integer category;
    /**
     * The only price kept for a service. Nothing here multiplies it by serviceCount.
     */
    private double cusPrice;
    private String id;
    private String name;
    private String remarks;
    /**
     * Defaults to 0, and any int is accepted, including negatives.
     */
    private int serviceCount;
    /**
     * serviceType, type and unitType are independent ints with no checked range.
     */
    private int serviceType;
    private int type;
    private int unitType;
    private boolean add;
    private boolean checkType;
    private boolean showCheckImg;
    private boolean existServiceList;
    private String intro;
    private String materialsplus;
    private int roomType;
    /**
     * An int separate from category, and setting it leaves category unchanged.
     */
    private int serviceCatagory;
    /**
     * Kept as a String, so any ordering by it compares text, not numbers.
     */
    private String sort;

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public double getCusPrice() {
        return cusPrice;
    }

    public void setCusPrice(double cusPrice) {
        this.cusPrice = cusPrice;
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
     * existServiceList, intro, materialsplus, roomType, serviceCatagory and sort have setters
     * only, so nothing in this class reads them back.
     */
    public void setExistServiceList(boolean existServiceList) {
        this.existServiceList = existServiceList;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setMaterialsplus(String materialsplus) {
        this.materialsplus = materialsplus;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setServiceCatagory(int serviceCatagory) {
        this.serviceCatagory = serviceCatagory;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
