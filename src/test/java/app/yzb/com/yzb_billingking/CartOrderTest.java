/*
 * Exercises the cart tab, the cart activity and the order-commit screen against a backend started
 * for each test, with a fixed device location supplied through the stub.location system property.
 * Small helpers do the shared work: they tap a view and drain the main looper, bind a list row by
 * scrolling to it, pass a finished child activity's result back to its parent, and put cart lines
 * in directly through the Retrofit endpoints the shop tabs use. The main test follows the whole
 * flow in order: fill the cart, select lines, settle into the commit screen, add a remark and
 * extra lines, build and choose a site, submit, then find the order in the backend's store and in
 * the order list. The other tests check the refusals and count rules of the cart and the commit
 * screen.
 */
package app.yzb.com.yzb_billingking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.ui.activity.AllOrderAct;
import app.yzb.com.yzb_billingking.ui.activity.ChoiceSiteAct;
import app.yzb.com.yzb_billingking.ui.activity.HomeAct;
import app.yzb.com.yzb_billingking.ui.activity.NewCarListActivity;
import app.yzb.com.yzb_billingking.ui.activity.NewCommitOrderAct;
import backend.BackOffice;
import backend.BackendServer;
import backend.Store;

/** The cart (tab 3 and NewCarListActivity) and the cart order (order type 1). */
@RunWith(RobolectricTestRunner.class)
public class CartOrderTest {
    @Before
    public void setUp() throws Exception {
        AppRun.startBackend();
        // The property is JVM-wide, so it is set before any activity starts and cleared in
        // tearDown to keep it from reaching other tests.
        System.setProperty("stub.location", "28.19,112.97,长沙市,湖南省,岳麓区,麓谷大道100号");
    }

    @After
    public void tearDown() {
        System.clearProperty("stub.location");
        AppRun.stopBackend();
    }

