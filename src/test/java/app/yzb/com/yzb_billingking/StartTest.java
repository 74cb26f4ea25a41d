/*
 * Runs the app's start against the backend, as the README's start command does. The first test
 * follows the path from the start screen to HomeAct and checks that the home screen shows its
 * tabs, its tiles and a prompt to log in. Confirming that prompt must lead to LoginAct. The second
 * test keeps a login and lists a newer app version in the catalogue. It then starts a fresh
 * process and waits until the account, the company and the update text all show.
 */
package app.yzb.com.yzb_billingking;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import app.yzb.com.yzb_billingking.ui.activity.AppStartAct;
import app.yzb.com.yzb_billingking.ui.activity.HomeAct;
import app.yzb.com.yzb_billingking.ui.activity.LoginAct;
import backend.BackOffice;
import backend.BackendServer;

/**
 * The start, as the README's start command runs it: prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh backend, and tearDown stops it, so seeded data and logins do not
        // leak from one test to the next.
        AppRun.startBackend();
    }

    @After
    public void tearDown() {
        AppRun.stopBackend();
    }

    @Test
    public void startShowsHomeTabsTilesAndLoginPrompt() {
        Activity screen = AppRun.start(AppStartAct.class);
        System.out.println("== " + screen.getClass().getSimpleName() + AppRun.screen(screen));
        // The start screen finishes itself once it has handed on to the next screen, so `next` can
        // then pick up HomeAct.
        assertTrue(screen.isFinishing());
        Activity home = AppRun.next(screen);
        AppRun.settle();
        String shown = AppRun.screen(home);
        System.out.println("== " + home.getClass().getSimpleName() + shown);
        for (String text : new String[]{"首页", "主材", "施工", "购物车", "我的", "套餐开单", "自由开单",
                "扫码开单", "我的客户", "客户工地", "未登录", "当前未登录，是否立即登录"}) {
            assertTrue(text, shown.contains(text));
        }
        // Confirming the not-logged-in dialog is what starts the login screen.
        AppRun.click(home, "确定");
        Activity login = AppRun.next(home);
        System.out.println("== " + login.getClass().getSimpleName() + AppRun.screen(login));
        assertTrue(login instanceof LoginAct);
    }

    @Test
    public void rememberedLoginReloadsTheAccountAndChecksForUpdates() {
        BackOffice.owner();
        // Logs in before the restart so that the new process finds a remembered account.
        AppRun.login("zhangsan", "abc123");
        JsonObject newer = new JsonObject();
        newer.addProperty("systemType", "2");
        newer.addProperty("appname", "优装宝");
        newer.addProperty("ver", "1.1");
        newer.addProperty("isrequired", 0);
        newer.addProperty("downloadurl", BackendServer.url() + "app.apk");
        newer.addProperty("info", "修复问题");
        // This entry is newer than the app, with `isrequired` 0, and its `info` text is what the
        // wait below looks for.
        BackendServer.store().catalogue.getAsJsonArray("versions").add(newer);

        // The backend answers at once: the account may come back before HomeAct has made its fragments.
        AppRun.newProcess();
        final HomeAct home = AppRun.startApp();
        // The three results can arrive in any order, so the condition is polled until all three
        // hold together, rather than checked once.
        AppRun.idleUntil("the account, the company on the home tab and the update check", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String shown = AppRun.screen(home);
                return APP.accountResult != null && shown.contains("zhangsan的公司") && shown.contains("修复问题");
            }
        });
        assertNotNull(APP.accountResult.getData());
        assertFalse(AppRun.screen(home).contains("未登录"));
    }
}
