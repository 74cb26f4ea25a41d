/*
 * Holds a list of room entries, each pairing a room type with two parallel lists, packages and
 * services, and each item carries its own name, price and a small template reference. Every class
 * here is read-only from outside: fields are private with getters only, so values arrive solely by
 * deserialization or reflection. Getters hand back the stored lists and objects themselves, not
 * copies, so a caller that edits a returned list changes the bean. A field that is never set reads
 * as null for objects and lists, 0 for int and 0.0 for double.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable with no serialVersionUID, so the JVM derives one from the class shape;
 * adding, removing or retyping a field makes earlier serialized instances unreadable.
 */
public class FreedomRoomResult implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Every nested class is Serializable too; if one were not, serializing the outer object would
     * throw NotSerializableException when it reached that field.
     */
    public static class DataBean implements Serializable {
        private List<PackageListBean> packageList;
        /**
         * This roomType is separate from the roomType on each package and service, and nothing
         * here checks that they agree.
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
             * costPrice here and cusPrice on ServiceListBean are separate doubles; an unset one
             * reads 0.0, the same as a real zero price.
             */
            private double costPrice;
            private String id;
            private String name;
            private int roomType;
            private String store;
            private int unitType;
            /**
             * The YzbFreeTemplateBean nested here is a different type from the same-named class
             * inside ServiceListBean, so an instance of one cannot be passed where the other is
             * expected.
             */
            private YzbFreeTemplateBean yzbFreeTemplate;

            public CategoryBean getCategory() {
                return category;
            }

            public double getCostPrice() {
                return costPrice;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getRoomType() {
                return roomType;
            }

            public String getStore() {
                return store;
            }

            public int getUnitType() {
                return unitType;
            }

            public YzbFreeTemplateBean getYzbFreeTemplate() {
                return yzbFreeTemplate;
            }

            public static class CategoryBean implements Serializable {
                private String id;
                private String name;
                private String parentId;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getParentId() {
                    return parentId;
                }
            }

            public static class YzbFreeTemplateBean implements Serializable {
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
            private int category;
            private double cusPrice;
            private String id;
            private String name;
            private int roomType;
            private int unitType;
            private YzbFreeTemplateBean yzbFreeTemplate;

            public int getCategory() {
                return category;
            }

            public double getCusPrice() {
                return cusPrice;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getRoomType() {
                return roomType;
            }

            public int getUnitType() {
                return unitType;
            }

            public YzbFreeTemplateBean getYzbFreeTemplate() {
                return yzbFreeTemplate;
            }

            public static class YzbFreeTemplateBean implements Serializable {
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
