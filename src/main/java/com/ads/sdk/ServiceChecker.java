package com.ads.sdk;

import android.content.Context;
import android.content.pm.ServiceInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ServiceChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * True only for a service whose name equals serviceName and that is exported, enabled and has
     * no permission. Flag 4 is PackageManager.GET_SERVICES. Any failure, such as an unknown
     * package, gives false.
     */
    public static boolean hasExportedService(Context context, String packageName, String serviceName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, packageName, serviceName}, null, changeQuickRedirect, true, 23650, new Class[]{Context.class, String.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            for (ServiceInfo si : context.getPackageManager().getPackageInfo(packageName, 4).services) {
                if (si.exported && si.enabled && si.permission == null && si.name.equals(serviceName)) {
                    return true;
                }
            }
            return false;
        } catch (Throwable t) {
            t.printStackTrace();
            return false;
        }
    }
}
