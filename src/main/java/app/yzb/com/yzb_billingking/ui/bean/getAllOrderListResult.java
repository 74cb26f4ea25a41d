/*
 * Holds an order-list reply as a tree of Serializable beans. The reply holds a list of orders.
 * Each order carries a house and a plus item. The house in turn carries a customer (custom) and a
 * plot. Almost every member is a plain getter, so the tree is read-only through this class except
 * for the plus item's name. Every nested type implements Serializable, and Java serialization
 * needs that for the whole tree to serialize.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;
import java.util.List;

public class getAllOrderListResult implements Serializable {
    /**
     * getData returns this list itself, not a copy, so callers that add to it or remove from it
     * change this bean. It reads null when nothing filled it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int orderType;
        /**
         * Kept as the text given, and nothing here parses or checks it as a date.
         */
        private String createDate;
        private HouseBean house;
        private String id;
        private String orderNo;
        /**
         * orderType and orderStatus are plain ints defaulting to 0, and no values are checked or
         * named here.
         */
        private int orderStatus;
        /**
         * A double, so sums of several payMoney values can show binary rounding, for example 0.1 +
         * 0.2 giving 0.30000000000000004.
         */
        private double payMoney;
        /**
         * May be null for an order with no plus item. Read it before calling its getters.
         */
        private PlusBean plus;

        public int getOrderType() {
            return orderType;
        }

        public String getCreateDate() {
            return createDate;
        }

        public HouseBean getHouse() {
            return house;
        }

        public String getId() {
            return id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public double getPayMoney() {
            return payMoney;
        }

        public PlusBean getPlus() {
            return plus;
        }

        public static class HouseBean implements Serializable {
            private CustomBean custom;
            private String id;
            private PlotBean plot;
            private String roomNo;
            /**
             * space is a double, while the counts elsewhere in these beans are ints.
             */
            private double space;

            public CustomBean getCustom() {
                return custom;
            }

            public String getId() {
                return id;
            }

            public PlotBean getPlot() {
                return plot;
            }

            public String getRoomNo() {
                return roomNo;
            }

            public double getSpace() {
                return space;
            }

            public static class CustomBean implements Serializable {
                private String headUrl;
                private String mobile;
                private String realName;
                /**
                 * An int that defaults to 0. No mapping of its values is defined here.
                 */
                private int sex;

                public String getHeadUrl() {
                    return headUrl;
                }

                public String getMobile() {
                    return mobile;
                }

                public String getRealName() {
                    return realName;
                }

                public int getSex() {
                    return sex;
                }
            }

            public static class PlotBean implements Serializable {
                private String address;
                private String name;

                public String getAddress() {
                    return address;
                }

                public String getName() {
                    return name;
                }
            }
        }

        public static class PlusBean implements Serializable {
            private String id;
            private String name;
            private double price;
            private String status;
            /**
             * Boxed Double, unlike the int unitType in the other beans, so it can be null.
             * Unboxing an unset value throws NullPointerException.
             */
            private Double unitType;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            /**
             * The only setter in this tree, so the plus item's name is the one value that can be
             * changed after the object is built.
             */
            public void setName(String name) {
                this.name = name;
            }

            public double getPrice() {
                return price;
            }

            public String getStatus() {
                return status;
            }

            public Double getUnitType() {
                return unitType;
            }
        }
    }
}
