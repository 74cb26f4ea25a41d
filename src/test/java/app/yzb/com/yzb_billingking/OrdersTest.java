/*
 * Tests the order screens for orders of the three types. The cart flow saves one order through its
 * own screens, while save() posts the JSON that CreateOrdenJSONUtilsPlus builds straight to the
 * save endpoint. Each test calls login first, which sets the account's jobType, logs in and adds
 * one customer with one site. It then opens AllOrderAct, whose rows the tests treat as newest
 * first, and drives details, status moves, edits, paging or export. Results are read back from the
 * backend's stored orders and from screen text. Here find ignores views that are not shown.
 */
package app.yzb.com.yzb_billingking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.ui.activity.AllOrderAct;
import app.yzb.com.yzb_billingking.ui.activity.FreedomBillngActUpData;
import app.yzb.com.yzb_billingking.ui.activity.HomeAct;
import app.yzb.com.yzb_billingking.ui.activity.MaterialsPlusBillingActNewUpdata;
import app.yzb.com.yzb_billingking.ui.activity.NewCarListActivity;
import app.yzb.com.yzb_billingking.ui.activity.OrderDetailsAct;
import app.yzb.com.yzb_billingking.ui.activity.OrderDetailsPlusAct;
import app.yzb.com.yzb_billingking.ui.activity.ShowOrderTableAct;
import app.yzb.com.yzb_billingking.ui.activity.UpdataFreedomGroupAct;
import app.yzb.com.yzb_billingking.ui.bean.MaterialsOrderResult;
import app.yzb.com.yzb_billingking.ui.bean.ServiceOrderResult;
import app.yzb.com.yzb_billingking.utils.CreateOrdenJSONUtilsPlus;
import backend.BackOffice;
import backend.BackendServer;

