package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Log switches read from the "hulk_ad_log_c.prop" file. Each switch is on only when its value is
 * exactly 1, and a missing key counts as off.
 */
public class AdLogConfig extends ConfigFile {

    private static volatile AdLogConfig instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    private AdLogConfig(Context context) {
        super(context, "hulk_ad_log_c.prop");
        // Stores the application context passed in by getInstance, so no Activity is kept alive.
        this.context3 = context;
    }

    public static AdLogConfig getInstance(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 8026, new Class[]{Context.class}, AdLogConfig.class);
        if(result.isSupported){
            return (AdLogConfig) result.result;
        }
        if (instance == null) {
            synchronized (AdLogConfig.class) {
                if (instance == null) {
                    // The application context is used so the singleton does not hold on to the
                    // caller's Activity.
                    instance = new AdLogConfig(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    private Context context3;

    public boolean isTxEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8028, new Class[0], Boolean.TYPE);
        if(result.isSupported){
            return (Boolean) result.result;
        }
        // The default of 0 means an absent key counts as disabled. Any value other than 1 also
        // counts as disabled.
        return getInt("tx.enable", 0) == 1;
    }

    public boolean isPlEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8029, new Class[0], Boolean.TYPE);
        if(result.isSupported){
            return (Boolean) result.result;
        }
        return getInt("pl.enable", 0) == 1;
    }

    public boolean isBdEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8030, new Class[0], Boolean.TYPE);
        if(result.isSupported){
            return (Boolean) result.result;
        }
        return getInt("bd.enable", 0) == 1;
    }

    public boolean isKwEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8031, new Class[0], Boolean.TYPE);
        if(result.isSupported){
            return (Boolean) result.result;
        }
        return getInt("kw.enable", 0) == 1;
    }

    public boolean isAdCallShowEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8032, new Class[0], Boolean.TYPE);
        if(result.isSupported){
            return (Boolean) result.result;
        }
        return getInt("ad.call.show.e", 0) == 1;
    }
}
