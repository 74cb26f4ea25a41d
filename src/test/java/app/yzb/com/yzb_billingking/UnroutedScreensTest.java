/*
 * Drives screens of the app that no route opens, each started with the extras its code reads,
 * against a backend seeded with one customer and one site. Most tests put lines in the cart
 * through the same endpoint the shop tabs use, then follow a screen, a picker and a result. Each
 * test then checks what the screen shows and what the backend store holds. Pickers that return a
 * result are finished by hand, and their result is fed back to the screen that opened them. The
 * helpers share the main looper, so each one idles it before the next step reads the screen.
 */
package app.yzb.com.yzb_billingking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.bumptech.glide.request.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.ui.activity.AddChoiceRoomAct;
import app.yzb.com.yzb_billingking.ui.activity.ChoiceRoomAct;
import app.yzb.com.yzb_billingking.ui.activity.ChoiceRoomFreedomAct;
import app.yzb.com.yzb_billingking.ui.activity.CommitOrderAct;
import app.yzb.com.yzb_billingking.ui.activity.FreedomAddRoomAct;
import app.yzb.com.yzb_billingking.ui.activity.FreedomBillngAct;
import app.yzb.com.yzb_billingking.ui.activity.LoginAct;
import app.yzb.com.yzb_billingking.ui.activity.LookBigPictureAct;
import app.yzb.com.yzb_billingking.ui.activity.MaterialsPlusBillingAct;
import app.yzb.com.yzb_billingking.ui.activity.MaterialsPlusBillingActNew;
import app.yzb.com.yzb_billingking.ui.activity.NewCarListActivity;
import app.yzb.com.yzb_billingking.ui.activity.NewCenterAct;
import app.yzb.com.yzb_billingking.ui.activity.OrderDetailsAct;
import app.yzb.com.yzb_billingking.ui.activity.PersonalAct;
import app.yzb.com.yzb_billingking.ui.activity.ShoppingCatAct;
import app.yzb.com.yzb_billingking.ui.bean.ChoiceRoomBean;
import app.yzb.com.yzb_billingking.ui.fragment.AllOrderFragment;
import app.yzb.com.yzb_billingking.ui.fragment.MineFragment;
import backend.BackOffice;
import backend.BackendServer;
import backend.Store;

