package app.yzb.com.yzb_billingking.adapter;

/**
 * A room tab of the billing editors: its label, whether it is the selected one, and how many
 * lines it holds.
 */
public class DrugBean {
    private String title;
    private int selectStatus;
    private int selectNum;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(int selectStatus) {
        this.selectStatus = selectStatus;
    }

    public int getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }
}
