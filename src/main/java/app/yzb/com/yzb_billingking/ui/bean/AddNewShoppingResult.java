/*
 * Carries a response made of one data record plus an untyped key, where the record nests three
 * further beans for the worker, the store and the materials entry. Every class here only stores
 * and returns values through paired getters and setters, with no validation, conversion or shared
 * state. Callers read a filled tree top-down: getData(), then getWorker(), getStore() or
 * getMaterials() on that record. Any level may be null until set, and fields typed Object keep
 * whatever value was assigned, so readers must test the runtime type before casting.
 */
package app.yzb.com.yzb_billingking.ui.bean;

/**
 * Top-level holder; a fresh instance has both data and key null, so getData() must be null-checked
 * before walking into the nested beans.
 */
public class AddNewShoppingResult {

    /**
     * Single nested record; the setter stores the given reference as is, so later changes made to
     * that DataBean through another reference also show up here.
     */
    private DataBean data;
    /**
     * Typed Object so any value can be held; reading it as a specific type needs an instanceof
     * check first, since a wrong cast throws ClassCastException.
     */
    private Object key;

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole record reference rather than merging, so fields that were set only on the
     * previous DataBean are no longer reachable from this result.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public Object getKey() {
        return key;
    }

    /**
     * Accepts any object, including null, and hands the same reference back from getKey without
     * conversion.
     */
    public void setKey(Object key) {
        this.key = key;
    }

    /**
     * One record with scalar fields, three nested beans and two int counters. Most fields are
     * typed Object, so they accept the null, empty-string or numeric values the sample keys show
     * without any conversion.
     */
    public static class DataBean {
        /**
         * id :
         * isNewRecord : true
         * remarks : null
         * createDate :
         * updateDate :
         * store : {"id":"035","isNewRecord":false,"remarks":"","createDate":"","updateDate":"","company":null,"name":"","intro":"","setuptime":"","size":"","address":"","lon":"","lat":"","prov":"","city":"","dist":"","tel1":"","tel2":"","tel3":"","licenseUrl":"","licenseNo":"","headUrl":"","backgroundUrl":"","no":""}
         * materials : {"id":"5a6689fe94604344bfbf2fb8c02c8801","isNewRecord":false,"remarks":"","createDate":"","updateDate":"","name":"","no":"","imageUrl":"","images":"","status":"","intro":null,"keywords":"","unitType":"","count":null,"weight":null,"priceShow":"","priceCustom":null,"priceCost":"","brand":"","ishide":"","materialSizetype":"","url":null,"merchant":null,"content":null,"zdyprice":null,"beginPriceCustom":null,"endPriceCustom":null,"categorya":null,"categoryb":null,"categoryc":null,"categoryd":null,"sort":null,"isCheck":null,"isSelect":0,"price":null,"yzbSpecification":null,"yzbSpecificationName":null,"merchantBrandName":null,"zdyPriceAdd":null,"city":null,"sortType":0,"store":null,"plusPrice":""}
         * materialsType : null
         * merchant : null
         * merchantName : null
         * materialsName : null
         * materialsPrice : null
         * materialspicUrl : null
         * buyCount : 2
         * service : null
         * serviceName : null
         * servicePrice : null
         * type : 1
         * zdyprice : null
         */

        private String id;
        /**
         * Primitive boolean, so it reads false until set and is never null; its getter is
         * isIsNewRecord() because bean naming puts "is" before the property name, and here the
         * property is itself called isNewRecord.
         */
        private boolean isNewRecord;
        private Object remarks;
        /**
         * Held as the raw String, not parsed into a date type; any date comparison or arithmetic
         * has to parse it first.
         */
        private String createDate;
        private String updateDate;
        /**
         * Null until setWorker is called; like store and materials it is a typed nested bean
         * rather than an Object.
         */
        private WorkerBean worker;
        private StoreBean store;
        private MaterialsBean materials;
        private Object materialsType;
        private Object merchant;
        private Object merchantName;
        private Object materialsName;
        private Object materialsPrice;
        private Object materialspicUrl;
        /**
         * Primitive int, so a record whose count was never set reports 0 rather than null, which
         * cannot be told apart from a real count of 0.
         */
        private int buyCount;
        private Object service;
        private Object serviceName;
        private Object servicePrice;
        /**
         * Primitive int defaulting to 0 when unset, so a caller comparing it against a specific
         * code will treat an unset record as code 0.
         */
        private int type;
        private Object zdyprice;

