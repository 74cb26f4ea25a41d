/*
 * Describes one room choice as a label, a count and a type code; defaults are applied at
 * construction, and Serializable lets the object go through Java serialization.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;

public class ChoiceRoomBean implements Serializable {

    /**
     * Null until setRoomLable is called, unlike the other two fields, which have defaults.
     */
    private String roomLable;
    /**
     * Starts at 1, so a new instance counts one room even before setRoomCounr is called; the
     * setter accepts any int, including 0 or negatives.
     */
    private int roomCounr = 1;
    /**
     * Defaults to the String "0", not an int, so comparisons must use equals rather than ==.
     */
    private String roomType = "0";

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public String getRoomLable() {
        return roomLable;
    }

    public void setRoomLable(String roomLable) {
        this.roomLable = roomLable;
    }

    public int getRoomCounr() {
        return roomCounr;
    }

    public void setRoomCounr(int roomCounr) {
        this.roomCounr = roomCounr;
    }
}
