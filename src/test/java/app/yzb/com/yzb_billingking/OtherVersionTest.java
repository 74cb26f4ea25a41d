/*
 * Drives the app's activity-package screens under Robolectric against a local backend. Those
 * screens are logging in through HomeActivity and LoginActivity, package and free-form orders,
 * material details, adding a customer and the cart. Each test works the screens only through
 * AppRun helpers (start, click, type, tap, next, settle, idleUntil). It then checks both the
 * visible text and the backend's Store: sessions, orders, customers and cartLines. loggedInHome
 * leaves APP.accountResult and APP.key set by a real login, and pickSite needs both to create a
 * customer and a site through the Retrofit API before picking that site on an order screen.
 */
package app.yzb.com.yzb_billingking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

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

import app.yzb.com.yzb_billingking.activity.HomeActivity;
import app.yzb.com.yzb_billingking.activity.LoginActivity;
import app.yzb.com.yzb_billingking.activity.MaterialsDetailsActivity;
import app.yzb.com.yzb_billingking.activity.MaterialsDetailsOfBillingActivity;
import app.yzb.com.yzb_billingking.activity.MyCustomerActivity;
import app.yzb.com.yzb_billingking.activity.order.FreeOrderAct;
import app.yzb.com.yzb_billingking.activity.order.PackageDetailsAct;
import app.yzb.com.yzb_billingking.activity.order.PackageListAct;
import app.yzb.com.yzb_billingking.activity.order.PackageOrderAct;
import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.ui.activity.AddCustomAct;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import backend.BackOffice;
import backend.BackendServer;
import backend.Store;

