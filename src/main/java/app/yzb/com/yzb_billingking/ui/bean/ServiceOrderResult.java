/*
 * Collects eight values through setters only. With no getters, only code that reaches the private
 * fields directly, such as Java serialization of the object, can read them back.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;

public class ServiceOrderResult implements Serializable {
    /**
     * A boxed Integer, unlike the String fields, so it stays null rather than 0 when never set.
     */
    private Integer catagory;
    private String count;
    private String id;
    private String name;
    private String price;
    private String remarks;
    private String type;
    private String unitType;

    public void setCatagory(Integer catagory) {
        this.catagory = catagory;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }
}
