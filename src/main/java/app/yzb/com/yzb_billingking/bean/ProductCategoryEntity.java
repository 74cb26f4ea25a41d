package app.yzb.com.yzb_billingking.bean;

/**
 * The category of an order line.
 */
public class ProductCategoryEntity {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
