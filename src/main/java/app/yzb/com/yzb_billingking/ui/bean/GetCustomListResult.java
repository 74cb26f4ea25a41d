/*
 * Read-only list of customer records, each with contact details, a birthday kept as text and an
 * int sex code; fields have getters only, so they are filled by deserialization or reflection.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;
import java.util.List;

public class GetCustomListResult implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String birthday;
        private String headUrl;
        private String id;
        private String intro;
        private String mobile;
        private String qq;
        private String realName;
        /**
         * sex is a primitive int, so an entry with no value reads as 0; the code gives no meaning
         * to the numbers.
         */
        private int sex;

        public String getBirthday() {
            return birthday;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getId() {
            return id;
        }

        public String getIntro() {
            return intro;
        }

        public String getMobile() {
            return mobile;
        }

        public String getQq() {
            return qq;
        }

        public String getRealName() {
            return realName;
        }

        public int getSex() {
            return sex;
        }
    }
}
