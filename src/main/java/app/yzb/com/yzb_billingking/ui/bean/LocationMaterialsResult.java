/*
 * Editable material record built through setters, holding three category levels, an image link, a
 * name, a price, a remark and a unit given both as text and as a position. Every field except
 * index has a setter; the text fields start null and the ints start at 0.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;

public class LocationMaterialsResult implements Serializable {
    private String categorya;
    private String categoryb;
    private String categoryc;
    private String imgUrl;
    private String materialName;
    /**
     * materialPrice is a String, so it is not checked as a number when set.
     */
    private String materialPrice;
    private String remark;
    private String unitType;
    /**
     * unitTypePosition and unitType are set separately; neither setter updates the other, so
     * callers must keep the two consistent.
     */
    private int unitTypePosition;
    /**
     * index has a getter but no setter, so it stays 0 unless filled by deserialization or
     * reflection.
     */
    private int index;

    public String getCategorya() {
        return categorya;
    }

    public void setCategorya(String categorya) {
        this.categorya = categorya;
    }

    public String getCategoryb() {
        return categoryb;
    }

    public void setCategoryb(String categoryb) {
        this.categoryb = categoryb;
    }

    public String getCategoryc() {
        return categoryc;
    }

    public void setCategoryc(String categoryc) {
        this.categoryc = categoryc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getMaterialPrice() {
        return materialPrice;
    }

    public void setMaterialPrice(String materialPrice) {
        this.materialPrice = materialPrice;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public int getUnitTypePosition() {
        return unitTypePosition;
    }

    public void setUnitTypePosition(int unitTypePosition) {
        this.unitTypePosition = unitTypePosition;
    }

    public int getIndex() {
        return index;
    }
}
