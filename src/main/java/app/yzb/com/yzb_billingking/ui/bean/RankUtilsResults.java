/*
 * Wraps one DataBean with two read-only ints, integration and rank. getData returns null when no
 * data was filled, and each int defaults to 0.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;

public class RankUtilsResults implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int integration;
        private int rank;

        public int getIntegration() {
            return integration;
        }

        public int getRank() {
            return rank;
        }
    }
}
