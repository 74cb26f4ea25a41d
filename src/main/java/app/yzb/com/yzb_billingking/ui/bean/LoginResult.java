/*
 * Read-only account data for a signed-in user: one DataBean with identity and contact fields,
 * growth and points counters, a store with its city, a registration record with company,
 * identity-document and location data, and a level band. Every level is Serializable with getters
 * only, so the whole tree can pass through Java serialization and is filled only by
 * deserialization or reflection. Fields never set read as null or 0.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;

/**
 * Not a subclass of HttpResult, so getBody here is an ordinary method that overrides nothing and
 * cannot be reached through an HttpResult reference.
 */
public class LoginResult implements Serializable {
    /**
     * The other version reads the shared account through getBody(): the bean is its own body.
     */
    public LoginResult getBody() {
        // Returns the same instance with no copy, so getBody().getData() and getData() give the
        // same DataBean, and getBody().getBody() is still this object.
        return this;
    }

    /**
     * data is a single object, not a list; if it is never set, getData returns null and any call
     * chained through it throws NullPointerException.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String cityMobile;
        private String id;
        /**
         * isCheck is an int code rather than a boolean and reads as 0 when unset; the code gives
         * no meaning to its values.
         */
        private int isCheck;
        private String mobile;
        private String realName;
        private String remarks;
        /**
         * growth and integration are plain ints here, whereas GoodsInteialsResult keeps its points
         * value as a String, so comparing the two needs a parse.
         */
        private int growth;
        private String headUrl;
        private int integration;
        private String intoDate;
        private String intro;
        private int jobType;
        private String qq;
        private int sex;
        private StoreBean store;
        private String userName;
        private YzbRegisterBean yzbRegister;
        private YzbWorkerLvBean yzbWorkerLv;

        public String getCityMobile() {
            return cityMobile;
        }

        public String getId() {
            return id;
        }

        public int getIsCheck() {
            return isCheck;
        }

        public String getMobile() {
            return mobile;
        }

        public String getRealName() {
            return realName;
        }

        public String getRemarks() {
            return remarks;
        }

        public int getGrowth() {
            return growth;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public int getIntegration() {
            return integration;
        }

        public String getIntoDate() {
            return intoDate;
        }

        public String getIntro() {
            return intro;
        }

        public int getJobType() {
            return jobType;
        }

        public String getQq() {
            return qq;
        }

        public int getSex() {
            return sex;
        }

        public StoreBean getStore() {
            return store;
        }

        public String getUserName() {
            return userName;
        }

        public YzbRegisterBean getYzbRegister() {
            return yzbRegister;
        }

        public YzbWorkerLvBean getYzbWorkerLv() {
            return yzbWorkerLv;
        }

        /**
         * StoreBean.CityBean and YzbRegisterBean.CityBean have the same fields but are distinct
         * types, so one cannot be assigned to a field of the other.
         */
        public static class StoreBean implements Serializable {
            private String backgroundUrl;
            private CityBean city;
            private String id;
            private String name;

            public String getBackgroundUrl() {
                return backgroundUrl;
            }

            public CityBean getCity() {
                return city;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public static class CityBean implements Serializable {
                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }

        public static class YzbRegisterBean implements Serializable {
            private String remarks;
            private CityBean city;
            private String comAddress;
            private String comName;
            private String contacts;
            private DistrictBean district;
            /**
             * The identity number and the two picture links are plain strings and travel with the
             * rest of the bean whenever it is serialized.
             */
            private String idcardNo;
            private String idcardpicUrlB;
            private String idcardpicUrlF;
            private String licenseUrl;
            private String output;
            private ProvinceBean province;
            /**
             * setUpTime, output and size are kept as strings with no parsing here.
             */
            private String setUpTime;
            private String size;

            public String getRemarks() {
                return remarks;
            }

            public CityBean getCity() {
                return city;
            }

            public String getComAddress() {
                return comAddress;
            }

            public String getComName() {
                return comName;
            }

            public String getContacts() {
                return contacts;
            }

            public DistrictBean getDistrict() {
                return district;
            }

            public String getIdcardNo() {
                return idcardNo;
            }

            public String getIdcardpicUrlB() {
                return idcardpicUrlB;
            }

            public String getIdcardpicUrlF() {
                return idcardpicUrlF;
            }

            public String getLicenseUrl() {
                return licenseUrl;
            }

            public String getOutput() {
                return output;
            }

            public ProvinceBean getProvince() {
                return province;
            }

            public String getSetUpTime() {
                return setUpTime;
            }

            public String getSize() {
                return size;
            }

            public static class CityBean implements Serializable {
                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }

            public static class DistrictBean implements Serializable {
                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }

            public static class ProvinceBean implements Serializable {
                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }

        /**
         * Nothing here checks that growthStart is below growthEnd or that the user's growth falls
         * inside that band; growth 150 with a band of 100 to 200 is kept exactly as given, and so
         * would be growth 50.
         */
        public static class YzbWorkerLvBean implements Serializable {
            private int growthEnd;
            private int growthStart;
            private int lv;

            public int getGrowthEnd() {
                return growthEnd;
            }

            public int getGrowthStart() {
                return growthStart;
            }

            public int getLv() {
                return lv;
            }
        }
    }
}
