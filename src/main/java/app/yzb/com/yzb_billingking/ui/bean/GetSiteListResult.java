/*
 * List of site records, each holding address data, text coordinates, an area as a double and an
 * embedded customer. Some fields have setters, id, custom, plotName, roomNo and space on the site
 * and mobile and realName on the customer, so a caller can edit a record in place while the rest
 * stay as delivered.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;
import java.util.List;

public class GetSiteListResult implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String address;
        private CustomBean custom;
        /**
         * lat and lon are kept as strings; nothing here parses or range-checks them, so callers
         * that need numbers must convert them and handle text that is empty or not numeric.
         */
        private String lat;
        private String lon;
        private String plotName;
        private String roomNo;
        private double space;
        private String updateDate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAddress() {
            return address;
        }

        public CustomBean getCustom() {
            return custom;
        }

        /**
         * setCustom replaces the reference rather than updating the old CustomBean, and a null
         * argument leaves getCustom returning null.
         */
        public void setCustom(CustomBean custom) {
            this.custom = custom;
        }

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }

        public String getPlotName() {
            return plotName;
        }

        public void setPlotName(String plotName) {
            this.plotName = plotName;
        }

        public String getRoomNo() {
            return roomNo;
        }

        public void setRoomNo(String roomNo) {
            this.roomNo = roomNo;
        }

        public double getSpace() {
            return space;
        }

        public void setSpace(double space) {
            this.space = space;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        /**
         * These setters change only this embedded copy; GetCustomListResult.DataBean is a separate
         * type with overlapping fields and is not linked to it.
         */
        public static class CustomBean implements Serializable {
            private String headUrl;
            private String id;
            private String mobile;
            private String realName;
            private int sex;

            public String getHeadUrl() {
                return headUrl;
            }

            public String getId() {
                return id;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public int getSex() {
                return sex;
            }
        }
    }
}
