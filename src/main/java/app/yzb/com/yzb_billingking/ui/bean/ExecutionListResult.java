/*
 * List of service items from a response, each with counts, codes, price and text fields read as
 * received. Only addPlus has a setter, so it is the one field a screen can change on a parsed
 * item; it starts false.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;
import java.util.List;

public class ExecutionListResult implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int category;
        private int count;
        /**
         * Held as an int here, while the cart's service holds cusPrice as a double.
         */
        private int cusPrice;
        private String id;
        private String name;
        private int type;
        private int unitType;
        private String intro;
        private String remarks;
        private String sortType;
        /**
         * No response field mirrors it; starts false and changes only through setAddPlus.
         */
        private boolean addPlus;

        public int getCategory() {
            return category;
        }

        public int getCount() {
            return count;
        }

        public int getCusPrice() {
            return cusPrice;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public int getUnitType() {
            return unitType;
        }

        public String getIntro() {
            return intro;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getSortType() {
            return sortType;
        }

        public boolean isAddPlus() {
            return addPlus;
        }

        public void setAddPlus(boolean addPlus) {
            this.addPlus = addPlus;
        }
    }
}
