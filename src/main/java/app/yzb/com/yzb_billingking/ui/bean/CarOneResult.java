/*
 * Holds one group of CarTwoResult entries together with an untyped adapter reference and two
 * independent selection flags, all reached through plain getters and setters.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.util.List;

public class CarOneResult {
    /**
     * Null until setTwoList is called; the setter keeps the passed list itself, so adding or
     * removing entries through either reference changes what getTwoList returns.
     */
    private List<CarTwoResult> twoList;
    /**
     * Typed Object, so whatever adapter is stored must be cast back by the reader.
     */
    private Object swipeAdapter;
    /**
     * Both flags are primitive booleans that read false on a new instance; they are stored
     * independently, so setting one never changes the other.
     */
    private boolean oneIsChoice;
    private boolean twoIsChoice;

    public List<CarTwoResult> getTwoList() {
        return twoList;
    }

    public void setTwoList(List<CarTwoResult> twoList) {
        this.twoList = twoList;
    }

    public Object getSwipeAdapter() {
        return swipeAdapter;
    }

    public void setSwipeAdapter(Object swipeAdapter) {
        this.swipeAdapter = swipeAdapter;
    }

    public boolean isOneIsChoice() {
        return oneIsChoice;
    }

    public void setOneIsChoice(boolean oneIsChoice) {
        this.oneIsChoice = oneIsChoice;
    }

    public boolean isTwoIsChoice() {
        return twoIsChoice;
    }

    public void setTwoIsChoice(boolean twoIsChoice) {
        this.twoIsChoice = twoIsChoice;
    }
}
