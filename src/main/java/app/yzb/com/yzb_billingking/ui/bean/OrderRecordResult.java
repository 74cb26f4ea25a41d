/*
 * Holds order history grouped by month. Each group has a month label, a total payCount and a list
 * of orders, and each order has a creation date, an int order type, a paid amount and a nested
 * plus holding a name. Everything is read-only after filling.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;
import java.util.List;

public class OrderRecordResult implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String month;
        private List<OrderListsBean> orderLists;
        /**
         * payCount is stored as received and is not summed from the orders' payMoney here, so the
         * two can disagree.
         */
        private double payCount;

        public String getMonth() {
            return month;
        }

        public List<OrderListsBean> getOrderLists() {
            return orderLists;
        }

        public double getPayCount() {
            return payCount;
        }

        public static class OrderListsBean implements Serializable {
            private PlusBean plus;
            private String createDate;
            private int orderType;
            private double payMoney;

            public PlusBean getPlus() {
                return plus;
            }

            public String getCreateDate() {
                return createDate;
            }

            public int getOrderType() {
                return orderType;
            }

            public double getPayMoney() {
                return payMoney;
            }

            public static class PlusBean implements Serializable {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
