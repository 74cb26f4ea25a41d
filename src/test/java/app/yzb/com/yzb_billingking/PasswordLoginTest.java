/*
 * Drives LoginAct against a backend started for each test, with accounts seeded through
 * BackOffice, and checks where each login attempt ends. It can end on the home screen with the
 * login saved to preferences and the account history, on a field toast, on a membership dialog, or
 * on a review screen. Each test types into the fields and taps the login button, then idles until
 * the expected toast, dialog text or started activity appears, because the backend answers
 * asynchronously. The Store objects that BackOffice returns are edited in place to move a company
 * between states between attempts.
 */
package app.yzb.com.yzb_billingking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import app.yzb.com.yzb_billingking.ui.activity.CheckNotAct;
import app.yzb.com.yzb_billingking.ui.activity.CompletionDataAct;
import app.yzb.com.yzb_billingking.ui.activity.HomeAct;
import app.yzb.com.yzb_billingking.ui.activity.LoginAct;
import app.yzb.com.yzb_billingking.ui.activity.WaitCheckAct;
import app.yzb.com.yzb_billingking.utils.SharedUtils;
import backend.BackOffice;
import backend.BackendServer;
import backend.Store;

/**
 * Logging in with an account or a phone and a password; the membership and review gates.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {
    /**
     * The backend starts fresh before every test, so each test seeds the accounts it needs itself.
     */
    @Before
    public void setUp() throws Exception {
        AppRun.startBackend();
    }

    @After
    public void tearDown() {
        AppRun.stopBackend();
    }

    @Test
    public void passwordLoginOfAPaidApprovedCompanyOpensHomeAndIsRemembered() {
        Store.Worker owner = BackOffice.owner();
        HomeAct home = AppRun.login("zhangsan", "abc123");
        assertTrue(home != null);
        assertEquals(owner.id, APP.accountResult.getData().getId());
        // init selects the "loginType" preferences before the getters read the saved login state.
        SharedUtils.init(home, "loginType");
        assertTrue(SharedUtils.getBoolean("isLogin"));
        assertEquals(1, (int) SharedUtils.getInteger("isLoginType"));
        assertEquals(owner.id, SharedUtils.getString("id"));
        // back at the login screen later, the arrow offers the account from the history store
        LoginAct again = AppRun.start(LoginAct.class);
        AppRun.settle();
        // The arrow is visible because the login above put this account into the history.
        assertEquals(View.VISIBLE, again.findViewById(R.id.imgDown).getVisibility());
        AppRun.tap(again, R.id.imgDown);
        assertTrue(AppRun.screen(again).contains("[popup] | zhangsan"));
        AppRun.click(again, "zhangsan");
        assertEquals("zhangsan", ((EditText) again.findViewById(R.id.edAccount)).getText().toString());
    }

    @Test
    public void anAccountTypedWithATrailingSpaceLogsInAndIsRememberedTrimmed() {
        Store.Worker owner = BackOffice.owner();
        // The trailing space must not stop the login, and the history check below expects the name
        // without it.
        HomeAct home = AppRun.login("zhangsan ", "abc123");
        assertTrue(home != null);
        assertEquals(owner.id, APP.accountResult.getData().getId());
        LoginAct again = AppRun.start(LoginAct.class);
        AppRun.settle();
        AppRun.tap(again, R.id.imgDown);
        AppRun.click(again, "zhangsan");
        assertEquals("zhangsan", ((EditText) again.findViewById(R.id.edAccount)).getText().toString());
    }

    @Test
    public void emptyOrWrongFieldsGetTheCodesMessages() {
        BackOffice.owner();
        LoginAct login = AppRun.openLogin();
        // These two are refused in the app: the sessions check after them stays empty.
        expect(login, "", "abc123", "请输入账号/手机号！");
        // A password of a single space counts as no password.
        expect(login, "zhangsan", " ", "请输入密码！");
        assertTrue(BackendServer.store().sessions.isEmpty());
        // From here the backend answers: an unknown account, an unknown phone, then a wrong
        // password by account and by phone, each with its own message and none opening a session.
        expect(login, "nobody", "abc123", "当前账号未注册！");
        expect(login, "13600136000", "abc123", "当前账号为注册！");
        expect(login, "zhangsan", "abc124", "用户名或密码错误！");
        expect(login, "13800138000", "abc124", "手机号或密码错误！");
        assertTrue(BackendServer.store().sessions.isEmpty());
        assertFalse(login.isFinishing());
    }

    @Test
    public void expiredMembershipGets018AndReviewStatesRouteToTheirScreens() {
        Store.Worker w = BackOffice.approve(BackOffice.register("lisi", "13900139000", "abc123"));
        Store.Company c = BackOffice.company(w);
        // The paid-until time is set one day (86,400,000 ms) in the past, which makes the
        // membership expired.
        c.paidUntil = System.currentTimeMillis() - 86400000L;
        final LoginAct login = AppRun.openLogin();
        AppRun.type(login, R.id.edAccount, "13900139000");
        AppRun.type(login, R.id.edPassword, "abc123");
        AppRun.tap(login, R.id.tvSureLogin);
        AppRun.idleUntil("the 018 dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRun.screen(login).contains("您的公司会员已过期，请联系管理员前往后台续费！");
            }
        });
        AppRun.click(login, "确定");
        // Once the dialog is dismissed, no activity has been started, so the user stays on the
        // login screen.
        assertTrue(shadowOf(login).getNextStartedActivity() == null);
        // Clearing paidUntil lets the logins in the loop past the membership check, so they reach
        // the review state.
        c.paidUntil = 0;
        // paid, but not approved: 2 rejected, 3 waiting, 4 data to complete
        Class<?>[] screens = {CheckNotAct.class, WaitCheckAct.class, CompletionDataAct.class};
        AppRun.type(login, R.id.edAccount, "lisi");
        // State 2 maps to screens[0], 3 to screens[1] and 4 to screens[2]; the typed password
        // stays in its field across iterations.
        for (int state = 2; state <= 4; state++) {
            c.isCheck = state;
            AppRun.tap(login, R.id.tvSureLogin);
            AppRun.idleUntil("the review route", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return shadowOf(login).peekNextStartedActivity() != null;
                }
            });
            // getNextStartedActivity removes the intent, so the next iteration's peek only sees
            // what its own tap starts.
            Intent next = shadowOf(login).getNextStartedActivity();
            assertEquals(screens[state - 2].getName(), next.getComponent().getClassName());
            SharedUtils.init(login, "loginType");
            // None of the review routes saves the login.
            assertFalse(SharedUtils.getBoolean("isLogin"));
        }
    }

    /** Types account and password, taps 登录 and waits for the toast. */
    private static void expect(LoginAct login, String account, String password, String toast) {
        // Without the reset, a toast left from the previous case could end the wait early.
        ShadowToast.reset();
        AppRun.type(login, R.id.edAccount, account);
        AppRun.type(login, R.id.edPassword, password);
        AppRun.tap(login, R.id.tvSureLogin);
        AppRun.idleUntilToast(toast);
    }

    @Test
    public void unpaidCompanyIsRefusedWith019Dialog() {
        // Registering alone leaves the company unapproved and unpaid.
        BackOffice.register("lisi", "13900139000", "abc123");
        final LoginAct login = AppRun.openLogin();
        AppRun.type(login, R.id.edAccount, "lisi");
        AppRun.type(login, R.id.edPassword, "abc123");
        login.findViewById(R.id.tvSureLogin).performClick();
        AppRun.idleUntil("the membership dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRun.screen(login).contains("暂未开通会员");
            }
        });
        System.out.println(AppRun.screen(login));
        // The refused user stays on LoginAct, and nothing is saved as logged in.
        assertFalse(login.isFinishing());
        SharedUtils.init(login, "loginType");
        assertFalse(SharedUtils.getBoolean("isLogin"));
    }
}
