/*
 * Cart lines returned as data, each with an id, an item count, a nested service and a check flag.
 * itemCount and check have setters, so a screen can change a line's quantity or selection on the
 * parsed object; the nested service is read-only.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;
import java.util.List;

public class ExecutionShoppingCarResult implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private int itemCount;
        private ServiceBean service;
        /**
         * Starts false on every parsed line, so none is checked until setCheck is called.
         */
        private boolean check;

        public String getId() {
            return id;
        }

        public int getItemCount() {
            return itemCount;
        }

        public void setItemCount(int itemCount) {
            this.itemCount = itemCount;
        }

        public ServiceBean getService() {
            return service;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public static class ServiceBean implements Serializable {
            /**
             * A double, so a fractional price keeps its decimals.
             */
            private double cusPrice;
            private int category;
            private String intro;
            private String name;
            private int unitType;

            public double getCusPrice() {
                return cusPrice;
            }

            public int getCategory() {
                return category;
            }

            public String getIntro() {
                return intro;
            }

            public String getName() {
                return name;
            }

            public int getUnitType() {
                return unitType;
            }
        }
    }
}
