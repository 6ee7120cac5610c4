package com.galverix;

import com.ads.sdk.AppContext;
import com.ads.sdk.SpStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Persisted on/off flag for the step ad launcher, kept in SpStore under a fixed key.
 */
public class StepADLauncherSwitch {
    private static volatile StepADLauncherSwitch instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String key = "key_step_ad_launch_switch";

    private StepADLauncherSwitch() {
    }

    public static StepADLauncherSwitch getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 35378, new Class[0], StepADLauncherSwitch.class);
        if (result.isSupported) {
            return (StepADLauncherSwitch) result.result;
        }

        // Double-checked locking; instance is volatile so other threads see a fully built object.
        if (instance == null) {
            synchronized (StepADLauncherSwitch.class) {
                if (instance == null) {
                    instance = new StepADLauncherSwitch();
                }
            }
        }
        return instance;
    }

    public boolean isEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35379, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Defaults to false when the flag has never been written.
        return SpStore.getBoolean(AppContext.getApplication(), key, false);
    }

    public void setEnabled(boolean enabled) {
        // The boolean is boxed as a Byte of 1 or 0 for the patch proxy, while the declared
        // parameter type stays boolean.
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35380, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        SpStore.putBoolean(AppContext.getApplication(), key, enabled);
    }
}
