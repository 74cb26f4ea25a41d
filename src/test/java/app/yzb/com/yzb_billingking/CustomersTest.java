/*
 * Drives the customer screens end to end under Robolectric, with the backend started before and
 * stopped after each test. The owner logs in and opens 我的客户, and the tests add, edit, call, copy,
 * save to contacts and delete customers. Each result is checked twice: in the screen text and in
 * the backend's stored customers. The static helpers are shared steps: openCustomers gives the
 * list, addCustomer and submit fill and send AddCustomAct, back hands a finished form's result to
 * the list, row finds a list row by its exact text, and customer reads the stored record. Each
 * step ends with AppRun.settle, so the next one sees the redrawn screen.
 */
package app.yzb.com.yzb_billingking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import app.yzb.com.yzb_billingking.ui.activity.AddCustomAct;
import app.yzb.com.yzb_billingking.ui.activity.MyCustomAct;
import app.yzb.com.yzb_billingking.widget.customView.swipMenu.SwipeMenuLayout;
import backend.BackOffice;
import backend.BackendServer;

/** HomeFragment 我的客户 -> MyCustomAct, AddCustomAct (add, edit), the call sheet, delete. */
@RunWith(RobolectricTestRunner.class)
public class CustomersTest {
    @Before
    public void setUp() throws Exception {
        AppRun.startBackend();
    }

    @After
    public void tearDown() {
        // The photo test puts its image path in this property; clearing it keeps a later test in
        // the same JVM from picking the same file.
        System.clearProperty("stub.gallery");
        AppRun.stopBackend();
    }

    /** Logs the owner in and opens 我的客户 from the home screen. */
    static MyCustomAct openCustomers() {
        // BackOffice.owner() sets up the account that the fixed credentials below log in with.
        BackOffice.owner();
        return openCustomers(AppRun.login("zhangsan", "abc123"));
    }

    static MyCustomAct openCustomers(Activity home) {
        AppRun.click(home, "我的客户");
        // AppRun.next gives the activity the click started; the cast fails the test if 我的客户 opened
        // anything else.
        MyCustomAct list = (MyCustomAct) AppRun.next(home);
        AppRun.settle();
        return list;
    }

    /** The list's + opens AddCustomAct; name and mobile typed, then 添加. */
    static void addCustomer(MyCustomAct list, String name, String mobile) {
        list.findViewById(R.id.btn_right).performClick();
        AddCustomAct add = (AddCustomAct) AppRun.next(list);
        AppRun.type(add, R.id.edName, name);
        AppRun.type(add, R.id.edPhone, mobile);
        // The form's dialog must show 添加成功 before its 确定 is pressed, as submit does.
        submit(add, "添加", list, "添加成功");
    }