        public String getId() {
            return id;
        }

        /**
         * Stored as given with no format or emptiness check; an empty string stays empty.
         */
        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns the primitive flag, so an unset record answers false.
         */
        public boolean isIsNewRecord() {
            return isNewRecord;
        }

        public void setIsNewRecord(boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
        }

        public Object getRemarks() {
            return remarks;
        }

        public void setRemarks(Object remarks) {
            this.remarks = remarks;
        }

        public String getCreateDate() {
            return createDate;
        }

        /**
         * Stores the string unchanged with no date-format check; an empty string, as in the
         * sample, is kept as empty.
         */
        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        /**
         * Returns the nested bean itself, not a copy, so setters called on the result change this
         * record's worker.
         */
        public WorkerBean getWorker() {
            return worker;
        }

        /**
         * Passing null detaches the worker; getWorker then returns null and callers walking the
         * tree must check for it.
         */
        public void setWorker(WorkerBean worker) {
            this.worker = worker;
        }

        /**
         * Shares the stored StoreBean the same way getWorker shares the worker, so edits through
         * the result affect this record.
         */
        public StoreBean getStore() {
            return store;
        }

        public void setStore(StoreBean store) {
            this.store = store;
        }

        /**
         * Returns the stored MaterialsBean reference; it is null until setMaterials is called.
         */
        public MaterialsBean getMaterials() {
            return materials;
        }

        public void setMaterials(MaterialsBean materials) {
            this.materials = materials;
        }

        public Object getMaterialsType() {
            return materialsType;
        }

        public void setMaterialsType(Object materialsType) {
            this.materialsType = materialsType;
        }

        public Object getMerchant() {
            return merchant;
        }

        public void setMerchant(Object merchant) {
            this.merchant = merchant;
        }

        public Object getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(Object merchantName) {
            this.merchantName = merchantName;
        }

        public Object getMaterialsName() {
            return materialsName;
        }

        public void setMaterialsName(Object materialsName) {
            this.materialsName = materialsName;
        }

        public Object getMaterialsPrice() {
            return materialsPrice;
        }

        public void setMaterialsPrice(Object materialsPrice) {
            this.materialsPrice = materialsPrice;
        }

        public Object getMaterialspicUrl() {
            return materialspicUrl;
        }

        public void setMaterialspicUrl(Object materialspicUrl) {
            this.materialspicUrl = materialspicUrl;
        }

        public int getBuyCount() {
            return buyCount;
        }

        /**
         * Stores the count with no range check; 0 or negative values are accepted and returned
         * unchanged by getBuyCount.
         */
        public void setBuyCount(int buyCount) {
            this.buyCount = buyCount;
        }

        public Object getService() {
            return service;
        }

        public void setService(Object service) {
            this.service = service;
        }

        public Object getServiceName() {
            return serviceName;
        }

        public void setServiceName(Object serviceName) {
            this.serviceName = serviceName;
        }

        public Object getServicePrice() {
            return servicePrice;
        }

        public void setServicePrice(Object servicePrice) {
            this.servicePrice = servicePrice;
        }

        public int getType() {
            return type;
        }

        /**
         * Accepts any int without checking it against a known set of codes.
         */
        public void setType(int type) {
            this.type = type;
        }

        public Object getZdyprice() {
            return zdyprice;
        }

        public void setZdyprice(Object zdyprice) {
            this.zdyprice = zdyprice;
        }

        /**
         * Profile record for the worker attached to a DataBean. Only id, isNewRecord and the three
         * counters have concrete types; every other field is Object and starts out null.
         */
        public static class WorkerBean {
            /**
             * id : 3546a45c750347638430481ead58b8a0
             * isNewRecord : false
             * remarks : null
             * createDate : 2018-08-30 13:59:33
             * updateDate : 2018-09-06 13:23:09
             * store : null
             * password : null
             * jobType : 3
             * sex : 2
             * email :
             * qq :
             * wechat :
             * headUrl :
             * birthday : 1990-01-01 00:00:00
             * intro :
             * dealCount : 9
             * evalCount : 20
             * evalScore : 19456
             * into_date : 2018-09-05 00:00:00
             * idcardNo :
             * idcardpicUrlF :
             * idcardpicUrlB :
             * lastlogintime :
             * deviceType :
             * deviceSystem :
             * deviceName :
             * appVersion :
             * longitude :
             * latitude :
             * address :
             * newPassword : null
             * passOn : null
             */

