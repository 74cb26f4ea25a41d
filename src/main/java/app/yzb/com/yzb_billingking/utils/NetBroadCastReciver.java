/*
 * Reacts to system broadcasts about Wi-Fi and network connectivity. On a connectivity change it
 * logs whether the network is connected, and when it is not, it also shows a short toast.
 */
package app.yzb.com.yzb_billingking.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.widget.Toast;

/**
 * 监听网络变化等相关特性
 */
public class NetBroadCastReciver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            //这个监听wifi的打开关闭，与wifi的连接无关
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            switch (wifiState) {
                default:
                    break;
            }
        }
        // 监听网络连接，包括wifi和移动数据的打开和关闭,以及连接上可用的连接都会接到监听
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            //获取联网状态的NetworkInfo对象
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The network state comes from the NetworkInfo extra in the broadcast.
            NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            // Only CONNECTED counts as online. Any other state, such as CONNECTING or
            // DISCONNECTED, logs and shows the toast.
            if (NetworkInfo.State.CONNECTED == info.getState()) {
                Log.e("pzf","有网络连接");
            } else {
                Log.e("pzf", "无网络连接");
                Toast.makeText(context,"无网络连接",Toast.LENGTH_SHORT).show();
            }
        }
    }

}