    /** Clicks the form's button, waits for the done dialog, and its 确定 returns to the list. */
    static void submit(final AddCustomAct form, String button, Activity list, final String done) {
        AppRun.click(form, button);
        // The save answers from the backend asynchronously, so the screen text is polled until the
        // done message shows; the first argument names what is awaited.
        AppRun.idleUntil(done, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRun.screen(form).contains(done);
            }
        });
        AppRun.click(form, "确定");
        back(form, list);
    }

    /** Hands what a finished screen returns to the screen that started it. */
    static void back(Activity child, Activity parent) {
        // back needs the form to be finishing already; a form that stayed open, such as one
        // refused by validation, fails here.
        assertTrue(child.isFinishing());
        ShadowActivity shadow = shadowOf(child);
        // receiveResult delivers the child's result code and intent to the parent, keyed by the
        // child's own start intent; Robolectric does not deliver results by itself when an
        // activity finishes.
        shadowOf(parent).receiveResult(child.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        AppRun.settle();
    }

    /** The list row (its swipe layout) that shows this text. */
    static View row(View view, String text) {
        // Whole text must match exactly, so 姓名：王五 does not match 姓名：王五五. From the match it climbs
        // parents to the enclosing SwipeMenuLayout, so the text must lie inside one.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            while (!(view instanceof SwipeMenuLayout)) {
                view = (View) view.getParent();
            }
            return view;
        }
        // Depth-first over the children in order; the first hit wins, so with duplicate texts the
        // earlier child's row is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = row(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /**
     * Linear scan of the stored customers by realName. It returns the first match in the map's
     * iteration order, or null when none exists, which the delete check relies on.
     */
    static JsonObject customer(String name) {
        for (JsonObject c : BackendServer.store().customers.values()) {
            if (name.equals(c.get("realName").getAsString())) {
                return c;
            }
        }
        return null;
    }

    @Test
    public void addEditCallAndDeleteCustomersFromHome() throws Exception {
        final MyCustomAct list = openCustomers();
        // A head photo over 100 KB: Luban compresses it into external storage before the upload.
        File photo = File.createTempFile("head", ".png");
        // 400 × 400 ARGB pixels are saved as lossless PNG at quality 100; the assertion checks
        // that the file passes 100 KB, so the compression path is really taken.
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        FileOutputStream out = new FileOutputStream(photo);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        assertTrue(photo.length() > 100 * 1024);
        // The property named stub.gallery carries this file's path to the 从相册选择 pick; tearDown
        // clears it.
        System.setProperty("stub.gallery", photo.getAbsolutePath());
        list.findViewById(R.id.btn_right).performClick();
        final AddCustomAct add = (AddCustomAct) AppRun.next(list);
        assertTrue(AppRun.screen(add).contains("添加客户"));
        AppRun.click(add, "头像");
        AppRun.click(add, "从相册选择");
        AppRun.type(add, R.id.edName, "王五");
        AppRun.type(add, R.id.edPhone, "13712345678");
        // Once the upload has answered, the photo sheet offers 查看大图.
        AppRun.idleUntil("the upload", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll opens the 头像 sheet, reads it and closes it with 取消, so the form is
                // left as it was between polls.
                AppRun.click(add, "头像");
                boolean uploaded = AppRun.screen(add).contains("查看大图");
                AppRun.click(add, "取消");
                return uploaded;
            }
        });
        // Exactly one compressed copy must sit under external storage. listFiles gives null if the
        // folder was never made, and then the length read fails the test too.
        File[] compressed = new File(Environment.getExternalStorageDirectory(), "Gallery/Pictures").listFiles();
        assertEquals(1, compressed.length);
        submit(add, "添加", list, "添加成功");
        // A second customer gives the delete step a row other than 王五's to remove.
        addCustomer(list, "赵六", "13912345679");
        String shown = AppRun.screen(list);
        assertTrue(shown, shown.contains("姓名：王五") && shown.contains("电话：13712345678") && shown.contains("姓名：赵六"));
        String headUrl = customer("王五").get("headUrl").getAsString();
        // The stored headUrl is taken relative to the backend's filesDir, so this checks that the
        // uploaded file itself was kept.
        assertTrue(headUrl, new File(BackendServer.store().filesDir, headUrl).isFile());

        // Edit: name and mobile stay locked; sex and QQ change.
        AppRun.click(list, "姓名：王五");
        AddCustomAct edit = (AddCustomAct) AppRun.next(list);
        assertTrue(AppRun.screen(edit).contains("客户信息"));
        // The lock shows as edName not being focusable, so nothing can be typed into it.
        assertFalse(edit.findViewById(R.id.edName).isFocusable());
        AppRun.click(edit, "女");
        AppRun.type(edit, R.id.edQQ, "123456");
        submit(edit, "保存", list, "修改成功");
        // 女 is stored as sex 2. The count staying at 2 shows that 保存 changed the record rather
        // than adding one.
        assertEquals(2, customer("王五").get("sex").getAsInt());
        assertEquals(2, BackendServer.store().customers.size());
        shown = AppRun.screen(list);
        assertTrue(shown, shown.contains("性别：女") && shown.contains("QQ：123456"));

        // The call sheet: call, copy, save to the contacts.
        View wang = row(list.getWindow().getDecorView(), "姓名：王五");
        wang.findViewById(R.id.imgCall).performClick();
        AppRun.settle();
        assertTrue(AppRun.screen(list).contains("保存到通讯录"));
        AppRun.click(list, "拨打电话");
        Intent call = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number comes from the customer's stored mobile, sent as a tel: URI with ACTION_CALL.
        assertEquals("tel:13712345678", call.getDataString());
        wang.findViewById(R.id.imgCall).performClick();
        AppRun.settle();
        AppRun.click(list, "复制");
        ClipboardManager clip = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13712345678", clip.getPrimaryClip().getItemAt(0).getText().toString());
        wang.findViewById(R.id.imgCall).performClick();
        AppRun.settle();
        AppRun.click(list, "保存到通讯录");
        // The shadow content resolver records contact writes as provider operations; their string
        // form is searched for both name and number.
        String saved = shadowOf(list.getContentResolver()).getContentProviderOperations(ContactsContract.AUTHORITY).toString();
        assertTrue(saved, saved.contains("王五") && saved.contains("13712345678"));

        // Delete after confirming.
        row(list.getWindow().getDecorView(), "姓名：赵六").findViewById(R.id.btnDelete).performClick();
        assertTrue(AppRun.screen(list).contains("是否要删除客户：赵六"));
        AppRun.click(list, "确定");
        // The wait ends once the reloaded list no longer shows 赵六. The checks then cover the
        // toast, the backend record and 王五 staying listed.
        AppRun.idleUntil("the list without 赵六", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !AppRun.screen(list).contains("赵六");
            }
        });
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(null, customer("赵六"));
        assertTrue(AppRun.screen(list).contains("姓名：王五"));
    }

    @Test
    public void nameAndAnElevenDigitMobileAreRequired() {
        MyCustomAct list = openCustomers();
        list.findViewById(R.id.btn_right).performClick();
        AddCustomAct add = (AddCustomAct) AppRun.next(list);
        // The mobile is valid and the name is empty, so the name check must come first.
        AppRun.type(add, R.id.edPhone, "13712345678");
        AppRun.click(add, "添加");
        assertEquals("姓名不能为空！", ShadowToast.getTextOfLatestToast());
        AppRun.type(add, R.id.edName, "王五");
        // Two spaces count as an empty mobile, so the input is trimmed before the check.
        AppRun.type(add, R.id.edPhone, "  ");
        AppRun.click(add, "添加");
        assertEquals("手机号不能为空！", ShadowToast.getTextOfLatestToast());
        // Ten digits pass the empty check but fail the eleven-digit rule.
        AppRun.type(add, R.id.edPhone, "1371234567");
        AppRun.click(add, "添加");
        assertEquals("手机号有误，请检查您输入的手机号是否正确", ShadowToast.getTextOfLatestToast());
        AppRun.settle();
        // None of the three refused submissions reached the backend.
        assertTrue(BackendServer.store().customers.isEmpty());
        // Leaving unsaved asks first.
        add.findViewById(R.id.btn_left_back).performClick();
        AppRun.settle();
        assertTrue(AppRun.screen(add).contains("当前信息未保存，是否返回上一页？"));
        AppRun.click(add, "返回");
        assertTrue(add.isFinishing());
    }

    @Test
    public void callSheetAsksForThePermissionsItLacks() {
        MyCustomAct list = openCustomers();
        addCustomer(list, "王五", "13712345678");
        // Both permissions are denied after the customer exists, so the sheet must ask for them
        // when an action is picked.
        shadowOf(list.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_CONTACTS);
        list.findViewById(R.id.imgCall).performClick();
        AppRun.settle();
        AppRun.click(list, "拨打电话");
        ShadowActivity.PermissionsRequest asked = shadowOf(list).getLastRequestedPermission();
        // The call asks with request code 9, and the contacts save below with 10. The test feeds
        // the same codes back into onRequestPermissionsResult.
        assertEquals(9, asked.requestCode);
        assertFalse(Intent.ACTION_CALL.equals(shadowOf(list).getNextStartedActivity().getAction()));
        // Granting through the callback places the call that was held back.
        list.onRequestPermissionsResult(9, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_CALL, shadowOf(list).getNextStartedActivity().getAction());

        list.findViewById(R.id.imgCall).performClick();
        AppRun.settle();
        AppRun.click(list, "保存到通讯录");
        asked = shadowOf(list).getLastRequestedPermission();
        assertEquals(10, asked.requestCode);
        // One denied entry among the three results is enough to refuse: a toast, and no contacts
        // operations recorded.
        list.onRequestPermissionsResult(10, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("未得到权限允许，请授权！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf(list.getContentResolver()).getContentProviderOperations(ContactsContract.AUTHORITY).size());
    }
}
