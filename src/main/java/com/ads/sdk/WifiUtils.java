package com.ads.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.ui.Permissions;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.List;

public class WifiUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isHostReachable(String host) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{host}, null, redirect, true, 32991, new Class[]{String.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        boolean reachable = false;
        try {
            // Waits up to 4000 ms. An unresolvable host or an I/O error yields false.
            if (InetAddress.getByName(host).isReachable(4000)) {
                reachable = true;
            }
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return reachable;
    }

    /**
     * The entry whose status is 0 wins first. Failing that, the entry whose unquoted SSID equals
     * the current SSID wins. Returns null when nothing matches or the list is unavailable.
     */
    public static WifiConfiguration getConfiguredWifi(Context context) {
        List<WifiConfiguration> list;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, redirect, true, 32992, new Class[]{Context.class}, WifiConfiguration.class);
            if (proxy.isSupported) {
                return (WifiConfiguration) proxy.result;
            }
        }
        try {
            // Any exception, including a null manager, leaves the list null so the method returns
            // null.
            list = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConfiguredNetworks();
        } catch (Exception ignored) {
            list = null;
        }
        if (list != null) {
            for (WifiConfiguration wifiConfiguration : list) {
                if (wifiConfiguration.status == 0) {
                    return wifiConfiguration;
                }
            }
            String currentSsid = getCurrentSsid(context);
            for (WifiConfiguration wifiConfiguration : list) {
                if (!WifiStringUtils.isEmpty(wifiConfiguration.SSID) && !WifiStringUtils.isEmpty(currentSsid) && trimQuotes(wifiConfiguration.SSID).equals(currentSsid)) {
                    return wifiConfiguration;
                }
            }
        }
        return null;
    }

    public static String getCurrentSsid(Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, redirect, true, 32993, new Class[]{Context.class}, String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        String ssid = "";
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Without the network-state permission, or with no manager, this yields an empty
            // string.
            if (!(connectivityManager == null || !Permissions.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE"))) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // This path throws a NullPointerException when there is no active network. The
                    // catch below then returns an empty string.
                    ssid = trimQuotes(connectivityManager.getActiveNetworkInfo().getExtraInfo());
                } else {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    if (networkInfo != null && networkInfo.isConnected()) {
                        // Reads the SSID only while the wifi network is connected.
                        ssid = trimQuotes(((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getSSID());
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return ssid;
    }

    public static String trimQuotes(String text) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, null, redirect, true, 32994, new Class[]{String.class}, String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // Removes one leading and one trailing double quote, so "\"Home\"" becomes "Home". Null or
        // empty input returns an empty string, never null.
        return !WifiStringUtils.isEmpty(text) ? text.replaceAll("^\"|\"$", "") : "";
    }

    // -1: no configuration, 0: open, 1: WEP, 2: WPA-PSK, 3: EAP / 802.1X
    public static int getSecurityType(WifiConfiguration wifiConfiguration) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{wifiConfiguration}, null, redirect, true, 32995, new Class[]{WifiConfiguration.class}, Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        if (wifiConfiguration == null) {
            return -1;
        }
        // WPA_PSK is checked before WPA_EAP and IEEE8021X, so a configuration with several
        // bits set reports 2.
        if (wifiConfiguration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
            return 2;
        }
        if (wifiConfiguration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP) || wifiConfiguration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
            return 3;
        }
        return wifiConfiguration.wepKeys[0] != null ? 1 : 0;
    }

    public static URLConnection openConnectionViaWifi(Context context, URL url) throws IOException {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, url}, null, redirect, true, 32996, new Class[]{Context.class, URL.class}, URLConnection.class);
            if (proxy.isSupported) {
                return (URLConnection) proxy.result;
            }
        }
        // Below API 23, Network.openConnection is not used, so the default route applies.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return url.openConnection();
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        Network[] allNetworks = connectivityManager.getAllNetworks();
        Network network = null;
        int length = allNetworks.length;
        int i = 0;
        // stops at the first wifi network; otherwise the last network examined is used
        while (true) {
            if (i >= length) {
                break;
            }
            network = allNetworks[i];
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
            if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                break;
            }
            i++;
        }
        // network is null only when getAllNetworks returned an empty array.
        if (network != null) {
            return network.openConnection(url);
        }
        return url.openConnection();
    }

    public static boolean isWifiConnectedWithIp(Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, redirect, true, 32997, new Class[]{Context.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // An IP of 0 means there is no usable connection, even when Wi-Fi is enabled.
        if (wifiManager.isWifiEnabled() && getWifiIpAddress(wifiManager) != 0) {
            return true;
        }
        return false;
    }

    public static int getWifiIpAddress(WifiManager wifiManager) {
        WifiInfo connectionInfo;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{wifiManager}, null, redirect, true, 32998, new Class[]{WifiManager.class}, Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // A null manager or a null connection info both map to 0, which is the "no IP" value.
        if (wifiManager == null || (connectionInfo = wifiManager.getConnectionInfo()) == null) {
            return 0;
        }
        return connectionInfo.getIpAddress();
    }
}
