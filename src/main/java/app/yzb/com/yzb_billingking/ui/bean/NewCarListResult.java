/*
 * Holds a list of entries, each carrying a material payload, a service payload or both, together
 * with flags and counters. Unlike the plain result beans, its nested types have setters, so
 * entries can be built or edited in place. DataBean links to a MaterialsBean and a ServiceBean
 * through separate nullable fields, and keeps type and materialsType as plain ints beside them
 * with no rule here tying them together. Both payloads keep num, a quantity that starts at 1, plus
 * the selection flags choice, choiceTwo and show. Several fields are write-only within this class,
 * so their values leave the object only through its serialized form or reflection.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;
import java.util.List;

public class NewCarListResult implements Serializable {
    /**
     * getData returns this stored list itself, so adding or removing entries through it changes
     * this object.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One entry. setId and the other setters let a caller fill an entry from scratch instead of
     * receiving it already filled.
     */
    public static class DataBean implements Serializable {
        private String id;
        /**
         * materials and service are independent slots. Nothing here requires exactly one of them
         * to be set, so a reader has to null-check the one it uses.
         */
        private MaterialsBean materials;
        private ServiceBean service;
        /**
         * Starts false and is changed only through setAdd.
         */
        private boolean add;
        private int type;
        private int materialsType;
        /**
         * isOneSell, buyCount, isNewRecord, createDate and delFlag have setters but no getters in
         * this class. Once set, they are reachable only through serialization or reflection.
         */
        private int isOneSell;
        /**
         * buyCount is a float, so fractional amounts such as 2.5 are kept. The buyCount fields in
         * OrderDetailsResult are ints and cannot hold them.
         */
        private float buyCount;
        private boolean isNewRecord;
        private String createDate;
        private String delFlag;

        public String getId() {
            return id;
        }

        public MaterialsBean getMaterials() {
            return materials;
        }

        public void setMaterials(MaterialsBean materials) {
            this.materials = materials;
        }

        public ServiceBean getService() {
            return service;
        }

        public void setService(ServiceBean service) {
            this.service = service;
        }

        public boolean isAdd() {
            return add;
        }

        public void setAdd(boolean add) {
            this.add = add;
        }

        public int getType() {
            return type;
        }

        public int getMaterialsType() {
            return materialsType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsOneSell(int isOneSell) {
            this.isOneSell = isOneSell;
        }

        public void setBuyCount(float buyCount) {
            this.buyCount = buyCount;
        }

        public void setIsNewRecord(boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setMaterialsType(int materialsType) {
            this.materialsType = materialsType;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        /**
         * A material inside an entry. Its fields mirror the record in MaterialListResult, plus
         * extra flags and set-only fields. Its nested category, merchant and specification types
         * are distinct classes from the similarly named ones elsewhere.
         */
        public static class MaterialsBean implements Serializable {
            private String id;
            /**
             * Starts at 1 rather than 0 when the object is built with new, so a freshly made
             * material counts as one unit. setNum replaces it, and values like 0.5 are kept
             * because the field is a float.
             */
            private float num = 1;
            private double priceCustom;
            /**
             * choice, choiceTwo and show are three separate booleans, each false on a new object.
             * Setting one does not change the others.
             */
            private boolean choice;
            private boolean choiceTwo;
            private String remarks;
            private boolean show;
            private CategoryaBean categorya;
            private CategorybBean categoryb;
            private CategorycBean categoryc;
            private String imageUrl;
            /**
             * getMerchant may return null. MerchantBean has setId but no setter for brandName, so
             * through this class a brand name can be assigned only via merchantBrandName.
             */
            private MerchantBean merchant;
            private String merchantBrandName;
            private String merchantId;
            private String name;
            /**
             * priceCost, priceSell, priceShow and priceCustom are independent doubles with
             * setters. Nothing here recomputes one when another changes.
             */
            private double priceCost;
            private double priceSell;
            private double priceShow;
            /**
             * unitType is an int code with no range check, and an unfilled value reads 0.
             */
            private int unitType;
            private String url;
            private YzbSpecificationBean yzbSpecification;
            private int type;
            /**
             * category is a String here, while ServiceBean keeps its category as an int.
             */
            private String category;
            private String city;
            private int count;
            private String createDate;
            private int isOneSell;
            private int isCheck;
            private boolean newRecord;
            /**
             * category, city, count, createDate, isCheck, newRecord, sortType, store, updateBy,
             * isSelect and updateDate have setters but no getters in this class.
             */
            private String sortType;
            private String store;
            private String updateBy;
            private int isSelect;
            private String updateDate;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public float getNum() {
                return num;
            }

            public void setNum(float num) {
                this.num = num;
            }

            public double getPriceCustom() {
                return priceCustom;
            }

            public void setPriceCustom(double priceCustom) {
                this.priceCustom = priceCustom;
            }

            public boolean isChoice() {
                return choice;
            }

            public void setChoice(boolean choice) {
                this.choice = choice;
            }

            public boolean isChoiceTwo() {
                return choiceTwo;
            }

            public void setChoiceTwo(boolean choiceTwo) {
                this.choiceTwo = choiceTwo;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public boolean isShow() {
                return show;
            }

            public void setShow(boolean show) {
                this.show = show;
            }

            public CategoryaBean getCategorya() {
                return categorya;
            }

            public void setCategorya(CategoryaBean categorya) {
                this.categorya = categorya;
            }

            public CategorybBean getCategoryb() {
                return categoryb;
            }

            public void setCategoryb(CategorybBean categoryb) {
                this.categoryb = categoryb;
            }

            public CategorycBean getCategoryc() {
                return categoryc;
            }

            public void setCategoryc(CategorycBean categoryc) {
                this.categoryc = categoryc;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public MerchantBean getMerchant() {
                return merchant;
            }

            public String getMerchantBrandName() {
                return merchantBrandName;
            }

            public void setMerchantBrandName(String merchantBrandName) {
                this.merchantBrandName = merchantBrandName;
            }

            public String getMerchantId() {
                return merchantId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public double getPriceCost() {
                return priceCost;
            }

            public double getPriceSell() {
                return priceSell;
            }

            public void setPriceSell(double priceSell) {
                this.priceSell = priceSell;
            }

            public double getPriceShow() {
                return priceShow;
            }

            public void setPriceShow(double priceShow) {
                this.priceShow = priceShow;
            }

            public int getUnitType() {
                return unitType;
            }

            public void setUnitType(int unitType) {
                this.unitType = unitType;
            }

            public String getUrl() {
                return url;
            }

            public YzbSpecificationBean getYzbSpecification() {
                return yzbSpecification;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * From here on, the setters fill the write-only fields listed above. They only store
             * the value, with no checks, so null or empty strings are kept as given.
             */
            public void setCategory(String category) {
                this.category = category;
            }

            public void setMerchantId(String merchantId) {
                this.merchantId = merchantId;
            }

            public void setMerchant(MerchantBean merchant) {
                this.merchant = merchant;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            /**
             * isOneSell is both readable and writable here, unlike the write-only isOneSell on the
             * enclosing DataBean. The two fields are separate and nothing keeps them equal.
             */
            public int getIsOneSell() {
                return isOneSell;
            }

            public void setIsOneSell(int isOneSell) {
                this.isOneSell = isOneSell;
            }

            public void setIsCheck(int isCheck) {
                this.isCheck = isCheck;
            }

            public void setNewRecord(boolean newRecord) {
                this.newRecord = newRecord;
            }

            public void setPriceCost(double priceCost) {
                this.priceCost = priceCost;
            }

            public void setSortType(String sortType) {
                this.sortType = sortType;
            }

            public void setStore(String store) {
                this.store = store;
            }

            public void setUpdateBy(String updateBy) {
                this.updateBy = updateBy;
            }

            public void setIsSelect(int isSelect) {
                this.isSelect = isSelect;
            }

            public void setUpdateDate(String updateDate) {
                this.updateDate = updateDate;
            }

            public void setYzbSpecification(YzbSpecificationBean yzbSpecification) {
                this.yzbSpecification = yzbSpecification;
            }

            /**
             * Each nested bean from here holds just an id, with a getter and a setter. A caller
             * can therefore build a material's category, merchant and specification references
             * from ids alone.
             */
            public static class CategoryaBean implements Serializable {
                private String id;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }
            }

            public static class CategorybBean implements Serializable {
                private String id;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }
            }

            public static class CategorycBean implements Serializable {
                private String id;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }
            }

            /**
             * Its id can be set locally but brandName cannot, so a MerchantBean built with new
             * reads null for its brand name.
             */
            public static class MerchantBean implements Serializable {
                private String brandName;
                private String id;

                public String getBrandName() {
                    return brandName;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }
            }

            public static class YzbSpecificationBean implements Serializable {
                private String id;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }
            }
        }

        /**
         * A service inside an entry, holding a name, an integer price, a quantity and the same
         * three selection flags as MaterialsBean.
         */
        public static class ServiceBean implements Serializable {
            /**
             * cusPrice is an int here, whereas the service beans in OrderDetailsResult and
             * PlanOrderDetailsResult hold it as a double. Copying 12.5 into this field needs a
             * cast and stores 12.
             */
            private int cusPrice;
            private String id;
            /**
             * Like MaterialsBean.num, it starts at 1 for an object made with new and keeps
             * fractions because it is a float.
             */
            private float num = 1;
            private boolean choice;
            private boolean choiceTwo;
            private String remarks;
            private boolean show;
            /**
             * category is an int code here, and ServiceBean keeps category and type as separate
             * ints with no rule linking them.
             */
            private int category;
            private String name;
            private int unitType;
            private int type;
            /**
             * intro and sortType are write-only in this class: setters exist but no getters.
             */
            private String intro;
            private String sortType;

            public int getCusPrice() {
                return cusPrice;
            }

            public void setCusPrice(int cusPrice) {
                this.cusPrice = cusPrice;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public float getNum() {
                return num;
            }

            public void setNum(float num) {
                this.num = num;
            }

            public boolean isChoice() {
                return choice;
            }

            public void setChoice(boolean choice) {
                this.choice = choice;
            }

            public boolean isChoiceTwo() {
                return choiceTwo;
            }

            public void setChoiceTwo(boolean choiceTwo) {
                this.choiceTwo = choiceTwo;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public boolean isShow() {
                return show;
            }

            public void setShow(boolean show) {
                this.show = show;
            }

            public int getCategory() {
                return category;
            }

            public void setCategory(int category) {
                this.category = category;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getUnitType() {
                return unitType;
            }

            public void setUnitType(int unitType) {
                this.unitType = unitType;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public void setSortType(String sortType) {
                this.sortType = sortType;
            }
        }
    }
}
