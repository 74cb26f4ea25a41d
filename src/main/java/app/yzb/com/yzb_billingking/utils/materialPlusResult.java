/*
 * Holds a material list as Serializable beans: a result wraps a list of DataBean rows, and each
 * row carries a material's ids, prices, counts, merchant, specification and three category levels
 * in small nested beans. Most fields have plain getters and setters and no logic, so values stay
 * exactly as they were filled. Because every nested bean is also Serializable, a whole result or
 * row can be written with Java serialization, for example into an Intent or Bundle.
 */
package app.yzb.com.yzb_billingking.utils;

import java.io.Serializable;
import java.util.List;

public class materialPlusResult implements Serializable {
    /**
     * getData hands back this list as held, or null when nothing filled it, so callers must check
     * before looping.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One material row; any field type added here must also be Serializable, or serializing the
     * row fails with NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private String id;
        /**
         * Selection flag toggled through setChoice; a new row starts as false.
         */
        private boolean choice;
        private CategoryaBean categorya;
        private CategorybBean categoryb;
        private CategorycBean categoryc;
        /**
         * Prices are kept as double, while materialPriceResult carries its cusPrice as a String,
         * so moving a value between them needs a parse.
         */
        private double cusPrice;
        private String imageUrl;
        private MerchantBean merchant;
        private String merchantBrandName;
        private String merchantId;
        private String name;
        private double priceSell;
        private double priceShow;
        /**
         * type and unitType stay 0 until set; nothing here checks which values are allowed.
         */
        private int type;
        private int unitType;
        private String url;
        private YzbSpecificationBean yzbSpecification;
        private double price;
        private int count;
        /**
         * isOneSell is an int flag rather than a boolean and reads 0 until set.
         */
        private int isOneSell;
        /**
         * A plain category string held next to the three category beans; nothing here keeps the
         * two in step.
         */
        private String category;

        public String getId() {
            return id;
        }

        public boolean isChoice() {
            return choice;
        }

        public void setChoice(boolean choice) {
            this.choice = choice;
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

        public double getCusPrice() {
            return cusPrice;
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

        public double getPriceSell() {
            return priceSell;
        }

        public double getPriceShow() {
            return priceShow;
        }

        public int getType() {
            return type;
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

        public void setPrice(double price) {
            this.price = price;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUnitType(int unitType) {
            this.unitType = unitType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public int getIsOneSell() {
            return isOneSell;
        }

        public void setIsOneSell(int isOneSell) {
            this.isOneSell = isOneSell;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setYzbSpecification(YzbSpecificationBean yzbSpecification) {
            this.yzbSpecification = yzbSpecification;
        }

        public void setCategorya(CategoryaBean categorya) {
            this.categorya = categorya;
        }

        public void setCategoryb(CategorybBean categoryb) {
            this.categoryb = categoryb;
        }

        public void setCategoryc(CategorycBean categoryc) {
            this.categoryc = categoryc;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setPriceSell(double priceSell) {
            this.priceSell = priceSell;
        }

        public void setPriceShow(double priceShow) {
            this.priceShow = priceShow;
        }

        /**
         * Each of the three category beans holds just an id, so categorya, categoryb and categoryc
         * differ only in which field of the row holds them.
         */
        public static class CategoryaBean implements Serializable {
            private String id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

        public static class CategorybBean implements Serializable {
            private String id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

        public static class CategorycBean implements Serializable {
            private String id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

        /**
         * Merchant id and brand name here are read-only and separate from the row's own merchantId
         * and merchantBrandName fields, and nothing here keeps the two pairs in sync.
         */
        public static class MerchantBean implements Serializable {
            private String brandName;
            private String id;

            public String getBrandName() {
                return brandName;
            }

            public String getId() {
                return id;
            }
        }

        /**
         * Specification reference holding only its id.
         */
        public static class YzbSpecificationBean implements Serializable {
            private String id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
