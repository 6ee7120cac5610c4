package com.ads.sdk;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class DeviceIds {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Set<Object> syncObjects = Collections.synchronizedSet(new HashSet<>());

    /**
     * Returns the first listed IMEI, or "-1" when the lookup throws, returns no entries or yields
     * an empty first entry.
     */
    public static String getImei() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7525, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        List<String> list = null;
        try {
            list = org.obvabex.device.DeviceIdHelper.getDeviceIds(AppContext.getAppContext());
        } catch (Exception e) {
        }
        String imei = null;
        if (list != null && list.size() > 0) {
            imei = list.get(0);
        }
        if (TextUtils.isEmpty(imei)) {
            return "-1";
        } else {
            return imei;
        }
    }

    public static String getOaid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7526, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String ret = null;
        try {
            ret = OaidHelper.getOaid();
        } catch (Exception e) {
        }
        // Null, empty and "N/A" all map to "-1", so callers test a single placeholder.
        if (ret == null || ret.length() <= 0 || ret.equals("N/A")) {
            ret = "-1";
        }
        return ret;
    }

    /**
     * The random UUID and nano time make the result differ on every call. android_id is mixed in
     * only when getImei gives "-1".
     */
    public static String getDeviceId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7527, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Context context = AppContext.getAppContext();
        String debugSeed = UUID.randomUUID().toString();
        String currentNanoTime = String.valueOf(System.nanoTime());
        String imei = getImei();
        String devId = debugSeed + currentNanoTime + (TextUtils.isEmpty(imei) || imei.equals("-1") ? Settings.System.getString(context.getContentResolver(), "android_id") : imei);
        return Md5StringUtils.md5(devId);
    }
}
