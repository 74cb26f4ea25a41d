package app.yzb.com.yzb_billingking;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.yzb.com.yzb_billingking.ui.bean.BaseResultInfo;
import app.yzb.com.yzb_billingking.ui.bean.LoginResult;

import org.xutils.x;

/**
 * The application, and the state the screens share while the process lives.
 */
public class APP extends Application {
    /**
     * An official build goes straight to the official server; other builds ask for the
     * environment on the first start of HomeAct.
     */
    public static boolean isOfficial = true;
    public static boolean isOnLine = true;
    /**
     * True until HomeAct has chosen the server in this process.
     */
    public static boolean isFirst = true;
    public static int flag = 0;
    /**
     * Home tab to show: 0 home, 1 materials, 2 services, 3 cart, 4 mine.
     */
    public static int showSwitchFragment = 0;
    /**
     * Set while a screen is being opened from a detail view, so a second tap opens nothing.
     */
    public static boolean isStartIntent = false;
    public static int PAGESIZE = 20;

    public static LoginResult accountResult;
    public static BaseResultInfo baseInfo;
    /**
     * Session key of the logged-in account, sent with every signed request.
     */
    public static String key;

    public static String versionName;
    public static int versionCode;
    /**
     * Latest version the server reported.
     */
    public static String onLineCode;
    public static String city;
    public static String uid = "";
    /**
     * Category of the package item being filled; a scanned material must belong to it.
     */
    public static String scarnCategry;
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The image uploads go through xUtils' x.http().
        x.Ext.init(this);
    }
}
