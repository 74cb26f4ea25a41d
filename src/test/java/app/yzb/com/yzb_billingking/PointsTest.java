/*
 * Exercises the VIP centre reached from HomeAct's 我的 tab: the level and rank display, exchanging
 * goods for points, and withdrawing points with an SMS code. It also covers the points detail
 * list, the monthly transaction record and the share list. Each test starts a fresh backend and
 * gives the owner 3000 points and 600 growth by writing straight into the Store.Worker that the
 * backend reads, so a test can also change the balance mid-flow. The helpers open screens from 我的,
 * wait on screen text, toasts or finishing, and call onResume by hand so a screen reloads after
 * the one it started closes. Orders are written into the store as JSON in the shape the app saves.
 */
package app.yzb.com.yzb_billingking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.base.library.net.CommonUrl;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.Callable;

import app.yzb.com.yzb_billingking.ui.activity.HomeAct;
import app.yzb.com.yzb_billingking.ui.activity.InteialsDetailsAct;
import app.yzb.com.yzb_billingking.ui.activity.InterialRuleAct;
import app.yzb.com.yzb_billingking.ui.activity.InterialsExChangeAct;
import app.yzb.com.yzb_billingking.ui.activity.InterialsWithDrawAct;
import app.yzb.com.yzb_billingking.ui.activity.MyShareAct;
import app.yzb.com.yzb_billingking.ui.activity.OrderRecordAct;
import app.yzb.com.yzb_billingking.ui.activity.VipCenterAct;
import app.yzb.com.yzb_billingking.ui.activity.WithDrawInterialsCodeAct;
import backend.BackOffice;
import backend.BackendServer;
import backend.Store;

