/*
 * Models a list of entries, each with an id, item count, remarks, a MaterialsBean and a
 * MerchantBean. The MaterialsBean gives name, image, unit type, specification and two prices; the
 * MerchantBean gives brand and id. Each entry also carries state that callers set: a nested
 * twoList of entries of the same type, an adapter slot and two choice flags. This lets a caller
 * group entries and track a flag at each level.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;
import java.util.List;

public class ShoppingCarResult implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private int itemCount;
        private MaterialsBean materials;
        private String remarks;
        /**
         * Transient, so Java serialization skips it and a deserialized copy has null here; typed
         * Object, so the held adapter needs no particular type and need not be Serializable.
         */
        private transient Object twoAdapter;
        /**
         * Same type as the entry itself, so entries can nest; it stays null unless the data or
         * setTwoList fills it, and its entries serialize along with the parent.
         */
        private List<DataBean> twoList;
        /**
         * Two independent flags, false by default; nothing here keeps oneIsChoice in step with the
         * twoIsChoice values of twoList entries.
         */
        private boolean oneIsChoice;
        private boolean twoIsChoice;
        /**
         * Has a setter, unlike materials, so a caller can attach or replace it after the entry is
         * built.
         */
        private MerchantBean merchant;

        public String getId() {
            return id;
        }

        public int getItemCount() {
            return itemCount;
        }

        public void setItemCount(int itemCount) {
            this.itemCount = itemCount;
        }

        public MaterialsBean getMaterials() {
            return materials;
        }

        public String getRemarks() {
            return remarks;
        }

        public Object getTwoAdapter() {
            return twoAdapter;
        }

        public void setTwoAdapter(Object twoAdapter) {
            this.twoAdapter = twoAdapter;
        }

        public List<DataBean> getTwoList() {
            return twoList;
        }

        public void setTwoList(List<DataBean> twoList) {
            this.twoList = twoList;
        }

        public boolean isOneIsChoice() {
            return oneIsChoice;
        }

        public void setOneIsChoice(boolean oneIsChoice) {
            this.oneIsChoice = oneIsChoice;
        }

        public boolean isTwoIsChoice() {
            return twoIsChoice;
        }

        public void setTwoIsChoice(boolean twoIsChoice) {
            this.twoIsChoice = twoIsChoice;
        }

        public MerchantBean getMerchant() {
            return merchant;
        }

        public void setMerchant(MerchantBean merchant) {
            this.merchant = merchant;
        }

        public static class MaterialsBean implements Serializable {
            private String imageUrl;
            private String name;
            /**
             * priceShow and priceCustom are separate doubles, each 0.0 when absent.
             */
            private double priceShow;
            private int unitType;
            private YzbSpecificationBean yzbSpecification;
            private double priceCustom;

            public String getImageUrl() {
                return imageUrl;
            }

            public String getName() {
                return name;
            }

            public double getPriceShow() {
                return priceShow;
            }

            public int getUnitType() {
                return unitType;
            }

            public YzbSpecificationBean getYzbSpecification() {
                return yzbSpecification;
            }

            public double getPriceCustom() {
                return priceCustom;
            }

            public static class YzbSpecificationBean implements Serializable {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }

        public static class MerchantBean implements Serializable {
            private String brandName;
            private String id;

            public String getBrandName() {
                return brandName;
            }

            public String getId() {
                return id;
            }
        }
    }
}