            private String id;
            /**
             * Primitive boolean, read through isIsNewRecord(), and false until set.
             */
            private boolean isNewRecord;
            private Object remarks;
            /**
             * Unlike DataBean.createDate this is typed Object, so code moving a value between the
             * two must convert it to String explicitly.
             */
            private Object createDate;
            private Object updateDate;
            /**
             * Object-typed, not StoreBean, and kept apart from DataBean.store; setting one does
             * not change the other.
             */
            private Object store;
            private Object userName;
            private Object realName;
            private Object password;
            private Object jobType;
            private Object sex;
            private Object mobile;
            private Object email;
            private Object qq;
            private Object wechat;
            private Object headUrl;
            private Object birthday;
            private Object intro;
            /**
             * dealCount, evalCount and evalScore are primitive ints: each reads 0 when unset and
             * cannot express a missing value, unlike the Object fields around them.
             */
            private int dealCount;
            private int evalCount;
            private int evalScore;
            private Object intoDate;
            private Object idcardNo;
            private Object idcardpicUrlF;
            private Object idcardpicUrlB;
            private Object lastlogintime;
            private Object deviceType;
            private Object deviceSystem;
            private Object deviceName;
            private Object appVersion;
            private Object longitude;
            private Object latitude;
            private Object address;
            private Object newPassword;
            private Object passOn;

            public String getId() {
                return id;
            }

            /**
             * Kept as String unlike most WorkerBean fields, so getId can be used directly without
             * a cast.
             */
            public void setId(String id) {
                this.id = id;
            }

            public boolean isIsNewRecord() {
                return isNewRecord;
            }

            public void setIsNewRecord(boolean isNewRecord) {
                this.isNewRecord = isNewRecord;
            }

            public Object getRemarks() {
                return remarks;
            }

            public void setRemarks(Object remarks) {
                this.remarks = remarks;
            }

            public Object getCreateDate() {
                return createDate;
            }

            public void setCreateDate(Object createDate) {
                this.createDate = createDate;
            }

            public Object getUpdateDate() {
                return updateDate;
            }

            public void setUpdateDate(Object updateDate) {
                this.updateDate = updateDate;
            }

            public Object getStore() {
                return store;
            }

            public void setStore(Object store) {
                this.store = store;
            }

            public Object getUserName() {
                return userName;
            }

            public void setUserName(Object userName) {
                this.userName = userName;
            }

            public Object getRealName() {
                return realName;
            }

            public void setRealName(Object realName) {
                this.realName = realName;
            }

            public Object getPassword() {
                return password;
            }

            public void setPassword(Object password) {
                this.password = password;
            }

            public Object getJobType() {
                return jobType;
            }

            public void setJobType(Object jobType) {
                this.jobType = jobType;
            }

            public Object getSex() {
                return sex;
            }

            public void setSex(Object sex) {
                this.sex = sex;
            }

            public Object getMobile() {
                return mobile;
            }

            public void setMobile(Object mobile) {
                this.mobile = mobile;
            }

            public Object getEmail() {
                return email;
            }

            public void setEmail(Object email) {
                this.email = email;
            }

            public Object getQq() {
                return qq;
            }

            public void setQq(Object qq) {
                this.qq = qq;
            }

            public Object getWechat() {
                return wechat;
            }

            public void setWechat(Object wechat) {
                this.wechat = wechat;
            }

            public Object getHeadUrl() {
                return headUrl;
            }

            public void setHeadUrl(Object headUrl) {
                this.headUrl = headUrl;
            }

            public Object getBirthday() {
                return birthday;
            }

            public void setBirthday(Object birthday) {
                this.birthday = birthday;
            }

            public Object getIntro() {
                return intro;
            }

            public void setIntro(Object intro) {
                this.intro = intro;
            }

            /**
             * Returns the stored int; a worker whose count was never set reports 0.
             */
            public int getDealCount() {
                return dealCount;
            }

