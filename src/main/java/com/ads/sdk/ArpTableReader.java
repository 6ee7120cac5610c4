package com.ads.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ArpTableReader {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Map<String, String> arpTable = new HashMap<>();
    private String bssid;
    private ConnectivityManager connectivityManager;
    private String gatewayIp = "";
    private String gatewayMac = "";

    private String ipAddress;
    private String ssid;
    private WifiManager wifiManager;

    /**
     * An empty MAC or the all-zero MAC counts as invalid and is skipped during the spoofing scan.
     */
    private static boolean isValidMac(String mac) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mac}, null, changeQuickRedirect, true, 33340, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        if (WifiStringUtils.isEmpty(mac)) return false;

        return !"00:00:00:00:00:00".equals(mac);
    }

    private static String intToIp(int i) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, 33341, new Class[]{Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return (i & 255) + "." + ((i >> 8) & 255) + "." + ((i >> 16) & 255) + "." + ((i >> 24) & 255);
    }

    /**
     * Returns -1 when Wi-Fi is not connected with an IP, 2 when a spoofing sign is found, and 0
     * otherwise, including when the gateway MAC is unknown.
     */
    public int checkArpSpoofing(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 33342, new Class[]{Context.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        if (!WifiUtils.isWifiConnectedWithIp(context)) return -1;

        // This must run before readArpTable, which matches rows against gatewayIp to fill
        // gatewayMac.
        updateWifiInfo(context);
        if (!WifiStringUtils.isEmpty(gatewayIp)) {
            final String ip = gatewayIp;
            // The result is ignored, so only the side effect of contacting the gateway matters
            // here.
            WifiUtils.isHostReachable(ip);
        }

        final Map<String, String> arpTable = readArpTable();
        Set<String> macSet = new HashSet<>();

        if (WifiStringUtils.isEmpty(gatewayMac)) {
            return 0;
        }

        // arp spoofing
        for (String ip : arpTable.keySet()) {
            String mac = arpTable.get(ip);
            if (isValidMac(mac)) {
                if (macSet.contains(mac.toString())) {
                    return 2;
                }

                macSet.add(mac.toString());

                if(gatewayMac.equalsIgnoreCase(mac)
                        && !ip.equalsIgnoreCase(gatewayIp)) {
                    return 2;
                }
            }
        }
        return 0;
    }

    public final boolean isWifiConnected(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 33343, new Class[]{Context.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifiNetworkInfo = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mWifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        } else {
            Network[] networks = connectivityManager.getAllNetworks();
            if (networks != null) {
                for (Network network : networks) {
                    NetworkInfo info = connectivityManager.getNetworkInfo(network);
                    if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
                        mWifiNetworkInfo = info;
                        break;
                    }
                }
            }
        }

        return mWifiNetworkInfo != null && mWifiNetworkInfo.isConnected() && mWifiNetworkInfo.isAvailable();
    }

    /**
     * Returns false only when Wi-Fi is disabled or not connected. Missing info or an incomplete
     * association still returns true, and gatewayIp stays "".
     */
    public final boolean updateWifiInfo(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 33344, new Class[]{Context.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        this.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        final WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        final DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();

        if (!wifiManager.isWifiEnabled() || !isWifiConnected(context)) {
            return false;
        }

        if (wifiInfo == null || dhcpInfo == null) return true;

        if (wifiInfo.getSupplicantState() != SupplicantState.COMPLETED) return true;

        this.ssid = wifiInfo.getSSID();
        // SSIDs may arrive wrapped in double quotes. Only a matching pair at both ends is removed.
        if (ssid.charAt(0) == '"' && ssid.charAt(this.ssid.length() - 1) == '"') {
            this.ssid = this.ssid.substring(1, this.ssid.length() - 1);
        }
        this.ipAddress = intToIp(wifiInfo.getIpAddress());
        this.bssid = wifiInfo.getBSSID();
        this.gatewayIp = intToIp(dhcpInfo.gateway);

        return true;
    }


    /**
     * Clears and refills the same map on every call, so callers holding an earlier result see it
     * change. If the file is missing, an empty map is returned.
     */
    public final Map<String, String> readArpTable() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33345, new Class[0], Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        BufferedReader reader = null;
        arpTable.clear();
        try {
            final String filePath = "/proc/net/arp";
            final File file = new File(filePath);
            if (!file.exists()) return arpTable;

            reader = new BufferedReader(new FileReader(filePath));

            String line = null;
            while (true) {
                try {
                    if ((line = reader.readLine()) == null) {
                        break;
                    }
                    //line 输出样例:
                    //IP address       HW type     Flags       HW address            Mask     Device
                    final String[] parts = line.split("[ ]+");
                    if (parts.length >= 6 && !parts[0].startsWith("IP") && !"00:00:00:00".equalsIgnoreCase(parts[3])) { //非法数据也过滤掉
                        final String ip = parts[0];
                        final String mac = parts[3];
                        if (ip.equals(gatewayIp)) {
                            // This is set even for an all-zero MAC, although such rows are left
                            // out of arpTable.
                            gatewayMac = mac;
                        }
                        if (!"00:00:00:00:00:00".equals(mac)) {
                            arpTable.put(ip, mac);
                        }
                    }
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        } finally {
            try {
                if (reader != null) reader.close();
            } catch (Exception e) {
            }
        }
        return arpTable;
    }
}
