/*
 * Drives the materials tab end to end under Robolectric. Each test logs in through AppRun against
 * a freshly started backend and opens the tab. It then polls the RecyclerView's rows, toasts,
 * popups or the backend store's cart lines until the expected state arrives. setUp hooks RxJava's
 * error handler before the app starts, and tearDown stops the backend and then fails the test with
 * the first error caught, so a crashing reply handler fails even a test whose assertions all
 * passed.
 */
package app.yzb.com.yzb_billingking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.yzb.com.yzb_billingking.ui.activity.HomeAct;
import app.yzb.com.yzb_billingking.ui.activity.MaterialDetailsAct;
import app.yzb.com.yzb_billingking.ui.activity.NewCarListActivity;
import app.yzb.com.yzb_billingking.ui.fragment.MaterialShoppingFragment;
import backend.BackOffice;
import backend.BackendServer;
import backend.Store;

/** The materials tab (tab 1) lists, pages, sorts and filters materials and adds them to the cart. */
@RunWith(RobolectricTestRunner.class)
public class BrowseMaterialsTest {
    /**
     * Errors RxJava routed to its global handler. It is static so the static helpers can reach it,
     * and each setUp clears it so one test's errors never reach the next.
     */
    private static final List<Throwable> crashes = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Installed before the backend and app start, so errors from the very first replies are
        // caught too.
        startWatchingCrashes();
        AppRun.startBackend();
    }

    @After
    public void tearDown() {
        AppRun.stopBackend();
        assertNoCrash();
    }

    /** A reply handler that throws on the main thread would end the app on a device. */
    static void startWatchingCrashes() {
        crashes.clear();
        // Replaces RxJava's default handling of undeliverable errors, so each one is recorded
        // instead of reaching the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                crashes.add(e);
            }
        });
    }

    static void assertNoCrash() {
        // Reset comes before the check, so the recording handler is removed even when this method
        // throws.
        RxJavaPlugins.reset();
        if (!crashes.isEmpty()) {
            // Only the first error becomes the cause; any later ones are left out of the report.
            throw new AssertionError("the app crashed", crashes.get(0));
        }
    }

    /** Opens a home tab by its label; returns the fragment it shows. */
    static Fragment openTab(HomeAct home, String tab) {
        // Settling after the click lets the tab switch and its first load run before the visible
        // fragment is read; shown returns null if no fragment is visible yet.
        AppRun.click(home, tab);
        AppRun.settle();
        return AppRun.shown(home);
    }

    static RecyclerView list(Fragment tab) {
        return (RecyclerView) tab.getView().findViewById(R.id.recycler);
    }

    /** The texts of every row, as a person scrolling through the list reads them. */
    static List<String> rows(RecyclerView list) {
        // Each position gets a new holder that is bound directly. That way rows the RecyclerView
        // has not laid out are read too, and the count equals getItemCount, not the number of
        // visible children.
        List<String> out = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            StringBuilder row = new StringBuilder();
            texts(holder.itemView, row);
            // For example, a row with the texts "A" and "¥45.0" becomes "A ¥45.0" once the
            // trailing space is trimmed.
            out.add(row.toString().trim());
        }
        return out;
    }

    /**
     * Unlike AppRun.collect, this skips no hidden views and does not drop empty texts, so hidden
     * labels still appear in a row's string.
     */
    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append(' ');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Waits until the list has this many rows, the first starting with `first` (null: any). */
    static void waitRows(final RecyclerView list, final int count, final String first) {
        // Rows are rebuilt on every poll. When first is non-null and the list is empty,
        // rows.get(0) throws, and idleUntil counts that as not there yet.
        AppRun.idleUntil(count + " rows from " + first, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> rows = rows(list);
                return rows.size() == count && (first == null || rows.get(0).startsWith(first));
            }
        });
    }

    static void waitFor(final HomeAct home, final String text) {
        AppRun.idleUntil(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRun.screen(home).contains(text);
            }
        });
    }

    /**
     * Counts lines in the backend's store rather than on screen, so a match proves the add request
     * reached the server.
     */
    static void waitCart(final int lines) {
        AppRun.idleUntil(lines + " cart lines", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return BackendServer.store().cartLines.size() == lines;
            }
        });
    }

    /** The popup window showing now, after its lists have loaded. */
    static View popup() {
        // Settling first lets requests fill the popup's lists before its content is searched; the
        // assertion fails at once if no popup is showing.
        AppRun.settle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        return popup.getContentView();
    }

    /** Taps the view showing exactly this text inside `root` (a popup's content), once it shows. */
    static void tap(final View root, final String text) {
        AppRun.idleUntil("\"" + text + "\"", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(root, text) != null;
            }
        });
        // Climbs to the nearest clickable ancestor, because the click is usually handled by the
        // row rather than its TextView. If no ancestor is clickable, the topmost view gets the
        // click, whereas AppRun.find falls back to the text view itself.
        View hit = find(root, text);
        while (!hit.isClickable() && hit.getParent() instanceof View) {
            hit = (View) hit.getParent();
        }
        hit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches visible views depth first and returns the first exact match; an invisible view's
     * whole subtree is skipped.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    static JsonObject onlyCartLine() {
        // The count is asserted first so the single line returned is unambiguous and no map order
        // is relied on.
        assertEquals(1, BackendServer.store().cartLines.size());
        return BackendServer.store().cartLines.values().iterator().next();
    }

    @Test
    public void browseOpenAndAddMaterialsToTheCart() {
        Store.Worker owner = BackOffice.owner();
        final HomeAct home = AppRun.login("zhangsan", "abc123");
        CommonTabLayout bar = (CommonTabLayout) home.findViewById(R.id.tab_bar);
        // Records the home tab's icon resource before switching, so the later check can prove the
        // icon changes when that tab loses selection.
        int homeIcon = shadowOf(bar.getIconView(0).getDrawable()).getCreatedFromResId();
        Fragment tab = openTab(home, "主材");
        assertTrue(tab instanceof MaterialShoppingFragment);
        // The titles read dark on the white bar, above icons that leave them room; the chosen tab's title and icon change.
        int chosen = bar.getTitleView(1).getCurrentTextColor();
        int other = bar.getTitleView(0).getCurrentTextColor();
        assertTrue(chosen != other && Color.luminance(chosen) < 0.5 && Color.luminance(other) < 0.5);
        // An icon at most half the bar's height leaves the title room below it.
        assertTrue(bar.getIconView(1).getHeight() <= bar.getHeight() / 2);
        assertNotEquals(homeIcon, shadowOf(bar.getIconView(0).getDrawable()).getCreatedFromResId());
        RecyclerView list = list(tab);
        waitRows(list, 20, "欧普 LED客厅吸顶灯 ¥899.0 品牌：欧普");

        // Child 0 is the first laid-out row; its cart button sends the add request without opening
        // the details screen.
        list.getChildAt(0).findViewById(R.id.imgAddCart).performClick();
        waitFor(home, "添加购物车成功！");
        JsonObject line = onlyCartLine();
        assertEquals("mat014", line.get("materials").getAsString());
        assertEquals(owner.id, line.get("worker").getAsString());
        assertEquals(1, line.get("type").getAsInt());
        // Moving the looper clock on by one second lets delayed work hide the success message,
        // which must then be gone from the screen, the dialogs and the popup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(AppRun.screen(home).contains("添加购物车成功！"));

        // Tapping the row itself, not its cart button, opens the details screen, which next then
        // starts.
        list.getChildAt(1).performClick();
        MaterialDetailsAct details = (MaterialDetailsAct) AppRun.next(home);
        assertTrue(AppRun.screen(details).contains("库存量：30"));
        AppRun.click(details, "加入购物车");
        waitCart(2);
        // Finishing details leaves home as the screen the rest of the test drives.
        details.finish();

        tab.getView().findViewById(R.id.imgShoppingCart).performClick();
        assertEquals(NewCarListActivity.class, AppRun.next(home).getClass());

        // A brand logo in the home banner opens this tab filtered by that brand (东鹏, the second).
        AppRun.click(home, "首页");
        AppRun.settle();
        RecyclerView logos = (RecyclerView) home.findViewById(R.id.recyclerLogo);
        // The second logo switches to the materials tab with a brand filter. The assertEquals
        // below checks that the same fragment instance is reused, so list still points at its
        // RecyclerView.
        logos.getChildAt(1).performClick();
        AppRun.settle();
        assertEquals(tab, AppRun.shown(home));
        waitRows(list, 2, "东鹏 仿古砖");
        assertTrue(rows(list).get(1).startsWith("东鹏 木纹砖"));
        // The filter label takes the theme colour while a filter is active; it is polled because
        // the colour may change only after the reply arrives.
        final TextView filter = (TextView) tab.getView().findViewById(R.id.tvSreen);
        AppRun.idleUntil("the filter marked", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return filter.getCurrentTextColor() == filter.getResources().getColor(R.color.colorTheme);
            }
        });
    }

    @Test
    public void pullUpLoadsTheNextPageUntil015AndPullDownStartsAgain() {
        BackOffice.owner();
        HomeAct home = AppRun.login("zhangsan", "abc123");
        Fragment tab = openTab(home, "主材");
        RecyclerView list = list(tab);
        final SmartRefreshLayout refresh = (SmartRefreshLayout) tab.getView().findViewById(R.id.refresh);
        waitRows(list, 20, null);

        // autoLoadmore returns true when it starts a load; the first page has 20 rows and the
        // second adds one, giving 21.
        assertTrue(refresh.autoLoadmore());
        waitRows(list, 21, null);
        assertTrue(rows(list).get(20).startsWith("欧普 LED筒灯 5W"));
        assertFalse(refresh.isLoading());

        // The third load adds nothing: once loading stops, the end toast is the latest and the
        // list still has 21 rows.
        assertTrue(refresh.autoLoadmore());
        AppRun.idleUntil("the end", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !refresh.isLoading();
            }
        });
        assertEquals("已经到底了，别扯了哦！", ShadowToast.getTextOfLatestToast());
        assertEquals(21, rows(list).size());

        // Pull-down refresh replaces the rows with the first page again, so the count goes back
        // from 21 to 20.
        assertTrue(refresh.autoRefresh());
        waitRows(list, 20, "欧普 LED客厅吸顶灯");
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void sortsCategoryBrandPriceAndNameNarrowTheList() {
        BackOffice.owner();
        HomeAct home = AppRun.login("zhangsan", "abc123");
        Fragment tab = openTab(home, "主材");
        View screen = tab.getView();
        RecyclerView list = list(tab);
        waitRows(list, 20, null);

        // Price: the first tap sorts up, the next down; 新品 sorts newest first again.
        AppRun.click(home, "价格");
        // The two price sorts are told apart by the first row: the lowest price first, then the
        // highest.
        waitRows(list, 20, "欧普 LED射灯 5W ¥45.0");
        AppRun.click(home, "价格");
        waitRows(list, 20, "箭牌 智能坐便器 ¥4,599.0");
        AppRun.click(home, "新品");
        waitRows(list, 20, "欧普 LED客厅吸顶灯");

        // Category popup: a second-level category, then all again.
        AppRun.click(home, "全部分类");
        // popup() waits for the category lists; the first tap picks a top level and the second
        // picks one of its children.
        View kinds = popup();
        tap(kinds, "卫浴洁具");
        tap(kinds, "坐便器");
        waitRows(list, 2, "箭牌 智能坐便器");
        assertEquals("坐便器", ((TextView) screen.findViewById(R.id.tvAllKind)).getText().toString());
        // The category label now shows the chosen child, so clicking that text reopens the popup.
        AppRun.click(home, "坐便器");
        tap(popup(), "全部分类");
        waitRows(list, 20, null);

        // Filter popup: a brand, then a price range with no match, then its reset.
        AppRun.click(home, "筛选");
        tap(popup(), "东鹏");
        waitRows(list, 2, "东鹏 仿古砖");
        AppRun.click(home, "筛选");
        tap(popup(), "270以上");
        // A range that no material matches empties the list; the no-record image is polled
        // separately because it may appear after the rows clear.
        waitRows(list, 0, null);
        final View noRecord = screen.findViewById(R.id.imgNoRecord);
        AppRun.idleUntil("the no-record image", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return noRecord.getVisibility() == View.VISIBLE;
            }
        });
        AppRun.click(home, "筛选");
        // Cancelling in the filter popup clears the filters, bringing back the full 20-row first
        // page.
        tap(popup(), "取消");
        waitRows(list, 20, null);
        AppRun.click(home, "筛选");
        tap(popup(), "50-80");
        waitRows(list, 3, "欧普 LED筒灯 7W");

        // A name search within that range, then clearing it.
        AppRun.type(home, R.id.edName, "筒灯");
        waitRows(list, 2, "欧普 LED筒灯 7W");
        // The clear icon empties the name and the list returns to the 3 rows of the range, showing
        // that the price filter outlives the name search.
        screen.findViewById(R.id.imgCance).performClick();
        waitRows(list, 3, null);
    }
}
