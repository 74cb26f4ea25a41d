/*
 * Wraps a list of merchant records, each with a brand name, logo link, id, a selection flag and a
 * detailed category object. Only brandName and choice have setters, so callers can rename or mark
 * a merchant while everything else stays as filled. The nested category reuses the specification
 * type from ClassifyResult.DataBean, which ties this class to that one.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;
import java.util.List;

public class MerchantResult implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String brandName;
        private CategoryBean categorya;
        private String id;
        /**
         * Starts false on each new record and changes only through setChoice. It is selection
         * state, not part of the category data.
         */
        private boolean choice;
        private String logoUrl;

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public CategoryBean getCategorya() {
            return categorya;
        }

        public String getId() {
            return id;
        }

        public boolean isChoice() {
            return choice;
        }

        public void setChoice(boolean choice) {
            this.choice = choice;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public static class CategoryBean implements Serializable {
            private String createDate;
            private String id;
            private String name;
            private String parentId;
            private String parentIds;
            private String remark;
            private String remarks;
            /**
             * sort and type are boxed as Integer and Double, so an absent value stays null instead
             * of becoming 0. Unboxing either without a null check throws.
             */
            private Integer sort;
            /**
             * Reuses ClassifyResult.DataBean.SpecificationBean, so any change to that type changes
             * what this field can hold.
             */
            private ClassifyResult.DataBean.SpecificationBean specification;
            private Double type;
            private String updateDate;
            private boolean isNewRecord;

            public String getCreateDate() {
                return createDate;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getParentId() {
                return parentId;
            }

            public String getParentIds() {
                return parentIds;
            }

            public String getRemark() {
                return remark;
            }

            public String getRemarks() {
                return remarks;
            }

            public Integer getSort() {
                return sort;
            }

            public ClassifyResult.DataBean.SpecificationBean getSpecification() {
                return specification;
            }

            public Double getType() {
                return type;
            }

            public String getUpdateDate() {
                return updateDate;
            }

            public boolean isIsNewRecord() {
                return isNewRecord;
            }
        }
    }
}
