/*
 * Wraps a list of read-only product records, each with an id, name, picture link, one price, a
 * nested store holding only a name, and integer type and unit codes. Nothing here has a setter, so
 * values come only from deserialization or reflection and stay fixed afterwards.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;
import java.util.List;

public class MaterialPlusResult implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private String picUrl;
        private double price;
        /**
         * store may be null when absent, so getStore().getName() needs a null check first.
         */
        private StoreBean store;
        private int type;
        private int unitType;
        private String url;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public double getPrice() {
            return price;
        }

        public StoreBean getStore() {
            return store;
        }

        public int getType() {
            return type;
        }

        public int getUnitType() {
            return unitType;
        }

        public String getUrl() {
            return url;
        }

        public static class StoreBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
