package app.yzb.com.yzb_billingking.utils;

import app.yzb.com.yzb_billingking.R;

/**
 * Fixed texts and tables of the main screens.
 */
public class CommentUtils {
    /**
     * Home tabs, in HomeAct's fragment order: home, materials, services, cart, mine.
     */
    public static String[] tabHomeTitle = {"首页", "主材", "施工", "购物车", "我的"};
    public static int[] homeSelectImg = {R.drawable.tab_home_select, R.drawable.tab_materials_select,
            R.drawable.tab_services_select, R.drawable.tab_cart_select, R.drawable.tab_mine_select};
    public static int[] homeUnselectImg = {R.drawable.tab_home_unselect, R.drawable.tab_materials_unselect,
            R.drawable.tab_services_unselect, R.drawable.tab_cart_unselect, R.drawable.tab_mine_unselect};

    /**
     * Text of the notice shown when the server answers 011 (session key no longer valid).
     */
    public static String OffLineTip = "您的账号已在其他设备登录或登录已过期，请重新登录";

    /**
     * Order list tabs; the index is the orderStatus sent and shown (0 = all).
     */
    public static String[] allOrderType = {"全部", "待确认", "已确认", "已完成"};

    /**
     * What can be added to a room of a package order: 0 a package item (AddPlusAct), 1 a
     * locally created material, 2 and 3 services of type 2 and 3, 4 a custom service. The text
     * is also the remark of the item added.
     */
    public static String[] plusAddContext = {"新增套餐项", "新增临时创建主材", "新增能耗服务", "新增其他服务", "新增自定义施工"};

    /**
     * What can be added to a room of a free-form order: 0 an item (AddPlusAct), 1 a locally
     * created material, 2 a service, 3 a custom service.
     */
    public static String[] freedomAddContext = {"新增主材", "新增临时创建主材", "新增施工", "新增自定义施工"};

    /**
     * Price ranges of the filters: 0-50, 50-80, 80-270, 270 and above.
     */
    public static String[] marketPrice = {"0-50", "50-80", "80-270", "270以上"};
}
