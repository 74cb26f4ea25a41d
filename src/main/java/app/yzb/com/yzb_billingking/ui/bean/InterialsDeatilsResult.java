/*
 * Read-only list of change records, each with a detail text, a time and a value, all three kept as
 * strings.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;
import java.util.List;

public class InterialsDeatilsResult implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String changeDetail;
        private String changeTime;
        /**
         * changeValue is text, so adding values or reading their sign needs parsing by the caller.
         */
        private String changeValue;

        public String getChangeDetail() {
            return changeDetail;
        }

        public String getChangeTime() {
            return changeTime;
        }

        public String getChangeValue() {
            return changeValue;
        }
    }
}