/**
 * View the orders (list, latest order, details), cancel or move an order's status, edit a
 * pending order of each type, export an order and share the file. The cart order is saved by its
 * billing screen; the other orders through the app's save endpoint with the data the editors build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class OrdersTest {
    /**
     * Each row is id, name, brand. Every room that save builds carries all three, and the cart
     * test adds the same three ids, enough for the three-different-materials rule.
     */
    private static final String[][] MATS = {{"mat001", "马可波罗 全抛釉地砖 800×800", "马可波罗"},
            {"mat003", "东鹏 仿古砖 600×600", "东鹏"}, {"mat005", "圣象 橡木实木地板", "圣象"}};
    private HomeAct home;
    private ApiService.newLogin api;

    @Before
    public void setUp() throws Exception {
        AppRun.startBackend();
    }

    @After
    public void tearDown() {
        AppRun.stopBackend();
    }

    /** Logs in as the company's account with this job type, which has a customer with a site. */
    private void login(int jobType) {
        // jobType is set on the account before logging in. The tests use 999, or 1 in the test
        // where details hide tvPay.
        BackOffice.owner().jobType = jobType;
        home = AppRun.login("zhangsan", "abc123");
        api = RetrofitUtils.getInstance().create(ApiService.newLogin.class);
        String store = APP.accountResult.getData().getStore().getId();
        String me = APP.accountResult.getData().getId();
        // Same customer and site as the free-order test: 王女士 at 阳光小区 3栋101 with area 98, which
        // details show as 98.0㎡.
        api.getAddCustomResult("", me, store, "13912345678", "", "王女士", "", "", 2, APP.key, "", "").blockingFirst();
        String custom = BackendServer.store().customers.keySet().iterator().next();
        api.getAddSiteInfo(store, "98", "阳光小区", "3栋101", custom, "112.98", "28.19", "长沙市岳麓区", "", me,
                APP.key, "", "").blockingFirst();
    }

    /** Saves an order through the save endpoint with the "data" the editors build: three materials and a service a room. */
    private void save(String type, String plus, String... roomTypes) {
        List<String> rooms = new ArrayList<>();
        List<List<MaterialsOrderResult>> mats = new ArrayList<>();
        List<List<ServiceOrderResult>> sers = new ArrayList<>();
        // Each entry of roomTypes becomes one room, so save("1", "", "") passes one empty type and
        // still makes one room.
        for (String room : roomTypes) {
            rooms.add(room);
            List<MaterialsOrderResult> lines = new ArrayList<>();
            for (String[] mat : MATS) {
                MaterialsOrderResult m = new MaterialsOrderResult();
                m.setId(mat[0]);
                m.setName(mat[1]);
                m.setBrandName(mat[2]);
                // Counts are hundredths: 200 is two units, so one tap on a line's plus makes 300,
                // the value the edit test waits for.
                m.setCount("200");
                m.setUnitType("1");
                m.setPriceCustom("100.0");
                m.setPriceShow("150.0");
                lines.add(m);
            }
            mats.add(lines);
            ServiceOrderResult s = new ServiceOrderResult();
            s.setId("s001");
            s.setName("强电线路改造");
            // Count 1000 is ten units at 45.0.
            s.setCount("1000");
            s.setPrice("45.0");
            s.setCatagory(1);
            s.setUnitType("2");
            s.setType("2");
            sers.add(Collections.singletonList(s));
        }
        // payMoney is 1050 per room: 3 materials × 2 × 100.0 + 10 × 45.0 = 600 + 450, so two rooms
        // give 2100, shown as ¥2,100.0. A non-empty package id also sends "1".
        String data = CreateOrdenJSONUtilsPlus.createOrderJson("1", type, APP.accountResult.getData().getStore().getId(),
                APP.accountResult.getData().getId(), BackendServer.store().sites.keySet().iterator().next(), plus,
                plus.isEmpty() ? "" : "1", "" + 1050 * rooms.size(), rooms, mats, sers, null);
        // blockingFirst waits for the save, so the order is stored before the test goes on.
        api.getCompanyOrder(data, APP.key, "", "", "1", type).blockingFirst();
    }

    @Test
    public void j16CartOrderIsListedShownCopiedAndCancelled() throws Exception {
        login(999);
        String store = APP.accountResult.getData().getStore().getId();
        for (String[] mat : MATS) {
            // Puts each of the three materials in the cart through the API, so the cart screen has
            // three lines to order.
            api.getAddShoppingCarInfo("100", store, APP.accountResult.getData().getId(), "1", mat[0], "2", APP.key, "", "")
                    .blockingFirst();
        }
        Activity cart = AppRun.start(NewCarListActivity.class);
        AppRun.settle();
        AppRun.tap(cart, R.id.ImgMaterials);
        AppRun.tap(cart, R.id.layoutSubmitOrder);
        final Activity commit = AppRun.next(cart);
        AppRun.settle();
        // The first submit opens site choice; the submit after the real-time pause saves the
        // order.
        AppRun.tap(commit, R.id.layoutSubmitOrder);
        Activity sites = AppRun.next(commit);
        AppRun.idleUntil("sites", () -> AppRun.screen(sites).contains("阳光小区"));
        AppRun.click(sites, "王女士");
        back(commit, sites);
        Thread.sleep(1500);
        AppRun.tap(commit, R.id.layoutSubmitOrder);
        AppRun.idleUntil("the saved order", () -> AppRun.screen(commit).contains("保存订单成功"));
        AppRun.click(commit, "确定");

        AppRun.click(home, "我的");
        AppRun.idleUntil("the latest order", () -> AppRun.screen(home).contains("自由组合"));
        // Screen text is joined with " | ", so the latest-order row reads customer, type, status,
        // then price.
        assertTrue(AppRun.screen(home).contains("王女士 | 自由组合 | 待确认 | ￥"));
        AppRun.click(home, "查看更多订单");
        Activity all = AppRun.next(home);
        assertTrue(all instanceof AllOrderAct);
        Activity details = open(all, 0);
        assertTrue(details instanceof OrderDetailsAct);
        String shown = AppRun.screen(details);
        JsonObject order = BackendServer.store().orders.values().iterator().next();
        // orderNo is read from the store so the details text and the copied clip can be compared
        // with it.
        String orderNo = order.get("orderNo").getAsString();
        for (String text : new String[]{MATS[0][1], MATS[1][1], MATS[2][1], "王女士", "13912345678", "阳光小区", "3栋101",
                "98.0㎡", orderNo, "待确认"}) {
            assertTrue(text + " on " + shown, shown.contains(text));
        }

        AppRun.click(details, "复制");
        ClipboardManager clip = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(orderNo, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        AppRun.click(details, "取消订单");
        assertTrue(AppRun.screen(details).contains("您是否确定取消该订单"));
        AppRun.click(details, "确定");
        AppRun.idleUntilToast("取消订单成功");
        assertTrue(details.isFinishing());
        // Confirming the cancel finishes details with result code 999 for its caller, and the
        // order leaves the store.
        assertEquals(999, shadowOf(details).getResultCode());
        assertTrue(BackendServer.store().orders.isEmpty());
    }

    @Test
    public void j16PackageAndFreeOrdersShowTheirRoomsAndTheOwnerMovesTheStatus() {
        login(999);
        // A package order with plus p1 is saved before a free order, so the list shows the free
        // one at row 0 and the package at row 1.
        save("2", "p1", "1", "6");
        save("3", "", "1", "3");
        Activity all = AppRun.start(AllOrderAct.class);
        AppRun.settle();
        Activity plus = open(all, 1);
        assertTrue(plus instanceof OrderDetailsPlusAct);
        String shown = AppRun.screen(plus);
        for (String text : new String[]{"舒居399全包套餐", "王女士", "阳光小区", "客厅A", "卫生间A", MATS[1][1], "+100.0",
                "强电线路改造", "¥ +1,200.0", "¥900.0"}) {
            assertTrue(text + " on " + shown, shown.contains(text));
        }
        final Activity free = open(all, 0);
        shown = AppRun.screen(free);
        assertTrue(shown, shown.contains("自由开单") && shown.contains("客厅A") && shown.contains("主卧A")
                && shown.contains("市场价：") && shown.contains("¥2,100.0"));

        // The owner's status dialog offers the two other states: 1 -> 2 -> 3 -> 2.
        final JsonObject order = BackendServer.store().orders.values().toArray(new JsonObject[0])[1];
        String[][] moves = {{"已完成 | 取消 | 已确认", "已确认", "2"}, {"已完成 | 取消 | 待确认", "已完成", "3"},
                {"已确认 | 取消 | 待确认", "已确认", "2"}};
        // Each move checks the dialog's choices, picks one, then waits until the stored status
        // matches and the dialog is gone.
        for (final String[] move : moves) {
            AppRun.click(free, "修改订单状态");
            assertTrue(AppRun.screen(free).contains("[dialog] | " + move[0]));
            AppRun.click(free, move[1]);
            AppRun.idleUntil("status " + move[2], () -> move[2].equals(order.get("orderStatus").getAsString())
                    && AppRun.dialog() == null);
            // Only a pending order is cancelled or edited.
            assertEquals(View.GONE, free.findViewById(R.id.tvCanceOrder).getVisibility());
            assertEquals(View.GONE, free.findViewById(R.id.UpdataOrder).getVisibility());
        }
        assertTrue(AppRun.screen(free).contains("已确认"));

        // The list's tabs filter by status.
        Activity listed = AppRun.start(AllOrderAct.class);
        AppRun.settle();
        AppRun.click(listed, "已确认");
        AppRun.settle();
        shown = AppRun.screen(listed);
        // Nothing cancels an order from its row: the row shows no 取消订单.
        assertTrue(shown, shown.contains("自由开单") && !shown.contains("舒居399全包套餐") && !shown.contains("取消订单"));
        AppRun.settle();
        AppRun.click(listed, "待确认");
        AppRun.settle();
        shown = AppRun.screen(listed);
        assertTrue(shown, !shown.contains("自由开单") && shown.contains("舒居399全包套餐"));
    }

    @Test
    public void j16PullingUpAddsTheNextPageOfOrdersBelowTheFirst() {
        login(999);
        // 21 orders: one more than a page.
        for (int i = 0; i < 21; i++) {
            save("1", "", "");
        }
        Activity all = AppRun.start(AllOrderAct.class);
        final RecyclerView list = all.findViewById(R.id.recyclerView);
        // The list asks for 20 orders a page.
        AppRun.idleUntil("the first page", () -> list.getAdapter().getItemCount() == 20);
        final SmartRefreshLayout refresh = all.findViewById(R.id.refresh);
        // autoLoadmore starts the pull-up load and returns true. The wait ends when loading stops,
        // with the 21st row added below the first 20.
        assertTrue(refresh.autoLoadmore());
        AppRun.idleUntil("the next page", () -> !refresh.isLoading());
        assertEquals(21, list.getAdapter().getItemCount());
    }

    @Test
    public void aWorkerMovesNoStatusAndATakenDownPackageIsNotEdited() {
        login(1);
        save("2", "p3", "1");
        // For this account and package p3, details hide tvPay, and 修改订单 shows 该套餐已下架, starts
        // nothing and leaves APP.isStartIntent false.
        Activity details = open(AppRun.start(AllOrderAct.class), 0);
        assertEquals(View.GONE, details.findViewById(R.id.tvPay).getVisibility());
        AppRun.click(details, "修改订单");
        assertTrue(AppRun.screen(details).contains("该套餐已下架"));
        assertNull(shadowOf(details).getNextStartedActivity());
        assertFalse(APP.isStartIntent);
    }

    @Test
    public void j17PendingOrdersOfEachTypeAreEditedAndSaved() throws Exception {
        login(999);
        save("1", "", "");
        save("2", "p1", "1");
        save("3", "", "1", "5");
        Class<?>[] editors = {FreedomBillngActUpData.class, MaterialsPlusBillingActNewUpdata.class, UpdataFreedomGroupAct.class};
        // Rows are newest first, so row i edits orders[2 - i]. Row 0 is the type 3 order in
        // FreedomBillngActUpData, and row 2 is the type 1 order in UpdataFreedomGroupAct.
        JsonObject[] orders = BackendServer.store().orders.values().toArray(new JsonObject[0]);
        // The service line of the order UpdataFreedomGroupAct edits carries the customer's remark.
        service(orders[0]).addProperty("remarks", "周末施工");
        for (int i = 0; i < 3; i++) {
            Activity details = open(AppRun.start(AllOrderAct.class), i);
            AppRun.click(details, "修改订单");
            final Activity editor = AppRun.next(details);
            assertEquals(editors[i], editor.getClass());
            AppRun.settle();
            // UpdataFreedomGroupAct raises a count with layoutPlus, the others with imgAdd. One
            // tap on the first 东鹏 line takes its count from 200 to 300.
            in(editor, MATS[1][1], i == 2 ? R.id.layoutPlus : R.id.imgAdd).performClick();
            Thread.sleep(1500);
            AppRun.click(editor, "提交订单");
            final JsonObject order = orders[2 - i];
            // The wait reads the stored rooms until mat003 shows count 300.
            AppRun.idleUntil("the edited order", () -> order.get("rooms").toString()
                    .contains("\"id\":\"mat003\",\"name\":\"" + MATS[1][1] + "\",\"count\":\"300\""));
            // The first two editors end with a 保存订单成功 dialog and the third with a 修改订单成功 toast;
            // each must finish both the editor and details.
            if (i < 2) {
                AppRun.idleUntil("the saved dialog", () -> AppRun.screen(editor).contains("保存订单成功"));
                AppRun.click(editor, "确定");
            } else {
                AppRun.idleUntilToast("修改订单成功");
            }
            assertTrue(editor.isFinishing() && details.isFinishing());
        }
        assertEquals(3, BackendServer.store().orders.size());
        // orders[2] has two rooms. Only the first matching line was raised, so the second room's
        // mat003 stays at 200.
        assertTrue(orders[2].get("rooms").getAsJsonArray().get(1).toString().contains("\"id\":\"mat003\",\"name\":\""
                + MATS[1][1] + "\",\"count\":\"200\""));
        assertEquals("周末施工", service(orders[0]).get("remarks").getAsString());
    }

    @Test
    public void j18ExportedOrderIsDownloadedShownAndShared() throws Exception {
        login(999);
        save("1", "", "");
        final Activity details = open(AppRun.start(AllOrderAct.class), 0);
        // A status change first redraws the screen, which must not repeat the file's title.
        AppRun.click(details, "修改订单状态");
        AppRun.click(details, "已确认");
        AppRun.idleUntil("the confirmed order", () -> AppRun.dialog() == null && AppRun.screen(details).contains("已确认"));
        // 500 of backend latency keeps the download pending long enough to tap share while it
        // loads.
        BackendServer.latency = 500;
        // Storage is granted, so the export opens the sheet with no permission request.
        AppRun.click(details, "导出订单");
        assertNull(shadowOf(details).getLastRequestedPermission());
        final Activity table = AppRun.next(details);
        assertTrue(table instanceof ShowOrderTableAct);
        // btn_right while the file loads only toasts and starts no share.
        AppRun.tap(table, R.id.btn_right);
        assertEquals("文件正在加载...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(table).getNextStartedActivity());

        final String orderNo = BackendServer.store().orders.values().iterator().next().get("orderNo").getAsString();
        AppRun.idleUntil("the sheet", () -> AppRun.screen(table).contains(orderNo));
        String shown = AppRun.screen(table);
        assertTrue(shown, shown.contains("王女士-阳光小区.xls") && shown.contains(MATS[2][1]));
        // The export is named customer-community.xls and saved under 007 in external storage.
        File saved = new File(Environment.getExternalStorageDirectory(), "007/王女士-阳光小区.xls");
        assertTrue(saved.isFile());

        // Once the sheet is loaded, the same button starts a chooser wrapping ACTION_SEND with the
        // file's content Uri.
        AppRun.tap(table, R.id.btn_right);
        Intent chooser = shadowOf(table).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("app.yzb.com.yzb_billingking.fileprovider", uri.getAuthority());
        // The share target reads the saved sheet through the app's file provider.
        try (Cursor file = table.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals("王女士-阳光小区.xls", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(saved.length(), file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    /** Opens the details of row `position` of the order list. */
    private static Activity open(final Activity all, final int position) {
        final RecyclerView list = all.findViewById(R.id.recyclerView);
        // A view holder exists only for a bound row, so the wait ends when the row is laid out;
        // the tall qualifiers in the config leave room for more rows.
        AppRun.idleUntil("order " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        final Activity details = AppRun.next(all);
        // Every order these tests save holds the first material, so its name on screen marks the
        // details as loaded.
        AppRun.idleUntil("the order's lines", () -> AppRun.screen(details).contains(MATS[0][1]));
        return details;
    }

    /** The stored order's first service line. */
    private static JsonObject service(JsonObject order) {
        // The first service of the first room; used on the type 1 order, whose room holds one
        // service.
        return order.getAsJsonArray("rooms").get(0).getAsJsonObject().getAsJsonArray("services").get(0).getAsJsonObject();
    }

    /** Hands the result a finished screen set back to the screen that started it. */
    private static void back(Activity caller, Activity child) {
        assertTrue(child.isFinishing());
        // receiveResult pairs the child's result with the caller's earliest pending for-result
        // intent, so children are handed back in start order.
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
                shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppRun.settle();
    }

    /** The view with this id in the row that shows the text. */
    private static View in(Activity activity, String text, int id) {
        // Searches only the activity's own window, then climbs parents until one holds the id.
        View view = find(activity.getWindow().getDecorView(), text);
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }

    private static View find(View view, String text) {
        // isShown skips hidden views, so text in a gone tab or section can't be matched.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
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
