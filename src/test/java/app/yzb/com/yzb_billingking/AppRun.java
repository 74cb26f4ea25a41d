package app.yzb.com.yzb_billingking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.yzb.com.yzb_billingking.ui.activity.AppStartAct;
import app.yzb.com.yzb_billingking.ui.activity.HomeAct;
import app.yzb.com.yzb_billingking.ui.activity.LoginAct;
import app.yzb.com.yzb_billingking.utils.AccountDownUtils;
import app.yzb.com.yzb_billingking.utils.ActivityCollector;
import app.yzb.com.yzb_billingking.utils.CheckIsLogin;
import app.yzb.com.yzb_billingking.utils.GotoLoginUtil;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import backend.BackendServer;

/**
 * Runs the app under Robolectric against the backend stand-in: starts the server, resets the
 * process-wide state a new process would have, starts screens and follows the ones they start,
 * waits for replies, and reads what a screen shows. Used by the tests and the start command.
 */
public final class AppRun {
    private AppRun() {
    }

    /** A fresh backend on a free port, the app pointed at it, permissions granted, state reset. */
    public static void startBackend() throws Exception {
        BackendServer.start(0);
        BackendServer.latency = 0;
        System.setProperty("yzb.server", BackendServer.url());
        newProcess();
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
    }

    /** The state a new process starts with; what the app stored on disk stays. */
    public static void newProcess() {
        APP.isFirst = true;
        APP.accountResult = null;
        APP.baseInfo = null;
        APP.key = null;
        APP.showSwitchFragment = 0;
        APP.isStartIntent = false;
        APP.scarnCategry = null;
        U.HTTP = "";
        OffLineNoticeDialog.isShow = false;
        CheckIsLogin.sweetAlertDialog = null;
        GotoLoginUtil.sweetAlertDialog = null;
        ActivityCollector.finishAll();
        try {
            // The login-history dropdown keeps its window and open databases in static fields.
            for (Field field : AccountDownUtils.class.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive()) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
            // ButterKnife ignores clicks until the frame of the last one has passed.
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void stopBackend() {
        BackendServer.stop();
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    public static void idleUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.call()) {
                    return;
                }
            } catch (Exception ignored) {
                // not there yet
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending replies and posted work run for a while. */
    public static void settle() {
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    /** The activity that `from` started last, started for real; null when it started none. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return start(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts a person sees on the screen and in the dialogs that are showing. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                out.append("\n  [dialog]");
                collect(dialog.getWindow().getDecorView(), out);
            }
        }
        if (popup() != null) {
            out.append("\n  [popup]");
            collect(popup().getContentView(), out);
        }
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().toString().trim();
            if (shown.isEmpty() && text instanceof EditText && text.getHint() != null) {
                shown = "(" + text.getHint() + ")";
            }
            if (!shown.isEmpty()) {
                out.append(" | ").append(shown.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The dialog on top, if one is showing. */
    public static Dialog dialog() {
        List<Dialog> shown = new ArrayList<>(ShadowDialog.getShownDialogs());
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The popup window showing, if any (such as a dropdown list). */
    public static PopupWindow popup() {
        PopupWindow latest = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return latest != null && latest.isShowing() ? latest : null;
    }

    /** Clicks the visible view showing exactly this text, in the top dialog, a popup or the screen. */
    public static void click(Activity activity, String text) {
        Dialog top = dialog();
        View found = top == null ? null : find(top.getWindow().getDecorView(), text);
        if (found == null && popup() != null) {
            found = find(popup().getContentView(), text);
        }
        if (found == null) {
            found = find(activity.getWindow().getDecorView(), text);
        }
        if (found == null) {
            throw new AssertionError("no view shows \"" + text + "\" on " + screen(activity));
        }
        found.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            View clickable = view;
            while (!clickable.isClickable() && clickable.getParent() instanceof View) {
                clickable = (View) clickable.getParent();
            }
            return clickable.isClickable() ? clickable : view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View hit = find(group.getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** Clicks the view with this id and lets the main looper run, as the next touch would. */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until this text is the latest toast. */
    public static void idleUntilToast(final String toast) {
        idleUntil(toast, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return toast.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Taps a get-code button; returns the code the backend "sent" to the phone once it says so. */
    public static String smsCode(Activity activity, int button, String phone) {
        ShadowToast.reset();
        tap(activity, button);
        idleUntil("the SMS code", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return String.valueOf(ShadowToast.getTextOfLatestToast()).contains("成功");
            }
        });
        return BackendServer.store().smsCodes.get(phone);
    }

    /** Types into the EditText with this id. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The start: AppStartAct opens HomeAct, which loads what it needs. */
    public static HomeAct startApp() {
        AppStartAct start = start(AppStartAct.class);
        HomeAct home = (HomeAct) next(start);
        settle();
        return home;
    }

    /** From the start, the 未登录 prompt's 确定 opens LoginAct. */
    public static LoginAct openLogin() {
        HomeAct home = startApp();
        click(home, "确定");
        return (LoginAct) next(home);
    }

    /** Logs in from the start with account and password; returns the HomeAct it opens. */
    public static HomeAct login(String account, String password) {
        final LoginAct login = openLogin();
        type(login, R.id.edAccount, account);
        type(login, R.id.edPassword, password);
        login.findViewById(R.id.tvSureLogin).performClick();
        idleUntil("login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        Activity home = next(login);
        settle();
        return (HomeAct) home;
    }

    /** The fragment shown in a container of a FragmentActivity. */
    public static Fragment shown(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }
}
