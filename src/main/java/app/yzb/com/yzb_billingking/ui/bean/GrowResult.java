/*
 * Wraps one int, data, which reads as 0 when never set.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;

public class GrowResult implements Serializable {
    private int data;

    public int getData() {
        return data;
    }
}