            public void setDealCount(int dealCount) {
                this.dealCount = dealCount;
            }

            public int getEvalCount() {
                return evalCount;
            }

            public void setEvalCount(int evalCount) {
                this.evalCount = evalCount;
            }

            /**
             * Returns the stored int unchanged; no scaling or range check is applied here.
             */
            public int getEvalScore() {
                return evalScore;
            }

            public void setEvalScore(int evalScore) {
                this.evalScore = evalScore;
            }

            public Object getIntoDate() {
                return intoDate;
            }

            public void setIntoDate(Object intoDate) {
                this.intoDate = intoDate;
            }

            public Object getIdcardNo() {
                return idcardNo;
            }

            public void setIdcardNo(Object idcardNo) {
                this.idcardNo = idcardNo;
            }

            public Object getIdcardpicUrlF() {
                return idcardpicUrlF;
            }

            public void setIdcardpicUrlF(Object idcardpicUrlF) {
                this.idcardpicUrlF = idcardpicUrlF;
            }

            public Object getIdcardpicUrlB() {
                return idcardpicUrlB;
            }

            public void setIdcardpicUrlB(Object idcardpicUrlB) {
                this.idcardpicUrlB = idcardpicUrlB;
            }

            public Object getLastlogintime() {
                return lastlogintime;
            }

            public void setLastlogintime(Object lastlogintime) {
                this.lastlogintime = lastlogintime;
            }

            public Object getDeviceType() {
                return deviceType;
            }

            public void setDeviceType(Object deviceType) {
                this.deviceType = deviceType;
            }

            public Object getDeviceSystem() {
                return deviceSystem;
            }

            public void setDeviceSystem(Object deviceSystem) {
                this.deviceSystem = deviceSystem;
            }

            public Object getDeviceName() {
                return deviceName;
            }

            public void setDeviceName(Object deviceName) {
                this.deviceName = deviceName;
            }

            public Object getAppVersion() {
                return appVersion;
            }

            public void setAppVersion(Object appVersion) {
                this.appVersion = appVersion;
            }

            public Object getLongitude() {
                return longitude;
            }

            public void setLongitude(Object longitude) {
                this.longitude = longitude;
            }

            public Object getLatitude() {
                return latitude;
            }

            public void setLatitude(Object latitude) {
                this.latitude = latitude;
            }

            public Object getAddress() {
                return address;
            }

            public void setAddress(Object address) {
                this.address = address;
            }

            public Object getNewPassword() {
                return newPassword;
            }

            public void setNewPassword(Object newPassword) {
                this.newPassword = newPassword;
            }

            public Object getPassOn() {
                return passOn;
            }

            public void setPassOn(Object passOn) {
                this.passOn = passOn;
            }
        }

        /**
         * Store record nested in a DataBean. Apart from the String id and the boolean isNewRecord
         * every field is Object, so lon and lat, for example, come back uncast and need conversion
         * before any numeric use.
         */
        public static class StoreBean {
            /**
             * id : 035
             * isNewRecord : false
             * remarks :
             * createDate :
             * updateDate :
             * company : null
             * name :
             * intro :
             * setuptime :
             * size :
             * address :
             * lon :
             * lat :
             * prov :
             * city :
             * dist :
             * tel1 :
             * tel2 :
             * tel3 :
             * licenseUrl :
             * licenseNo :
             * headUrl :
             * backgroundUrl :
             * no :
             */

            private String id;
            /**
             * Primitive boolean read through isIsNewRecord(); false until set.
             */
            private boolean isNewRecord;
            private Object remarks;
            private Object createDate;
            private Object updateDate;
            private Object company;
            private Object name;
            private Object intro;
            private Object setuptime;
            private Object size;
            private Object address;
            private Object lon;
            private Object lat;
            private Object prov;
            private Object city;
            private Object dist;
            /**
             * Three separate phone fields rather than a list; each may be null independently, so a
             * caller collecting numbers reads all three in turn.
             */
            private Object tel1;
            private Object tel2;
            private Object tel3;
            private Object licenseUrl;
            private Object licenseNo;
            private Object headUrl;
            private Object backgroundUrl;
            private Object no;

