/*
 * Editable service record whose category, name, price and unit type have both getters and setters,
 * while catagoryName, remark and unitTypeName have only setters.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;

public class LocialyServiceResult implements Serializable {
    private String catagory;
    private String name;
    /**
     * price is a String and is stored exactly as given, with no numeric check.
     */
    private String price;
    /**
     * unitType is an int while unitTypeName is text; setUnitType leaves unitTypeName unchanged, so
     * the two need setting together.
     */
    private int unitType;
    private String catagoryName;
    private String remark;
    private String unitTypeName;

    public String getCatagory() {
        return catagory;
    }

    public void setCatagory(String catagory) {
        this.catagory = catagory;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getUnitType() {
        return unitType;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }

    public void setCatagoryName(String catagoryName) {
        this.catagoryName = catagoryName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUnitTypeName(String unitTypeName) {
        this.unitTypeName = unitTypeName;
    }
}