/**
 * The main-version screens that no route opens, started by the host
 * with the extras their code reads, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class UnroutedScreensTest {
    @Before
    public void setUp() throws Exception {
        AppRun.startBackend();
        // The customer and the site both belong to the owner's company and worker, and the site
        // points at the customer through `custom`. This lets the site picker list the site and
        // lets orders show 王五.
        Store.Worker owner = BackOffice.owner();
        JsonObject customer = new JsonObject();
        customer.addProperty("id", "cus1");
        customer.addProperty("store", owner.companyId);
        customer.addProperty("worker", owner.id);
        customer.addProperty("realName", "王五");
        customer.addProperty("mobile", "13700137000");
        BackendServer.store().customers.put("cus1", customer);
        JsonObject site = new JsonObject();
        site.addProperty("id", "site1");
        site.addProperty("store", owner.companyId);
        site.addProperty("worker", owner.id);
        site.addProperty("custom", "cus1");
        // The area of 100 prices package orders: with a price of 399, the total is 39,900.
        site.addProperty("space", 100);
        site.addProperty("plotName", "麓谷小区");
        site.addProperty("roomNo", "3栋1201");
        site.addProperty("address", "麓谷大道100号");
        BackendServer.store().sites.put("site1", site);
        // Login comes after seeding, and `cart` reads the store and worker ids from the account it
        // leaves in `APP.accountResult`.
        AppRun.login("zhangsan", "abc123");
    }

    @After
    public void tearDown() {
        AppRun.stopBackend();
    }

    private static void tap(View v) {
        v.performClick();
        // Idling the main looper runs whatever the click posted, so the next assertion sees the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Puts a line in the logged-in worker's cart through the endpoint the shop tabs call. */
    private static void cart(String type, String item) {
        // A type of "1" adds a material line; any other type adds a service line through the
        // execution endpoint.
        ApiService.newLogin api = RetrofitUtils.getInstance().create(ApiService.newLogin.class);
        String store = APP.accountResult.getData().getStore().getId();
        String worker = APP.accountResult.getData().getId();
        ("1".equals(type) ? api.getAddShoppingCarInfo("100", store, worker, "1", item, "2", APP.key, "", "")
                : api.getAddExecutionShoppingCarInfo("100", store, worker, "2", item, "", "1", "1", APP.key, "", ""))
                .blockingFirst();
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** The intent `from` started last, not started. */
    private static Intent started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Some screens start their next screen from the application context rather than from
        // themselves, so when the activity's queue is empty the application's queue is read next.
        // Reading an intent takes it off its queue.
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A plain support-library activity hosting the fragment, as a screen of the app would. */
    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // `commitNow` attaches the fragment at once; `settle` then lets the fragment's requests
        // answer before the screen is read.
        AppRun.settle();
        return host;
    }

    /** Picks the seeded site in ChoiceSiteAct (opened by `bill`) and hands it back. */
    private static void pickSite(Activity bill) {
        Activity sites = AppRun.next(bill);
        AppRun.settle();
        RecyclerView list = (RecyclerView) sites.findViewById(R.id.recyclerSite);
        // Row 0 is the only site seeded in setUp.
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layoutFont));
        assertTrue(sites.isFinishing());
        // Robolectric does not pass a finished activity's result back on its own, so the picker's
        // result code and intent are handed to `bill` here, as if it had come back from the
        // picker.
        shadowOf(bill).receiveResult(sites.getIntent(), shadowOf(sites).getResultCode(), shadowOf(sites).getResultIntent());
        AppRun.settle();
    }

    /** Submit buttons take one tap in 1.5 s (PreventClickUtils): the next tap comes later. */
    private static void submitAgain(Activity bill) throws InterruptedException {
        // The sleep is in real time, not looper time, because the click guard measures elapsed
        // time.
        Thread.sleep(1500);
        AppRun.tap(bill, R.id.layoutSubmitOrder);
        AppRun.settle();
    }

    @Test
    public void orderScreensSaveOrdersThatTheOrderListShows() throws Exception {
        // CommitOrderAct takes the cart lines chosen in the cart, in the bundle the cart hands on.
        for (String m : new String[]{"mat001", "mat005", "mat008"}) {
            cart("1", m);
        }
        cart("2", "s010");
        Activity cars = AppRun.start(NewCarListActivity.class);
        AppRun.settle();
        // Selects all material lines and all service lines before submitting, so the bundle
        // carries the three materials and the service.
        AppRun.tap(cars, R.id.ImgMaterials);
        AppRun.tap(cars, R.id.imgCheckEx);
        AppRun.tap(cars, R.id.layoutSubmitOrder);
        Intent lines = started(cars);
        // The cart's bundle is copied into a new intent for CommitOrderAct, rather than starting
        // the captured intent itself.
        Activity commit = AppRun.start(CommitOrderAct.class, intent(CommitOrderAct.class).putExtras(lines));
        String shown = AppRun.screen(commit);
        assertTrue(shown, shown.contains("圣象 橡木实木地板") && shown.contains("灯具安装") && shown.contains("￥4,286.0"));
        // The first submit has no site yet, so it opens the site picker; the second submit, after
        // the sleep, saves the order.
        AppRun.tap(commit, R.id.layoutSubmitOrder);
        pickSite(commit);
        assertTrue(AppRun.screen(commit).contains("王五"));
        submitAgain(commit);
        assertTrue(AppRun.screen(commit).contains("保存订单成功"));
        AppRun.click(commit, "确定");
        AppRun.settle();
        assertTrue(commit.isFinishing() && cars.isFinishing());
        // Saving the order empties the cart lines in the store.
        assertTrue(BackendServer.store().cartLines.isEmpty());

        // ChoiceRoomAct lists the package's rooms and hands the chosen ones on.
        Activity rooms = AppRun.start(ChoiceRoomAct.class, intent(ChoiceRoomAct.class).putExtra("id", "p1").putExtra("price", "399"));
        AppRun.settle();
        AppRun.click(rooms, "下一步");
        // Pressing 下一步 with no room chosen shows a toast and does not move on.
        assertEquals("请选择房间", ShadowToast.getTextOfLatestToast());
        AppRun.click(rooms, "客厅");
        AppRun.click(rooms, "主卧");
        AppRun.click(rooms, "下一步");
        Intent next = started(rooms);
        assertEquals(MaterialsPlusBillingActNew.class.getName(), next.getComponent().getClassName());
        // The two chosen rooms' values are joined with "(,)".
        assertEquals("1(,)3", next.getStringExtra("roomValues"));

        // MaterialsPlusBillingAct, with the same extras, shows the package's rooms and saves the order.
        next.setClass(rooms, MaterialsPlusBillingAct.class);
        Activity bill = AppRun.start(MaterialsPlusBillingAct.class, next);
        AppRun.settle();
        shown = AppRun.screen(bill);
        assertTrue(shown, shown.contains("客厅A") && shown.contains("主卧A") && shown.contains("客厅地砖"));
        AppRun.tap(bill, R.id.layoutSubmitOrder);
        pickSite(bill);
        // The site's area prices the package: 399 x 100 m2 (the header the shared layout hides).
        assertTrue(AppRun.screen(bill).contains("￥39,900.0"));
        submitAgain(bill);
        assertTrue(AppRun.screen(bill).contains("下单成功"));
        AppRun.click(bill, "确定");
        assertTrue(bill.isFinishing() && rooms.isFinishing());
        assertEquals(2, BackendServer.store().orders.size());
        for (JsonObject order : BackendServer.store().orders.values()) {
            // There are two orders: the package order with two rooms, whose `orderStatus` is 2,
            // and the cart order with one room.
            assertEquals(order.get("orderStatus").getAsInt() == 2 ? 2 : 1, order.getAsJsonArray("rooms").size());
        }

        // AllOrderFragment lists both orders; its status tabs filter them and a pending one cancels.
        FragmentActivity host = host(new AllOrderFragment());
        shown = AppRun.screen(host);
        // Both orders belong to the seeded customer, and one shows in each status.
        assertTrue(shown, shown.contains("姓名：王五") && shown.contains("待确认") && shown.contains("已确认"));
        AppRun.click(host, "已确认");
        AppRun.settle();
        RecyclerView list = (RecyclerView) host.findViewById(R.id.recyclerView);
        // The 已确认 tab leaves one order, and tapping its row starts OrderDetailsAct with the order
        // under "data".
        assertEquals(1, list.getAdapter().getItemCount());
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        Intent details = started(host);
        assertEquals(OrderDetailsAct.class.getName(), details.getComponent().getClassName());
        assertNotNull(details.getSerializableExtra("data"));
        AppRun.click(host, "待确认");
        AppRun.settle();
        AppRun.click(host, "取消订单");
        AppRun.click(host, "确定");
        AppRun.settle();
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
        // After the cancel, the pending tab is empty and the store keeps only the confirmed order.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(1, BackendServer.store().orders.size());
    }

    @Test
    public void packageOrderSavesEachRoomGroupsOwnItems() throws Exception {
        Activity rooms = AppRun.start(ChoiceRoomAct.class, intent(ChoiceRoomAct.class).putExtra("id", "p1").putExtra("price", "399"));
        AppRun.settle();
        RecyclerView grid = (RecyclerView) rooms.findViewById(R.id.recycler);
        tap(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgRoomAdd));
        // Two taps on the add button of row 0 give 客厅 a count of 2; a plain click on 主卧 gives a
        // count of 1.
        tap(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgRoomAdd));
        AppRun.click(rooms, "主卧");
        AppRun.click(rooms, "下一步");
        Intent next = started(rooms);
        assertEquals("客厅x2 主卧x1", rooms(next.getSerializableExtra("mListRoomLabel")));
        next.setClass(rooms, MaterialsPlusBillingAct.class);
        Activity bill = AppRun.start(MaterialsPlusBillingAct.class, next);
        AppRun.settle();
        assertTrue(AppRun.screen(bill).contains("客厅B"));
        AppRun.tap(bill, R.id.layoutSubmitOrder);
        pickSite(bill);
        submitAgain(bill);
        assertTrue(AppRun.screen(bill).contains("下单成功"));
        // 客厅 x2 and 主卧 x1: each group's own items (this screen sends all lines in the first room).
        JsonObject room = BackendServer.store().orders.values().iterator().next().getAsJsonArray("rooms").get(0).getAsJsonObject();
        StringBuilder items = new StringBuilder();
        for (JsonElement line : room.getAsJsonArray("materials")) {
            items.append(line.getAsJsonObject().get("name").getAsString()).append(' ');
        }
        assertEquals("客厅地砖 客厅吸顶灯 客厅地砖 客厅吸顶灯 卧室地板 卧室门", items.toString().trim());
    }

    @Test
    public void commitOrderPricesAServiceAddedThroughThePicker() {
        for (String m : new String[]{"mat001", "mat005", "mat008"}) {
            cart("1", m);
        }
        cart("2", "s010");
        Activity cars = AppRun.start(NewCarListActivity.class);
        AppRun.settle();
        AppRun.tap(cars, R.id.ImgMaterials);
        AppRun.tap(cars, R.id.imgCheckEx);
        AppRun.tap(cars, R.id.layoutSubmitOrder);
        Activity commit = AppRun.start(CommitOrderAct.class, intent(CommitOrderAct.class).putExtras(started(cars)));
        // The cart order totals ￥4,286.0 before the service is added.
        assertTrue(AppRun.screen(commit).contains("￥4,286.0"));
        // 洁具安装 (￥120) added through the service picker counts in the total.
        AppRun.tap(commit, R.id.tvAddService);
        Activity picker = AppRun.next(commit);
        AppRun.settle();
        // Typing a name filters the picker's rows, so row 0 is 洁具安装.
        AppRun.type(picker, R.id.edName, "洁具安装");
        AppRun.settle();
        RecyclerView rows = (RecyclerView) picker.findViewById(R.id.recycler);
        tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layoutAddCar));
        AppRun.click(picker, "完成");
        // The picker's result is passed back by hand, as in `pickSite`; after that the total is
        // 4,286.0 + 120 = 4,406.0.
        shadowOf(commit).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppRun.settle();
        String shown = AppRun.screen(commit);
        assertTrue(shown, shown.contains("洁具安装") && shown.contains("￥4,406.0"));
    }

    /** Drags a cart row's front to the left until its delete button shows, as a finger would. */
    private static void swipe(View row) {
        View swipe = row.findViewById(R.id.swipelayout);
        int[] at = new int[2];
        swipe.getLocationInWindow(at);
        float y = swipe.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The touch starts 20 px inside the right edge and moves through the middle to x = 0. On a
        // row 400 px wide, that gives 380, 340, 200 and 0.
        float[] xs = {swipe.getWidth() - 20, swipe.getWidth() - 60, swipe.getWidth() / 2f, 0};
        for (int i = 0; i < xs.length; i++) {
            // The first event is ACTION_DOWN, the last is ACTION_UP and those between are
            // ACTION_MOVE, each 20 ms after the one before.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + 20 * i, action, xs[i], y, 0);
            swipe.dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cartScreensShowTheCartByBrandTotalItAndDeleteLines() {
        for (String m : new String[]{"mat001", "mat016", "mat005", "mat008"}) {
            cart("1", m);
        }
        cart("2", "s010");
        cart("2", "s011");
        Activity cart = AppRun.start(ShoppingCatAct.class);
        AppRun.settle();
        String shown = AppRun.screen(cart);
        // The materials tab shows only material lines, grouped by brand; neither service line
        // appears.
        assertTrue(shown, shown.contains("马可波罗 全抛釉地砖 800×800") && shown.contains("马可波罗 仿古砖 600×600")
                && shown.contains("圣象 橡木实木地板") && shown.contains("箭牌") && !shown.contains("灯具安装")
                && !shown.contains("已备注"));

        // MaterialCartFragment: select all, the totals, the combined price from three lines up.
        AppRun.tap(cart, R.id.imgCheckAll);
        // Four material lines total 5303.0, and the combined price is shown beside the total.
        assertTrue(AppRun.screen(cart).contains("| 4 件 | 5303.0 | 主材组合价：4365.0 | 去结算"));
        RecyclerView brands = (RecyclerView) cart.findViewById(R.id.recycler);
        // The first line of the first brand group sits in that group's nested recycler.
        View line = ((RecyclerView) brands.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemRecycler))
                .findViewHolderForAdapterPosition(0).itemView;
        swipe(line);
        tap(line.findViewById(R.id.layoutBack));
        assertTrue(AppRun.screen(cart).contains("是否确定将该商品从购物车删除"));
        AppRun.click(cart, "确定");
        AppRun.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Six lines were added (four materials and two services), so one delete leaves five.
        assertEquals(5, BackendServer.store().cartLines.size());
        assertFalse(AppRun.screen(cart).contains("箭牌 智能坐便器"));
        AppRun.tap(cart, R.id.layoutToAccount);
        assertEquals(CommitOrderAct.class.getName(), started(cart).getComponent().getClassName());

        // ExecutionCartFragment, the 施工 tab: the service lines, their total, a deleted line.
        AppRun.click(cart, "施工");
        shown = AppRun.screen(cart);
        assertTrue(shown, shown.contains("灯具安装") && shown.contains("洁具安装") && !shown.contains("圣象"));
        AppRun.tap(cart, R.id.imgAllCheck);
        // Selecting all on this tab counts only the two service lines, which total 150.0.
        assertTrue(AppRun.screen(cart).contains("| 2 件 | 150.0 | 去结算"));
        // The services list is read from the fragment that AppRun.shown returns for this tab.
        RecyclerView services = (RecyclerView) AppRun.shown((FragmentActivity) cart).getView().findViewById(R.id.recycler);
        line = services.findViewHolderForAdapterPosition(0).itemView;
        swipe(line);
        tap(line.findViewById(R.id.layoutBack));
        AppRun.click(cart, "确定");
        AppRun.settle();
        // The second delete leaves four lines in the store and one row on this tab.
        assertEquals(4, BackendServer.store().cartLines.size());
        assertEquals(1, services.getAdapter().getItemCount());
        AppRun.tap(cart, R.id.layoutSure);
        assertEquals(CommitOrderAct.class.getName(), started(cart).getComponent().getClassName());
    }

    /** The room list a room screen handed on, as "label x count" joined. */
    private static String rooms(Object labels) {
        StringBuilder out = new StringBuilder();
        // The cast is unchecked: a list of another element type fails here with a
        // ClassCastException.
        for (ChoiceRoomBean room : (List<ChoiceRoomBean>) labels) {
            out.append(room.getRoomLable()).append('x').append(room.getRoomCounr()).append(' ');
        }
        return out.toString().trim();
    }

    /**
     * Asserts that the picker finished with `code`, then returns the Bundle under the "bundle"
     * extra of its result intent.
     */
    private static Bundle result(Activity picker, int code) {
        assertTrue(picker.isFinishing());
        assertEquals(code, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent().getBundleExtra("bundle");
    }

    @Test
    public void roomPickersHandOnTheChosenRoomsAndCounts() {
        // ChoiceRoomFreedomAct: the dictionary's rooms; a free-order type opens FreedomBillngAct.
        ActivityController<ChoiceRoomFreedomAct> screen = Robolectric.buildActivity(ChoiceRoomFreedomAct.class).setup();
        Activity free = screen.get();
        String shown = AppRun.screen(free);
        assertTrue(shown, shown.contains("请选择房间") && shown.contains("餐厅") && shown.contains("玄关"));
        AppRun.click(free, "下一步");
        assertEquals("请选择房间", ShadowToast.getTextOfLatestToast());
        AppRun.click(free, "客厅");
        RecyclerView grid = (RecyclerView) free.findViewById(R.id.recycler);
        // Row 2 is 主卧 here, and two taps give it a count of 2, next to 客厅's count of 1 from the
        // click.
        tap(grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.imgRoomAdd));
        tap(grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.imgRoomAdd));
        AppRun.click(free, "下一步");
        // Choosing 主材 after 下一步 starts FreedomBillngAct with `freeType` 2; in FreedomAddRoomAct
        // below, 主材+施工 gives 1.
        AppRun.click(free, "主材");
        Intent bill = started(free);
        assertEquals(FreedomBillngAct.class.getName(), bill.getComponent().getClassName());
        assertEquals("1(,)3", bill.getStringExtra("roomValues"));
        assertEquals(2, bill.getIntExtra("freeType", 0));
        assertEquals("客厅x1 主卧x2", rooms(bill.getSerializableExtra("mListRoomLabel")));
        screen.pause().stop().destroy(); // the choices live on the shared dictionary until then

        // AddChoiceRoomAct: the package's own rooms; 完成 hands them back (120 when none).
        Intent forPackage = intent(AddChoiceRoomAct.class).putExtra("id", "p1").putExtra("price", "399");
        Activity add = AppRun.start(AddChoiceRoomAct.class, forPackage);
        AppRun.settle();
        shown = AppRun.screen(add);
        assertTrue(shown, shown.contains("添加房间") && shown.contains("厨房") && !shown.contains("餐厅"));
        AppRun.click(add, "完成");
        // With no room chosen, 完成 finishes with code 120 and no bundle; with rooms chosen, the
        // code is 12 and the bundle carries them.
        assertNull(result(add, 120));
        // A new AddChoiceRoomAct is started because the first one has already finished.
        add = AppRun.start(AddChoiceRoomAct.class, forPackage);
        AppRun.settle();
        AppRun.click(add, "卫生间");
        AppRun.click(add, "完成");
        Bundle chosen = result(add, 12);
        assertEquals("p1", chosen.getString("materialsplusId"));
        assertEquals("6", chosen.getString("roomValues"));
        assertEquals("卫生间x1", rooms(chosen.getSerializable("mListRoomLabel")));

        // FreedomAddRoomAct: the dictionary's rooms, then the free-order type, handed back.
        Activity freeAdd = AppRun.start(FreedomAddRoomAct.class);
        AppRun.click(freeAdd, "厨房");
        AppRun.click(freeAdd, "阳台");
        AppRun.click(freeAdd, "完成");
        AppRun.click(freeAdd, "主材+施工");
        chosen = result(freeAdd, 12);
        // The values of 厨房 and 阳台 are joined with "(,)", in the order they were clicked.
        assertEquals("5(,)7", chosen.getString("roomValues"));
        assertEquals(1, chosen.getInt("freeType"));
        assertEquals("厨房x1 阳台x1", rooms(chosen.getSerializable("mListRoomLabel")));
    }

    @Test
    public void mineNewsAndPictureScreensShowTheAccountTheMessagesAndThePicture() throws Exception {
        // ui/fragment/MineFragment: the logged-in account, and the links it opens.
        FragmentActivity mine = host(new MineFragment());
        String shown = AppRun.screen(mine);
        // The profile line shows the account that setUp logged in.
        assertTrue(shown, shown.contains("姓名：zhangsan | 电话：13800138000 | 职位：管理员 | 店铺：zhangsan的公司 | 经验：0 年")
                && !shown.contains("登录/注册"));
        tap(mine.findViewById(R.id.imgHead));
        assertEquals(PersonalAct.class.getName(), started(mine).getComponent().getClassName());
        AppRun.click(mine, "消息中心");
        Activity news = AppRun.next(mine);
        assertTrue(news instanceof NewCenterAct);
        RecyclerView rows = (RecyclerView) news.findViewById(R.id.recycler);
        // The message center lists ten rows for this account.
        assertEquals(10, rows.getAdapter().getItemCount());
        assertTrue(AppRun.screen(news).contains("消息 | 系统消息"));
        tap(news.findViewById(R.id.btn_left_back));
        assertTrue(news.isFinishing());

        // Without an account it offers the login instead.
        APP.accountResult = null;
        mine = host(new MineFragment());
        assertTrue(AppRun.screen(mine).contains("登录/注册"));
        tap(mine.findViewById(R.id.imgHead));
        // Tapping the head without an account shows a toast and starts no screen.
        assertEquals("您还未登录，请先登录！", ShadowToast.getTextOfLatestToast());
        AppRun.click(mine, "登录/注册");
        assertEquals(LoginAct.class.getName(), started(mine).getComponent().getClassName());

        // LookBigPictureAct shows the picture file it is given.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.png");
        // Writes a small 40 x 30 blue PNG to the cache directory; its path is the "file" extra
        // that the screen reads.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity picture = AppRun.start(LookBigPictureAct.class, intent(LookBigPictureAct.class).putExtra("file", file.getPath()));
        // Glide takes the file (under this test JVM its file loading stops at java.io's closed module).
        assertTrue(((ImageView) picture.findViewById(R.id.imgBigPiture)).getTag() instanceof Request);
        assertTrue(AppRun.screen(picture).contains("图片"));
        tap(picture.findViewById(R.id.btn_left_back));
        assertTrue(picture.isFinishing());
    }
}