            /**
             * Returns the String id directly; no cast is needed, unlike the Object fields of this
             * bean.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public boolean isIsNewRecord() {
                return isNewRecord;
            }

            public void setIsNewRecord(boolean isNewRecord) {
                this.isNewRecord = isNewRecord;
            }

            public Object getRemarks() {
                return remarks;
            }

            public void setRemarks(Object remarks) {
                this.remarks = remarks;
            }

            public Object getCreateDate() {
                return createDate;
            }

            public void setCreateDate(Object createDate) {
                this.createDate = createDate;
            }

            public Object getUpdateDate() {
                return updateDate;
            }

            public void setUpdateDate(Object updateDate) {
                this.updateDate = updateDate;
            }

            public Object getCompany() {
                return company;
            }

            public void setCompany(Object company) {
                this.company = company;
            }

            public Object getName() {
                return name;
            }

            public void setName(Object name) {
                this.name = name;
            }

            public Object getIntro() {
                return intro;
            }

            public void setIntro(Object intro) {
                this.intro = intro;
            }

            public Object getSetuptime() {
                return setuptime;
            }

            public void setSetuptime(Object setuptime) {
                this.setuptime = setuptime;
            }

            public Object getSize() {
                return size;
            }

            public void setSize(Object size) {
                this.size = size;
            }

            public Object getAddress() {
                return address;
            }

            public void setAddress(Object address) {
                this.address = address;
            }

            /**
             * Returns the raw Object as stored; a numeric coordinate must be cast or parsed by the
             * caller after a null check.
             */
            public Object getLon() {
                return lon;
            }

            public void setLon(Object lon) {
                this.lon = lon;
            }

            public Object getLat() {
                return lat;
            }

            public void setLat(Object lat) {
                this.lat = lat;
            }

            public Object getProv() {
                return prov;
            }

            public void setProv(Object prov) {
                this.prov = prov;
            }

            public Object getCity() {
                return city;
            }

            public void setCity(Object city) {
                this.city = city;
            }

            public Object getDist() {
                return dist;
            }

            public void setDist(Object dist) {
                this.dist = dist;
            }

            public Object getTel1() {
                return tel1;
            }

            public void setTel1(Object tel1) {
                this.tel1 = tel1;
            }

            public Object getTel2() {
                return tel2;
            }

            public void setTel2(Object tel2) {
                this.tel2 = tel2;
            }

            public Object getTel3() {
                return tel3;
            }

            public void setTel3(Object tel3) {
                this.tel3 = tel3;
            }

            public Object getLicenseUrl() {
                return licenseUrl;
            }

            public void setLicenseUrl(Object licenseUrl) {
                this.licenseUrl = licenseUrl;
            }

            public Object getLicenseNo() {
                return licenseNo;
            }

            public void setLicenseNo(Object licenseNo) {
                this.licenseNo = licenseNo;
            }

            public Object getHeadUrl() {
                return headUrl;
            }

            public void setHeadUrl(Object headUrl) {
                this.headUrl = headUrl;
            }

            public Object getBackgroundUrl() {
                return backgroundUrl;
            }

            public void setBackgroundUrl(Object backgroundUrl) {
                this.backgroundUrl = backgroundUrl;
            }

            public Object getNo() {
                return no;
            }

            public void setNo(Object no) {
                this.no = no;
            }
        }

        /**
         * Material entry nested in a DataBean, with the largest field set of the nested beans.
         * Besides the String id and the boolean isNewRecord, only isSelect and sortType have
         * primitive types; all other fields are Object and start out null.
         */
        public static class MaterialsBean {
            /**
             * id : 5a6689fe94604344bfbf2fb8c02c8801
             * isNewRecord : false
             * remarks :
             * createDate :
             * updateDate :
             * name :
             * no :
             * imageUrl :
             * images :
             * status :
             * intro : null
             * keywords :
             * unitType :
             * count : null
             * weight : null
             * priceShow :
             * priceCustom : null
             * priceCost :
             * brand :
             * ishide :
             * materialSizetype :
             * url : null
             * merchant : null
             * content : null
             * zdyprice : null
             * beginPriceCustom : null
             * endPriceCustom : null
             * categorya : null
             * categoryb : null
             * categoryc : null
             * categoryd : null
             * sort : null
             * isCheck : null
             * isSelect : 0
             * price : null
             * yzbSpecification : null
             * yzbSpecificationName : null
             * merchantBrandName : null
             * zdyPriceAdd : null
             * city : null
             * sortType : 0
             * store : null
             * plusPrice :
             */

