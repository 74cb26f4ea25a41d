/*
 * Read-only model of one material returned as data: four category levels, four prices, image and
 * detail links, merchant and brand, and a specification id. No class here has setters, so all
 * values come from deserialisation, and absent ones stay null or 0. The first three category
 * levels keep an id and a name, the fourth only a name, so the third level is the deepest one with
 * an id.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;

public class CodeMaterialsResult implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private CategoryaBean categorya;
        private CategorybBean categoryb;
        private CategorycBean categoryc;
        private CategorydBean categoryd;
        /**
         * cusPrice, priceCustom, priceSell and priceShow are separate doubles, and nothing here
         * relates one to another.
         */
        private double cusPrice;
        private String id;
        private String imageUrl;
        private String merchantBrandName;
        private String merchantId;
        private String name;
        private double priceCustom;
        private double priceSell;
        private double priceShow;
        /**
         * type and unitType are int codes whose meaning this class does not define; absent means
         * 0.
         */
        private int type;
        private int unitType;
        /**
         * url and imageUrl are separate strings, neither checked nor built here.
         */
        private String url;
        private YzbSpecificationBean yzbSpecification;

        public CategoryaBean getCategorya() {
            return categorya;
        }

        public CategorybBean getCategoryb() {
            return categoryb;
        }

        public CategorycBean getCategoryc() {
            return categoryc;
        }

        public CategorydBean getCategoryd() {
            return categoryd;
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

        public String getMerchantBrandName() {
            return merchantBrandName;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getName() {
            return name;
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

        /**
         * Levels a to c share the same id and name shape but are distinct classes, so one cannot
         * be assigned to another.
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

        /**
         * The last level carries a name but no id.
         */
        public static class CategorydBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }
        }

        /**
         * Only the specification's id is read.
         */
        public static class YzbSpecificationBean implements Serializable {
            private String id;

            public String getId() {
                return id;
            }
        }
    }
}
