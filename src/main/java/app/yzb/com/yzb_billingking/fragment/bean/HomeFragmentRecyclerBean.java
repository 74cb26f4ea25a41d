package app.yzb.com.yzb_billingking.fragment.bean;

/**
 * A tile of the home page: its icon and title.
 */
public class HomeFragmentRecyclerBean {
    private int icon;
    private String title;

    public HomeFragmentRecyclerBean(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
