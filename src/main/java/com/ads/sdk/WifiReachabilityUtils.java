package com.ads.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class WifiReachabilityUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Uri preferApnUri = Uri.parse("content://telephony/carriers/preferapn");

    public static boolean isInternetReachable() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When a hot-fix patch is installed and claims this method, its result replaces the
            // body below. The same guard heads every method in these files.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, redirect, true, 33110, new Class[0], Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        try {
            Socket socket = new Socket();
            // A TCP connect to port 53 with a 3000 ms timeout. Any IOException, including timeout
            // or refusal, is reported as unreachable.
            socket.connect(new InetSocketAddress("8.8.8.8", 53), 3000);
            // The socket is closed only when the connect succeeds. When the connect fails, the
            // socket is left to the catch.
            socket.close();
            return true;
        } catch (IOException ignored) {
            return false;
        }
    }

    public static String getNetworkType(Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, redirect, true, 33113, new Class[]{Context.class}, String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // This throws NullPointerException if the connectivity service is unavailable. There is no
        // null check on the manager.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return null;
        }
        // Other active types such as ethernet or VPN yield null, the same as no network.
        if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        return activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE ? "mobile" : null;
    }

    public static boolean isWifiConnected(Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, redirect, true, 33117, new Class[]{Context.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // The string comparison keeps this null-safe when getNetworkType returns null.
        return "wifi".equals(getNetworkType(context));
    }

    public static boolean isWifiEnabled(Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, redirect, true, 33122, new Class[]{Context.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // A null WifiManager counts as disabled rather than throwing.
        return wifiManager != null && wifiManager.isWifiEnabled();
    }
}