/**
 * The VIP centre and its points exchange, the points withdrawal, the points detail, the
 * transaction record and the share list. Points and growth are given as the back office would.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {
    /**
     * The seeded owner; tests set and assert its integration field directly.
     */
    private Store.Worker owner;
    /**
     * The owner's home screen, null until openFromMine first logs in, then kept for the rest of
     * the test.
     */
    private HomeAct home;

    @Before
    public void setUp() throws Exception {
        AppRun.startBackend();
        owner = BackOffice.owner();
        // These values fix the owner's level for every test here, and the level-2 cap and checks
        // the tests expect rest on them.
        owner.integration = 3000;
        owner.growth = 600;
    }

    @After
    public void tearDown() {
        AppRun.stopBackend();
    }

    /** Logged in, tab 我的, then the row with this text. */
    private Activity openFromMine(String row) {
        // Logs in and switches to 我的 only on the first call; later calls reuse home, which is
        // still on that tab.
        if (home == null) {
            home = AppRun.login("zhangsan", "abc123");
            AppRun.click(home, "我的");
        }
        AppRun.click(home, row);
        // AppRun.next returns the activity that the tap started.
        Activity opened = AppRun.next(home);
        AppRun.settle();
        return opened;
    }

    private static void waitFor(final Activity activity, final String text) {
        AppRun.idleUntil(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait polls the rendered screen text, so it ends once the backend's answer
                // has been drawn.
                return AppRun.screen(activity).contains(text);
            }
        });
    }

    private static void waitForToast(final String text) {
        AppRun.idleUntil(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest toast is compared: a matching toast followed by another one does
                // not end the wait.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private static void waitUntilFinished(final Activity activity) {
        AppRun.idleUntil(activity + " finished", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    /** Back on a screen after the one it started has closed. */
    private static void resume(Activity activity) {
        // The tests rely on the screen reloading its data in onResume, so a restock or a new
        // balance written to the store only shows after this call.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        AppRun.settle();
    }

    /** Taps 兑换 on the goods row with this name. */
    private static void tapExchange(VipCenterAct vip, String goods) {
        RecyclerView list = (RecyclerView) vip.findViewById(R.id.recycler);
        // Only rows laid out on screen are children of the RecyclerView, so the goods must be
        // visible to be found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (goods.equals(((TextView) row.findViewById(R.id.tvGoodName)).getText().toString())) {
                // The reset means a caller reading the latest toast sees the one that this tap
                // raises.
                ShadowToast.reset();
                row.findViewById(R.id.tvExchange).performClick();
                AppRun.settle();
                return;
            }
        }
        throw new AssertionError("no goods " + goods + " on " + AppRun.screen(vip));
    }

    /** Exchanges these goods through the confirm dialog and InterialsExChangeAct; back on the VIP centre. */
    private static void exchange(VipCenterAct vip, String goods, String cost) {
        tapExchange(vip, goods);
        // The confirm dialog names the cost before anything is spent.
        assertTrue(AppRun.screen(vip).contains("将消耗" + cost + "积分兑换本商品"));
        AppRun.click(vip, "确定");
        InterialsExChangeAct form = (InterialsExChangeAct) AppRun.next(vip);
        assertTrue(AppRun.screen(form).contains("兑换所需积分：" + cost));
        AppRun.type(form, R.id.edAddress, "长沙市岳麓区麓谷大道1号");
        AppRun.click(form, "确认兑换");
        // The form finishes only on success, and the toast is checked only after that.
        waitUntilFinished(form);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // Resuming the VIP centre makes it reload the balance and stock that the callers assert.
        resume(vip);
    }

    @Test
    public void j23VipCentreShowsTheLevelAndExchangesGoodsForPoints() {
        // lisi's 800 growth to the owner's 600 puts the owner second in the city, 800 - 600 = 200
        // behind, and the 1400 shown to the next level means 600 + 1400 = 2000.
        BackOffice.register("lisi", "13600136001", "abc123").growth = 800;
        VipCenterAct vip = (VipCenterAct) openFromMine("会员中心");
        String shown = AppRun.screen(vip);
        assertTrue(shown, shown.contains("黄金会员") && shown.contains("600点") && shown.contains("本市排名：No.2 | 成长值")
                && shown.contains("(离上一名只差200点)")
                && shown.contains("还差1400点升级为铂金会员") && shown.contains("我的积分 | 3000"));
        assertTrue(shown, shown.contains("电动螺丝刀套装 | 库存20件 | 500积分"));
        assertTrue(shown, shown.contains("平板电脑 | 库存2件 | 8000积分 | （黄金以上会员专享）"));

        // 3000 - 500 leaves 2500 points, and the stock drops from 20 to 19.
        exchange(vip, "电动螺丝刀套装", "500");
        assertEquals(2500, owner.integration);
        shown = AppRun.screen(vip);
        assertTrue(shown, shown.contains("我的积分 | 2500") && shown.contains("电动螺丝刀套装 | 库存19件"));
        // The first recorded points change carries the address typed on the form.
        JsonObject change = BackendServer.store().pointChanges.get(0);
        assertEquals("长沙市岳麓区麓谷大道1号", change.get("address").getAsString());

        AppRun.click(vip, "积分规则");
        InterialRuleAct rules = (InterialRuleAct) AppRun.next(vip);
        assertTrue(AppRun.screen(rules).contains("积分规则"));
        WebView page = (WebView) rules.findViewById(R.id.webView);
        // The rules page loads CommonUrl.VIPIntegralRul into its WebView.
        assertEquals(CommonUrl.VIPIntegralRul, shadowOf(page).getLastLoadedUrl());
    }

    /** The back office's VIP goods with this name. */
    private static JsonObject goods(String name) {
        // Returns the live catalogue entry, so addProperty on it changes what the backend serves
        // next.
        for (JsonElement g : BackendServer.store().catalogue.getAsJsonArray("vipGoods")) {
            if (name.equals(g.getAsJsonObject().get("goodsName").getAsString())) {
                return g.getAsJsonObject();
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void j23ExchangeChecksStockThenPointsThenLevelAndTheServerChecksAgain() {
        // Level 2, 3000 points; 平板电脑 (8000 points, level 3) is out of stock.
        goods("平板电脑").addProperty("goodsCount", 0);
        VipCenterAct vip = (VipCenterAct) openFromMine("会员中心");
        // Stock is checked first: with zero stock this toast comes even though the points and the
        // level are short too.
        tapExchange(vip, "平板电脑");
        assertEquals("糟糕，库存不足了~~", ShadowToast.getTextOfLatestToast());
        // Restocked: the points are short (and the level too).
        goods("平板电脑").addProperty("goodsCount", 2);
        resume(vip);
        tapExchange(vip, "平板电脑");
        // 8000 needed against 3000 held: the points check comes before the level check.
        assertEquals("您的积分不够~", ShadowToast.getTextOfLatestToast());
        // Cheaper: only the level is short.
        goods("平板电脑").addProperty("integration", 3000);
        resume(vip);
        tapExchange(vip, "平板电脑");
        // The cost now equals the 3000 balance, so only the level-3 requirement against level 2
        // fails.
        assertEquals("您的会员等级不够哦~", ShadowToast.getTextOfLatestToast());
        // None of the three refusals opened the confirm dialog.
        assertNull(AppRun.dialog());

        // Level 2 is enough for 专业工具箱; the points were spent elsewhere meanwhile: the server refuses.
        tapExchange(vip, "专业工具箱");
        AppRun.click(vip, "确定");
        InterialsExChangeAct form = (InterialsExChangeAct) AppRun.next(vip);
        // The balance drops after the app's own check has passed, so only the backend can refuse,
        // which shows 专业工具箱 costs more than 2000.
        owner.integration = 2000;
        AppRun.type(form, R.id.edAddress, "长沙市岳麓区麓谷大道1号");
        AppRun.click(form, "确认兑换");
        waitForToast("积分不足");
        // The refused form stays open, the balance stays 2000, and no points change is recorded.
        assertFalse(form.isFinishing());
        assertEquals(2000, owner.integration);
        assertTrue(BackendServer.store().pointChanges.isEmpty());
    }

    /** Taps 确认提现 on the withdrawal form, once the app's 1.5 s window between submits has passed. */
    private static void submit(Activity form) {
        try {
            // Sleeps the full 1500 ms on every call, the first included, because the time of the
            // last submit is not tracked here.
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        ShadowToast.reset();
        AppRun.click(form, "确认提现");
        AppRun.settle();
    }

    /** VIP centre -> 积分提现 with this account and amount; the code screen it opens, or null. */
    private WithDrawInterialsCodeAct withdraw(VipCenterAct vip, String account, String amount) {
        AppRun.click(vip, "积分提现");
        InterialsWithDrawAct form = (InterialsWithDrawAct) AppRun.next(vip);
        AppRun.type(form, R.id.tvApiAccount, account);
        AppRun.type(form, R.id.edInterials, amount);
        submit(form);
        // A refused submit starts nothing, so this returns null, as the once-a-month case asserts.
        return (WithDrawInterialsCodeAct) AppRun.next(form);
    }

    /** The SMS code sent to the account on the code screen entered: the withdrawal goes through. */
    private static void confirmWithCode(VipCenterAct vip, WithDrawInterialsCodeAct code, String account) {
        // The form is read from InterialsWithDrawAct's static interialsWithDrawAct field, and it
        // must be finishing once the code screen has been destroyed.
        InterialsWithDrawAct form = InterialsWithDrawAct.interialsWithDrawAct;
        assertTrue(AppRun.screen(code).contains(account));
        // The code screen sends the SMS when it opens, and the code to type is then read from the
        // backend's store for that account.
        waitForToast("发送成功，请查收");
        AppRun.type(code, R.id.edCode, BackendServer.store().smsCodes.get(account));
        AppRun.click(code, "确认提现");
        waitUntilFinished(code);
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(code);
        assertTrue(form.isFinishing());
        resume(vip);
    }

    @Test
    public void j24WithdrawPointsOnceAMonthWithAnSmsCode() {
        VipCenterAct vip = (VipCenterAct) openFromMine("会员中心");
        // Level 2 allows up to 1000 points at a time.
        confirmWithCode(vip, withdraw(vip, "13900139000", "1000"), "13900139000");
        assertEquals(2000, owner.integration);
        assertTrue(AppRun.screen(vip).contains("我的积分 | 2000"));

        // A second one in the same month is refused.
        assertNull(withdraw(vip, "13900139000", "200"));
        waitForToast("您本月已提现，请下个月再提现");
        assertEquals(2000, owner.integration);
    }

    @Test
    public void j24WithdrawalChecksAccountAmountLevelCapAndCode() {
        VipCenterAct vip = (VipCenterAct) openFromMine("会员中心");
        AppRun.click(vip, "积分提现");
        InterialsWithDrawAct form = (InterialsWithDrawAct) AppRun.next(vip);
        // At 10 points a yuan, 15 points show 1.5 yuan.
        AppRun.type(form, R.id.edInterials, "15");
        assertTrue(AppRun.screen(form).contains("提现金额：1.5元"));
        String[][] cases = {
                {"", "500", "请填写支付宝账号"},
                {"zhangsan@alipay", "500", "手机号格式有问题"},
                {"13900139000", "", "请输入提现积分"},
                {"13900139000", "3001", "积分超限"},
                {"13900139000", "0", "提现积分不能为0"},
                {"13900139000", "99", "提现积分不能小于100"},
        };
        // Each case breaks one rule that the app checks before sending: an empty account, an
        // account that is not a phone number, an empty amount, 3001 above the 3000 balance, zero,
        // and below 100. The amount is passed as the assertion message so a failing row can be
        // told apart.
        for (String[] c : cases) {
            AppRun.type(form, R.id.tvApiAccount, c[0]);
            AppRun.type(form, R.id.edInterials, c[1]);
            submit(form);
            assertEquals(c[1], c[2], ShadowToast.getTextOfLatestToast());
            // No code screen is started for any of these cases.
            assertNull(AppRun.next(form));
        }
        // Over level 2's cap of 1000, within the balance.
        AppRun.type(form, R.id.edInterials, "1001");
        submit(form);
        // This refusal has to be waited for, unlike the cases above, whose toasts are read at
        // once.
        waitForToast("您当前会员等级单次提现积分不能超过1000分");
        assertNull(AppRun.next(form));

        // A code too short, then a wrong one: nothing is withdrawn.
        AppRun.type(form, R.id.edInterials, "100");
        // 100 points is within every rule, so the code screen opens.
        submit(form);
        WithDrawInterialsCodeAct code = (WithDrawInterialsCodeAct) AppRun.next(form);
        waitForToast("发送成功，请查收");
        AppRun.type(code, R.id.edCode, "123");
        AppRun.click(code, "确认提现");
        // Three digits are refused in the app at once, before any request.
        assertEquals("请输入四位数验证码", ShadowToast.getTextOfLatestToast());
        String sent = BackendServer.store().smsCodes.get("13900139000");
        // Picks a code that is sure to differ from the one sent.
        AppRun.type(code, R.id.edCode, sent.equals("0000") ? "1111" : "0000");
        AppRun.click(code, "确认提现");
        waitForToast("验证码错误或已失效");
        assertFalse(code.isFinishing());
        // After both refusals the balance is still the seeded 3000.
        assertEquals(3000, owner.integration);
    }

    /** An order of this worker as the app saves it, made on the given day. */
    private static void order(Store.Worker worker, int type, String plus, double payMoney, String createDate) {
        JsonObject o = new JsonObject();
        // Ids follow the store's size, so the first order is o0 with number YZBo0; they stay
        // unique only while orders are just added.
        String id = "o" + BackendServer.store().orders.size();
        o.addProperty("id", id);
        o.addProperty("orderNo", "YZB" + id);
        // The store field holds the worker's company id.
        o.addProperty("store", worker.companyId);
        o.addProperty("worker", worker.id);
        o.addProperty("createDate", createDate);
        o.addProperty("orderType", type);
        o.addProperty("orderStatus", 1);
        o.addProperty("plus", plus);
        o.addProperty("payMoney", payMoney);
        o.add("rooms", new JsonArray());
        BackendServer.store().orders.put(id, o);
    }

    @Test
    public void j25PointsDetailTransactionRecordAndShareList() {
        Calendar day = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // createDate uses the same pattern as the date the record screen shows, so today can be
        // matched in its text.
        String today = format.format(day.getTime());
        order(owner, 1, "", 12000, today);
        order(owner, 3, "", 3000.5, today);
        day.add(Calendar.MONTH, -1);
        // Calendar.MONTH is zero-based: a March date moved back one month gives 1, so lastMonth is
        // 2.
        int lastMonth = day.get(Calendar.MONTH) + 1;
        order(owner, 2, "p1", 39900, format.format(day.getTime()));
        Store.Worker other = BackOffice.approve(BackOffice.register("wangwu", "13700137000", "abc123"));
        // wangwu's order is today's but not the owner's, so the owner's totals must leave it out.
        order(other, 1, "", 500, today);
        for (String name : new String[]{"lisi", "zhaoliu"}) {
            // lisi and zhaoliu are invited by the owner, while wangwu is set to another inviter
            // below and must not appear.
            BackOffice.register(name, name.equals("lisi") ? "13600136001" : "13600136002", "abc123").invitedBy = owner.id;
        }
        other.invitedBy = "someone else";

        // Points changes made in the app: two exchanges and a withdrawal.
        VipCenterAct vip = (VipCenterAct) openFromMine("会员中心");
        // After the two exchanges and the withdrawal, the balance is 3000 - 500 - 1200 - 100 =
        // 1200.
        exchange(vip, "电动螺丝刀套装", "500");
        exchange(vip, "激光测距仪", "1200");
        confirmWithCode(vip, withdraw(vip, "13900139000", "100"), "13900139000");
        AppRun.click(vip, "积分明细");
        InteialsDetailsAct details = (InteialsDetailsAct) AppRun.next(vip);
        waitFor(details, "兑换激光测距仪");
        String shown = AppRun.screen(details);
        // The regex must match the whole screen text, so before scrolling only the newest two
        // entries show: the withdrawal, then the 1200 exchange.
        assertTrue(shown, shown.matches(" \\| 积分明细 \\| \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d \\| 积分提现至支付宝13900139000 \\| -100"
                + " \\| [-\\d :]+ \\| 兑换激光测距仪 \\| -1200"));
        ((RecyclerView) details.findViewById(R.id.recycler)).scrollToPosition(2);
        // The 500 exchange is the third entry, at position 2, which the scroll brings into view.
        waitFor(details, "兑换电动螺丝刀套装 | -500");

        // This month's orders also show on 我的.
        assertTrue(AppRun.screen(home), AppRun.screen(home).contains("2 | 开单数 | ￥15,000.5 | 开单金额"));
        // Only the owner's orders of this month count: 12000 + 3000.5 = 15000.5 over two orders,
        // without wangwu's 500 or last month's 39900.
        OrderRecordAct record = (OrderRecordAct) openFromMine("交易记录");
        waitFor(record, "本月成交额");
        shown = AppRun.screen(record);
        assertTrue(shown, shown.contains("本月成交额 | ￥15,000.5 | +12,000.0 | 自由组合 | " + today
                + " | +3,000.5 | 自由开单 | " + today));
        assertFalse(shown, shown.contains("+500.0"));
        ((RecyclerView) record.findViewById(R.id.recycler)).scrollToPosition(1);
        // Last month's group holds only the 39900 order, and its plus "p1" shows as the package
        // name.
        waitFor(record, lastMonth + "月成交额 | ￥39,900.0 | +39,900.0 | 舒居399全包套餐");

        MyShareAct share = (MyShareAct) openFromMine("我的分享");
        // Two workers carry the owner as inviter, and together they earn 200 points.
        waitFor(share, "您已成功辅导2位设计师");
        shown = AppRun.screen(share);
        assertTrue(shown, shown.contains("获得积分 | 200") && shown.contains("辅导lisi的奖励积分") && shown.contains("辅导zhaoliu的奖励积分")
                && !shown.contains("wangwu"));
        AppRun.click(share, "说明");
        assertTrue(AppRun.screen(share).contains("请咨询当地运营商"));
    }
}
