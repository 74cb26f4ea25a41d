/*
 * Read-only model of a list of room entries, each tagged with a roomType and holding packageList
 * slots and serviceList items. Unlike RoomMaterialsPlusResult, a slot keeps its category as a
 * nested CategoryBean with both id and name and its materialsplus as a plain string. Prices here
 * are doubles rather than strings. Only a slot's name can be changed once the object is filled;
 * every other value has a getter alone.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;
import java.util.List;

public class RoomMaterialsPlusResultNew implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<PackageListBean> packageList;
        /**
         * roomType sits on the entry as well as on each slot and item, and nothing here keeps the
         * three in agreement.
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

        public static class PackageListBean implements Serializable {
            private CategoryBean category;
            /**
             * A double, so a missing value reads as 0.0 and cannot be told apart from a real zero.
             */
            private double costPrice;
            private int count;
            private String id;
            /**
             * The slot's raw string, not an object with a picture and price as in the older model.
             */
            private String materialsplus;
            private String name;
            private String remarks;
            private int roomType;
            private int type;
            private int unitType;

            public CategoryBean getCategory() {
                return category;
            }

            public double getCostPrice() {
                return costPrice;
            }

            public int getCount() {
                return count;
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

            /**
             * The only mutator on the slot, so a caller can relabel it while every other field
             * stays as read.
             */
            public void setName(String name) {
                this.name = name;
            }

            public String getRemarks() {
                return remarks;
            }

            public int getRoomType() {
                return roomType;
            }

            public int getType() {
                return type;
            }

            public int getUnitType() {
                return unitType;
            }

            /**
             * Keeps both id and name, so a caller can match categories by id even when names
             * repeat.
             */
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
        }

        public static class ServiceListBean implements Serializable {
            /**
             * Unlike a slot, a service item holds its category as a plain string and its cusPrice
             * as a double.
             */
            private String category;
            private double cusPrice;
            private String id;
            private String intro;
            private String materialsplus;
            private String name;
            private String remarks;
            private int roomType;
            private String sort;
            private int type;
            private int unitType;

            public String getCategory() {
                return category;
            }

            public double getCusPrice() {
                return cusPrice;
            }

            public String getId() {
                return id;
            }

            public String getIntro() {
                return intro;
            }

            public String getMaterialsplus() {
                return materialsplus;
            }

            public String getName() {
                return name;
            }

            public String getRemarks() {
                return remarks;
            }

            public int getRoomType() {
                return roomType;
            }

            public String getSort() {
                return sort;
            }

            public int getType() {
                return type;
            }

            public int getUnitType() {
                return unitType;
            }
        }
    }
}
