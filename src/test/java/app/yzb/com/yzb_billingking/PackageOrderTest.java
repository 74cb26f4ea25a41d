/*
 * Drives the ui.activity screens for package (套餐) billing under Robolectric against a local
 * backend started and stopped around each test. openEditor logs in as zhangsan, checks the package
 * list, opens the first package's details and then its MaterialsPlusBillingActNew editor,
 * optionally with rooms ticked. Tests move from the editor to child screens with choose and add.
 * After each child finishes, back hands its result to the editor by hand through
 * ShadowActivity.receiveResult; without that, the editor never sees the pick. The stub.camera and
 * stub.gallery system properties point the picture sources at generated files, and tearDown clears
 * them. Assertions read both the screen text and the backend's stored order.
 */
package app.yzb.com.yzb_billingking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Random;
import java.util.concurrent.Callable;

import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.ui.activity.AllOrderAct;
import app.yzb.com.yzb_billingking.ui.activity.ChoiceSiteAct;
import app.yzb.com.yzb_billingking.ui.activity.HomeAct;
import app.yzb.com.yzb_billingking.ui.activity.MaterialsPlusBillingActNew;
import backend.BackOffice;
import backend.BackendServer;

/**
 * A package (套餐) billing order, order type 2, from the home tile to the saved order; the
 * editor's rules; and sharing a package.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class PackageOrderTest {
    @Before
    public void setUp() throws Exception {
        AppRun.startBackend();
    }

    @After
    public void tearDown() {
        // Cleared after every test so a later test never reads a file path set by this one.
        System.clearProperty("stub.camera");
        System.clearProperty("stub.gallery");
        AppRun.stopBackend();
    }

    @Test
    public void packageOrderWithTwoRoomsIsSavedAndListed() throws Exception {
        // Opens the editor with two rooms; addSite then creates the customer and site that the
        // site picker lists later on.
        final MaterialsPlusBillingActNew bill = openEditor("客厅", "卫生间");
        addSite();
        AppRun.click(bill, "确定"); // the bathroom tip

        String shown = AppRun.screen(bill);
        assertTrue(shown, shown.contains("客厅A") && shown.contains("卫生间A") && shown.contains("[瓷砖]客厅地砖")
                && shown.contains("[泥工]客厅地面铺贴"));

        // A slot's material from the package's list: the marble tile costs 60 more.
        Activity pick = choose(bill, 0);
        // The third material in the package's list replaces the slot's default and raises the
        // package price by 60.
        clickRow(pick, R.id.recyclerView, 2, R.id.tvChoice);
        back(bill, pick);
        AppRun.idleUntil("the package price", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRun.screen(bill).contains("加减价:￥+60.0");
            }
        });
        assertTrue(AppRun.screen(bill).contains("马可波罗 微晶石地砖 800×800"));
        // Pressing imgAdd on the first row raises its count from 1 to 2; that 2 is saved later as
        // "count":"200".
        clickRow(bill, R.id.recycler, 0, R.id.imgAdd);
        assertEquals("2", ((EditText) row(bill, R.id.recycler, 0, R.id.edNum)).getText().toString());

        // The ceiling lamp's slot: its material scanned from the picker.
        pick = choose(bill, 1);
        // The QR code encodes mat014 and is set before the scan button is tapped. The camera
        // screen then opens the scanned material's detail itself.
        System.setProperty("stub.camera", qrCode("mat014").getPath());
        pick.findViewById(R.id.imgScreen).performClick();
        Activity camera = AppRun.next(pick);
        AppRun.settle();
        final Activity scanned = AppRun.next(camera);
        AppRun.idleUntil("the scanned material", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return scanned.findViewById(R.id.tv_title_right).getVisibility() == View.VISIBLE;
            }
        });
        WebView page = scanned.findViewById(R.id.webView);
        // The shadow WebView loads nothing, so the page-finished callback is fired by hand with
        // the last loaded URL before 选择 is tapped.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        AppRun.click(scanned, "选择");
        AppRun.settle();
        assertTrue(AppRun.screen(bill).contains("欧普 LED客厅吸顶灯"));

        // A package line of its own, its material from the store's list.
        Activity plus = add(bill, "新增套餐项");
        AppRun.type(plus, R.id.edpackName, "电视柜");
        AppRun.click(plus, "保存");
        back(bill, plus);
        pick = choose(bill, 0);
        clickRow(pick, R.id.recyclerView, 0, R.id.tvChoice);
        back(bill, pick);

        // A local material with its photo.
        Activity local = add(bill, "新增临时创建主材");
        // Set before 从相册选择 so the gallery pick returns the generated photo.
        System.setProperty("stub.gallery", photo().getPath());
        AppRun.click(local, "图片");
        AppRun.click(local, "从相册选择");
        AppRun.settle();
        AppRun.type(local, R.id.edMaterialName, "定制窗帘");
        AppRun.type(local, R.id.edretailPrice, "800");
        AppRun.click(local, "保存");
        back(bill, local);

        // Services: a platform one, a rights one and a custom one.
        for (String which : new String[]{"新增能耗服务", "新增其他服务"}) {
            Activity services = add(bill, which);
            clickRow(services, R.id.recycler, 0, R.id.layoutAddCar);
            AppRun.click(services, "完成");
            back(bill, services);
        }
        Activity custom = add(bill, "新增自定义施工");
        AppRun.type(custom, R.id.edMaterialName, "旧墙铲除");
        AppRun.type(custom, R.id.edretailPrice, "15");
        AppRun.click(custom, "保存");
        back(bill, custom);
        // Raises the count of the third execution row, the custom 旧墙铲除 line just added.
        clickRow(bill, R.id.recyclerExecution, 2, R.id.imgAdd);

        // The second room: its wall tiles from the package's list, then swapped for one of 更多.
        AppRun.click(bill, "卫生间A");
        AppRun.idleUntil("the second room", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRun.screen(bill).contains("[瓷砖]卫生间墙砖");
            }
        });
        pick = choose(bill, 0);
        clickRow(pick, R.id.recyclerView, 0, R.id.tvChoice);
        back(bill, pick);
        pick = choose(bill, 0);
        // 更多 widens the picker beyond the package's own list; picking from it changes the price
        // difference to +128.
        AppRun.click(pick, "更多");
        AppRun.settle();
        clickRow(pick, R.id.recyclerView, 0, R.id.tvChoice);
        back(bill, pick);
        shown = AppRun.screen(bill);
        assertTrue(shown, shown.contains("马可波罗 全抛釉地砖 800×800") && shown.contains("加减价:￥+128.0"));

        // 提交订单 without a site opens the site picker; with the site picked, the order is saved.
        AppRun.click(bill, "提交订单");
        Activity sites = AppRun.next(bill);
        AppRun.settle();
        // Picking the first site returns to the editor, which then shows the customer 王丽 and the
        // 120.0㎡ area set in addSite.
        clickRow(sites, R.id.recyclerSite, 0, R.id.layoutFont);
        back(bill, sites);
        shown = AppRun.screen(bill);
        assertTrue(shown, shown.contains("王丽") && shown.contains("120.0㎡"));
        Thread.sleep(1500);
        AppRun.click(bill, "提交订单");
        AppRun.idleUntil("the saved order", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRun.screen(bill).contains("保存订单成功");
            }
        });
        AppRun.click(bill, "确定");
        assertTrue(bill.isFinishing());

        // Saved as a pending package order of both rooms, and listed among the orders.
        JsonObject order = BackendServer.store().orders.values().iterator().next();
        // orderType 2 marks a package order, and orderStatus 1 is what the order list shows as
        // 待确认.
        assertEquals(2, order.get("orderType").getAsInt());
        assertEquals(1, order.get("orderStatus").getAsInt());
        assertEquals("p1", order.get("plus").getAsString());
        assertEquals(BackendServer.store().sites.keySet().iterator().next(), order.get("house").getAsString());
        String saved = order.get("rooms").toString();
        // The tile that was replaced in the editor must not remain in the saved rooms.
        assertFalse(saved.contains("东鹏 木纹砖"));
        for (String line : new String[]{"马可波罗 全抛釉地砖 800×800", "定制窗帘", "电视柜", "圣象 橡木实木地板",
                "\"id\":\"mat002\"", "\"count\":\"200\"", "欧普 LED客厅吸顶灯", "旧墙铲除", "免费上门量房", "洁具安装"}) {
            assertTrue(line, saved.contains(line));
        }
        // The local material's photo is saved under a /customMaterials/ path.
        assertTrue(saved.contains("/customMaterials/"));
        // The gallery pick leaves exactly one picture in external storage under Gallery/Pictures.
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "Gallery/Pictures").list().length);
        Activity orders = AppRun.start(AllOrderAct.class);
        AppRun.settle();
        shown = AppRun.screen(orders);
        assertTrue(shown, shown.contains("舒居399全包套餐") && shown.contains("待确认") && shown.contains("姓名：王丽"));
    }

    @Test
    public void editorRulesRoomsQuantitySiteAndBack() throws Exception {
        // With no rooms passed, the room dialog stays open for the checks on room choice.
        final MaterialsPlusBillingActNew bill = openEditor();
        // A room is needed, and a room type counts at most 26.
        AppRun.click(bill, "确定");
        assertEquals("请选择房间", ShadowToast.getTextOfLatestToast());
        RecyclerView roomTypes = AppRun.dialog().findViewById(R.id.recycler);
        View livingRoom = null;
        // 27 taps on the first room type, each followed by 50 ms of looper time. The 27th tap is
        // refused with the toast, and the shown count stays 26.
        for (int i = 0; i < 27; i++) {
            livingRoom = roomTypes.getChildAt(0);
            livingRoom.findViewById(R.id.imgRoomAdd).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals("数量最多为26", ShadowToast.getTextOfLatestToast());
        assertEquals("26", ((android.widget.TextView) livingRoom.findViewById(R.id.tvRooNum)).getText().toString());
        AppRun.click(bill, "客厅");
        AppRun.click(bill, "客厅");
        AppRun.click(bill, "确定");
        AppRun.settle();
        assertTrue(AppRun.screen(bill).contains("客厅A") && !AppRun.screen(bill).contains("客厅B"));

        // A quantity typed over 999 is cut to 999.
        Activity pick = choose(bill, 0);
        clickRow(pick, R.id.recyclerView, 2, R.id.tvChoice);
        back(bill, pick);
        AppRun.idleUntil("the package price", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRun.screen(bill).contains("加减价:￥+60.0");
            }
        });
        // The cap is applied when the field loses focus: the focus is given, the text is set to
        // 1000 and the focus is cleared, so 1000 becomes 999.
        EditText count = (EditText) row(bill, R.id.recycler, 0, R.id.edNum);
        count.requestFocus();
        count.setText("1000");
        count.clearFocus();
        AppRun.settle();
        assertEquals("数量最多为999", ShadowToast.getTextOfLatestToast());
        assertEquals("999", count.getText().toString());

        // Without a site, 提交订单 opens the site picker and saves nothing.
        AppRun.click(bill, "提交订单");
        Activity sites = AppRun.next(bill);
        assertTrue(sites instanceof ChoiceSiteAct);
        // Back on the site picker finishes it without a pick; back() then delivers that empty
        // result, and the editor still asks for a site.
        sites.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        back(bill, sites);
        assertTrue(AppRun.screen(bill).contains("请选择工地"));
        assertTrue(BackendServer.store().orders.isEmpty());

        // With the room deleted, a room is needed.
        bill.findViewById(R.id.imgReduce).performClick();
        AppRun.settle();
        assertTrue(AppRun.screen(bill).contains("是否删除组“客厅A”"));
        AppRun.click(bill, "确定");
        Thread.sleep(1500);
        AppRun.click(bill, "提交订单");
        assertEquals("请添加房间", ShadowToast.getTextOfLatestToast());

        // Back asks before leaving.
        bill.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppRun.settle();
        assertTrue(AppRun.screen(bill).contains("下单未完成，退出后将无法继续下单！"));
        AppRun.click(bill, "取消");
        assertTrue(!bill.isFinishing());
        bill.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppRun.settle();
        AppRun.click(bill, "退出");
        assertTrue(bill.isFinishing());
    }

    @Test
    public void addedLinesNeedTheirNameAndPrice() {
        MaterialsPlusBillingActNew bill = openEditor("客厅");
        Activity plus = add(bill, "新增套餐项");
        AppRun.click(plus, "保存");
        assertEquals("请输入主材包名", ShadowToast.getTextOfLatestToast());
        assertFalse(plus.isFinishing());
        // The screen stays open after a failed save, so it is finished by hand before the next
        // add.
        plus.finish();

        Activity local = add(bill, "新增临时创建主材");
        AppRun.click(local, "保存");
        assertEquals("请输入主材名称！", ShadowToast.getTextOfLatestToast());
        AppRun.type(local, R.id.edMaterialName, "定制窗帘");
        AppRun.click(local, "保存");
        assertEquals("主材销售单价为空", ShadowToast.getTextOfLatestToast());
        assertFalse(local.isFinishing());
        local.finish();

        Activity custom = add(bill, "新增自定义施工");
        AppRun.click(custom, "保存");
        assertEquals("施工名称为空", ShadowToast.getTextOfLatestToast());
        AppRun.type(custom, R.id.edMaterialName, "旧墙铲除");
        AppRun.click(custom, "保存");
        assertEquals("施工单价为空", ShadowToast.getTextOfLatestToast());
        assertFalse(custom.isFinishing());
    }

    @Test
    public void sharingAPackageHandsItsLinkToThePlatformsApp() {
        BackOffice.owner();
        HomeAct home = AppRun.login("zhangsan", "abc123");
        AppRun.click(home, "套餐开单");
        Activity list = AppRun.next(home);
        AppRun.settle();
        ((RecyclerView) list.findViewById(R.id.recycler)).getChildAt(0).performClick();
        Activity details = AppRun.next(list);

        // WeChat is not installed: the share fails with 请安装应用.
        share(details, "微信");
        assertEquals("请安装应用", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Installing a package named com.tencent.mm in the shadow PackageManager lets the share go
        // ahead.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        share(details, "微信朋友圈");
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals("舒居399全包套餐", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text is the backend's base URL plus the package detail path carrying the
        // package id p1.
        assertEquals(BackendServer.url() + "yzb_port/yzbPlus/getPlusDetails?yzbPlus=p1",
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    // ---- helpers ----

    /** Taps the share button and picks this platform in the share panel. */
    private static void share(Activity details, String platform) {
        // Compares each share-panel item with the platform name and clicks the matching one. The
        // child view is taken at the same index as the list position.
        details.findViewById(R.id.btn_right).performClick();
        AppRun.settle();
        ListView platforms = ((AlertDialog) AppRun.dialog()).getListView();
        for (int i = 0; i < platforms.getCount(); i++) {
            if (platform.equals(platforms.getItemAtPosition(i))) {
                platforms.performItemClick(platforms.getChildAt(i), i, i);
            }
        }
        AppRun.settle();
    }

    /** Logs in, opens 套餐开单, the first package and its 选择该套餐开单, and ticks these rooms (if any). */
    private static MaterialsPlusBillingActNew openEditor(String... rooms) {
        BackOffice.owner();
        HomeAct home = AppRun.login("zhangsan", "abc123");
        AppRun.click(home, "套餐开单");
        Activity list = AppRun.next(home);
        AppRun.settle();
        // A package without a picture (the second) shows its name and price on its coloured block.
        View block = row(list, R.id.recycler, 1, R.id.layoutText);
        assertEquals("品质599全包套餐", ((TextView) block.findViewById(R.id.tvPlusName)).getText().toString());
        assertEquals("套餐单价599.0/平方米", ((TextView) block.findViewById(R.id.tvPrice)).getText().toString());
        ((RecyclerView) list.findViewById(R.id.recycler)).getChildAt(0).performClick();
        Activity details = AppRun.next(list);
        WebView page = details.findViewById(R.id.webView);
        // The details page must load the package's own catalogue page; its finish callback is then
        // fired by hand.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/catalogue/page/package/p1.html"));
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        AppRun.click(details, "选择该套餐开单");
        MaterialsPlusBillingActNew bill = (MaterialsPlusBillingActNew) AppRun.next(details);
        AppRun.settle();
        // With no rooms given, nothing is ticked and the room dialog is left open for the caller.
        if (rooms.length > 0) {
            for (String room : rooms) {
                AppRun.click(bill, room);
            }
            AppRun.click(bill, "确定");
            AppRun.settle();
        }
        return bill;
    }

    /** A PNG holding a QR code of this text, for the stand-in camera. */
    private static File qrCode(String text) throws Exception {
        // Encodes a 200×200 module matrix and paints each set module black and the rest white. The
        // PNG's quality argument has no effect on its lossless output.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        File file = File.createTempFile("scan", ".png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /** Opens one of the room's 添加 choices. */
    private static Activity add(Activity bill, String which) {
        // tvAdd opens the menu of add choices; the chosen item starts the screen that AppRun.next
        // returns.
        bill.findViewById(R.id.tvAdd).performClick();
        AppRun.settle();
        AppRun.click(bill, which);
        Activity screen = AppRun.next(bill);
        AppRun.settle();
        return screen;
    }

    /** A photo over 100 KB in a temp folder, for the stand-in gallery. */
    private static File photo() throws Exception {
        // Random pixels from a fixed seed of 11 give the same image every run. Noise hardly
        // compresses: 300×200 pixels × 3 bytes is about 180 KB raw, so the PNG stays well over 100
        // KB.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        Random random = new Random(11);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 200; y++) {
                bitmap.setPixel(x, y, 0xff000000 | random.nextInt(0xffffff));
            }
        }
        File file = File.createTempFile("photo", ".png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /** A customer and a site, saved through the app's own endpoints. */
    private static void addSite() {
        ApiService.newLogin api = RetrofitUtils.getInstance().create(ApiService.newLogin.class);
        String store = APP.accountResult.getData().getStore().getId();
        String worker = APP.accountResult.getData().getId();
        api.getAddCustomResult("", worker, store, "13912345678", "", "王丽", "", "", 2, APP.key, "", "")
                .blockingFirst();
        // The first key in the store's customers is the one just added, and the site is created
        // for it.
        String custom = BackendServer.store().customers.keySet().iterator().next();
        api.getAddSiteInfo(store, "120", "梅溪湖小区", "3栋1201", custom, "112.9", "28.2", "长沙市岳麓区",
                "", worker, APP.key, "", "").blockingFirst();
    }

    /** Taps 选择 or 切换 on a material row of the room shown and opens the picker. */
    private static Activity choose(Activity bill, int index) {
        // tvToChoice on the indexed row opens the material picker for that slot.
        clickRow(bill, R.id.recycler, index, R.id.tvToChoice);
        Activity pick = AppRun.next(bill);
        AppRun.settle();
        return pick;
    }

    private static View row(Activity activity, int listId, int index, int viewId) {
        // The index counts laid-out children of the RecyclerView, not adapter positions, so the
        // row must be on screen.
        return ((RecyclerView) activity.findViewById(listId)).getChildAt(index).findViewById(viewId);
    }

    private static void clickRow(Activity activity, int listId, int index, int viewId) {
        row(activity, listId, index, viewId).performClick();
        AppRun.settle();
    }

    /** Hands what a screen opened for a result finished with back to the screen that opened it. */
    private static void back(Activity caller, Activity child) {
        // The child must already have finished; its intent, result code and result data are then
        // delivered to the caller as an activity result.
        assertTrue(child.isFinishing());
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        AppRun.settle();
    }
}
