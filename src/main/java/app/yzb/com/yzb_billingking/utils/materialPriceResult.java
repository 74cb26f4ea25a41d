/*
 * Holds the custom price list for materials, with each entry naming a material id, a package id
 * and the price for that pair.
 */
package app.yzb.com.yzb_billingking.utils;

import java.io.Serializable;
import java.util.List;

public class materialPriceResult implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * The price arrives as a String; a null or non-numeric value makes Double.parseDouble
         * throw, so parse it with care.
         */
        private String cusPrice;
        private String materialsId;
        private String packageId;

        public String getCusPrice() {
            return cusPrice;
        }

        public String getMaterialsId() {
            return materialsId;
        }

        public String getPackageId() {
            return packageId;
        }
    }
}
