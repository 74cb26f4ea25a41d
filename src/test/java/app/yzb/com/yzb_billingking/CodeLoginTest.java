/*
 * Tests login with a phone and SMS code on LoginAct against a backend started for each test. The
 * first test gets a real code through AppRun.smsCode, logs in, checks the account and the saved
 * login flags, then reopens login to see the phone offered from history. The second test sends
 * phone and code pairs through expect, which resets the toast shadow, types both fields, taps one
 * button and waits for the expected toast. The local checks come first and must leave the
 * backend's code and session stores empty; the backend's refusals follow.
 */
package app.yzb.com.yzb_billingking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import app.yzb.com.yzb_billingking.ui.activity.HomeAct;
import app.yzb.com.yzb_billingking.ui.activity.LoginAct;
import app.yzb.com.yzb_billingking.utils.SharedUtils;
import backend.BackOffice;
import backend.BackendServer;
import backend.Store;

/**
 * Logging in with a phone and the SMS code sent to it; the phone and code rules.
 */
@RunWith(RobolectricTestRunner.class)
public class CodeLoginTest {
    @Before
    public void setUp() throws Exception {
        AppRun.startBackend();
    }

    @After
    public void tearDown() {
        AppRun.stopBackend();
    }

    @Test
    public void codeLoginOpensHomeAndRemembersThePhone() {
        Store.Worker owner = BackOffice.owner();
        final LoginAct login = AppRun.openLogin();
        AppRun.click(login, "验证码登录");
        AppRun.type(login, R.id.edAccountCode, "13800138000");
        AppRun.type(login, R.id.edInputCode, AppRun.smsCode(login, R.id.btnSendCode, "13800138000"));
        assertEquals("发送成功，请查收", ShadowToast.getTextOfLatestToast());
        AppRun.tap(login, R.id.tvSureLogin);
        // The login answer arrives asynchronously and LoginAct finishes when it succeeds, so
        // polling isFinishing waits for the call to complete.
        AppRun.idleUntil("login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        Activity home = AppRun.next(login);
        AppRun.settle();
        assertTrue(home instanceof HomeAct);
        assertEquals(owner.id, APP.accountResult.getData().getId());
        // SharedUtils is pointed at the loginType store before reading; isLoginType 0 is the value
        // this code login saved.
        SharedUtils.init(home, "loginType");
        assertTrue(SharedUtils.getBoolean("isLogin"));
        assertEquals(0, (int) SharedUtils.getInteger("isLoginType"));
        assertEquals("13800138000", SharedUtils.getString("phone"));
        // the phone is offered from the history store in code mode
        LoginAct again = AppRun.start(LoginAct.class);
        AppRun.settle();
        AppRun.click(again, "验证码登录");
        assertEquals(View.VISIBLE, again.findViewById(R.id.imgDownCode).getVisibility());
        AppRun.tap(again, R.id.imgDownCode);
        AppRun.click(again, "13800138000");
        assertEquals("13800138000", ((EditText) again.findViewById(R.id.edAccountCode)).getText().toString());
    }

    @Test
    public void phoneAndCodeRulesAndTheBackendsRefusals() {
        // lisi is registered without being made an owner, and at the end the backend answers its
        // correct code with the 暂未开通会员 dialog and opens no session.
        Store.Worker w = BackOffice.register("lisi", "13900139000", "abc123");
        LoginAct login = AppRun.openLogin();
        AppRun.click(login, "验证码登录");
        Store st = BackendServer.store();
        // 获取验证码 and 登录 check the phone, 登录 then the code; nothing is sent
        expect(login, R.id.btnSendCode, "", "", "您输入的手机号有误");
        // Ten digits fail the same phone check as an empty field.
        expect(login, R.id.btnSendCode, "1390013900", "", "您输入的手机号有误");
        expect(login, R.id.tvSureLogin, "", "1234", "请输入手机号！");
        // Eleven digits starting with 12 are refused too, so the check is not only about length.
        expect(login, R.id.tvSureLogin, "12900139000", "1234", "您输入的手机号有误");
        expect(login, R.id.tvSureLogin, "13900139000", "", "请输入4位数验证码");
        // The code must be exactly 4 digits: empty and 5 digits both fail.
        expect(login, R.id.tvSureLogin, "13900139000", "12345", "请输入4位数验证码");
        assertTrue(st.smsCodes.isEmpty());
        assertTrue(st.sessions.isEmpty());
        // the backend's answers: no account, no code for an unknown phone, a wrong code, 019
        expect(login, R.id.tvSureLogin, "13600136000", "1234", "当前账号未注册！");
        expect(login, R.id.btnSendCode, "13600136000", "", "该手机号未注册");
        AppRun.type(login, R.id.edAccountCode, "13900139000");
        String code = AppRun.smsCode(login, R.id.btnSendCode, "13900139000");
        // The wrong code is 4 digits other than the real one: 1111 if the real code is 0000,
        // otherwise 0000.
        expect(login, R.id.tvSureLogin, "13900139000", code.equals("0000") ? "1111" : "0000", "验证码错误或已失效");
        AppRun.type(login, R.id.edInputCode, code);
        AppRun.tap(login, R.id.tvSureLogin);
        final LoginAct screen = login;
        AppRun.idleUntil("the 019 dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRun.screen(screen).contains("暂未开通会员");
            }
        });
        assertTrue(st.sessions.isEmpty());
        assertFalse(login.isFinishing());
    }

    private static void expect(LoginAct login, int button, String phone, String code, String toast) {
        // Resetting first keeps an earlier identical toast from ending the wait.
        ShadowToast.reset();
        AppRun.type(login, R.id.edAccountCode, phone);
        AppRun.type(login, R.id.edInputCode, code);
        AppRun.tap(login, button);
        AppRun.idleUntilToast(toast);
    }
}
