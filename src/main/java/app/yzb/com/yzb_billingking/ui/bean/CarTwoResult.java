/*
 * Mutable holder of a count and a selection flag; a new instance starts at zero and unselected,
 * and both can be changed in place.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;

public class CarTwoResult implements Serializable {
    private int count;
    private boolean twoIsChoice;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isTwoIsChoice() {
        return twoIsChoice;
    }

    public void setTwoIsChoice(boolean twoIsChoice) {
        this.twoIsChoice = twoIsChoice;
    }
}
