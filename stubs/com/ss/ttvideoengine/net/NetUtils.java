// Stand-in for ttvideoengine (com.ss.ttvideoengine, the ByteDance video player), which no registry serves: the engine's network helper that ChannelSelect asks for the current network.
package com.ss.ttvideoengine.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class NetUtils {
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /** The connected network's ConnectivityManager type (1 is Wi-Fi), -1 when none is connected. */
    public static int getNetType(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    public static boolean isNetAvailable(Context context) {
        return getNetType(context) != -1;
    }

    public static String getSSID(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager == null ? null : manager.getConnectionInfo();
        return info == null ? null : info.getSSID();
    }
}
