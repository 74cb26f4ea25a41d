/*
 * Wraps a list of material records returned as one result, each record carrying ids, three
 * category references, merchant details, four prices and two selection flags. Every type here
 * implements Serializable, so the whole object graph can be passed on as one object. Most fields
 * have only getters, so their values can come only from outside the class, through something that
 * writes private fields directly, such as deserialization. The two flags choice and addToCommit
 * are the only state a caller can change afterwards, and both begin false.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;
import java.util.List;

public class MaterialListResult implements Serializable {
    /**
     * Null until filled. getData hands back this same list rather than a copy, so changes made
     * through the returned list are seen by this object too.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private int type;
        /**
         * choice and addToCommit are independent flags. Setting one leaves the other alone, and a
         * fresh record reads false for both.
         */
        private boolean choice;
        private boolean addToCommit;
        /**
         * The three category levels are separate nested objects that each hold just an id. Reading
         * an id therefore means calling, for example, getCategorya().getId(), which throws if
         * categorya was never filled.
         */
        private CategoryaBean categorya;
        private CategorybBean categoryb;
        private CategorycBean categoryc;
        private int count;
        private String imageUrl;
        /**
         * The brand name is held twice, inside merchant and as merchantBrandName. Nothing here
         * keeps the two in step, so they may differ or one may be null.
         */
        private MerchantBean merchant;
        private String merchantBrandName;
        private String merchantId;
        private String name;
        /**
         * Four prices are stored side by side with no link between them. None is derived from
         * another here, and an unfilled price reads 0.0.
         */
        private double priceCost;
        private double priceCustom;
        private double priceSell;
        private double priceShow;
        private String remarks;
        private int unitType;
        private String url;
        private YzbSpecificationBean yzbSpecification;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public boolean isChoice() {
            return choice;
        }

        public void setChoice(boolean choice) {
            this.choice = choice;
        }

        public boolean isAddToCommit() {
            return addToCommit;
        }

        public void setAddToCommit(boolean addToCommit) {
            this.addToCommit = addToCommit;
        }

        public CategoryaBean getCategorya() {
            return categorya;
        }

        public CategorybBean getCategoryb() {
            return categoryb;
        }

        public CategorycBean getCategoryc() {
            return categoryc;
        }

        public int getCount() {
            return count;
        }

        public String getImageUrl() {
            return imageUrl;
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

        public int getUnitType() {
            return unitType;
        }

        public String getUrl() {
            return url;
        }

        public YzbSpecificationBean getYzbSpecification() {
            return yzbSpecification;
        }

        public static class CategoryaBean implements Serializable {
            private String id;

            public String getId() {
                return id;
            }
        }

        public static class CategorybBean implements Serializable {
            private String id;

            public String getId() {
                return id;
            }
        }

        public static class CategorycBean implements Serializable {
            private String id;

            public String getId() {
                return id;
            }
        }

        public static class MerchantBean implements Serializable {
            private String brandName;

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
}
