package app.yzb.com.yzb_billingking.adapter;

/**
 * A room in the left list of the other version's order screens: its label, room type, position,
 * whether it is selected, and how many lines it holds.
 */
public class LeftBean {
    private String title;
    private int roomType;
    private int pos;
    private boolean select;
    private int selectNum;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }
}
