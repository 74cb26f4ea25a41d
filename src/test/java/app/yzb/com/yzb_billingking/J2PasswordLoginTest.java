package app.yzb.com.yzb_billingking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import app.yzb.com.yzb_billingking.ui.activity.HomeAct;
import app.yzb.com.yzb_billingking.ui.activity.LoginAct;
import app.yzb.com.yzb_billingking.utils.SharedUtils;
import backend.BackOffice;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Before
    public void setUp() throws Exception {
        AppRun.startBackend();
    }

    @After
    public void tearDown() {
        AppRun.stopBackend();
    }

    @Test
    public void passwordLoginOfAPaidApprovedCompanyOpensHome() {
        Store.Worker owner = BackOffice.owner();
        HomeAct home = AppRun.login("zhangsan", "abc123");
        assertTrue(home != null);
        assertEquals(owner.id, APP.accountResult.getData().getId());
        SharedUtils.init(home, "loginType");
        assertTrue(SharedUtils.getBoolean("isLogin"));
        assertEquals(owner.id, SharedUtils.getString("id"));
    }

    @Test
    public void unpaidCompanyIsRefusedWith019Dialog() {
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
        assertFalse(login.isFinishing());
        SharedUtils.init(login, "loginType");
        assertFalse(SharedUtils.getBoolean("isLogin"));
    }
}
