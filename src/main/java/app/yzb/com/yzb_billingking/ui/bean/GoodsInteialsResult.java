/*
 * Read-only list of goods entries, each with a name, an image link, a stock count, a required
 * level and a points value; fields have getters only.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsInteialsResult implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int goodsCount;
        private String goodsName;
        private String goodsUrl;
        private String id;
        /**
         * integration is a String while needLv and goodsCount are ints, so comparing it with
         * numbers needs a parse that can fail on non-numeric text.
         */
        private String integration;
        private int needLv;

        public int getGoodsCount() {
            return goodsCount;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsUrl() {
            return goodsUrl;
        }

        public String getId() {
            return id;
        }

        public String getIntegration() {
            return integration;
        }

        public int getNeedLv() {
            return needLv;
        }
    }
}
