/*
 * Carries a picked location between screens as four strings: MapAct sets lat and log from the
 * position, title from the address or district, and text from province, city and district, then
 * returns the object as the Serializable "address" extra.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;

public class AddressResult implements Serializable {
    private String lat;
    private String log;
    private String text;
    private String title;

    public String getLat() {
        return lat;
    }

    public String getLog() {
        return log;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
