/*
 * Walks registration from LoginAct's 注册 link through RegisterAct to CompletionDataAct against a
 * fresh backend for each test, then reads the stored worker and company back from the backend's
 * Store. openRegister, register and pickRegion are package-visible static helpers that drive the
 * UI the way a user would. The order test fills one field at a time and reads each toast
 * immediately after the tap, without idling. Those checks therefore all run in the app; only the
 * wrong SMS code goes to the backend and has to be waited for.
 */
package app.yzb.com.yzb_billingking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import app.yzb.com.yzb_billingking.ui.activity.CompletionDataAct;
import app.yzb.com.yzb_billingking.ui.activity.LoginAct;
import app.yzb.com.yzb_billingking.ui.activity.RegisterAct;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import backend.BackendServer;
import backend.Store;

/**
 * A new user registers a company from the login screen, the region picked from the cities the
 * backend lists and the SMS code entered; RegisterAct's checks run in their order.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    @Before
    public void setUp() throws Exception {
        AppRun.startBackend();
    }

    @After
    public void tearDown() {
        AppRun.stopBackend();
    }

    @Test
    public void newUserRegistersACompanyAndIsAskedForItsData() {
        // Row 1 picks the city one row below the wheel's first.
        CompletionDataAct completion = register("wangwu", "13700137000", 1);
        assertEquals("资料补全", ((TextView) completion.findViewById(R.id.tv_title)).getText().toString());
        // A fresh backend holds just this one worker.
        Store.Worker w = BackendServer.store().workers.values().iterator().next();
        assertEquals("wangwu", w.userName);
        assertEquals("13700137000", w.mobile);
        // The stored password equals CreateSignUtils.passWord applied to the typed one, not the
        // plain text.
        assertEquals(CreateSignUtils.passWord("abc123"), w.password);
        Store.Company c = BackendServer.store().companies.get(w.companyId);
        // This is the city id that row 1 selected.
        assertEquals("430200", c.cityId);
        // isCheck 4 matches the data-completion screen that registration opened.
        assertEquals(4, c.isCheck);
        assertFalse(c.paid);
    }

    @Test
    public void eachWrongFieldGetsItsOwnMessageInOrderAndNothingIsSent() {
        RegisterAct reg = openRegister();
        Store st = BackendServer.store();
        // the get-code button checks the phone alone
        expect(reg, R.id.tvGetCode, "请输入手机号");
        // Ten digits are rejected, and so are eleven digits starting with 12.
        AppRun.type(reg, R.id.edPhone, "1370013700");
        expect(reg, R.id.tvGetCode, "手机号有误");
        AppRun.type(reg, R.id.edPhone, "12700137000");
        expect(reg, R.id.tvGetCode, "手机号有误");
        // None of the refused taps requested a code.
        assertTrue(st.smsCodes.isEmpty());
        // The phone is cleared so that the registration sequence reaches its own empty-phone
        // message after the region.
        AppRun.type(reg, R.id.edPhone, "");
        // registration: agreement, user name, password, confirmation, region, phone, code
        expect(reg, R.id.tvRegister, "请同意并勾选示例应用服务协议");
        // Ticks the agreement, which registration checks first.
        AppRun.tap(reg, R.id.imgRegister);
        expect(reg, R.id.tvRegister, "请输入用户名");
        // A user name that is a phone number is rejected.
        AppRun.type(reg, R.id.edAccount, "13700137000");
        expect(reg, R.id.tvRegister, "用户名格式不对");
        AppRun.type(reg, R.id.edAccount, "wangwu");
        expect(reg, R.id.tvRegister, "请输入6-20位密码");
        // Five characters are below the six-character minimum.
        AppRun.type(reg, R.id.edPassword, "abc12");
        expect(reg, R.id.tvRegister, "请输入6-20位密码");
        AppRun.type(reg, R.id.edPassword, "abc123");
        expect(reg, R.id.tvRegister, "请确认密码");
        AppRun.type(reg, R.id.edSurePassword, "abc124");
        expect(reg, R.id.tvRegister, "两次输入密码不一致");
        AppRun.type(reg, R.id.edSurePassword, "abc123");
        expect(reg, R.id.tvRegister, "请选择地区");
        pickRegion(reg, 0);
        expect(reg, R.id.tvRegister, "请输入手机号");
        AppRun.type(reg, R.id.edPhone, "1370013700");
        expect(reg, R.id.tvRegister, "手机号有误");
        AppRun.type(reg, R.id.edPhone, "13700137000");
        expect(reg, R.id.tvRegister, "请输入四位数验证码");
        AppRun.type(reg, R.id.edCode, "123");
        expect(reg, R.id.tvRegister, "请输入四位数验证码");
        // No worker has been created by any of the refused taps.
        assertTrue(st.workers.isEmpty());
        // a wrong code is the backend's to refuse
        String code = AppRun.smsCode(reg, R.id.tvGetCode, "13700137000");
        AppRun.type(reg, R.id.edCode, code.equals("0000") ? "1111" : "0000");
        AppRun.tap(reg, R.id.tvRegister);
        AppRun.idleUntilToast("验证码错误或已失效");
        assertTrue(st.workers.isEmpty());
        assertFalse(reg.isFinishing());
    }

    /** From the start: LoginAct's 注册 opens RegisterAct, with the city list loaded. */
    static RegisterAct openRegister() {
        LoginAct login = AppRun.openLogin();
        AppRun.click(login, "注册");
        RegisterAct reg = (RegisterAct) AppRun.next(login);
        // Settling lets the city list load before the region is picked.
        AppRun.settle();
        return reg;
    }

    /** Registers from the start, the region `row` rows down the wheel; returns CompletionDataAct. */
    static CompletionDataAct register(String userName, String phone, int row) {
        final RegisterAct reg = openRegister();
        AppRun.type(reg, R.id.edAccount, userName);
        AppRun.type(reg, R.id.edPassword, "abc123");
        AppRun.type(reg, R.id.edSurePassword, "abc123");
        pickRegion(reg, row);
        AppRun.type(reg, R.id.edPhone, phone);
        AppRun.type(reg, R.id.edCode, AppRun.smsCode(reg, R.id.tvGetCode, phone));
        // Ticks the agreement just before registering, since every other field is already filled.
        AppRun.tap(reg, R.id.imgRegister);
        AppRun.tap(reg, R.id.tvRegister);
        AppRun.idleUntil("registration", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // RegisterAct finishing marks a successful registration.
                return reg.isFinishing();
            }
        });
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        return (CompletionDataAct) AppRun.next(reg);
    }

    /** Opens the region picker, taps the city `row` rows below the first and confirms. */
    static void pickRegion(RegisterAct reg, int row) {
        AppRun.tap(reg, R.id.layoutChoiceCity);
        View wheel = AppRun.dialog().findViewById(R.id.wheel_view);
        // Targets row × 40 dp below the wheel's middle, converted to pixels by the density: with
        // density 2 and row 1 that is 80 px below the centre, and row 0 taps the middle.
        float y = wheel.getHeight() / 2f + row * 40 * wheel.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point, 50 ms apart, make a tap.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
        AppRun.click(reg, "确定");
    }

    private static void expect(Activity screen, int button, String toast) {
        ShadowToast.reset();
        AppRun.tap(screen, button);
        // The toast is read without idling, so these checks must finish synchronously on the tap.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }
}
