package com.telbetec.newera.scene.receiver;

import android.os.Build;

import com.ads.sdk.ByteCodec;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WatcherRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final PackageChangeWatcher packageChangeWatcher;

    public static final PhoneStatusWatcher phoneStatusWatcher;

    public static final HomeKeyWatcher homeKeyWatcher;

    public static final NetWatcher netWatcher;

    public static final PowerWatcher powerWatcher;

    static {
        packageChangeWatcher = new PackageChangeWatcher();
        phoneStatusWatcher = new PhoneStatusWatcher();
        homeKeyWatcher = new HomeKeyWatcher();
        netWatcher = new NetWatcher();
        powerWatcher = new PowerWatcher();
    }

    public static void setWatchersEnabled(boolean enable) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Byte.valueOf(enable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4325, new Class[]{Boolean.TYPE}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }

        String device1 = ByteCodec.decode(new byte[]{});
        String device2 = ByteCodec.decode(new byte[]{});
        String device3 = ByteCodec.decode(new byte[]{});

        // Receivers are not touched on these device brands
        if (device1.equalsIgnoreCase(Build.BRAND))
            return;
        if (device2.equalsIgnoreCase(Build.BRAND))
            return;
        if (device3.equalsIgnoreCase(Build.BRAND))
            return;

        if (enable) {
            packageChangeWatcher.register();
            phoneStatusWatcher.register();
            homeKeyWatcher.register();
            netWatcher.register();
            powerWatcher.register();
        } else {
            packageChangeWatcher.unregister();
            phoneStatusWatcher.unregister();
            homeKeyWatcher.unregister();
            netWatcher.unregister();
            powerWatcher.unregister();
        }

    }
}
