/*
 * Holds a list of brand entries, each with an id, a brandName, a CategoryBean giving its
 * category's id and name, and a choice flag. Only choice has a setter; everything else is read as
 * filled.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;
import java.util.List;

public class SefeBrandResult implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String brandName;
        private CategoryBean category;
        private String id;
        /**
         * False until setChoice is called or the data sets it, so a fresh list starts with nothing
         * chosen.
         */
        private boolean choice;

        public String getBrandName() {
            return brandName;
        }

        public CategoryBean getCategory() {
            return category;
        }

        public String getId() {
            return id;
        }

        public boolean isChoice() {
            return choice;
        }

        public void setChoice(boolean choice) {
            this.choice = choice;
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