            private String id;
            private boolean isNewRecord;
            private Object remarks;
            private Object createDate;
            private Object updateDate;
            private Object name;
            private Object no;
            private Object imageUrl;
            private Object images;
            private Object status;
            private Object intro;
            private Object keywords;
            private Object unitType;
            /**
             * Object here, whereas DataBean carries its own int buyCount; the two are separate
             * fields and setting one does not change the other.
             */
            private Object count;
            private Object weight;
            /**
             * The price fields priceShow, priceCustom, priceCost, price and plusPrice are all
             * Object, so arithmetic on any of them needs a null check and a cast or parse first.
             */
            private Object priceShow;
            private Object priceCustom;
            private Object priceCost;
            private Object brand;
            private Object ishide;
            private Object materialSizetype;
            private Object url;
            /**
             * Stored apart from DataBean.merchant; the two are set and read independently.
             */
            private Object merchant;
            private Object content;
            private Object zdyprice;
            /**
             * beginPriceCustom and endPriceCustom are stored independently with no ordering check
             * between them.
             */
            private Object beginPriceCustom;
            private Object endPriceCustom;
            /**
             * Four sibling Object fields, each set and read on its own with no link between them.
             */
            private Object categorya;
            private Object categoryb;
            private Object categoryc;
            private Object categoryd;
            private Object sort;
            private Object isCheck;
            /**
             * Primitive int, so it reads 0 when unset; an unset value and an explicit 0 cannot be
             * told apart.
             */
            private int isSelect;
            private Object price;
            private Object yzbSpecification;
            private Object yzbSpecificationName;
            private Object merchantBrandName;
            private Object zdyPriceAdd;
            private Object city;
            /**
             * Primitive int defaulting to 0, like isSelect.
             */
            private int sortType;
            /**
             * Object, not StoreBean, so a store held here cannot be used as a StoreBean without an
             * instanceof check; it is separate from DataBean.store.
             */
            private Object store;
            private Object plusPrice;

            /**
             * Returns the String id as stored; no cast is needed.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public boolean isIsNewRecord() {
                return isNewRecord;
            }

            public void setIsNewRecord(boolean isNewRecord) {
                this.isNewRecord = isNewRecord;
            }

            public Object getRemarks() {
                return remarks;
            }

            public void setRemarks(Object remarks) {
                this.remarks = remarks;
            }

            public Object getCreateDate() {
                return createDate;
            }

            public void setCreateDate(Object createDate) {
                this.createDate = createDate;
            }

            public Object getUpdateDate() {
                return updateDate;
            }

            public void setUpdateDate(Object updateDate) {
                this.updateDate = updateDate;
            }

            public Object getName() {
                return name;
            }

            public void setName(Object name) {
                this.name = name;
            }

            public Object getNo() {
                return no;
            }

            public void setNo(Object no) {
                this.no = no;
            }

            public Object getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(Object imageUrl) {
                this.imageUrl = imageUrl;
            }

            public Object getImages() {
                return images;
            }

            public void setImages(Object images) {
                this.images = images;
            }

            public Object getStatus() {
                return status;
            }

            public void setStatus(Object status) {
                this.status = status;
            }

            public Object getIntro() {
                return intro;
            }

            public void setIntro(Object intro) {
                this.intro = intro;
            }

            public Object getKeywords() {
                return keywords;
            }

            public void setKeywords(Object keywords) {
                this.keywords = keywords;
            }

            public Object getUnitType() {
                return unitType;
            }

            public void setUnitType(Object unitType) {
                this.unitType = unitType;
            }

            /**
             * Returns the raw Object; a numeric count must be cast or parsed by the caller, and
             * null means it was never set.
             */
            public Object getCount() {
                return count;
            }

            public void setCount(Object count) {
                this.count = count;
            }

            public Object getWeight() {
                return weight;
            }

            public void setWeight(Object weight) {
                this.weight = weight;
            }

            public Object getPriceShow() {
                return priceShow;
            }

            public void setPriceShow(Object priceShow) {
                this.priceShow = priceShow;
            }

            public Object getPriceCustom() {
                return priceCustom;
            }

