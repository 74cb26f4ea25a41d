/*
 * Covers the customer-site screens under Robolectric through static helpers that other tests can
 * reuse. openSites seeds customers and opens the list; newSite, pickCustomer and pickLocation fill
 * the add form; save waits for the form to close and hands its result back. The location is a
 * comma-separated string in the stub.location system property, ordered latitude, longitude, city,
 * province, district, street. Results reach callers through CustomersTest.back, and the store's
 * sites map is read directly to check saved fields.
 */
package app.yzb.com.yzb_billingking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import app.yzb.com.yzb_billingking.ui.activity.AddSiteAct;
import app.yzb.com.yzb_billingking.ui.activity.ChoiceSiteAct;
import app.yzb.com.yzb_billingking.ui.activity.MyCustomAct;
import app.yzb.com.yzb_billingking.ui.bean.GetSiteListResult;
import backend.BackOffice;
import backend.BackendServer;

/** HomeFragment 客户工地 -> ChoiceSiteAct, AddSiteAct (add, edit) with MyCustomAct and MapAct as pickers. */
@RunWith(RobolectricTestRunner.class)
public class SitesTest {
    @Before
    public void setUp() throws Exception {
        AppRun.startBackend();
    }

    @After
    public void tearDown() {
        // Cleared so a location set by one test does not carry into the next.
        System.clearProperty("stub.location");
        AppRun.stopBackend();
    }

    /** Logs the owner in, adds these customers (name, mobile, ...) and opens 客户工地. */
    static ChoiceSiteAct openSites(String... customers) {
        BackOffice.owner();
        Activity home = AppRun.login("zhangsan", "abc123");
        MyCustomAct list = CustomersTest.openCustomers(home);
        // Arguments come as name, mobile pairs, so the loop steps by 2.
        for (int i = 0; i < customers.length; i += 2) {
            CustomersTest.addCustomer(list, customers[i], customers[i + 1]);
        }
        // The customer list is closed before the home screen's sites tile is clicked.
        list.finish();
        AppRun.click(home, "客户工地");
        ChoiceSiteAct sites = (ChoiceSiteAct) AppRun.next(home);
        AppRun.settle();
        return sites;
    }

    /** 添加 opens AddSiteAct; the customer is picked in MyCustomAct (fromType 1). */
    static AddSiteAct newSite(ChoiceSiteAct sites, String customer) {
        AppRun.click(sites, "添加");
        AddSiteAct add = (AddSiteAct) AppRun.next(sites);
        pickCustomer(add, customer);
        return add;
    }

    static void pickCustomer(AddSiteAct add, String customer) {
        add.findViewById(R.id.layoutChoiceCustom).performClick();
        Activity picker = AppRun.next(add);
        AppRun.settle();
        // The picker row is matched by its rendered label, the name after the 姓名： prefix.
        AppRun.click(picker, "姓名：" + customer);
        CustomersTest.back(picker, add);
    }

    /** 工地位置 opens MapAct, which answers with the stand-in's position; 确定 returns it (666). */
    static void pickLocation(AddSiteAct add, String location) {
        // Set before the tap, so the map screen's confirm returns this position.
        System.setProperty("stub.location", location);
        AppRun.click(add, "工地位置");
        Activity map = AppRun.next(add);
        AppRun.settle();
        AppRun.click(map, "确定");
        CustomersTest.back(map, add);
    }

