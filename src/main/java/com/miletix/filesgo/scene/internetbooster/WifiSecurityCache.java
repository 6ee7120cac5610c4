package com.miletix.filesgo.scene.internetbooster;

import android.text.TextUtils;

import com.ads.sdk.AppContext;
import com.ads.sdk.SpStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 记录每个 WiFi 的安全弹框时间及最近一次弹框时间
 */
public class WifiSecurityCache {
    private static Map<String,Long> wifiTimes;
    private static long lastShowTime;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static long getWifiLastTime(String ssid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ssid}, null, changeQuickRedirect, true, 44684, new Class[]{String.class}, Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        loadCache();
        if(wifiTimes.containsKey(ssid)) {
            return wifiTimes.get(ssid);
        }
        return -1;
    }

    public static void recordWifi(String ssid) {
        if (PatchProxy.proxy(new Object[]{ssid}, null, changeQuickRedirect, true, 44685, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        loadCache();
        long ctm = System.currentTimeMillis();
        wifiTimes.put(ssid,ctm);
        lastShowTime = ctm;
        SpStore.putStringInFile(AppContext.getAppContext(), "wifi_security_list", "sp_network", new JSONObject(wifiTimes).toString());
        SpStore.putLongInFile(AppContext.getAppContext(), "wifi_security_show", "sp_network",
                lastShowTime);
    }

    private static void loadCache() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44686, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if(wifiTimes == null) {
            wifiTimes = new HashMap<>(10);
            lastShowTime = SpStore.getLongFromFile(AppContext.getAppContext(), "wifi_security_show", "sp_network", 0L);
            String oldWifis = SpStore.getStringFromFile(AppContext.getAppContext(), "wifi_security_list", "sp_network"
                    , "");
            if(TextUtils.isEmpty(oldWifis)) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(oldWifis);
                Iterator<String> itor = jsonObject.keys();
                while (itor.hasNext()) {
                    String key = itor.next();
                    wifiTimes.put(key, jsonObject.getLong(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static long getLastShowTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44687, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        loadCache();
        return lastShowTime;
    }
}
