/*
 * Keeps a response's data as one string, null when absent.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;

public class ExportOrderResult implements Serializable {
    private String data;

    public String getData() {
        return data;
    }
}