            public void setPriceCustom(Object priceCustom) {
                this.priceCustom = priceCustom;
            }

            public Object getPriceCost() {
                return priceCost;
            }

            public void setPriceCost(Object priceCost) {
                this.priceCost = priceCost;
            }

            public Object getBrand() {
                return brand;
            }

            public void setBrand(Object brand) {
                this.brand = brand;
            }

            public Object getIshide() {
                return ishide;
            }

            public void setIshide(Object ishide) {
                this.ishide = ishide;
            }

            public Object getMaterialSizetype() {
                return materialSizetype;
            }

            public void setMaterialSizetype(Object materialSizetype) {
                this.materialSizetype = materialSizetype;
            }

            public Object getUrl() {
                return url;
            }

            public void setUrl(Object url) {
                this.url = url;
            }

            public Object getMerchant() {
                return merchant;
            }

            public void setMerchant(Object merchant) {
                this.merchant = merchant;
            }

            public Object getContent() {
                return content;
            }

            public void setContent(Object content) {
                this.content = content;
            }

            public Object getZdyprice() {
                return zdyprice;
            }

            public void setZdyprice(Object zdyprice) {
                this.zdyprice = zdyprice;
            }

            public Object getBeginPriceCustom() {
                return beginPriceCustom;
            }

            public void setBeginPriceCustom(Object beginPriceCustom) {
                this.beginPriceCustom = beginPriceCustom;
            }

            public Object getEndPriceCustom() {
                return endPriceCustom;
            }

            public void setEndPriceCustom(Object endPriceCustom) {
                this.endPriceCustom = endPriceCustom;
            }

            public Object getCategorya() {
                return categorya;
            }

            public void setCategorya(Object categorya) {
                this.categorya = categorya;
            }

            public Object getCategoryb() {
                return categoryb;
            }

            public void setCategoryb(Object categoryb) {
                this.categoryb = categoryb;
            }

            public Object getCategoryc() {
                return categoryc;
            }

            public void setCategoryc(Object categoryc) {
                this.categoryc = categoryc;
            }

            public Object getCategoryd() {
                return categoryd;
            }

            public void setCategoryd(Object categoryd) {
                this.categoryd = categoryd;
            }

            public Object getSort() {
                return sort;
            }

            public void setSort(Object sort) {
                this.sort = sort;
            }

            public Object getIsCheck() {
                return isCheck;
            }

            public void setIsCheck(Object isCheck) {
                this.isCheck = isCheck;
            }

            public int getIsSelect() {
                return isSelect;
            }

            public void setIsSelect(int isSelect) {
                this.isSelect = isSelect;
            }

            /**
             * Returns the stored Object unchanged; it may be null, a number or a string depending
             * on what was assigned.
             */
            public Object getPrice() {
                return price;
            }

            public void setPrice(Object price) {
                this.price = price;
            }

            public Object getYzbSpecification() {
                return yzbSpecification;
            }

            public void setYzbSpecification(Object yzbSpecification) {
                this.yzbSpecification = yzbSpecification;
            }

            public Object getYzbSpecificationName() {
                return yzbSpecificationName;
            }

            public void setYzbSpecificationName(Object yzbSpecificationName) {
                this.yzbSpecificationName = yzbSpecificationName;
            }

            public Object getMerchantBrandName() {
                return merchantBrandName;
            }

            public void setMerchantBrandName(Object merchantBrandName) {
                this.merchantBrandName = merchantBrandName;
            }

            public Object getZdyPriceAdd() {
                return zdyPriceAdd;
            }

            public void setZdyPriceAdd(Object zdyPriceAdd) {
                this.zdyPriceAdd = zdyPriceAdd;
            }

            public Object getCity() {
                return city;
            }

            public void setCity(Object city) {
                this.city = city;
            }

            public int getSortType() {
                return sortType;
            }

            public void setSortType(int sortType) {
                this.sortType = sortType;
            }

            public Object getStore() {
                return store;
            }

            public void setStore(Object store) {
                this.store = store;
            }

            /**
             * Returns the stored value as is, with no conversion to a numeric type.
             */
            public Object getPlusPrice() {
                return plusPrice;
            }

            public void setPlusPrice(Object plusPrice) {
                this.plusPrice = plusPrice;
            }
        }
    }
}
