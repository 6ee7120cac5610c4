package com.ads.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Set;

public final class ServiceStarter implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final Context context;
    final String name;

    public ServiceStarter(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    /**
     * Starts every registered service in this app's own package. A failure is reported with its
     * service name, and the loop then goes on to the remaining services.
     */
    @Override // java.lang.Runnable
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15412, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Set<String> services = ServiceRegistry.getServices(this.context);
        for (String service : services) {
            Intent intent = null;
            try {
                intent = new Intent();
                // Registry entries are class names resolved against this package. A service in
                // another package cannot be started this way.
                intent.setComponent(new ComponentName(this.context.getPackageName(), service));
                this.context.startService(intent);
            } catch (Exception e) {
                String msg = "start service failed: " + service;
                DaemonEvents.EventBundles.report(67255413, DaemonEvents.EventBundles.errorBundle(this.name, msg));
            }
        }
    }
}
