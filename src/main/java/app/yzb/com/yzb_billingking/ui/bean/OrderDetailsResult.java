/*
 * Holds one order's details as a single object rather than a list. It contains the order itself,
 * with a nested plus type code, and a list of groups that each pair a roomType with its package
 * materials and its services. No type here has a setter, so every value comes from deserialization
 * or reflection and stays as filled. Reading down the tree means walking getData, then
 * getYzbPackageServiceList, then each group's getPackageList or getServiceList. Any of these links
 * may be null when its part was absent.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailsResult implements Serializable {
    /**
     * A single DataBean, not a list, unlike the other result classes here.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private OrderBean order;
        private List<YzbPackageServiceListBean> yzbPackageServiceList;

        public OrderBean getOrder() {
            return order;
        }

        public List<YzbPackageServiceListBean> getYzbPackageServiceList() {
            return yzbPackageServiceList;
        }

        public static class OrderBean implements Serializable {
            /**
             * plus holds only an int type. When plus is absent, getPlus returns null, so
             * getPlus().getType() needs a check first.
             */
            private PlusBean plus;

            public PlusBean getPlus() {
                return plus;
            }

            public static class PlusBean implements Serializable {
                private int type;

                public int getType() {
                    return type;
                }
            }
        }

        /**
         * One group of the order, keyed by an int roomType, holding the package materials and the
         * services for that roomType side by side.
         */
        public static class YzbPackageServiceListBean implements Serializable {
            private List<PackageListBean> packageList;
            private int roomType;
            private List<ServiceListBean> serviceList;

            public List<PackageListBean> getPackageList() {
                return packageList;
            }

            public int getRoomType() {
                return roomType;
            }

            public List<ServiceListBean> getServiceList() {
                return serviceList;
            }

            public static class PackageListBean implements Serializable {
                private MaterialsBean materials;
                private String id;

                public MaterialsBean getMaterials() {
                    return materials;
                }

                public String getId() {
                    return id;
                }

                public static class MaterialsBean implements Serializable {
                    /**
                     * buyCount is an int here, so unlike the float counts in NewCarListResult it
                     * cannot hold fractions such as 2.5.
                     */
                    private int buyCount;
                    private double priceCustom;
                    private String imageUrl;
                    private String merchantBrandName;
                    private String name;
                    /**
                     * price is kept apart from priceCost, priceCustom, priceSell and priceShow.
                     * None is derived from another in this class, and unfilled ones read 0.0.
                     */
                    private double price;
                    private double priceCost;
                    private double priceSell;
                    private double priceShow;
                    private String remarks;
                    private int unitType;
                    private String url;

                    public int getBuyCount() {
                        return buyCount;
                    }

                    public double getPriceCustom() {
                        return priceCustom;
                    }

                    public String getImageUrl() {
                        return imageUrl;
                    }

                    public String getMerchantBrandName() {
                        return merchantBrandName;
                    }

                    public String getName() {
                        return name;
                    }

                    public double getPrice() {
                        return price;
                    }

                    public double getPriceCost() {
                        return priceCost;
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
                }
            }

            /**
             * A service line with an int buyCount and a double cusPrice. It has no id field, so
             * lines are told apart only by position or content.
             */
            public static class ServiceListBean implements Serializable {
                private int buyCount;
                private double cusPrice;
                private int category;
                private String name;
                private String remarks;
                private int unitType;

                public int getBuyCount() {
                    return buyCount;
                }

                public double getCusPrice() {
                    return cusPrice;
                }

                public int getCategory() {
                    return category;
                }

                public String getName() {
                    return name;
                }

                public String getRemarks() {
                    return remarks;
                }

                public int getUnitType() {
                    return unitType;
                }
            }
        }
    }
}
