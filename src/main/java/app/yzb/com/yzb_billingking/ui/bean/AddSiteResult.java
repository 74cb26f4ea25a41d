/*
 * Keeps only the id inside a response's data object; the object and the id both stay null when
 * absent.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;

public class AddSiteResult implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;

        public String getId() {
            return id;
        }
    }
}