    static void save(final Activity form, ChoiceSiteAct sites, String toast) {
        AppRun.click(form, "保存");
        AppRun.idleUntil("the save", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return form.isFinishing();
            }
        });
        // The toast tells an add (添加成功) from an edit (修改成功).
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        CustomersTest.back(form, sites);
    }

    static JsonObject site(String roomNo) {
        // Linear search by roomNo; returns null when no site matches, which the delete check
        // relies on.
        for (JsonObject s : BackendServer.store().sites.values()) {
            if (roomNo.equals(s.get("roomNo").getAsString())) {
                return s;
            }
        }
        return null;
    }

    @Test
    public void addEditPickAndDeleteSitesFromHome() {
        final ChoiceSiteAct sites = openSites("王五", "13712345678", "赵六", "13912345679");
        assertTrue(AppRun.screen(sites).contains("所有工地"));
        AddSiteAct add = newSite(sites, "赵六");
        assertTrue(AppRun.screen(add).contains("客户：赵六"));
        pickLocation(add, "28.19,112.97,长沙市,湖南省,岳麓区,麓山南路1号");
        String shown = AppRun.screen(add);
        // Coordinates render joined by a full-width comma, and the address as street, then
        // province, city and district.
        assertTrue(shown, shown.contains("28.19，112.97") && shown.contains("麓山南路1号  湖南省长沙市岳麓区"));
        AppRun.type(add, R.id.edPlot, "麓山小区");
        AppRun.type(add, R.id.edBuildRoom, "3栋501");
        AppRun.type(add, R.id.edArea, "98.5");
        save(add, sites, "添加成功");
        add = newSite(sites, "王五");
        pickLocation(add, "28.23,112.94,长沙市,湖南省,开福区,湘江中路8号");
        AppRun.type(add, R.id.edBuildRoom, "8栋1201");
        AppRun.type(add, R.id.edArea, "140");
        save(add, sites, "添加成功");
        shown = AppRun.screen(sites);
        assertTrue(shown, shown.contains("赵六") && shown.contains("小区：麓山小区") && shown.contains("面积：98.5㎡")
                && shown.contains("王五") && shown.contains("小区：湘江中路8号"));
        JsonObject first = site("3栋501");
        assertEquals("28.19", first.get("lat").getAsString());
        assertEquals("112.97", first.get("lon").getAsString());
        // custom holds the customer's id, not the name.
        assertEquals(CustomersTest.customer("赵六").get("id").getAsString(), first.get("custom").getAsString());

        // Edit: a tap on the row.
        AppRun.click(sites, "房间号：3栋501");
        Activity edit = AppRun.next(sites);
        assertTrue(AppRun.screen(edit).contains("修改客户工地信息"));
        AppRun.type(edit, R.id.edArea, "120");
        save(edit, sites, "修改成功");
        // space holds the area; the edit replaced 98.5 with 120 without adding a third site.
        assertEquals(120, site("3栋501").get("space").getAsDouble(), 0);
        assertEquals(2, BackendServer.store().sites.size());
        // The list renders the area as a double, hence 120.0.
        assertTrue(AppRun.screen(sites).contains("面积：120.0㎡"));

        // As the billing screens' picker (fromWhere 3): a tap returns the site (result 0); the
        // current one is marked 已选 and listed first, and back returns it (result 100).
        Intent intent = new Intent(sites, ChoiceSiteAct.class).putExtra("fromWhere", 3);
        ChoiceSiteAct picker = AppRun.start(ChoiceSiteAct.class, intent);
        AppRun.settle();
        assertTrue(AppRun.screen(picker).contains("请选择客户工地"));
        AppRun.click(picker, "房间号：3栋501");
        assertEquals(0, shadowOf(picker).getResultCode());
        GetSiteListResult.DataBean picked = (GetSiteListResult.DataBean)
                shadowOf(picker).getResultIntent().getBundleExtra("bundle").getSerializable("data");
        assertEquals(first.get("id").getAsString(), picked.getId());
        assertEquals("赵六", picked.getCustom().getRealName());
        // Passing the picked site back as mDataSite makes the list mark it and put it first.
        picker = AppRun.start(ChoiceSiteAct.class, new Intent(intent).putExtra("mDataSite", picked));
        AppRun.settle();
        shown = AppRun.screen(picker);
        // indexOf above 0 requires the mark to appear; 3栋501 before 8栋1201 shows that the selected
        // site leads.
        assertTrue(shown, shown.indexOf("已选") > 0 && shown.indexOf("3栋501") < shown.indexOf("8栋1201"));
        picker.findViewById(R.id.btn_left_back).performClick();
        Bundle back = shadowOf(picker).getResultIntent().getBundleExtra("bundle");
        assertEquals(100, shadowOf(picker).getResultCode());
        assertTrue(back.getBoolean("hasSelect"));

        // Delete: the row's swipe-menu button, then the confirm dialog.
        CustomersTest.row(sites.getWindow().getDecorView(), "房间号：8栋1201").findViewById(R.id.layoutBack).performClick();
        AppRun.settle();
        assertTrue(AppRun.screen(sites).contains("是否确定删除该工地信息？"));
        AppRun.click(sites, "确定");
        AppRun.idleUntil("the list without the site", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !AppRun.screen(sites).contains("8栋1201");
            }
        });
        // The site is gone from the store as well as from the screen.
        assertEquals(null, site("8栋1201"));
        assertTrue(AppRun.screen(sites).contains("房间号：3栋501"));
    }

    @Test
    public void aLocationPickedWhenEditingASiteByIdIsSaved() {
        ChoiceSiteAct sites = openSites("赵六", "13912345679");
        AddSiteAct add = newSite(sites, "赵六");
        pickLocation(add, "28.19,112.97,长沙市,湖南省,岳麓区,麓山南路1号");
        AppRun.type(add, R.id.edBuildRoom, "3栋501");
        AppRun.type(add, R.id.edArea, "98.5");
        save(add, sites, "添加成功");
        // As CommitOrderAct opens it for the order's site: by id, fromWhere 2.
        final AddSiteAct edit = AppRun.start(AddSiteAct.class, new Intent(sites, AddSiteAct.class)
                .putExtra("id", site("3栋501").get("id").getAsString()).putExtra("fromWhere", 2));
        AppRun.idleUntil("the fetched site", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRun.screen(edit).contains("28.19，112.97");
            }
        });
        pickLocation(edit, "28.23,112.94,长沙市,湖南省,开福区,湘江中路8号");
        save(edit, sites, "修改成功");
        // The new pick replaced both coordinates of the same site.
        assertEquals("28.23", site("3栋501").get("lat").getAsString());
        assertEquals("112.94", site("3栋501").get("lon").getAsString());
    }

    @Test
    public void customerLocationAndEachDetailAreRequired() {
        ChoiceSiteAct sites = openSites("王五", "13712345678");
        AppRun.click(sites, "添加");
        AddSiteAct add = (AddSiteAct) AppRun.next(sites);
        // The customer is checked before the location, each with its own toast.
        AppRun.click(add, "保存");
        assertEquals("请选择客户！", ShadowToast.getTextOfLatestToast());
        pickCustomer(add, "王五");
        AppRun.click(add, "保存");
        assertEquals("请选择位置！", ShadowToast.getTextOfLatestToast());
        pickLocation(add, "28.19,112.97,长沙市,湖南省,岳麓区,麓山南路1号");
        // Parallel arrays pair each field with its blank toast, in the order save tests them.
        int[] fields = {R.id.edAddress, R.id.edPlot, R.id.edBuildRoom, R.id.edArea};
        String[] toasts = {"请填写详细地址", "请填写小区名", "请填写楼栋房号", "请填写面积"};
        AppRun.type(add, R.id.edBuildRoom, "3栋501");
        AppRun.type(add, R.id.edArea, "98.5");
        for (int i = 0; i < fields.length; i++) {
            // Each value is kept, replaced by a single space, then restored, so every later field
            // is checked with the earlier ones filled; a space alone counts as blank.
            String kept = ((EditText) add.findViewById(fields[i])).getText().toString();
            AppRun.type(add, fields[i], " ");
            AppRun.click(add, "保存");
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            AppRun.type(add, fields[i], kept);
        }
        AppRun.settle();
        // No save got through, so the store holds no sites.
        assertTrue(BackendServer.store().sites.isEmpty());
    }
}
