/*
 * Builds free-form orders through the 自由开单 screens and checks what the backend stores and what the
 * order lists show. setUp logs the owner in and, through the app's own Retrofit API, adds one
 * customer, 王女士, with one site, so site choice has one entry. open picks room types and confirms.
 * pickMaterial and add start child screens from a room, and back hands each child's result to the
 * order screen before the next step reads it. in and find locate a control by the text shown
 * beside it, looking in an open dialog first.
 */
package app.yzb.com.yzb_billingking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.ui.activity.AllOrderAct;
import app.yzb.com.yzb_billingking.ui.activity.ChoiceSiteAct;
import app.yzb.com.yzb_billingking.ui.activity.HomeAct;
import backend.BackOffice;
import backend.BackendServer;

/** A free-form billing order (自由开单, order type 3), room by room, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class FreeOrderTest {
    /**
     * The home screen after login; flows start from it, and the test returns to it for the 我的 tab.
     */
    private HomeAct home;

    @Before
    public void setUp() throws Exception {
        AppRun.startBackend();
        BackOffice.owner();
        home = AppRun.login("zhangsan", "abc123");
        ApiService.newLogin api = RetrofitUtils.getInstance().create(ApiService.newLogin.class);
        String store = APP.accountResult.getData().getStore().getId();
        String me = APP.accountResult.getData().getId();
        // blockingFirst waits for each response, so the customer is stored before its id is read
        // below.
        api.getAddCustomResult("", me, store, "13912345678", "", "王女士", "", "", 2, APP.key, "", "").blockingFirst();
        // Takes the first stored customer key, which is the customer just added when the store
        // held none before.
        String custom = BackendServer.store().customers.keySet().iterator().next();
        // Area 98 and the address parts are what later screens show, for example 阳光小区3栋101.
        api.getAddSiteInfo(store, "98", "阳光小区", "3栋101", custom, "112.98", "28.19", "长沙市岳麓区", "", me,
                APP.key, "", "").blockingFirst();
    }

    @After
    public void tearDown() {
        AppRun.stopBackend();
    }

    @Test
    public void freeOrderWithTwoRoomsIsSavedAndListed() throws Exception {
        // Two rooms: 客厅 gets one material, and every other line goes into the bedroom, shown as
        // 主卧A.
        Activity free = open("客厅", "主卧");
        pickMaterial(free, "客厅地砖", "东鹏 仿古砖");
        in(free, "客厅地砖", R.id.imgAdd).performClick();
        AppRun.click(free, "主卧A");
        AppRun.settle();
        pickMaterial(free, "卧室地板", "圣象");
        in(free, "卧室地板", R.id.imgAdd).performClick();
        // Each add opens a child screen from the room's sheet. back must follow before the next
        // add, since back pops the order screen's for-result intents in start order.
        Activity plus = add(free, "新增主材");
        AppRun.type(plus, R.id.edpackName, "床头灯");
        AppRun.click(plus, "保存");
        back(free, plus);
        Activity local = add(free, "新增临时创建主材");
        AppRun.type(local, R.id.edMaterialName, "定制衣柜");
        AppRun.type(local, R.id.edretailPrice, "3200");
        AppRun.click(local, "保存");
        back(free, local);
        in(free, "定制衣柜", R.id.imgAdd).performClick();
        final Activity services = add(free, "新增施工");
        // The service list loads from the backend, so the wait polls for 灯具安装 before its row is
        // tapped.
        AppRun.idleUntil("services", () -> AppRun.screen(services).contains("灯具安装"));
        in(services, "灯具安装", R.id.layoutAddCar).performClick();
        AppRun.click(services, "完成");
        back(free, services);
        Activity custom = add(free, "新增自定义施工");
        AppRun.type(custom, R.id.edMaterialName, "拆旧墙");
        AppRun.type(custom, R.id.edretailPrice, "300.04");
        AppRun.click(custom, "保存");
        back(free, custom);
        in(free, "拆旧墙", R.id.imgAdd).performClick();
        in(free, "拆旧墙", R.id.imgAdd).performClick();
        EditText count = (EditText) in(free, "灯具安装", R.id.edNum);
        count.requestFocus();
        // 1000 is typed into a focused count field. Idling the main looper for one second of clock
        // lets any handling the screen posts with a delay run before the toast and the clamped 999
        // are read.
        count.setText("1000");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("数量最多为999", ShadowToast.getTextOfLatestToast());
        assertEquals("999", count.getText().toString());
        assertTrue(AppRun.screen(free).contains("¥34,197.1"));

        // The first submit has no site, so it opens ChoiceSiteAct and saves nothing.
        AppRun.click(free, "提交订单");
        Activity sites = AppRun.next(free);
        assertTrue(sites instanceof ChoiceSiteAct);
        assertTrue(BackendServer.store().orders.isEmpty());
        pickSite(free, sites);
        assertTrue(AppRun.screen(free).contains("阳光小区3栋101"));
        // A real 1.5 s sleep, not looper time, passes between the two submit clicks.
        Thread.sleep(1500);
        AppRun.click(free, "提交订单");
        AppRun.idleUntil("the saved dialog", () -> AppRun.screen(free).contains("保存订单成功"));
        AppRun.click(free, "确定");
        assertTrue(free.isFinishing());

        JsonObject order = BackendServer.store().orders.values().iterator().next();
        // A delta of 0 demands that payMoney equal the total shown on screen exactly.
        assertEquals(34197.1, order.get("payMoney").getAsDouble(), 0);
        assertEquals(BackendServer.store().sites.keySet().iterator().next(), order.get("house").getAsString());
        // data is a JSON string inside the stored order, so it is parsed again to reach the rooms.
        JsonObject data = new JsonParser().parse(order.get("data").getAsString()).getAsJsonObject();
        assertEquals("3", data.get("orderType").getAsString());
        JsonArray rooms = data.getAsJsonArray("roomList");
        assertEquals(2, rooms.size());
        assertEquals(1, rooms.get(0).getAsJsonObject().getAsJsonArray("materialsList").size());
        JsonArray bedroom = rooms.get(1).getAsJsonObject().getAsJsonArray("materialsList");
        assertEquals(2, bedroom.size());
        assertEquals("定制衣柜", bedroom.get(0).getAsJsonObject().get("name").getAsString());
        // Counts are stored as hundredths: the 999 typed above appears as 99900, and the price is
        // stored as the string 30.0.
        assertTrue(rooms.get(1).toString().contains("\"name\":\"灯具安装\",\"price\":\"30.0\""));
        assertTrue(rooms.get(1).toString().contains("\"count\":\"99900\""));

        // The 我的 tab shows the latest order, and the list behind 查看更多订单 names its type, 自由开单.
        AppRun.click(home, "我的");
        AppRun.idleUntil("the latest order", () -> AppRun.screen(home).contains("王女士"));
        assertTrue(AppRun.screen(home).contains("￥34,197.1"));
        AppRun.click(home, "查看更多订单");
        Activity all = AppRun.next(home);
        assertTrue(all instanceof AllOrderAct);
        AppRun.idleUntil("the order list", () -> AppRun.screen(all).contains("自由开单"));
        assertTrue(AppRun.screen(all).contains("姓名：王女士"));
    }

    @Test
    public void roomsAreCappedAt26AndAnOrderWithNothingIsRefused() {
        AppRun.click(home, "自由开单");
        Activity free = AppRun.next(home);
        AppRun.settle();
        // Confirming with no room chosen is refused with a toast.
        AppRun.click(free, "确定");
        assertEquals("请选择房间", ShadowToast.getTextOfLatestToast());
        // 27 taps on 餐厅's plus: the count stops at 26 and a tap past the cap raises the toast. The
        // short idle between taps lets each tap's handling run.
        for (int i = 0; i < 27; i++) {
            in(free, "餐厅", R.id.imgRoomAdd).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals("26", ((TextView) in(free, "餐厅", R.id.tvRooNum)).getText().toString());
        assertEquals("数量最多为26", ShadowToast.getTextOfLatestToast());
        AppRun.click(free, "确定");
        AppRun.idleUntil("the rooms", () -> AppRun.screen(free).contains("餐厅A"));
        // 26 rooms produce 26 rows in the left list, starting from 餐厅A.
        assertEquals(26, ((RecyclerView) free.findViewById(R.id.main_left_rv)).getAdapter().getItemCount());

        // Rooms with no material or service can't be ordered: a dialog explains, no site screen
        // starts and the store stays empty.
        AppRun.click(free, "提交订单");
        assertTrue(AppRun.screen(free).contains("没有可下单的主材或施工"));
        assertEquals(null, shadowOf(free).getNextStartedActivity());
        assertTrue(BackendServer.store().orders.isEmpty());
    }

    @Test
    public void materialsNeedThreeDifferentOnes() throws Exception {
        Activity free = open("客厅", "主卧");
        // A site is chosen first here, so the refusal below is not the missing-site path.
        AppRun.click(free, "请选择工地");
        pickSite(free, AppRun.next(free));
        pickMaterial(free, "客厅地砖", "东鹏 仿古砖");
        AppRun.click(free, "主卧A");
        AppRun.settle();
        pickMaterial(free, "卧室地板", "圣象");
        // With only two different materials the screen shows 组合失败, and the later submit is refused
        // with the three-material rule.
        assertTrue(AppRun.screen(free).contains("组合失败"));
        Thread.sleep(1500);
        AppRun.click(free, "提交订单");
        AppRun.settle();
        assertTrue(AppRun.screen(free).contains("如需购买主材至少选择3项不同主材"));
        assertTrue(BackendServer.store().orders.isEmpty());
    }

    /** 自由开单 from home, with one room of each given type. */
    private Activity open(String... roomTypes) {
        AppRun.click(home, "自由开单");
        Activity free = AppRun.next(home);
        AppRun.settle();
        // Each listed type is tapped once. The wait ends when the first room shows with suffix A,
        // for example 客厅 becomes 客厅A.
        for (String room : roomTypes) {
            AppRun.click(free, room);
        }
        AppRun.click(free, "确定");
        AppRun.idleUntil("the rooms", () -> AppRun.screen(free).contains(roomTypes[0] + "A"));
        return free;
    }

    private static void pickMaterial(Activity free, String slot, String material) {
        // tvToChoice in the slot's row opens the material picker, and the wait covers its list
        // loading from the backend.
        in(free, slot, R.id.tvToChoice).performClick();
        Activity pick = AppRun.next(free);
        AppRun.idleUntil("materials", () -> AppRun.screen(pick).contains(material));
        in(pick, material, R.id.tvChoice).performClick();
        back(free, pick);
    }

    private static void pickSite(Activity free, Activity sites) {
        // Waits for the site list, picks the row by the customer's name, then hands the result
        // back.
        AppRun.idleUntil("sites", () -> AppRun.screen(sites).contains("阳光小区"));
        AppRun.click(sites, "王女士");
        back(free, sites);
    }

    /** The room's add button, then one entry of its 请选择添加项 sheet. */
    private static Activity add(Activity free, String what) {
        // tvAdd opens the 请选择添加项 sheet, and the settle lets it show before its entry is clicked.
        free.findViewById(R.id.tvAdd).performClick();
        AppRun.settle();
        AppRun.click(free, what);
        Activity screen = AppRun.next(free);
        AppRun.settle();
        return screen;
    }

    /** Hands the result a finished screen set back to the screen that started it. */
    private static void back(Activity caller, Activity child) {
        assertTrue(child.isFinishing());
        // getNextStartedActivityForResult removes the caller's earliest pending for-result intent,
        // so results must be handed back in the order the children were started.
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
                shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppRun.settle();
    }

    /** The view with this id in the row (or tile) that shows the text. */
    private static View in(Activity activity, String text, int id) {
        // A dialog on top is searched first, so a sheet's entry wins over the same text on the
        // screen below it.
        View view = AppRun.dialog() == null ? null : find(AppRun.dialog().getWindow().getDecorView(), text);
        view = view == null ? find(activity.getWindow().getDecorView(), text) : view;
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on " + AppRun.screen(activity));
        }
        // Climbs parents until one holds the id, so the text and the control must share a row or
        // tile; the first such ancestor decides.
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }

    private static View find(View view, String text) {
        // Substring match, so 圣象 finds 圣象 橡木实木地板. The search is depth-first and the first hit
        // wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View hit = find(((ViewGroup) view).getChildAt(i), text);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }
}
