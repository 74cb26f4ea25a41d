/*
 * Models the result of saving an order: an outer object with a data payload and a key, and a
 * nested DataBean with record metadata and many package, material and service fields. Only id,
 * isNewRecord, createDate and updateDate are typed String. The rest are Object, so this class does
 * not fix their shape, and a reader must check the runtime type before casting. Every accessor
 * reads or writes its field directly, with no defaults or validation, so each field is null until
 * set.
 */
package app.yzb.com.yzb_billingking.ui.bean;

public class SaveOrderResult {

    /**
     * data is null until setData runs, so getData().getId() throws NullPointerException on an
     * instance whose data was never set.
     */
    private DataBean data;
    /**
     * key is typed Object; getKey returns whatever was stored, and a cast to the wrong type throws
     * ClassCastException, so test with instanceof first.
     */
    private Object key;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Object getKey() {
        return key;
    }

    public void setKey(Object key) {
        this.key = key;
    }

    /**
     * Being static, a DataBean can be built without an outer SaveOrderResult and holds no
     * reference to one.
     */
    public static class DataBean {

        private String id;
        /**
         * isNewRecord is a String, not a boolean; Boolean.parseBoolean yields true only for "true"
         * in any letter case, and null or any other text gives false.
         */
        private String isNewRecord;
        /**
         * remarks is Object here, unlike the String remarks in MaterialsOrderResult;
         * String.valueOf on a null value gives the text "null".
         */
        private Object remarks;
        /**
         * The dates are plain strings that nothing here parses; comparing them as strings orders
         * them by characters, not by time.
         */
        private String createDate;
        private String updateDate;
        /**
         * orderId is Object, while id above is a String; the two are separate fields, and setting
         * one does not touch the other.
         */
        private Object orderId;
        /**
         * Each arr-prefixed field is one Object; if a caller treats several as matching lists,
         * nothing in this class checks that their lengths or positions agree.
         */
        private Object arrPackageId;
        private Object arrPackageName;
        private Object arrRoomType;
        private Object arrCategoryA;
        /**
         * arrCostprice and arrMaterialsPriceCost are distinct fields, and no value is copied or
         * computed between them.
         */
        private Object arrCostprice;
        private Object arrUnitType;
        private Object arrMaterialsPlusType;
        private Object arrMaterialsId;
        private Object arrMaterialsName;
        private Object arrMaterialsCount;
        private Object arrMaterialsRemarks;
        private Object arrMaterialsImageUrl;
        private Object arrMaterialsIntro;
        private Object arrMaterialsUnitType;
        private Object arrMaterialsPriceShow;
        private Object arrMaterialsPriceSell;
        private Object arrMaterialsPriceCost;
        private Object arrMaterialsPriceCustom;
        private Object arrMaterialsType;
        private Object arrMaterialsSizetype;
        private Object arrMerchantId;
        private Object arrMerchantBrand;
        /**
         * arrMaterialsPriceAdd stands apart from the show, sell, cost and custom price fields; no
         * total is derived from them here.
         */
        private Object arrMaterialsPriceAdd;
        /**
         * The service fields form a separate group from the material fields, and
         * arrServicesRoomType is independent of arrRoomType.
         */
        private Object arrServicesId;
        private Object arrServicesCount;
        private Object arrServicesType;
        private Object arrServicesUnitType;
        private Object arrServicesIntro;
        private Object arrServicesName;
        private Object arrServicesCusPrice;
        private Object arrServicesRoomType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsNewRecord() {
            return isNewRecord;
        }

        public void setIsNewRecord(String isNewRecord) {
            this.isNewRecord = isNewRecord;
        }

        /**
         * Returns Object, so a caller wanting text must convert it and handle null itself.
         */
        public Object getRemarks() {
            return remarks;
        }

