/*
 * Holds a version-check reply: one data object with a download address, an info text, an
 * isrequired value kept as an int, and a version string. Nothing here assigns the fields, so any
 * that are left unfilled read null or 0.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;

public class VersionCodeResult implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String downloadurl;
        private String info;
        private int isrequired;
        private String ver;

        public String getDownloadurl() {
            return downloadurl;
        }

        public String getInfo() {
            return info;
        }

        public int getIsrequired() {
            return isrequired;
        }

        public String getVer() {
            return ver;
        }
    }
}
