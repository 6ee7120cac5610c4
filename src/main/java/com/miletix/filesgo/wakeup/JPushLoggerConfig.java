package com.miletix.filesgo.wakeup;

import android.content.Context;

import com.ads.sdk.LegacyConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Reads settings from "jpush_logger_c.prop" through LegacyConfig. One instance is shared
 * process-wide.
 */
public class JPushLoggerConfig extends LegacyConfig {

    private static volatile JPushLoggerConfig instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static JPushLoggerConfig getInstance(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 44052, new Class[]{Context.class}, JPushLoggerConfig.class);
        if (proxy.isSupported) {
            return (JPushLoggerConfig) proxy.result;
        }
        // Double-checked locking. The volatile field ensures other threads see a fully built
        // instance.
        if (instance == null) {
            synchronized (JPushLoggerConfig.class) {
                if (instance == null) {
                    // Stores the application context so no Activity is held. Contexts passed on
                    // later calls are ignored.
                    instance = new JPushLoggerConfig(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private JPushLoggerConfig(Context context) {
        super(context, "jpush_logger_c.prop");
    }

    public boolean isEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44054, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Any stored value other than 1 turns reporting off.
        return getInt("enable", 1) == 1;
    }
}
