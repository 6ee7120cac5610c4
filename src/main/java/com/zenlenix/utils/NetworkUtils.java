package com.zenlenix.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NetworkUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static Uri preferApnUri = Uri.parse("content://telephony/carriers/preferapn");

    public NetworkUtils() {
    }

    /**
     * True if any network listed by getAllNetworkInfo is CONNECTED. A null context or a missing
     * service gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 36205, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else if (context == null) {
            return false;
        } else {
            ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                NetworkInfo[] infos = manager.getAllNetworkInfo();
                if (infos != null) {
                    for(int i = 0; i < infos.length; ++i) {
                        if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }

            return false;
        }
    }
}
