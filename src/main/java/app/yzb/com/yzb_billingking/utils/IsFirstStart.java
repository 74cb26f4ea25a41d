/*
 * Tells whether the app is starting for the first time, using a flag kept in private shared
 * preferences.
 */
package app.yzb.com.yzb_billingking.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class IsFirstStart {
    /**
     * 是否第一次启动本程序
     */
    public static boolean isFirstStart(Context mContext){
        boolean flag=true;
        SharedPreferences preferences=mContext.getSharedPreferences("SHARE_APP_TAG",Context.MODE_PRIVATE);
       // A missing key reads as true. The first call then writes false synchronously with commit,
       // so that call returns true and every later call returns false.
       boolean isFirst= preferences.getBoolean("FIRSTStart",true);
        if (isFirst){
            preferences.edit().putBoolean("FIRSTStart", false).commit();
        }else {
            flag=false;
        }
        return flag;
    }
}
