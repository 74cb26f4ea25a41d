/*
 * Carries one material's fields from a reply to the screens. Apart from save, no method here
 * writes a field, so the other values can only come from whatever fills the object from the reply.
 * The class and every nested bean implement Serializable, so a whole material, with its
 * categories, merchant and specification, can be passed wherever a Serializable is accepted, such
 * as an Intent extra.
 */
package app.yzb.com.yzb_billingking.bean;

import java.io.Serializable;

/**
 * One material as the material list and the material detail replies give it; save marks it
 * chosen on the screen.
 */
public class DataBean implements Serializable {
    /**
     * Three category levels, each holding an id and a name; each one stays null unless it is
     * filled.
     */
    private CategoryaBean categorya;
    private CategorybBean categoryb;
    private CategorycBean categoryc;
    private String city;
    /**
     * Primitive fields such as count, the prices, isOneSell, type and unitType hold 0 unless they
     * are filled, so a 0 read here may mean the value was never given.
     */
    private int count;
    private String createDate;
    private double cusPrice;
    private String id;
    private String imageUrl;
    private int isOneSell;
    /**
     * The merchant object and the flat merchantId and merchantBrandName fields are separate;
     * nothing in this class keeps them equal.
     */
    private MerchantBean merchant;
    private String merchantBrandName;
    private String merchantId;
    private String name;
    private double priceCost;
    private double priceCustom;
    private double priceSell;
    private double priceShow;
    private String remarks;
    private String sortType;
    private String store;
    private int type;
    private int unitType;
    private String updateDate;
    private String url;
    private YzbSpecificationBean yzbSpecification;
    /**
     * A screen-side mark: a new object starts as false, and setSave is the only setter in the
     * class.
     */
    private boolean save;

    public CategoryaBean getCategorya() {
        return categorya;
    }

    public CategorybBean getCategoryb() {
        return categoryb;
    }

    public CategorycBean getCategoryc() {
        return categoryc;
    }

    public String getCity() {
        return city;
    }

    public int getCount() {
        return count;
    }

    public String getCreateDate() {
        return createDate;
    }

    public double getCusPrice() {
        return cusPrice;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsOneSell() {
        return isOneSell;
    }

    public MerchantBean getMerchant() {
        return merchant;
    }

    public String getMerchantBrandName() {
        return merchantBrandName;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getName() {
        return name;
    }

    public double getPriceCost() {
        return priceCost;
    }

    public double getPriceCustom() {
        return priceCustom;
    }

    public double getPriceSell() {
        return priceSell;
    }

    public double getPriceShow() {
        return priceShow;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSortType() {
        return sortType;
    }

    public String getStore() {
        return store;
    }

    public int getType() {
        return type;
    }

    public int getUnitType() {
        return unitType;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getUrl() {
        return url;
    }

    public YzbSpecificationBean getYzbSpecification() {
        return yzbSpecification;
    }

    public boolean isSave() {
        return save;
    }

    public void setSave(boolean save) {
        this.save = save;
    }

    /**
     * Any nested class added here must also implement Serializable, or serializing a DataBean that
     * holds it throws NotSerializableException.
     */
    public static class CategoryaBean implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class CategorybBean implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class CategorycBean implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class MerchantBean implements Serializable {
        private String id;
        private String brandName;

        public String getId() {
            return id;
        }

        public String getBrandName() {
            return brandName;
        }
    }

    public static class YzbSpecificationBean implements Serializable {
        private String id;

        public String getId() {
            return id;
        }
    }
}
