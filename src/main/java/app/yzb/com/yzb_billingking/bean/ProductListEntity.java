/*
 * Holds one room's lines of a free-form order as plain state: the material lines, the service
 * lines and a select-all flag. Each is read and replaced through its getter and setter, with no
 * checks.
 */
package app.yzb.com.yzb_billingking.bean;

import app.yzb.com.yzb_billingking.ui.bean.FreedomMaterialsResult;
import app.yzb.com.yzb_billingking.ui.bean.FreedomServiceResult;

import java.util.List;

/**
 * A free-form order room's lines: its materials, its services and whether all are selected.
 */
public class ProductListEntity {
    private List<FreedomMaterialsResult> packageLists;
    private List<FreedomServiceResult> serviceLists;
    /**
     * Stored apart from the two lists; nothing here recomputes it when lines change, so callers
     * must keep it in step.
     */
    private boolean selectAll;

    public List<FreedomMaterialsResult> getPackageLists() {
        return packageLists;
    }

    public void setPackageLists(List<FreedomMaterialsResult> packageLists) {
        this.packageLists = packageLists;
    }

    public List<FreedomServiceResult> getServiceLists() {
        return serviceLists;
    }

    public void setServiceLists(List<FreedomServiceResult> serviceLists) {
        this.serviceLists = serviceLists;
    }

    public boolean isSelectAll() {
        return selectAll;
    }

    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
    }
}
