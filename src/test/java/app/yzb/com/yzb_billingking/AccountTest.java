/*
 * Robolectric tests that drive the account screens by their shown texts and view ids against a
 * local backend started before each test and stopped after it. Each test checks both what the
 * screens show and what the backend store holds, through the owner record and
 * BackendServer.store(). They cover changing and resetting the password, editing the profile with
 * a photo upload and its reload after a restart, the version check, clearing the cache, calling
 * the operator and logging out. Waits poll a condition through AppRun.idleUntil until it holds.
 */
package app.yzb.com.yzb_billingking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;
import java.util.concurrent.Callable;

import app.yzb.com.yzb_billingking.ui.activity.ForgetPasswordAct;
import app.yzb.com.yzb_billingking.ui.activity.HomeAct;
import app.yzb.com.yzb_billingking.ui.activity.LoginAct;
import app.yzb.com.yzb_billingking.ui.activity.MoreAct;
import app.yzb.com.yzb_billingking.ui.activity.PassWordAct;
import app.yzb.com.yzb_billingking.ui.activity.PersonalAct;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.widget.customView.TextLayout;
import backend.BackOffice;
import backend.BackendServer;
import backend.Store;

/**
 * Change or reset the password, edit the profile, the settings screen (MoreAct).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The backend's record of the test account, read directly to see what the server stored:
     * password, sex, qq, intro and headUrl.
     */
    private Store.Worker owner;
    /**
     * Home screen of the latest login; openPersonal uses it, so a login must come first.
     */
    private HomeAct home;

    @Before
    public void setUp() throws Exception {
        AppRun.startBackend();
        owner = BackOffice.owner();
    }

    @After
    public void tearDown() {
        // The gallery path set in j21 must not carry over into other tests.
        System.clearProperty("stub.gallery");
        AppRun.stopBackend();
    }

    /** Logged in, tab 我的, then its settings icon opens MoreAct. */
    private MoreAct openMore() {
        // Every call logs in afresh with the account's starting password.
        home = AppRun.login("zhangsan", "abc123");
        AppRun.click(home, "我的");
        home.findViewById(R.id.imgDesign).performClick();
        return (MoreAct) AppRun.next(home);
    }

    private static void waitFor(final Activity activity, final String text) {
        // Polls until the activity's visible text contains the given text.
        AppRun.idleUntil(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRun.screen(activity).contains(text);
            }
        });
    }

    private static void waitForToast(final String text) {
        AppRun.idleUntil(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** LoginAct (as logging out opens it) with this password: does it let in? */
    private static boolean logsIn(String password) {
        final LoginAct login = AppRun.start(LoginAct.class);
        AppRun.type(login, R.id.edAccount, "zhangsan");
        AppRun.type(login, R.id.edPassword, password);
        // Clearing toasts first means any toast seen below comes from this login attempt.
        ShadowToast.reset();
        login.findViewById(R.id.tvSureLogin).performClick();
        // The wait ends on either outcome: the login screen finishing on success, or a toast on
        // refusal.
        AppRun.idleUntil("the login reply", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing() || ShadowToast.getTextOfLatestToast() != null;
            }
        });
        return login.isFinishing();
    }

    @Test
    public void j19ChangePasswordThenOnlyTheNewOneLogsIn() {
        MoreAct more = openMore();
        AppRun.click(more, "修改密码");
        PassWordAct pw = (PassWordAct) AppRun.next(more);
        AppRun.type(pw, R.id.edOldPassword, "abc123");
        AppRun.type(pw, R.id.edNewPassword, "xyz789");
        AppRun.type(pw, R.id.edSurePassword, "xyz789");
        AppRun.click(pw, "确认修改");
        waitFor(pw, "您已成功修改密码");
        AppRun.click(pw, "确定");
        assertTrue(pw.isFinishing());
        // After the change only the new password logs in.
        assertTrue(logsIn("xyz789"));
        assertFalse(logsIn("abc123"));
        // The refusal toast is the one left by the failed attempt just before.
        assertEquals("用户名或密码错误！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j19PasswordRulesRefuseBeforeSendingAndServerChecksTheOldOne() {
        MoreAct more = openMore();
        AppRun.click(more, "修改密码");
        PassWordAct pw = (PassWordAct) AppRun.next(more);
        // Each row holds the old, new and confirm passwords and the toast expected. The lengths 5
        // and 21 sit just outside the 6 to 20 range, and no row reaches the server.
        String[][] cases = {
                {"", "xyz789", "xyz789", "请输入旧密码！"},
                {"abc123", "xyz78", "xyz78", "请输入6-20位新密码！"},
                {"abc123", "x23456789012345678901", "x23456789012345678901", "请输入6-20位新密码！"},
                {"abc123", "abc123", "abc123", "新密码与旧密码一样！"},
                {"abc123", "xyz789", "", "请确认新密码！"},
                {"abc123", "xyz789", "xyz788", "两次输入的新密码不一致！"},
        };
        for (String[] c : cases) {
            AppRun.type(pw, R.id.edOldPassword, c[0]);
            AppRun.type(pw, R.id.edNewPassword, c[1]);
            AppRun.type(pw, R.id.edSurePassword, c[2]);
            AppRun.click(pw, "确认修改");
            // The new password is the assertion message, so a failure names its row.
            assertEquals(c[1], c[3], ShadowToast.getTextOfLatestToast());
        }
        // 20 characters pass the screen's rule; a wrong old password is refused by the server.
        AppRun.type(pw, R.id.edOldPassword, "abc124");
        AppRun.type(pw, R.id.edNewPassword, "x2345678901234567890");
        AppRun.type(pw, R.id.edSurePassword, "x2345678901234567890");
        AppRun.click(pw, "确认修改");
        waitForToast("原密码错误");
        assertFalse(pw.isFinishing());
        // The server kept the old password, stored in the form CreateSignUtils.passWord gives.
        assertEquals(CreateSignUtils.passWord("abc123"), owner.password);
    }

    @Test
    public void j20ResetPasswordBySmsCode() {
        MoreAct more = openMore();
        AppRun.click(more, "修改密码");
        PassWordAct pw = (PassWordAct) AppRun.next(more);
        AppRun.click(pw, "忘记密码");
        ForgetPasswordAct reset = (ForgetPasswordAct) AppRun.next(pw);
        assertTrue(AppRun.screen(reset).contains("13800138000"));
        AppRun.click(reset, "获取验证码");
        waitForToast("发送成功，请查收");
        // The real code is read from the backend store, as a user would read it from the SMS.
        String code = BackendServer.store().smsCodes.get("13800138000");
        AppRun.type(reset, R.id.edPassword, "reset66");
        AppRun.click(reset, "确定");
        // With no code typed, the screen refuses before sending anything.
        assertEquals("请输入4位数验证码", ShadowToast.getTextOfLatestToast());
        // A 4-digit code sure to differ from the real one, to reach the server's refusal.
        AppRun.type(reset, R.id.edCode, code.equals("0000") ? "1111" : "0000");
        AppRun.click(reset, "确定");
        waitForToast("验证码错误或已失效");
        AppRun.type(reset, R.id.edCode, code);
        AppRun.click(reset, "确定");
        waitFor(reset, "您已成功修改密码");
        AppRun.click(reset, "确定");
        assertTrue(reset.isFinishing());
        // Success closes the reset screen and the password screen under it.
        assertTrue(pw.isFinishing());
        assertTrue(logsIn("reset66"));
    }

    /** Logged in, tab 我的, then the head image opens PersonalAct. */
    private PersonalAct openPersonal() {
        // Uses home from an earlier login.
        AppRun.click(home, "我的");
        home.findViewById(R.id.imghead).performClick();
        return (PersonalAct) AppRun.next(home);
    }

    @Test
    public void j21EditTheProfileAndSeeItAfterAReload() throws Exception {
        home = AppRun.login("zhangsan", "abc123");
        final PersonalAct personal = openPersonal();
        AppRun.click(personal, "女");
        AppRun.click(personal, "生日");
        ((DatePicker) find(AppRun.dialog().getWindow().getDecorView(), DatePicker.class)).updateDate(1990, 4, 20);
        AppRun.click(personal, "确定");
        assertTrue(AppRun.screen(personal).contains("1990-05-20"));
        AppRun.type(personal, R.id.edQQ, "12345678");
        AppRun.type(personal, R.id.edRemark, "周末可约");

        // A photo over Luban's 100 KB is compressed before it is uploaded.
        File photo = new File(personal.getCacheDir(), "head.png");
        // Seeded random pixels hardly compress, so the 400×400 PNG is over 100 KB on every run.
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                bitmap.setPixel(x, y, Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
            }
        }
        FileOutputStream out = new FileOutputStream(photo);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        assertTrue(photo.length() > 100 * 1024);
        // The photo's path goes into the stub.gallery system property before the gallery option is
        // chosen; tearDown clears it.
        System.setProperty("stub.gallery", photo.getAbsolutePath());
        tap(personal, R.id.imgHead);
        AppRun.click(personal, "从相册选择");
        final File uploads = BackendServer.store().filesDir;
        // Each poll opens the head image's menu, looks for 查看大图 as the sign the upload is done,
        // and then closes the menu with 取消 so the next poll starts the same way.
        AppRun.idleUntil("the upload", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                tap(personal, R.id.imgHead);
                boolean uploaded = AppRun.screen(personal).contains("查看大图");
                AppRun.click(personal, "取消");
                return uploaded;
            }
        });

        AppRun.click(personal, "保存");
        waitFor(personal, "修改成功");
        AppRun.click(personal, "确定");
        // After tapping 女 the stored sex is 2.
        assertEquals(2, owner.sex);
        assertEquals("12345678", owner.qq);
        assertEquals("周末可约", owner.intro);
        // The stored head image is smaller than the photo chosen; headUrl is the assertion
        // message.
        assertTrue(owner.headUrl, new File(uploads, owner.headUrl).length() < photo.length());
        String[] compressed = new File(Environment.getExternalStorageDirectory(), "Gallery/Pictures").list();
        // Exactly one compressed picture is left in Gallery/Pictures on external storage.
        assertEquals(1, compressed.length);

        // The back key on unsaved changes asks first; 取消 keeps the screen, and the title's back
        // button followed by 返回 closes it.
        personal.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppRun.screen(personal).contains("当前信息未保存，是否返回上一页？"));
        AppRun.click(personal, "取消");
        assertFalse(personal.isFinishing());
        tap(personal, R.id.btn_left_back);
        AppRun.click(personal, "返回");
        assertTrue(personal.isFinishing());

        // The app started again reloads the remembered account.
        AppRun.newProcess();
        home = AppRun.startApp();
        // After the restart, the account must be loaded before the profile is opened.
        AppRun.idleUntil("the account", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return APP.accountResult != null;
            }
        });
        PersonalAct again = openPersonal();
        String shown = AppRun.screen(again);
        assertTrue(shown, shown.contains("12345678") && shown.contains("周末可约"));
        // The reloaded profile draws the second text of its TextLayout in white.
        assertEquals(Color.WHITE, ((TextLayout) again.findViewById(R.id.textlayout)).getTextViewList().get(1).getCurrentTextColor());
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first view of the type, the root included, or null if
     * none.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), type);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /**
     * Adds a version entry to the backend catalogue; an isrequired of 1 is checked below to give
     * an update that cannot be skipped. Its download URL points at the local backend.
     */
    private static void publish(String ver, int isrequired, String info) {
        JsonObject v = new JsonObject();
        v.addProperty("systemType", "2");
        v.addProperty("appname", "优装宝");
        v.addProperty("ver", ver);
        v.addProperty("isrequired", isrequired);
        v.addProperty("downloadurl", BackendServer.url() + "app" + ver + ".apk");
        v.addProperty("info", info);
        BackendServer.store().catalogue.getAsJsonArray("versions").add(v);
    }

    @Test
    public void j22VersionCheckNewestOptionalAndForced() {
        MoreAct more = openMore();
        // The installed version shows as v1.0 before any check.
        assertTrue(AppRun.screen(more).contains("v1.0"));
        AppRun.click(more, "当前版本");
        waitFor(more, "当前版本已是最新版本!");
        AppRun.click(more, "确定");
        // 确定 leaves no dialog open.
        assertNull(AppRun.dialog());

        publish("1.0.3", 0, "修复问题");
        AppRun.click(more, "当前版本");
        waitFor(more, "修复问题");
        AppRun.click(more, "以后再说");
        assertNull(AppRun.dialog());

        publish("1.1", 1, "必须升级");
        AppRun.click(more, "当前版本");
        waitFor(more, "必须升级");
        // A forced update offers no 以后再说 and ignores the back key.
        assertFalse(AppRun.screen(more).contains("以后再说"));
        Dialog forced = AppRun.dialog();
        forced.onBackPressed();
        AppRun.settle();
        assertTrue(forced.isShowing());
        AppRun.click(more, "立即更新");
        // 立即更新 opens the new version's download URL as a VIEW intent.
        Intent browser = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(BackendServer.url() + "app1.1.apk", browser.getDataString());
    }

    @Test
    public void j22ClearCacheCallTheOperatorAndLogOut() throws Exception {
        MoreAct more = openMore();
        File cached = new File(more.getCacheDir(), "page.html");
        FileOutputStream out = new FileOutputStream(cached);
        // 4096 zero bytes in the cache directory, to be removed by clearing.
        out.write(new byte[4096]);
        out.close();
        AppRun.click(more, "清除缓存");
        AppRun.click(more, "清除");
        waitForToast("清理完成");
        assertFalse(cached.exists());
        // The shown cache size falls to 0.0M.
        assertTrue(AppRun.screen(more), AppRun.screen(more).contains("0.0M"));

        String operator = APP.accountResult.getData().getCityMobile();
        assertFalse(operator.isEmpty());
        AppRun.click(more, "联系运营商");
        AppRun.click(more, "呼叫");
        Intent call = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call goes straight to the number from the logged-in account's data.
        assertEquals("tel:" + operator, call.getDataString());

        AppRun.click(more, "退出登录");
        assertTrue(AppRun.screen(more).contains("是否确定退出当前登录账号？"));
        AppRun.click(more, "确定");
        // Logging out closes home and settings, opens LoginAct and forgets the account, and after
        // a restart the app asks to log in.
        assertTrue(home.isFinishing());
        assertTrue(more.isFinishing());
        assertTrue(AppRun.next(more) instanceof LoginAct);
        assertNull(APP.accountResult);
        AppRun.newProcess();
        assertTrue(AppRun.screen(AppRun.startApp()).contains("当前未登录，是否立即登录"));
    }
}
