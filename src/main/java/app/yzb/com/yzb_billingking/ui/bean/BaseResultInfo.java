/*
 * Option lists for the app's pickers, each a list of small label and value items, read as one
 * Serializable object. getBody returns the object itself, so code that expects a body reaches the
 * same lists. Each list stays null until deserialisation fills it; nothing here creates one. Three
 * item types keep a settable choice flag, and the room type item also keeps a settable count, so a
 * screen can mark its selection on the items themselves; the other item types are read-only.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;
import java.util.List;

public class BaseResultInfo implements Serializable {
    /**
     * The other version reads the shared account through getBody(): the bean is its own body.
     */
    public BaseResultInfo getBody() {
        return this;
    }

    /**
     * Each list stays null when the response leaves it out.
     */
    private List<CheckTypeListBean> checkTypeList;
    private List<RoomTypeListBean> roomTypeList;
    private List<ServiceCategoryListBean> serviceCategoryList;
    private List<SexListBean> sexList;
    private List<UnitTypeListBean> unitTypeList;
    private List<YzbIntegralRateListBean> yzbIntegralRateList;
    private List<YzbWarningListBean> yzbWarningList;
    private List<JobTypeListBean> jobTypeList;

    public List<CheckTypeListBean> getCheckTypeList() {
        return checkTypeList;
    }

    public List<RoomTypeListBean> getRoomTypeList() {
        return roomTypeList;
    }

    public List<ServiceCategoryListBean> getServiceCategoryList() {
        return serviceCategoryList;
    }

    public List<SexListBean> getSexList() {
        return sexList;
    }

    public List<UnitTypeListBean> getUnitTypeList() {
        return unitTypeList;
    }

    public List<YzbIntegralRateListBean> getYzbIntegralRateList() {
        return yzbIntegralRateList;
    }

    public List<YzbWarningListBean> getYzbWarningList() {
        return yzbWarningList;
    }

    public List<JobTypeListBean> getJobTypeList() {
        return jobTypeList;
    }

    /**
     * setItemCount and setChoice let a screen store a count and a selection on the item itself;
     * the change is seen by anything else holding the same item.
     */
    public static class RoomTypeListBean implements Serializable {
        private int itemCount;
        private String label;
        private String value;
        private boolean choice;

        public int getItemCount() {
            return itemCount;
        }

        public void setItemCount(int itemCount) {
            this.itemCount = itemCount;
        }

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }

        public boolean isChoice() {
            return choice;
        }

        public void setChoice(boolean choice) {
            this.choice = choice;
        }
    }

    /**
     * Same label, value and choice shape as the unit types; these two and the room types are the
     * only items that can be marked chosen.
     */
    public static class ServiceCategoryListBean implements Serializable {
        private boolean choice;
        private String label;
        private String value;

        public boolean isChoice() {
            return choice;
        }

        public void setChoice(boolean choice) {
            this.choice = choice;
        }

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }
    }

    public static class UnitTypeListBean implements Serializable {
        private String label;
        private String value;
        private boolean choice;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }

        public boolean isChoice() {
            return choice;
        }

        public void setChoice(boolean choice) {
            this.choice = choice;
        }
    }

    /**
     * Check types, sexes and job types keep only a label, so they can be shown but carry no
     * separate value.
     */
    public static class CheckTypeListBean implements Serializable {
        private String label;

        public String getLabel() {
            return label;
        }
    }

    public static class SexListBean implements Serializable {
        private String label;

        public String getLabel() {
            return label;
        }
    }

    /**
     * The integral rate and warning items keep only a value string; any number in it has to be
     * parsed by the reader.
     */
    public static class YzbIntegralRateListBean implements Serializable {
        private String value;

        public String getValue() {
            return value;
        }
    }

    public static class YzbWarningListBean implements Serializable {
        private String value;

        public String getValue() {
            return value;
        }
    }

    public static class JobTypeListBean implements Serializable {
        private String label;

        public String getLabel() {
            return label;
        }
    }
}
