/*
 * Holds a plan's contents as a list of groups, each pairing an int roomType with package entries
 * and service lines. Service lines have setters for most fields, including the two flags check and
 * showCheck, so callers can edit and mark them in place. Package entries are read-only apart from
 * their text price. Each package entry wraps a detailed material with its own nested category and
 * specification types. These types are distinct from the same-named ones in other result classes,
 * so values move between them only by copying field by field.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;
import java.util.List;

public class PlanOrderDetailsResult implements Serializable {
    /**
     * getData returns this list itself, so edits made through it, such as setting check on a
     * service line, stay on this object.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<PackageListBean> packageList;
        /**
         * roomType is stored on the group and again on each service line and package entry, and
         * nothing here keeps them equal.
         */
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

        public static class ServiceListBean implements Serializable {
            /**
             * buyCount is an int and cusPrice a double. Both have setters with no range checks, so
             * zero or negative values are stored as given.
             */
            private int buyCount;
            private double cusPrice;
            private String id;
            /**
             * check and showCheck are separate booleans that start false. setCheck does not touch
             * showCheck, so a line can be checked while showCheck is false.
             */
            private boolean check;
            private String remarks;
            private boolean showCheck;
            private int category;
            /**
             * intro, roomType, serviceType and sort have getters only, so they keep whatever the
             * filled data gave them. sort and serviceType are Strings, not numbers.
             */
            private String intro;
            private String name;
            private int roomType;
            private String serviceType;
            private String sort;
            private int type;
            private int unitType;

            public int getBuyCount() {
                return buyCount;
            }

            public void setBuyCount(int buyCount) {
                this.buyCount = buyCount;
            }

            public double getCusPrice() {
                return cusPrice;
            }

            public void setCusPrice(double cusPrice) {
                this.cusPrice = cusPrice;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public boolean isShowCheck() {
                return showCheck;
            }

            public void setShowCheck(boolean showCheck) {
                this.showCheck = showCheck;
            }

            public int getCategory() {
                return category;
            }

            public void setCategory(int category) {
                this.category = category;
            }

            public String getIntro() {
                return intro;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getRoomType() {
                return roomType;
            }

            public String getServiceType() {
                return serviceType;
            }

            public String getSort() {
                return sort;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getUnitType() {
                return unitType;
            }

            public void setUnitType(int unitType) {
                this.unitType = unitType;
            }
        }

        /**
         * A package entry. Only price has a setter, so everything else stays as filled.
         */
        public static class PackageListBean implements Serializable {
            private MaterialsBean materials;
            private String packageType;
            private CategoryBean category;
            private String id;
            /**
             * materialsplus and packageType are plain Strings here, not nested objects.
             */
            private String materialsplus;
            private String name;
            /**
             * price is a String, unlike the double prices in MaterialsBean, so any arithmetic on
             * it needs parsing first. setPrice stores the text as given, without checking that it
             * is numeric.
             */
            private String price;
            private int roomType;

            public MaterialsBean getMaterials() {
                return materials;
            }

            public String getPackageType() {
                return packageType;
            }

            public CategoryBean getCategory() {
                return category;
            }

            public String getId() {
                return id;
            }

            public String getMaterialsplus() {
                return materialsplus;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public int getRoomType() {
                return roomType;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public static class CategoryBean implements Serializable {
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
             * A read-only material with several prices, a count, category links and a
             * specification link. Only getters exist.
             */
            public static class MaterialsBean implements Serializable {
                private int buyCount;
                private CategoryaBean categorya;
                /**
                 * cusPrice and plusPrice sit beside priceCost, priceCustom, priceSell and
                 * priceShow as independent doubles. None is computed from another here, and any
                 * unfilled one reads 0.0.
                 */
                private double cusPrice;
                private String id;
                private String imageUrl;
                private String intro;
                private String merchantBrandName;
                private String merchantId;
                private String name;
                private double plusPrice;
                private double priceCost;
                private double priceCustom;
                private double priceSell;
                private double priceShow;
                private String remarks;
                private String store;
                private int type;
                private int unitType;
                private String url;
                private YzbSpecificationBean yzbSpecification;
                /**
                 * categorys has the same type as categorya but is a separate field, so the two can
                 * point at different categories, or one can be null.
                 */
                private CategoryaBean categorys;
                /**
                 * isOneSell is an int rather than a boolean, and it reads 0 when unfilled.
                 */
                private int isOneSell;

                public int getBuyCount() {
                    return buyCount;
                }

                public CategoryaBean getCategorya() {
                    return categorya;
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

                public String getIntro() {
                    return intro;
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

                public double getPlusPrice() {
                    return plusPrice;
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

                public String getStore() {
                    return store;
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

                public CategoryaBean getCategorys() {
                    return categorys;
                }

                public int getIsOneSell() {
                    return isOneSell;
                }

                /**
                 * Holds both id and name with getters only, unlike the id-only category beans in
                 * NewCarListResult.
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

                /**
                 * A specification with an id and a name, read-only like its sibling types.
                 */
                public static class YzbSpecificationBean implements Serializable {
                    private String id;
                    private String name;

                    public String getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }
                }
            }
        }
    }
}
