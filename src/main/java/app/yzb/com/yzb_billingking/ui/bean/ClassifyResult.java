/*
 * Category list in which each entry holds response fields plus three flags that no response field
 * mirrors: choice, showRecycler and choiceSecound. The flags start false and change only through
 * their setters, so the same entries can carry a list's selection and expansion state. Setters for
 * the response fields let an entry be built by hand as well as parsed, and name has a default for
 * an entry that never gets one.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;
import java.util.List;

public class ClassifyResult implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        /** A bare entry is the category popup's leading "all categories" row, shown by this name. */
        private String name = "全部分类";
        private String parentId;
        /**
         * Only the specification's id is kept; null when absent.
         */
        private SpecificationBean specification;
        /**
         * These three flags default to false and are changed only by their setters.
         */
        private boolean choice;
        private boolean showRecycler;
        private boolean choiceSecound;
        /**
         * From here down the fields have setters but no getters, so values written to them cannot
         * be read back through this class.
         */
        private String createDate;
        private boolean isNewRecord;
        private String parentIds;
        private String remark;
        private String remarks;
        /**
         * sort and type are ints, so an absent value reads as 0 rather than null.
         */
        private int sort;
        private int type;
        private String updateDate;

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

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public SpecificationBean getSpecification() {
            return specification;
        }

        public void setSpecification(SpecificationBean specification) {
            this.specification = specification;
        }

        public boolean isChoice() {
            return choice;
        }

        public void setChoice(boolean choice) {
            this.choice = choice;
        }

        public boolean isShowRecycler() {
            return showRecycler;
        }

        public void setShowRecycler(boolean showRecycler) {
            this.showRecycler = showRecycler;
        }

        public boolean isChoiceSecound() {
            return choiceSecound;
        }

        public void setChoiceSecound(boolean choiceSecound) {
            this.choiceSecound = choiceSecound;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setIsNewRecord(boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
        }

        public void setParentIds(String parentIds) {
            this.parentIds = parentIds;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public static class SpecificationBean implements Serializable {
            private String id;

            public String getId() {
                return id;
            }
        }
    }
}
