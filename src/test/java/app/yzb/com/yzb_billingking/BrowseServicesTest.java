/*
 * Drives the services tab of a logged-in home screen against a backend that is started before each
 * test and stopped after it, with crash watching wrapped around both. The helpers statically
 * imported from BrowseMaterialsTest open the tab, wait for rows, read them and tap popup entries,
 * so both material and service tests read the list the same way. One test adds the top row to the
 * cart and checks the single cart line the backend stored. The other clicks each sort button
 * twice, then works through the filter popup, the name search and the end of paging.
 */
package app.yzb.com.yzb_billingking;

import static app.yzb.com.yzb_billingking.BrowseMaterialsTest.list;
import static app.yzb.com.yzb_billingking.BrowseMaterialsTest.openTab;
import static app.yzb.com.yzb_billingking.BrowseMaterialsTest.popup;
import static app.yzb.com.yzb_billingking.BrowseMaterialsTest.rows;
import static app.yzb.com.yzb_billingking.BrowseMaterialsTest.tap;
import static app.yzb.com.yzb_billingking.BrowseMaterialsTest.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import app.yzb.com.yzb_billingking.ui.activity.HomeAct;
import app.yzb.com.yzb_billingking.ui.fragment.ExecutionShoppingFragment;
import backend.BackOffice;
import backend.Store;

/** The services tab (tab 2) lists, sorts and filters construction services and adds them to the cart. */
@RunWith(RobolectricTestRunner.class)
public class BrowseServicesTest {
    @Before
    public void setUp() throws Exception {
        // Crash watching begins before the backend starts and is checked only after it stops in
        // tearDown, so it covers the backend's whole life in each test.
        BrowseMaterialsTest.startWatchingCrashes();
        AppRun.startBackend();
    }

    @After
    public void tearDown() {
        AppRun.stopBackend();
        BrowseMaterialsTest.assertNoCrash();
    }

    @Test
    public void browseServicesAndAddOneToTheCart() {
        // owner() is called before login in both tests, here for its id and in the second test
        // only for its effect; the stored cart line's worker must equal this id.
        Store.Worker owner = BackOffice.owner();
        HomeAct home = AppRun.login("zhangsan", "abc123");
        Fragment tab = openTab(home, "施工");
        assertTrue(tab instanceof ExecutionShoppingFragment);
        RecyclerView list = list(tab);
        // The row expected here is the one whose add button is clicked next, which is why the cart
        // line must carry service s011 and the intro checked below.
        waitRows(list, 11, "洁具安装 安装 ￥120.0/套");

        // Child 0 is the top row on screen, the one waitRows has just confirmed.
        list.getChildAt(0).findViewById(R.id.layoutAddCar).performClick();
        BrowseMaterialsTest.waitFor(home, "加入购物车成功");
        JsonObject line = BrowseMaterialsTest.onlyCartLine();
        // Type 2 marks a service line; CartOrderTest's cart helper also sends type 2 for services
        // and type 1 for materials.
        assertEquals(2, line.get("type").getAsInt());
        assertEquals("s011", line.get("service").getAsString());
        assertEquals(owner.id, line.get("worker").getAsString());
        assertEquals("坐便器、浴室柜、花洒", line.get("intro").getAsString());
    }

    @Test
    public void sortsFilterAndTheEndOfTheList() {
        BackOffice.owner();
        HomeAct home = AppRun.login("zhangsan", "abc123");
        Fragment tab = openTab(home, "施工");
        RecyclerView list = list(tab);
        waitRows(list, 11, null);

        // Each sort button is clicked twice and the second click reverses the order, so the
        // expected top row changes; for 价格 it is first the 135.0 row and then the 30.0 row.
        AppRun.click(home, "价格");
        waitRows(list, 11, "石膏板吊顶 木工 ￥135.0");
        AppRun.click(home, "价格");
        waitRows(list, 11, "灯具安装 安装 ￥30.0");
        AppRun.click(home, "新品");
        waitRows(list, 11, "强电线路改造");
        AppRun.click(home, "新品");
        waitRows(list, 11, "洁具安装");
        AppRun.click(home, "名称");
        waitRows(list, 11, "给排水管铺设");
        AppRun.click(home, "名称");
        waitRows(list, 11, "卫生间防水涂刷");

        // The filter popup: a kind, then a price band within it, then its reset.
        AppRun.click(home, "筛选");
        // Picking 泥工 narrows 11 rows to 3, and the price band chosen next applies inside that
        // kind, leaving the 2 rows priced between 50 and 80.
        tap(popup(), "泥工");
        waitRows(list, 3, null);
        AppRun.click(home, "筛选");
        tap(popup(), "50-80");
        waitRows(list, 2, "地面瓷砖铺贴");
        assertEquals("墙面瓷砖铺贴 泥工 ￥70.0/平方米", rows(list).get(1));
        AppRun.click(home, "筛选");
        // Picking a different kind replaces the earlier filter, leaving the single 水电 row at 55.0.
        tap(popup(), "水电");
        waitRows(list, 1, "给排水管铺设 水电 ￥55.0");
        AppRun.click(home, "筛选");
        tap(popup(), "重置");
        waitRows(list, 11, null);
        // The name search for 安装 matches 2 rows, and clearing the field brings back all 11.
        AppRun.type(home, R.id.edNameEx, "安装");
        waitRows(list, 2, null);
        AppRun.type(home, R.id.edNameEx, "");
        waitRows(list, 11, null);

        // Pulling up past the last page keeps the list and stops the footer.
        final SmartRefreshLayout refresh = (SmartRefreshLayout) tab.getView().findViewById(R.id.refresh);
        // All 11 rows are already loaded, so the load this triggers finds nothing more; the wait
        // ends once loading stops, and the list must still hold 11 rows without a refresh running.
        assertTrue(refresh.autoLoadmore());
        AppRun.idleUntil("the end", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !refresh.isLoading();
            }
        });
        assertEquals("已经到底了，别扯了哦！", ShadowToast.getTextOfLatestToast());
        assertEquals(11, rows(list).size());
        assertFalse(refresh.isRefreshing());
    }
}