    private static void tap(View v) {
        v.performClick();
        // Idling the main looper runs whatever the click posted, so the next assertion sees its
        // effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View view(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    /** The view `id` in row `position` of a list, once the row is bound (0: the row itself). */
    private static View row(final RecyclerView list, final int position, int id) {
        // A RecyclerView binds only rows near the visible area, so each poll scrolls to the
        // position and retries until that row has a holder; rows such as position 3 in the pick
        // screens need this.
        AppRun.idleUntil("row " + position, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                list.scrollToPosition(position);
                return list.findViewHolderForAdapterPosition(position) != null;
            }
        });
        View v = list.findViewHolderForAdapterPosition(position).itemView;
        // An id of 0 returns the row view itself, used where the whole row is the click target, as
        // in the room list recyclerLeft.
        return id == 0 ? v : v.findViewById(id);
    }

    private static RecyclerView list(Activity a, int id) {
        return (RecyclerView) a.findViewById(id);
    }

    /** Hands what `child` finished with back to `parent`, as the system does. */
    private static void back(Activity parent, Activity child) {
        // Robolectric does not deliver a finished activity's result by itself, so the child must
        // be finishing, its result code and intent are handed to the parent through receiveResult,
        // and settle lets the parent react.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        AppRun.settle();
    }

    private static void toast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Puts a line in the logged-in worker's cart through the endpoint the shop tabs call. */
    private static void cart(String type, String item) {
        // The store and worker ids come from the logged-in account held in APP, so this helper
        // works only after login.
        ApiService.newLogin api = RetrofitUtils.getInstance().create(ApiService.newLogin.class);
        String store = APP.accountResult.getData().getStore().getId();
        String worker = APP.accountResult.getData().getId();
        ("1".equals(type) ? api.getAddShoppingCarInfo("100", store, worker, "1", item, "2", APP.key, "", "")
                : api.getAddExecutionShoppingCarInfo("100", store, worker, "2", item, "", "1", "1", APP.key, "", ""))
                .blockingFirst();
    }

    /** Logs in with three materials and one service in the cart and opens the cart tab. */
    private static Fragment cartTab() {
        BackOffice.owner();
        HomeAct home = AppRun.login("zhangsan", "abc123");
        // Three distinct materials, the minimum the settle check accepts when materials are
        // bought, plus one service.
        for (String m : new String[]{"mat001", "mat005", "mat008"}) {
            cart("1", m);
        }
        cart("2", "s010");
        AppRun.click(home, "购物车");
        AppRun.settle();
        return AppRun.shown(home);
    }

    private static Activity settle(Fragment cart) {
        tap(view(cart, R.id.layoutSubmitOrder));
        // next returns the activity the tap started, which is the commit screen when the selection
        // is accepted.
        Activity next = AppRun.next(cart.getActivity());
        AppRun.settle();
        return next;
    }

    @Test
    public void cartOrderFromTheStartIsSavedAndListed() {
        Store.Worker owner = BackOffice.owner();
        // The customer is written straight into the store under the owner's company and worker, so
        // the customer picker used later lists it at row 0.
        JsonObject customer = new JsonObject();
        customer.addProperty("id", "cus1");
        customer.addProperty("store", owner.companyId);
        customer.addProperty("worker", owner.id);
        customer.addProperty("realName", "王五");
        customer.addProperty("mobile", "13700137000");
        BackendServer.store().customers.put("cus1", customer);
        HomeAct home = AppRun.login("zhangsan", "abc123");

        AppRun.click(home, "主材");
        AppRun.settle();
        RecyclerView shop = (RecyclerView) view(AppRun.shown(home), R.id.recycler);
        // The first three materials and then the first two services are added through the shop
        // tabs, so the cart shows the five names checked below.
        for (int i = 0; i < 3; i++) {
            tap(row(shop, i, R.id.imgAddCart));
            AppRun.settle();
        }
        AppRun.click(home, "施工");
        AppRun.settle();
        shop = (RecyclerView) view(AppRun.shown(home), R.id.recycler);
        for (int i = 0; i < 2; i++) {
            tap(row(shop, i, R.id.layoutAddCar));
            AppRun.settle();
        }
        AppRun.click(home, "购物车");
        AppRun.settle();
        Fragment cart = AppRun.shown(home);
        String shown = AppRun.screen(home);
        for (String name : new String[]{"欧普 LED客厅吸顶灯", "箭牌 智能坐便器", "圣象 橡木实木地板", "灯具安装", "洁具安装"}) {
            assertTrue(name, shown.contains(name));
        }
        // All materials and all services are selected, then the first material's count is raised
        // once with the plus button.
        tap(view(cart, R.id.ImgMaterials));
        tap(view(cart, R.id.imgCheckEx));
        tap(row((RecyclerView) view(cart, R.id.recyclerMaterials), 0, R.id.layoutPlus));

        Activity commit = settle(cart);
        assertTrue(AppRun.screen(commit).contains("圣象 橡木实木地板"));
        AppRun.click(commit, "未备注");
        ((EditText) AppRun.dialog().findViewById(R.id.edRemark)).setText("客厅用");
        tap(AppRun.dialog().findViewById(R.id.imgSave));
        assertTrue(AppRun.screen(commit).contains("已备注"));

        // Each pick opens the picker, marks row 3, confirms with tvOk and hands the result back.
        // Between the two picks, row 1 of recyclerLeft switches the commit screen to its service
        // side, so the second pick adds a service.
        tap(commit.findViewById(R.id.imgAddMatOrSer));
        Activity pick = AppRun.next(commit);
        AppRun.settle();
        tap(row(list(pick, R.id.recycler), 3, R.id.imgAddCart));
        tap(pick.findViewById(R.id.tvOk));
        back(commit, pick);
        tap(row(list(commit, R.id.recyclerLeft), 1, 0));
        tap(commit.findViewById(R.id.imgAddMatOrSer));
        pick = AppRun.next(commit);
        AppRun.settle();
        tap(row(list(pick, R.id.recycler), 3, R.id.layoutAddCar));
        tap(pick.findViewById(R.id.tvOk));
        back(commit, pick);

        // Submitting without a site opens ChoiceSiteAct first; a new site is built through nested
        // screens for customer and map, and each screen hands back its result with back, innermost
        // first.
        tap(commit.findViewById(R.id.layoutSubmitOrder));
        Activity sites = AppRun.next(commit);
        assertTrue(sites instanceof ChoiceSiteAct);
        AppRun.settle();
        AppRun.click(sites, "添加");
        Activity add = AppRun.next(sites);
        AppRun.settle();
        tap(add.findViewById(R.id.layoutChoiceCustom));
        Activity customers = AppRun.next(add);
        AppRun.settle();
        tap(row(list(customers, R.id.recycler), 0, R.id.layoutView));
        back(add, customers);
        tap(add.findViewById(R.id.layoutMapAddress));
        Activity map = AppRun.next(add);
        AppRun.settle();
        AppRun.click(map, "确定");
        back(add, map);
        AppRun.type(add, R.id.edBuildRoom, "3栋1201");
        AppRun.type(add, R.id.edArea, "120");
        tap(add.findViewById(R.id.layoutSave));
        AppRun.settle();
        back(sites, add);
        // Choosing the new site returns it to the commit screen, which then shows the customer's
        // name.
        tap(row(list(sites, R.id.recyclerSite), 0, R.id.layoutFont));
        back(commit, sites);
        assertTrue(AppRun.screen(commit).contains("王五"));

        tap(commit.findViewById(R.id.layoutSubmitOrder));
        AppRun.settle();
        assertTrue(AppRun.screen(commit).contains("保存订单成功"));
        AppRun.click(commit, "确定");
        assertTrue(commit.isFinishing());

        // The stored order has 4 materials (three from the cart plus the picked one) and 3
        // services (two plus one). The first material's count is 200 after one plus tap, while the
        // picked material, left untouched, has 100.
        Store st = BackendServer.store();
        assertEquals(1, st.orders.size());
        JsonObject order = st.orders.values().iterator().next();
        assertEquals(1, order.get("orderType").getAsInt());
        assertEquals(1, order.get("orderStatus").getAsInt());
        assertEquals(st.sites.keySet().iterator().next(), order.get("house").getAsString());
        JsonObject room = order.getAsJsonArray("rooms").get(0).getAsJsonObject();
        assertEquals(4, room.getAsJsonArray("materials").size());
        assertEquals(3, room.getAsJsonArray("services").size());
        JsonObject first = room.getAsJsonArray("materials").get(0).getAsJsonObject();
        assertEquals("200", first.get("count").getAsString());
        assertEquals("客厅用", first.get("remarks").getAsString());
        assertEquals("100", room.getAsJsonArray("materials").get(3).getAsJsonObject().get("count").getAsString());

        // The order list is reached from the 我的 tab, and the new order must show there as 待确认 with
        // the customer's name.
        AppRun.click(home, "我的");
        AppRun.settle();
        AppRun.click(home, "我的订单");
        Activity orders = AppRun.next(home);
        assertTrue(orders instanceof AllOrderAct);
        AppRun.settle();
        shown = AppRun.screen(orders);
        assertTrue(shown, shown.contains("自由组合") && shown.contains("待确认") && shown.contains("姓名：王五"));
    }

    @Test
    public void cartNeedsASelectionToSettleOrDeleteKeepsCountsAtOneAndThreeMaterials() {
        Fragment cart = cartTab();
        Activity home = cart.getActivity();
        RecyclerView mats = (RecyclerView) view(cart, R.id.recyclerMaterials);

        // Nothing is selected yet, so settling only toasts; reducing a count of 1 is refused and
        // the count stays 1.
        tap(view(cart, R.id.layoutSubmitOrder));
        toast("你还未选择主材或施工");
        tap(row(mats, 0, R.id.layoutReduce));
        toast("商品数最少为1！");
        assertEquals("1", ((EditText) row(mats, 0, R.id.edCount)).getText().toString());

        // In edit mode the delete button appears, and with nothing ticked it refuses.
        AppRun.click(home, "编辑");
        assertTrue(view(cart, R.id.tvDelete).isShown());
        tap(view(cart, R.id.tvDelete));
        toast("您还未勾选删除项目！");
        AppRun.click(home, "完成");

        // Two ticked materials break the three-material rule: a dialog is shown and no activity
        // starts.
        tap(row(mats, 0, R.id.imgCheck));
        tap(row(mats, 1, R.id.imgCheck));
        tap(view(cart, R.id.layoutSubmitOrder));
        assertTrue(AppRun.screen(home).contains("如需购买主材请至少选择3项"));
        assertEquals(null, AppRun.next(home));
        AppRun.click(home, "确定");

        // The two still ticked are deleted, leaving one material and the service, so 2 cart lines
        // remain in the backend.
        AppRun.click(home, "编辑");
        tap(view(cart, R.id.tvDelete));
        AppRun.click(home, "确定");
        AppRun.settle();
        toast("删除成功");
        assertEquals(2, BackendServer.store().cartLines.size());

        // NewCarListActivity, the cart the shop screens open, settles the same lines.
        cart("1", "mat011");
        cart("1", "mat014");
        Activity cartAct = AppRun.start(NewCarListActivity.class);
        AppRun.settle();
        tap(cartAct.findViewById(R.id.ImgMaterials));
        tap(row(list(cartAct, R.id.recyclerMaterials), 0, R.id.layoutReduce));
        toast("商品数最少为1！");
        tap(cartAct.findViewById(R.id.layoutSubmitOrder));
        assertTrue(AppRun.next(cartAct) instanceof NewCommitOrderAct);
    }

    @Test
    public void aCountTypedInTheCartIsCountedAndHandedToTheOrder() {
        Fragment cart = cartTab();
        // tvMaterialsNum sums the counts of the selected materials: three lines of 1 give 3, and
        // typing 5 into the first gives 5 + 1 + 1 = 7.
        TextView count = (TextView) view(cart, R.id.tvMaterialsNum);
        tap(view(cart, R.id.ImgMaterials));
        assertEquals("3", count.getText().toString());
        ((EditText) row((RecyclerView) view(cart, R.id.recyclerMaterials), 0, R.id.edCount)).setText("5");
        assertEquals("7", count.getText().toString());

        Activity commit = settle(cart);
        // The commit screen receives the typed count of 5, not the original 1.
        assertEquals("5", ((EditText) row(list(commit, R.id.recyclerMaterial), 0, R.id.edCount)).getText().toString());
    }

    @Test
    public void commitRefusesAnEmptyRemarkCapsCountsAndNeedsThreeMaterialsOrAnyLine() {
        Fragment cart = cartTab();
        tap(view(cart, R.id.ImgMaterials));
        tap(view(cart, R.id.imgCheckEx));
        Activity commit = settle(cart);

        // Saving an empty remark toasts and keeps the dialog open; imgBack closes it.
        AppRun.click(commit, "未备注");
        tap(AppRun.dialog().findViewById(R.id.imgSave));
        toast("备注不能为空！");
        assertTrue(AppRun.dialog().isShowing());
        tap(AppRun.dialog().findViewById(R.id.imgBack));

        // The field is focused before 1200 is typed, and after 900 ms of looper time the value has
        // been cut back to the cap of 999 and the toast has been shown.
        EditText count = (EditText) row(list(commit, R.id.recyclerMaterial), 0, R.id.edCount);
        count.requestFocus();
        count.setText("1200");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        toast("数量最多为999");
        assertEquals("999", count.getText().toString());

        // Deleting one of three materials leaves two, which the screen marks 组合失败 and submit
        // refuses with a dialog.
        AppRun.click(commit, "编辑");
        tap(row(list(commit, R.id.recyclerMaterial), 0, R.id.imgCheck));
        tap(commit.findViewById(R.id.tvDeleteCount));
        AppRun.click(commit, "完成");
        assertTrue(AppRun.screen(commit).contains("组合失败"));
        tap(commit.findViewById(R.id.layoutSubmitOrder));
        assertTrue(AppRun.screen(commit).contains("如需购买主材至少选择3项不同主材"));
        AppRun.click(commit, "确定");

        // Deleting every material and then, on the service side, every service leaves nothing to
        // order, so submit only toasts, no activity starts and no order is stored.
        AppRun.click(commit, "编辑");
        tap(commit.findViewById(R.id.layoutChoiceAll));
        tap(commit.findViewById(R.id.tvDeleteCount));
        tap(row(list(commit, R.id.recyclerLeft), 1, 0));
        tap(commit.findViewById(R.id.layoutChoiceAllSer));
        tap(commit.findViewById(R.id.tvDeleteCount));
        AppRun.click(commit, "完成");
        tap(commit.findViewById(R.id.layoutSubmitOrder));
        toast("没有可下单的主材或施工！");
        assertEquals(null, AppRun.next(commit));
        assertTrue(BackendServer.store().orders.isEmpty());
    }
}
