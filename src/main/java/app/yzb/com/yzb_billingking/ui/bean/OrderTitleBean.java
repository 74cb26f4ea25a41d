/*
 * Pairs a title with a selection flag; the flag starts false and the title null until set.
 */
package app.yzb.com.yzb_billingking.ui.bean;

public class OrderTitleBean {
    private String title;
    private boolean isChoice;

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
