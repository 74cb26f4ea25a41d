/*
 * Mutable pair of counts, items and rooms; both start at zero and can be changed after creation
 * through their setters.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;

public class BillingDeleteEntity implements Serializable {
    private int itemNum;
    private int roomNum;

    public int getItemNum() {
        return itemNum;
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    public int getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }
}