        public void setRemarks(Object remarks) {
            this.remarks = remarks;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public Object getOrderId() {
            return orderId;
        }

        public void setOrderId(Object orderId) {
            this.orderId = orderId;
        }

        public Object getArrPackageId() {
            return arrPackageId;
        }

        public void setArrPackageId(Object arrPackageId) {
            this.arrPackageId = arrPackageId;
        }

        public Object getArrPackageName() {
            return arrPackageName;
        }

        public void setArrPackageName(Object arrPackageName) {
            this.arrPackageName = arrPackageName;
        }

        public Object getArrRoomType() {
            return arrRoomType;
        }

        public void setArrRoomType(Object arrRoomType) {
            this.arrRoomType = arrRoomType;
        }

        public Object getArrCategoryA() {
            return arrCategoryA;
        }

        public void setArrCategoryA(Object arrCategoryA) {
            this.arrCategoryA = arrCategoryA;
        }

        public Object getArrCostprice() {
            return arrCostprice;
        }

        public void setArrCostprice(Object arrCostprice) {
            this.arrCostprice = arrCostprice;
        }

        public Object getArrUnitType() {
            return arrUnitType;
        }

        public void setArrUnitType(Object arrUnitType) {
            this.arrUnitType = arrUnitType;
        }

        public Object getArrMaterialsPlusType() {
            return arrMaterialsPlusType;
        }

        public void setArrMaterialsPlusType(Object arrMaterialsPlusType) {
            this.arrMaterialsPlusType = arrMaterialsPlusType;
        }

        public Object getArrMaterialsId() {
            return arrMaterialsId;
        }

        public void setArrMaterialsId(Object arrMaterialsId) {
            this.arrMaterialsId = arrMaterialsId;
        }

        public Object getArrMaterialsName() {
            return arrMaterialsName;
        }

        public void setArrMaterialsName(Object arrMaterialsName) {
            this.arrMaterialsName = arrMaterialsName;
        }

        /**
         * The count comes back as Object: a Number would be read through intValue, a String would
         * need Integer.parseInt, which throws NumberFormatException on non-numeric text.
         */
        public Object getArrMaterialsCount() {
            return arrMaterialsCount;
        }

        public void setArrMaterialsCount(Object arrMaterialsCount) {
            this.arrMaterialsCount = arrMaterialsCount;
        }

        public Object getArrMaterialsRemarks() {
            return arrMaterialsRemarks;
        }

        public void setArrMaterialsRemarks(Object arrMaterialsRemarks) {
            this.arrMaterialsRemarks = arrMaterialsRemarks;
        }

        public Object getArrMaterialsImageUrl() {
            return arrMaterialsImageUrl;
        }

        public void setArrMaterialsImageUrl(Object arrMaterialsImageUrl) {
            this.arrMaterialsImageUrl = arrMaterialsImageUrl;
        }

        public Object getArrMaterialsIntro() {
            return arrMaterialsIntro;
        }

        public void setArrMaterialsIntro(Object arrMaterialsIntro) {
            this.arrMaterialsIntro = arrMaterialsIntro;
        }

        public Object getArrMaterialsUnitType() {
            return arrMaterialsUnitType;
        }

        public void setArrMaterialsUnitType(Object arrMaterialsUnitType) {
            this.arrMaterialsUnitType = arrMaterialsUnitType;
        }

        public Object getArrMaterialsPriceShow() {
            return arrMaterialsPriceShow;
        }

        public void setArrMaterialsPriceShow(Object arrMaterialsPriceShow) {
            this.arrMaterialsPriceShow = arrMaterialsPriceShow;
        }

        public Object getArrMaterialsPriceSell() {
            return arrMaterialsPriceSell;
        }

        public void setArrMaterialsPriceSell(Object arrMaterialsPriceSell) {
            this.arrMaterialsPriceSell = arrMaterialsPriceSell;
        }

        public Object getArrMaterialsPriceCost() {
            return arrMaterialsPriceCost;
        }

        public void setArrMaterialsPriceCost(Object arrMaterialsPriceCost) {
            this.arrMaterialsPriceCost = arrMaterialsPriceCost;
        }

        public Object getArrMaterialsPriceCustom() {
            return arrMaterialsPriceCustom;
        }

        public void setArrMaterialsPriceCustom(Object arrMaterialsPriceCustom) {
            this.arrMaterialsPriceCustom = arrMaterialsPriceCustom;
        }

        public Object getArrMaterialsType() {
            return arrMaterialsType;
        }

        public void setArrMaterialsType(Object arrMaterialsType) {
            this.arrMaterialsType = arrMaterialsType;
        }

        public Object getArrMaterialsSizetype() {
            return arrMaterialsSizetype;
        }

        public void setArrMaterialsSizetype(Object arrMaterialsSizetype) {
            this.arrMaterialsSizetype = arrMaterialsSizetype;
        }

        public Object getArrMerchantId() {
            return arrMerchantId;
        }

        /**
         * Stores the reference it is given without copying, so the getter returns the same object.
         */
        public void setArrMerchantId(Object arrMerchantId) {
            this.arrMerchantId = arrMerchantId;
        }

        public Object getArrMerchantBrand() {
            return arrMerchantBrand;
        }

        public void setArrMerchantBrand(Object arrMerchantBrand) {
            this.arrMerchantBrand = arrMerchantBrand;
        }

        public Object getArrMaterialsPriceAdd() {
            return arrMaterialsPriceAdd;
        }

        public void setArrMaterialsPriceAdd(Object arrMaterialsPriceAdd) {
            this.arrMaterialsPriceAdd = arrMaterialsPriceAdd;
        }

        public Object getArrServicesId() {
            return arrServicesId;
        }

        public void setArrServicesId(Object arrServicesId) {
            this.arrServicesId = arrServicesId;
        }

        public Object getArrServicesCount() {
            return arrServicesCount;
        }

        public void setArrServicesCount(Object arrServicesCount) {
            this.arrServicesCount = arrServicesCount;
        }

        public Object getArrServicesType() {
            return arrServicesType;
        }

        public void setArrServicesType(Object arrServicesType) {
            this.arrServicesType = arrServicesType;
        }

        public Object getArrServicesUnitType() {
            return arrServicesUnitType;
        }

        public void setArrServicesUnitType(Object arrServicesUnitType) {
            this.arrServicesUnitType = arrServicesUnitType;
        }

        public Object getArrServicesIntro() {
            return arrServicesIntro;
        }

        public void setArrServicesIntro(Object arrServicesIntro) {
            this.arrServicesIntro = arrServicesIntro;
        }

        public Object getArrServicesName() {
            return arrServicesName;
        }

        public void setArrServicesName(Object arrServicesName) {
            this.arrServicesName = arrServicesName;
        }

        public Object getArrServicesCusPrice() {
            return arrServicesCusPrice;
        }

        public void setArrServicesCusPrice(Object arrServicesCusPrice) {
            this.arrServicesCusPrice = arrServicesCusPrice;
        }

        public Object getArrServicesRoomType() {
            return arrServicesRoomType;
        }

        /**
         * Stores the caller's reference, so later changes the caller makes to a mutable object
         * show through getArrServicesRoomType.
         */
        public void setArrServicesRoomType(Object arrServicesRoomType) {
            this.arrServicesRoomType = arrServicesRoomType;
        }
    }
}
