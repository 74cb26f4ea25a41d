/*
 * Holds a title with two flags and two counters, all plain fields whose setters store values
 * without checks.
 */
package app.yzb.com.yzb_billingking.ui.bean;

public class OrderLeftTitleResult {
    private String title;
    private boolean isChoice;
    /**
     * Both counters start at 0 and change only through their setters; nothing here adjusts one
     * when the other or a flag changes.
     */
    private int choiceCountM = 0;
    private boolean isCompile;

    public int getChoiceCountS() {
        return choiceCountS;
    }

    public void setChoiceCountS(int choiceCountS) {
        this.choiceCountS = choiceCountS;
    }

    private int choiceCountS = 0;

    public int getChoiceCountM() {
        return choiceCountM;
    }

    /**
     * The parameter is named choiceCount, but it writes choiceCountM.
     */
    public void setChoiceCountM(int choiceCount) {
        this.choiceCountM = choiceCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public boolean isCompile() {
        return isCompile;
    }

    public void setCompile(boolean compile) {
        isCompile = compile;
    }
}
