package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

/**
 * Per-app ignore choices made by the user, stored as ints in their own preference file keyed by
 * package name.
 */
public class NcIgnoreAppsStore {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String NC_IGNORE_APPS_SP_DOMAIN = "nc_ignore_apps_by_user";

    /**
     * 保存用户的忽略信息, true表示忽略掉该App
     */
    public static void setIgnoreAppByUser(Context context, String packageName, boolean ignore) {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, packageName, new Byte(ignore ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 38432, new Class[]{Context.class, String.class, Boolean.TYPE}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // Stored as 1 or 0, so -1 from getIgnoreAppState only means the user never chose.
        PrefsUtils.putInt(context, NC_IGNORE_APPS_SP_DOMAIN, packageName, ignore ? 1 : 0);
    }

    /**
     * 获取用户的忽略信息
     *
     * @return 1 忽略，0 不忽略，-1 未找到
     */
    public static int getIgnoreAppState(Context context, String packageName) {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, packageName}, null, changeQuickRedirect, true, 38433, new Class[]{Context.class, String.class}, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return (int) patchProxyResult.result;
        }
        // -1 lets callers tell "never set" apart from an explicit 0.
        return PrefsUtils.getInt(context, NC_IGNORE_APPS_SP_DOMAIN, packageName, -1);
    }

    /**
     * 获取用户的忽略信息
     *
     * @return 1 忽略，0 非忽略
     */
    public static Map<String, Integer> getIgnoreAppStates(Context context) {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 38435, new Class[]{Context.class}, Map.class);
        if (patchProxyResult.isSupported) {
            return (Map<String, Integer>) patchProxyResult.result;
        }
        // Apps never set are missing from the map and have no -1 entry.
        return (Map<String, Integer>) PrefsUtils.getAll(context, NC_IGNORE_APPS_SP_DOMAIN);
    }
}
