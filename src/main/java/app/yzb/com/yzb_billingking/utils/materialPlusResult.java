package app.yzb.com.yzb_billingking.utils;

import java.io.Serializable;
import java.util.List;

public class materialPlusResult implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private boolean choice;
        private CategoryaBean categorya;
        private CategorybBean categoryb;
        private CategorycBean categoryc;
        private double cusPrice;
        private String imageUrl;
        private MerchantBean merchant;
        private String merchantBrandName;
        private String merchantId;
        private String name;
        private double priceSell;
        private double priceShow;
        private int type;
        private int unitType;
        private String url;
        private YzbSpecificationBean yzbSpecification;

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
            private String id;

            public String getBrandName() {
                return brandName;
            }

            public String getId() {
                return id;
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