/**
 * The other version's screens (activity/, fragment/) started by the host against the stand-in:
 * its login and home, its package and free-form orders, its material detail and cart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class OtherVersionTest {
    @Before
    public void setUp() throws Exception {
        // Runs before every test so the screens' requests and the Store reads below reach a
        // running backend; tearDown stops it again.
        AppRun.startBackend();
    }

    @After
    public void tearDown() {
        AppRun.stopBackend();
    }

    /** Its home asks for a login; LoginActivity logs in; the home then shows its pages' data. */
    @Test
    public void loginActivityLogsInOnceApprovedAndHomeActivityShowsItsPages() {
        // The worker is registered but not yet approved, so the first login attempt below is
        // expected to fail.
        Store.Worker w = BackOffice.register("lisi", "13900139000", "pw1234");
        HomeActivity home = AppRun.start(HomeActivity.class);
        // The home screen opens a login prompt first; confirming it leads to LoginActivity, which
        // AppRun.next returns.
        AppRun.click(home, "确定");
        final LoginActivity login = (LoginActivity) AppRun.next(home);
        AppRun.type(login, R.id.edAccount, "lisi");
        AppRun.type(login, R.id.edPassword, "pw1234");
        AppRun.tap(login, R.id.tvSureLogin);
        // An unapproved account gets the membership prompt instead of a session: the login screen
        // stays open and the store holds no session.
        AppRun.idleUntil("the membership prompt", () -> AppRun.screen(login).contains("暂未开通会员"));
        assertFalse(login.isFinishing());
        assertTrue(BackendServer.store().sessions.isEmpty());
        AppRun.click(login, "确定");

        // Once approved, the same credentials succeed: the screen finishes, and the session stored
        // under APP.key maps to the worker's id.
        BackOffice.approve(w);
        AppRun.tap(login, R.id.tvSureLogin);
        AppRun.idleUntil("login", login::isFinishing);
        assertEquals(w.id, APP.accountResult.getBody().getData().getId());
        assertEquals(w.id, BackendServer.store().sessions.get(APP.key));

        // A fresh HomeActivity is started after login; its default page shows the company named
        // after the worker, then the 我的 and 主材 tabs are checked in turn.
        home = AppRun.start(HomeActivity.class);
        AppRun.settle();
        String page = AppRun.screen(home);
        assertTrue(page, page.contains("lisi的公司") && page.contains("套餐开单") && page.contains("自建主材"));
        AppRun.click(home, "我的");
        AppRun.settle();
        page = AppRun.screen(home);
        assertTrue(page, page.contains("lisi") && page.contains("暂无订单") && page.contains("还差100点升级为白银会员"));
        AppRun.click(home, "主材");
        AppRun.settle();
        assertTrue(AppRun.screen(home).contains("欧普 LED客厅吸顶灯"));
    }

    /** From its home: the packages, a package's details, its order with the chosen rooms' goods. */
    @Test
    public void packageOrderShowsThePackageRoomsAndTheirGoods() {
        HomeActivity home = loggedInHome();
        AppRun.click(home, "套餐开单");
        PackageListAct list = (PackageListAct) AppRun.next(home);
        RecyclerView rows = list.findViewById(R.id.recycler);
        // Rows are only laid out once the package list has arrived, so the test waits for exactly
        // two children.
        AppRun.idleUntil("the packages", () -> rows.getChildCount() == 2);
        rows.getChildAt(0).performClick();
        PackageDetailsAct details = (PackageDetailsAct) AppRun.next(list);
        assertTrue(AppRun.screen(details).contains("399.0/平方米"));
        AppRun.click(details, "选择该套餐开单");
        final PackageOrderAct order = (PackageOrderAct) AppRun.next(details);
        AppRun.settle();
        // The room dialog takes several ticks before 确定; only then are those rooms' goods
        // requested.
        AppRun.click(order, "客厅");
        AppRun.click(order, "主卧");
        AppRun.click(order, "确定");
        AppRun.idleUntil("the rooms' goods", () -> AppRun.screen(order).contains("[瓷砖]客厅地砖"));
        String page = AppRun.screen(order);
        assertTrue(page, page.contains("舒居399全包套餐") && page.contains("客厅A") && page.contains("主卧A"));

        // Saved on a site of 132.861㎡: stored at the 合计 shown, which the app sends as "53,011.5".
        pickSite(order, "提交订单", "132.861");
        // The total includes the site's area: 132.861㎡ gives the shown ¥53,011.5, with a thousands
        // separator.
        assertTrue(AppRun.screen(order).contains("合计： | ¥53,011.5"));
        AppRun.click(order, "提交订单");
        AppRun.idleUntil("the saved order", () -> AppRun.screen(order).contains("保存订单成功"));
        // The stored payMoney is parsed back to 53011.5 and compared with a delta of 0, so it must
        // match exactly.
        assertEquals(53011.5, BackendServer.store().orders.values().iterator().next().get("payMoney").getAsDouble(), 0);
    }

    /** Left while its packages still load: the wait dialog goes with the screen. */
    @Test
    public void packageListLeftWhileLoadingTakesItsWaitDialogAlong() {
        loggedInHome();
        // A 300 ms delay keeps the package request pending, so the wait dialog is still up when it
        // is checked.
        BackendServer.latency = 300;
        // setup() takes the activity through create, start and resume, which starts the load and
        // shows the dialog.
        ActivityController<PackageListAct> list = Robolectric.buildActivity(PackageListAct.class).setup();
        assertNotNull(AppRun.dialog());
        // Taking the screen down through pause, stop and destroy must also dismiss its dialog, so
        // AppRun.dialog() becomes null.
        list.pause().stop().destroy();
        assertNull(AppRun.dialog());
    }

    /**
     * The free-form order's room dialog wants a room and sends its mode: 套餐模式 brings the 精装 template;
     * 合计 is the rows' price × count, and the saved order carries those counts.
     */
    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void freeOrderRoomsBringTheTemplateOfTheChosenMode() {
        loggedInHome();
        final FreeOrderAct order = AppRun.start(FreeOrderAct.class);
        AppRun.settle();
        // 确定 with no room ticked only raises a toast, and the dialog stays for the choices below.
        AppRun.click(order, "确定");
        assertEquals("请选择房间", ShadowToast.getTextOfLatestToast());
        AppRun.click(order, "套餐模式");
        AppRun.click(order, "客厅");
        AppRun.click(order, "确定");
        AppRun.idleUntil("the template's goods", () -> AppRun.screen(order).contains("客厅A"));
        String page = AppRun.screen(order);
        assertTrue(page, page.contains("[吸顶灯]客厅吸顶灯") && page.contains("[木工]客厅吊顶"));
        ListView rows = order.findViewById(R.id.goodsListview);
        double total = 0;
        int count = -1; // the one priced row, the service 客厅吊顶
        // Adds price × count over the laid-out rows, skipping rows with an empty price; "¥1,200.5"
        // loses its first character and commas, giving 1200.5.
        for (int i = 0; i < rows.getChildCount(); i++) {
            String price = ((TextView) rows.getChildAt(i).findViewById(R.id.tvPrice)).getText().toString();
            if (!price.isEmpty()) {
                count = Integer.parseInt(((TextView) rows.getChildAt(i).findViewById(R.id.edNum)).getText().toString());
                total += Double.parseDouble(price.substring(1).replace(",", "")) * count;
            }
        }
        // The expected total goes through the same PriceNumberFormatUtils.getPrice the screen
        // uses, so the formatting matches.
        assertEquals("¥" + PriceNumberFormatUtils.getPrice(total), ((TextView) order.findViewById(R.id.tvOrderPrice)).getText().toString());

        pickSite(order, "请选择工地", "98");
        AppRun.click(order, "提交订单");
        AppRun.idleUntil("the saved order", () -> AppRun.screen(order).contains("保存订单成功"));
        // The order's data field is a JSON string, so its counts are searched as text.
        String saved = BackendServer.store().orders.values().iterator().next().get("data").getAsString();
        // Counts are saved scaled by 100: a row count of 2 must appear as "count":"200".
        assertTrue(saved, saved.contains("\"count\":\"" + count * 100 + "\""));
    }

    /** The package material's detail: its back arrow closes it; 选择 on a material of another category warns. */
    @Test
    public void billingMaterialDetailClosesAndWarnsOfAnotherCategory() {
        loggedInHome();
        Bundle bundle = new Bundle();
        // The detail screen reads the material id and package id from a Bundle passed under the
        // "bundle" extra.
        bundle.putString("id", "mat014");
        bundle.putString("packageId", "p1s02");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialsDetailsOfBillingActivity.class)
                .putExtra("bundle", bundle);
        MaterialsDetailsOfBillingActivity detail = AppRun.start(MaterialsDetailsOfBillingActivity.class, intent);
        // The top back arrow finishes the screen at once, before its detail has loaded.
        AppRun.tap(detail, R.id.iv_top_black);
        assertTrue(detail.isFinishing());
        // The current category is set to 瓷砖, so choosing a lamp material from another category
        // brings the warning dialog.
        APP.scarnCategry = "瓷砖";
        MaterialsDetailsOfBillingActivity again = AppRun.start(MaterialsDetailsOfBillingActivity.class, intent);
        AppRun.idleUntil("the detail", () -> AppRun.screen(again).contains("欧普 LED客厅吸顶灯"));
        AppRun.click(again, "选择");
        assertTrue(AppRun.screen(again).contains("该商品不属于瓷砖主材"));
        // Cancelling the warning also closes the detail screen.
        AppRun.click(again, "取消");
        assertTrue(again.isFinishing());
    }

    /** 我的客户 lists a customer as soon as 添加 has saved it. */
    @Test
    public void myCustomerListsACustomerJustAdded() {
        HomeActivity home = loggedInHome();
        AppRun.click(home, "我的客户");
        final MyCustomerActivity list = (MyCustomerActivity) AppRun.next(home);
        AppRun.settle();
        AppRun.click(list, "添加");
        AddCustomAct add = (AddCustomAct) AppRun.next(list);
        AppRun.type(add, R.id.edName, "王女士");
        AppRun.type(add, R.id.edPhone, "13912345678");
        CustomersTest.submit(add, "添加", list, "添加成功");
        assertTrue(AppRun.screen(list).contains("姓名：王女士"));
    }

    /** A material's detail asks the cart whether it holds it; adding puts it there once. */
    @Test
    public void materialDetailAddsToTheCartAndKnowsItIsThere() {
        HomeActivity home = loggedInHome();
        AppRun.click(home, "主材");
        AppRun.settle();
        AppRun.click(home, "欧普 LED客厅吸顶灯");
        MaterialsDetailsActivity detail = (MaterialsDetailsActivity) AppRun.next(home);
        // The detail first asks the cart; 加入购物车 appears only after that answer says the material
        // is absent.
        AppRun.idleUntil("the cart check", () -> AppRun.screen(detail).contains("加入购物车"));
        AppRun.click(detail, "加入购物车");
        AppRun.idleUntil("the cart", () -> AppRun.screen(detail).contains("已加入购物车"));
        // Exactly one cart line is stored after one add.
        assertEquals(1, BackendServer.store().cartLines.size());
        // Reopening the same material from home gives a new detail screen whose cart check now
        // reports it as already added.
        AppRun.click(home, "主材");
        AppRun.click(home, "欧普 LED客厅吸顶灯");
        MaterialsDetailsActivity again = (MaterialsDetailsActivity) AppRun.next(home);
        AppRun.idleUntil("the cart check", () -> AppRun.screen(again).contains("已加入购物车"));
    }

    /**
     * Calls BackOffice.owner(), logs in as zhangsan and waits for LoginActivity to finish. It then
     * starts and settles a HomeActivity, so callers begin with the session and APP fields set.
     */
    private static HomeActivity loggedInHome() {
        BackOffice.owner();
        final LoginActivity login = AppRun.start(LoginActivity.class);
        AppRun.type(login, R.id.edAccount, "zhangsan");
        AppRun.type(login, R.id.edPassword, "abc123");
        AppRun.tap(login, R.id.tvSureLogin);
        AppRun.idleUntil("login", login::isFinishing);
        HomeActivity home = AppRun.start(HomeActivity.class);
        AppRun.settle();
        return home;
    }

    /** Saves a customer and her site of this area through the app's own endpoints, then picks it from the order. */
    private static void pickSite(Activity order, String button, String space) {
        // The calls block on blockingFirst, so the customer exists before the site request that
        // names it.
        ApiService.newLogin api = RetrofitUtils.getInstance().create(ApiService.newLogin.class);
        String store = APP.accountResult.getData().getStore().getId(), me = APP.accountResult.getData().getId();
        api.getAddCustomResult("", me, store, "13912345678", "", "王女士", "", "", 2, APP.key, "", "").blockingFirst();
        // The customer id is the first key in the store's customers, which is the customer just
        // added when the store held none before.
        api.getAddSiteInfo(store, space, "阳光小区", "3栋101", BackendServer.store().customers.keySet().iterator().next(),
                "112.98", "28.19", "长沙市岳麓区", "", me, APP.key, "", "").blockingFirst();
        // The button opens the site picker; tapping 王女士 picks her site, and CustomersTest.back
        // hands the picker's result to the order.
        AppRun.click(order, button);
        Activity sites = AppRun.next(order);
        AppRun.idleUntil("the sites", () -> AppRun.screen(sites).contains("阳光小区"));
        AppRun.click(sites, "王女士");
        CustomersTest.back(sites, order);
    }
}
