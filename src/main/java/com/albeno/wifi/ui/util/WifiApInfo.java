package com.albeno.wifi.ui.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.ads.sdk.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One access point from a scan result. Sorting puts entries with connection info first, then
 * entries with a known level. After that come stronger signals, and last the SSID ignoring case.
 */
public class WifiApInfo implements Comparable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Context context;

    String ssid;
    String bssid;
    ScanResult scanResult;
    private WifiInfo connectionInfo;
    SecurityType securityType = SecurityType.UNKNOWN;
    boolean wpsSupported = false;

    public enum SecurityType {
        UNKNOWN, WPA, WPA2, WPA_WPA2;

        public static ChangeQuickRedirect changeQuickRedirect;
    }


    WifiApInfo(Context context, ScanResult scanInfo) {
        this.context = context;
        updateFrom(scanInfo);
    }

    /**
     * Key type codes: 0 open, 1 WEP, 2 PSK, 3 EAP; getKeyTypeName maps them back. They are checked
     * in this order, so capabilities containing both WEP and PSK give 1.
     */
    private static int keyTypeOf(ScanResult result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 32943, new Class[]{ScanResult.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        if (result.capabilities.contains("WEP")) {
            return (1);
        } else if (result.capabilities.contains("PSK")) {
            return (2);
        } else if (result.capabilities.contains("EAP")) {
            return (3);
        }
        return (0);
    }

    private static SecurityType securityTypeOf(ScanResult scanResult) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{scanResult}, null, changeQuickRedirect, true, 32944, new Class[]{ScanResult.class}, SecurityType.class);
        if (proxyResult.isSupported) {
            return (SecurityType) proxyResult.result;
        }
        // The flags are independent because "WPA2-PSK" does not contain "WPA-PSK". For example,
        // "[WPA2-PSK-CCMP]" alone gives WPA2.
        boolean wpa = scanResult.capabilities.contains("WPA-PSK");
        boolean wpa2 = scanResult.capabilities.contains("WPA2-PSK");
        if (wpa2 && wpa) {
            return SecurityType.WPA_WPA2;
        } else if (wpa2) {
            return SecurityType.WPA2;
        } else if (wpa) {
            return SecurityType.WPA;
        } else {
            return SecurityType.UNKNOWN;
        }
    }

    /**
     * Returns at most one entry per SSID, best-ranked first, and drops entries with a negative
     * signal level. If the scan results cannot be read, it returns an empty list.
     */
    public static List<WifiApInfo> scan(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 32945, new Class[]{Context.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<WifiApInfo> retNetworks = new ArrayList<WifiApInfo>();
        List<ScanResult> scanResults;
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            scanResults = wifiManager.getScanResults();
        } catch (Exception e) {
            return retNetworks;
        }
        Map<String, List<WifiApInfo>> scannedNetworks = new HashMap<String, List<WifiApInfo>>();
        if (scanResults != null) {
            for (ScanResult scanResult : scanResults) {
                // Entries with an empty SSID and ad-hoc entries marked [IBSS] are skipped.
                if (scanResult.SSID == null || scanResult.SSID.length() == 0 || scanResult.capabilities.contains("[IBSS]")) {
                    continue;
                }

                boolean found = false;
                List<WifiApInfo> cannedNetworkList = scannedNetworks.get(scanResult.SSID);
                if (cannedNetworkList != null) {
                    for (WifiApInfo scanned : cannedNetworkList) {
                        if (scanned.matches(scanResult)) {
                            found = true;
                            break;
                        }
                    }
                }

                if (!found) {
                    retNetworks.add(new WifiApInfo(context, scanResult));
                }
            }
        }

        // Sorting before the filter below means the entry kept for each SSID is its highest-ranked
        // one.
        Collections.sort(retNetworks);

        Iterator<WifiApInfo> it = retNetworks.iterator();
        Map<String, Boolean> filterMap = new HashMap<>();
        while (it.hasNext()) {
            WifiApInfo scanResult = it.next();
            // getSignalLevel is negative only when rawLevel is Integer.MAX_VALUE.
            if (scanResult.getSignalLevel() < 0) {
                it.remove();
                continue;
            }
            if (filterMap.get(scanResult.getSsid()) != null) {
                it.remove();
                continue;
            }
            filterMap.put(scanResult.getSsid(), true);
        }

        return retNetworks;
    }

    /**
     * Adds the double quotes used in WifiConfiguration.SSID. For example, Home becomes "Home", so
     * isConfigured can compare names directly.
     */
    public static String quote(String s) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{s}, null, changeQuickRedirect, true, 32946, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        return "\"" + s + "\"";
    }

    int networkId;
    int keyType;
    private int rawLevel;

    private void updateFrom(ScanResult scanResult) {
        if (PatchProxy.proxy(new Object[]{scanResult}, this, changeQuickRedirect, false, 32948, new Class[]{ScanResult.class}, Void.TYPE).isSupported) {
            return;
        }
        ssid = scanResult.SSID;
        bssid = scanResult.BSSID;
        keyType = keyTypeOf(scanResult);

        // WPS support is recorded only for non-EAP networks.
        wpsSupported = (keyType != 3 && scanResult.capabilities.contains("WPS"));

        // securityType stays UNKNOWN unless the key type is PSK.
        if (keyType == 2) {
            securityType = securityTypeOf(scanResult);
        }
        // -1 means no saved configuration is known yet; isConfigured fills it in on a match.
        networkId = -1;
        rawLevel = scanResult.level;

        this.scanResult = scanResult;
    }

    public String getSsid() {
        return ssid;
    }

    public int getKeyType() {
        return keyType;
    }

    public int getNetworkId() {
        return networkId;
    }

    /**
     * Finds the saved network with the same quoted SSID and caches its networkId. On a lookup
     * error or no match, the result falls back to the cached id.
     */
    public boolean isConfigured() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 32949, new Class[]{}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        try {
            WifiManager manager = (WifiManager) AppContext.getAppContext().getSystemService(Context.WIFI_SERVICE);
            List<WifiConfiguration> configurations = manager.getConfiguredNetworks();
            String networkSsid = quote(ssid);
            if (configurations != null) {
                for (WifiConfiguration configuration : configurations) {
                    if (networkSsid.equals(configuration.SSID)) {
                        networkId = configuration.networkId;
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }

        return networkId != -1;
    }

    public boolean isSecured() {
        return keyType != 0;
    }

    /**
     * Buckets the level into 0 to 3. For example, -50 dBm gives 3 and -100 dBm gives 0.
     * Integer.MAX_VALUE gives -1.
     */
    public int getSignalLevel() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 32950, new Class[]{}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        if (rawLevel == Integer.MAX_VALUE) {
            // Disconnected.
            return -1;
        }
        return WifiManager.calculateSignalLevel(rawLevel, 4);
    }

    public String getKeyTypeName() {
        switch (keyType) {
            case 1:
                return "WEP";
            case 2:
                return "PSK";
            case 3:
                return "EAP";
            default:
                return "";
        }
    }

    /**
     * The same SSID and key type count as the same network. On a match, the stronger raw level is
     * kept and the PSK security type is refreshed.
     */
    boolean matches(ScanResult scanResult) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{scanResult}, this, changeQuickRedirect, false, 32951, new Class[]{ScanResult.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (ssid.equals(scanResult.SSID) && keyType == keyTypeOf(scanResult)) {
            if (WifiManager.compareSignalLevel(scanResult.level, rawLevel) > 0) {
                getSignalLevel();
                rawLevel = scanResult.level;
                getSignalLevel();
            }
            if (keyType == 2) {
                securityType = securityTypeOf(scanResult);
            }
            return true;
        }
        return false;
    }

    @Override
    public int compareTo(Object other) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 32952, new Class[]{Object.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Objects that are not WifiApInfo sort after every access point.
        if (!(other instanceof WifiApInfo)) {
            return 1;
        }

        WifiApInfo o = (WifiApInfo) other;
        if (connectionInfo != null && o.connectionInfo == null) {
            return -1;
        }
        if (connectionInfo == null && o.connectionInfo != null) {
            return 1;
        }

        if (rawLevel != Integer.MAX_VALUE && o.rawLevel == Integer.MAX_VALUE) {
            return -1;
        }
        if (rawLevel == Integer.MAX_VALUE && o.rawLevel != Integer.MAX_VALUE) {
            return 1;
        }

        // Arguments are in reversed order, so a stronger other level gives a positive result and
        // stronger access points sort first.
        int c = WifiManager.compareSignalLevel(o.rawLevel, rawLevel);
        if (c != 0) {
            return c;
        }

        return ssid.compareToIgnoreCase(o.ssid);
    }
}
