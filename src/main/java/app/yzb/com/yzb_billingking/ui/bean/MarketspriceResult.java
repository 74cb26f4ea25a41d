/*
 * Selectable name entry: a mutable name paired with a choice flag that starts false, where
 * setChoice changes only this entry and no other.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;

public class MarketspriceResult implements Serializable {
    private String name;
    private boolean choice;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }
}
