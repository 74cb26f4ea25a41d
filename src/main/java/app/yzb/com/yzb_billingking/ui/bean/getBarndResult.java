/*
 * Holds a brand-list reply: a list of brands, each with a name, a brandName, a logo address, an id
 * and a category holding an id and a name. Only the choice flag can be changed through this class.
 * The other values are read-only here.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;
import java.util.List;

public class getBarndResult implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Starts false on each entry. Because it is the only field with a setter, it is the one
         * value that can be changed on an existing brand.
         */
        private boolean choice;
        /**
         * brandName and name are two separate fields. Neither falls back to the other when one is
         * null.
         */
        private String brandName;
        private CategoryBean category;
        private String id;
        private String logoUrl;
        private String name;

        public boolean isChoice() {
            return choice;
        }

        public void setChoice(boolean choice) {
            this.choice = choice;
        }

        public String getBrandName() {
            return brandName;
        }

        public CategoryBean getCategory() {
            return category;
        }

        public String getId() {
            return id;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getName() {
            return name;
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
    }
}
