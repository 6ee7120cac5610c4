package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashSet;
import java.util.Set;

public final class ServiceRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Never returns null. A missing or empty "services" entry gives an empty set.
     */
    public static Set<String> getServices(Context context) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Object[] objArr = {context};
        Class[] clsArr = {Context.class};
        Class cls = Set.class;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 15405, clsArr, cls);
        if (proxy.isSupported) {
            return (Set) proxy.result;
        }
        Set<String> result = new HashSet<>();
        // Read under the DaemonConfig lock; a copy of the stored set is returned
        synchronized (DaemonConfig.class) {
            // Mode 0 is MODE_PRIVATE. The set returned by SharedPreferences must not be modified,
            // which is why its entries are copied into result.
            Set<String> services = context.getSharedPreferences("sp_daemon", 0).getStringSet("services", null);
            if (services != null && !services.isEmpty()) {
                result.addAll(services);
            }
            return result;
        }
    }
}
