package com.galmera.locker.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Opens the settings screen through {@link SettingsNavigator}.
 */
public class ServiceLauncher {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void launch(Context context, int mode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, Integer.valueOf(mode)}, (Object)null, changeQuickRedirect, true, 10502, new Class[]{Context.class, Integer.TYPE}, Void.TYPE);
        if (!result.isSupported) {
            // The mode is passed through unchanged; its meaning is defined by the navigator.
            SettingsNavigator.getInstance().openSettings(context, mode);

        }
    }

}
