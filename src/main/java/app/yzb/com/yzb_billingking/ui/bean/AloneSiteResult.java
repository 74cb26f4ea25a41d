/*
 * Read-only model of one site: a data object holding the customer, the plot, the room number and
 * the floor space. No class here has setters, so every value comes from deserialisation, and an
 * absent one stays null or 0. Serializable all the way down, so the whole tree can travel in an
 * intent.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;

public class AloneSiteResult implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private CustomBean custom;
        private PlotBean plot;
        private String roomNo;
        /**
         * A double, so a fractional area such as 89.5 keeps its decimals.
         */
        private double space;

        public CustomBean getCustom() {
            return custom;
        }

        public PlotBean getPlot() {
            return plot;
        }

        public String getRoomNo() {
            return roomNo;
        }

        public double getSpace() {
            return space;
        }

        public static class CustomBean implements Serializable {
            private String headUrl;
            private String id;
            private String mobile;
            private String realName;
            /**
             * Kept as the int the response carries; this class gives it no meaning, and an absent
             * value reads as 0.
             */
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

            public String getRealName() {
                return realName;
            }

            public int getSex() {
                return sex;
            }
        }

        public static class PlotBean implements Serializable {
            private String address;
            private String lat;
            /**
             * Named lon here, while AddressResult names it log, so copying between them has to map
             * the field by hand.
             */
            private String lon;
            private String name;

            public String getAddress() {
                return address;
            }

            public String getLat() {
                return lat;
            }

            public String getLon() {
                return lon;
            }

            public String getName() {
                return name;
            }
        }
    }
}
