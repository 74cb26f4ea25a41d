package app.yzb.com.yzb_billingking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.KeyEvent;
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
import app.yzb.com.yzb_billingking.utils.SharedUtils;
import backend.BackOffice;
import backend.BackendServer;
import backend.Store;

/**
 * J19-J22: change or reset the password, edit the profile, the settings screen (MoreAct).
 */
@RunWith(RobolectricTestRunner.class)
public class J19to22AccountTest {
    private Store.Worker owner;
    private HomeAct home;

    @Before
    public void setUp() throws Exception {
        AppRun.startBackend();
        owner = BackOffice.owner();
    }

    @After
    public void tearDown() {
        System.clearProperty("stub.gallery");
        AppRun.stopBackend();
    }

    /** Logged in, tab 我的, then its settings icon opens MoreAct. */
    private MoreAct openMore() {
        home = AppRun.login("zhangsan", "abc123");
        AppRun.click(home, "我的");
        home.findViewById(R.id.imgDesign).performClick();
        return (MoreAct) AppRun.next(home);
    }

    private static void waitFor(final Activity activity, final String text) {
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
        ShadowToast.reset();
        login.findViewById(R.id.tvSureLogin).performClick();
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
        assertTrue(logsIn("xyz789"));
        assertFalse(logsIn("abc123"));
        assertEquals("用户名或密码错误！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j19PasswordRulesRefuseBeforeSendingAndServerChecksTheOldOne() {
        MoreAct more = openMore();
        AppRun.click(more, "修改密码");
        PassWordAct pw = (PassWordAct) AppRun.next(more);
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
            assertEquals(c[1], c[3], ShadowToast.getTextOfLatestToast());
        }
        // 20 characters pass the screen's rule; a wrong old password is refused by the server.
        AppRun.type(pw, R.id.edOldPassword, "abc124");
        AppRun.type(pw, R.id.edNewPassword, "x2345678901234567890");
        AppRun.type(pw, R.id.edSurePassword, "x2345678901234567890");
        AppRun.click(pw, "确认修改");
        waitForToast("原密码错误");
        assertFalse(pw.isFinishing());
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
        String code = BackendServer.store().smsCodes.get("13800138000");
        AppRun.type(reset, R.id.edPassword, "reset66");
        AppRun.click(reset, "确定");
        assertEquals("请输入4位数验证码", ShadowToast.getTextOfLatestToast());
        AppRun.type(reset, R.id.edCode, code.equals("0000") ? "1111" : "0000");
        AppRun.click(reset, "确定");
        waitForToast("验证码错误或已失效");
        AppRun.type(reset, R.id.edCode, code);
        AppRun.click(reset, "确定");
        waitFor(reset, "您已成功修改密码");
        AppRun.click(reset, "确定");
        assertTrue(reset.isFinishing());
        assertTrue(pw.isFinishing());
        assertTrue(logsIn("reset66"));
    }
}
