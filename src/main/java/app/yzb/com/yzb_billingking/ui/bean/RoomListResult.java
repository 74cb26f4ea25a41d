/*
 * Holds a list of entries, each carrying an id, label, value, type, item count and choice flag.
 * Only itemCount and choice have setters, so they are the values callers change after the list is
 * filled.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;
import java.util.List;

public class RoomListResult implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private int itemCount;
        private String label;
        private int type;
        private String value;
        /**
         * False unless the data sets it, so every entry starts unchosen.
         */
        private boolean choice;

        public String getId() {
            return id;
        }

        public int getItemCount() {
            return itemCount;
        }

        public void setItemCount(int itemCount) {
            this.itemCount = itemCount;
        }

        public String getLabel() {
            return label;
        }

        public int getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public boolean isChoice() {
            return choice;
        }

        public void setChoice(boolean choice) {
            this.choice = choice;
        }
    }
}
