/*
 * Models a list of room entries, each pairing packageList slots with serviceList items, with
 * setters so callers can edit any slot or item after parsing. When Gson reads this tree, the
 * category and materialsplus fields of PackageListBean go through ReplyShape. ReplyShape turns a
 * category object into its name and keeps materialsplus only when it is an object. ServiceListBean
 * has no such adapter, so its materialsplus must arrive as a plain string. Every nested class
 * implements Serializable, so none of them blocks Java serialization of the whole tree.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class RoomMaterialsPlusResult implements Serializable {
    /**
     * Has no setter, so it stays null unless deserialization writes it; callers check getData for
     * null before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One room entry; its two lists are independent, and either may be null when the data omits
     * it, or empty.
     */
    public static class DataBean implements Serializable {
        private List<PackageListBean> packageList;
        private List<ServiceListBean> serviceList;

        public List<PackageListBean> getPackageList() {
            return packageList;
        }

        public List<ServiceListBean> getServiceList() {
            return serviceList;
        }

        /**
         * A package slot with flat values; every field has a setter, so callers can adjust count,
         * choiceMaterial or addItem on the parsed object without rebuilding it.
         */
        public static class PackageListBean implements Serializable {
            private String categorya;
            private String id;
            /**
             * Missing numeric or boolean keys leave Java defaults: 0 for roomType, count, type and
             * the other ints, false for the flags, 0.0 for reducePrice.
             */
            private int roomType;
            private boolean choiceMaterial;
            private int count;
            private String materialsId;
            private String materialsName;
            private int materialsType;
            /**
             * reducePrice is a double while costPrice below stays a String, so arithmetic mixing
             * them has to parse costPrice first.
             */
            private double reducePrice;
            private int unitType;
            /**
             * Uses ReplyShape's String branch. {"id": "c1", "name": "Tiles"} becomes "Tiles" and a
             * bare "Tiles" stays "Tiles", while {"id": "c1"} or {"name": null} gives null; the id
             * is dropped. Gson writes this field back out as a plain string, which the same branch
             * reads again unchanged.
             */
            @JsonAdapter(ReplyShape.class)
            private String category;
            private String costPrice;
            /**
             * Uses ReplyShape's object branch: an object becomes a MaterialsplusBean, while a
             * string, number or array leaves the field null instead of failing the whole parse.
             */
            @JsonAdapter(ReplyShape.class)
            private MaterialsplusBean materialsplus;
            private String name;
            private String packageType;
            private String remarks;
            private int type;
            private boolean addItem;
            private String allMaterials;
            private String categoryb;
            private String categoryc;
            private String createDate;
            /**
             * The accessors repeat the is prefix because the field itself is named isNewRecord.
             */
            private boolean isNewRecord;

            public String getCategorya() {
                return categorya;
            }

            public void setCategorya(String categorya) {
                this.categorya = categorya;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getRoomType() {
                return roomType;
            }

            public void setRoomType(int roomType) {
                this.roomType = roomType;
            }

            public boolean isChoiceMaterial() {
                return choiceMaterial;
            }

            public void setChoiceMaterial(boolean choiceMaterial) {
                this.choiceMaterial = choiceMaterial;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getMaterialsId() {
                return materialsId;
            }

            public void setMaterialsId(String materialsId) {
                this.materialsId = materialsId;
            }

            public String getMaterialsName() {
                return materialsName;
            }

            public void setMaterialsName(String materialsName) {
                this.materialsName = materialsName;
            }

            public int getMaterialsType() {
                return materialsType;
            }

            public void setMaterialsType(int materialsType) {
                this.materialsType = materialsType;
            }

            public double getReducePrice() {
                return reducePrice;
            }

            public void setReducePrice(double reducePrice) {
                this.reducePrice = reducePrice;
            }

            public int getUnitType() {
                return unitType;
            }

            public void setUnitType(int unitType) {
                this.unitType = unitType;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public String getCostPrice() {
                return costPrice;
            }

            public void setCostPrice(String costPrice) {
                this.costPrice = costPrice;
            }

            public MaterialsplusBean getMaterialsplus() {
                return materialsplus;
            }

            public void setMaterialsplus(MaterialsplusBean materialsplus) {
                this.materialsplus = materialsplus;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPackageType() {
                return packageType;
            }

            public void setPackageType(String packageType) {
                this.packageType = packageType;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public boolean isAddItem() {
                return addItem;
            }

            public void setAddItem(boolean addItem) {
                this.addItem = addItem;
            }

            public String getAllMaterials() {
                return allMaterials;
            }

            public void setAllMaterials(String allMaterials) {
                this.allMaterials = allMaterials;
            }

            public String getCategoryb() {
                return categoryb;
            }

            public void setCategoryb(String categoryb) {
                this.categoryb = categoryb;
            }

            public String getCategoryc() {
                return categoryc;
            }

            public void setCategoryc(String categoryc) {
                this.categoryc = categoryc;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public boolean isIsNewRecord() {
                return isNewRecord;
            }

            public void setIsNewRecord(boolean isNewRecord) {
                this.isNewRecord = isNewRecord;
            }

            /**
             * The reply gives a slot's category as {id, name}, read here as its name, and its
             * materialsplus as the package's id, which this bean has no place for (its
             * MaterialsplusBean holds a picture and a price); an object there is read as it is.
             */
            static class ReplyShape implements JsonDeserializer<Object> {
                /**
                 * Picks its branch from the declared field type Gson passes in, so one adapter
                 * class serves both the String field and the MaterialsplusBean field.
                 */
                @Override
                public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
                    // With Gson's default null-safe handling, a JSON null for either field never
                    // reaches this method; the field simply stays null.
                    if (type == String.class) {
                        // An object yields its name member, which may be absent; any other
                        // element, usually a string primitive, is taken as the name itself.
                        JsonElement name = json.isJsonObject() ? json.getAsJsonObject().get("name") : json;
                        // getAsString turns a number into its text, so 12 becomes "12". An object
                        // stored in name, or an array that does not hold exactly one element,
                        // throws and ends the parse.
                        return name == null || name.isJsonNull() ? null : name.getAsString();
                    }
                    // context.deserialize uses Gson's ordinary adapter for MaterialsplusBean,
                    // because the annotation sits on the field and not on the class, so this does
                    // not loop back here. Every non-object shape maps to null rather than an
                    // error.
                    return json.isJsonObject() ? context.deserialize(json, type) : null;
                }
            }

            /**
             * Exists only when the data's materialsplus was an object, so getMaterialsplus can
             * return null and callers check it before getPicUrl. From outside, picUrl can only be
             * read and price can only be set.
             */
            public static class MaterialsplusBean implements Serializable {
                private String picUrl;
                private String price;

                public String getPicUrl() {
                    return picUrl;
                }

                public void setPrice(String price) {
                    this.price = price;
                }
            }
        }

        /**
         * Service items use plain fields with no adapter. A JSON object in materialsplus, or in
         * any other String field, makes Gson's parse throw instead of being dropped as it is in
         * PackageListBean.
         */
        public static class ServiceListBean implements Serializable {
            private int count;
            /**
             * Kept as a String, like costPrice in PackageListBean; Gson reads a numeric value here
             * as its text, so math on it needs a parse.
             */
            private String cusPrice;
            private String id;
            private String name;
            private String remarks;
            private int serviceType;
            private int unitType;
            private boolean addItem;
            private int roomType;
            private String createDate;
            private String intro;
            private String materialsplus;
            private String sort;
            private int type;
            private boolean isNewRecord;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getCusPrice() {
                return cusPrice;
            }

            public void setCusPrice(String cusPrice) {
                this.cusPrice = cusPrice;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public int getServiceType() {
                return serviceType;
            }

            public void setServiceType(int serviceType) {
                this.serviceType = serviceType;
            }

            public int getUnitType() {
                return unitType;
            }

            public void setUnitType(int unitType) {
                this.unitType = unitType;
            }

            public boolean isAddItem() {
                return addItem;
            }

            public void setAddItem(boolean addItem) {
                this.addItem = addItem;
            }

            public int getRoomType() {
                return roomType;
            }

            public void setRoomType(int roomType) {
                this.roomType = roomType;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public String getMaterialsplus() {
                return materialsplus;
            }

            public void setMaterialsplus(String materialsplus) {
                this.materialsplus = materialsplus;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public boolean isIsNewRecord() {
                return isNewRecord;
            }

            public void setIsNewRecord(boolean isNewRecord) {
                this.isNewRecord = isNewRecord;
            }
        }
    }
}
