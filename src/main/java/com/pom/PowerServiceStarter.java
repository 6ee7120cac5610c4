package com.pom;

import android.content.Context;

import androidx.core.app.PowerAssistService;
import androidx.core.app.PowerCleanService;
import androidx.core.app.PowerOtherService;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import okhttp3.internal.platform.PowerGem;

/**
 * Maps a service name to one of three fixed service classes by comparing it with the names held by
 * the current PowerGemEntry.
 */
public class PowerServiceStarter implements PowerGemEntry.ServiceLauncher {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PowerServiceStarter(PowerGem powerGem) {
    }

    @Override // com.pom.PowerGemEntry.ServiceLauncher
    public boolean startPowerService(Context context, String serviceName) {
        Class serviceClass;
        // When a hot patch handles this method, its result is returned instead.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, serviceName}, this, changeQuickRedirect, false, 2857, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A null name throws on equals and, like any other exception here, makes this return
        // false.
        try {
            PowerGemEntry gemEntry = PowerGem.INSTANCE.getPowerGemEntry();
            if (serviceName.equals(gemEntry.cleanServiceName)) {
                serviceClass = PowerCleanService.class;
            } else if (serviceName.equals(gemEntry.assistServiceName)) {
                serviceClass = PowerAssistService.class;
            } else {
                serviceClass = serviceName.equals(gemEntry.otherServiceName) ? PowerOtherService.class : null;
            }
            ServiceUtils.startService(context, serviceClass);
            return true;
        } catch (Exception unused) {
            return false;
        }
    }
}
