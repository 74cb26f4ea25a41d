/*
 * Holds a list of entries with id, name and a choice flag; callers may rename an entry or flip its
 * flag, while id stays read-only.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;
import java.util.List;

public class SpecificatiopnResult implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private boolean choice;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Replaces the name in place, so every reference to this entry sees the new text.
         */
        public void setName(String name) {
            this.name = name;
        }

        public boolean isChoice() {
            return choice;
        }

        public void setChoice(boolean choice) {
            this.choice = choice;
        }
    }
}
