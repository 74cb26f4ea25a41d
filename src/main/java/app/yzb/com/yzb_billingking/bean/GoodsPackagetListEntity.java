/*
 * A plain mutable holder for one package room's lines. The setters store the given lists by
 * reference and derive nothing from them.
 */
package app.yzb.com.yzb_billingking.bean;

import app.yzb.com.yzb_billingking.ui.bean.packageList;
import app.yzb.com.yzb_billingking.ui.bean.serviceList;

import java.util.List;

/**
 * A package order room's lines: its materials, its services and whether all are selected.
 */
public class GoodsPackagetListEntity {
    private List<packageList> packageLists;
    private List<serviceList> serviceLists;
    /**
     * Not computed from the lists: replacing either list leaves this flag as it was, so whoever
     * changes the selection must update it too.
     */
    private boolean selectAll;

    public List<packageList> getPackageLists() {
        return packageLists;
    }

    public void setPackageLists(List<packageList> packageLists) {
        this.packageLists = packageLists;
    }

    public List<serviceList> getServiceLists() {
        return serviceLists;
    }

    public void setServiceLists(List<serviceList> serviceLists) {
        this.serviceLists = serviceLists;
    }

    public boolean isSelectAll() {
        return selectAll;
    }

    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
    }
}
