package org.evvemex.off;

import android.content.Context;

import com.ads.sdk.LegacyConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Process-wide settings read from "wglobal.prop".
 */
public class WeatherPrefs extends LegacyConfig {

    public static volatile WeatherPrefs instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    public WeatherPrefs(Context con) {
        super(con, "wglobal.prop");
    }

    public static WeatherPrefs getInstance(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 12614,
                new Class[]{Context.class}, WeatherPrefs.class);
        if (result.isSupported) {
            return (WeatherPrefs) result.result;
        }
        // Double-checked locking; the field is volatile so other threads see a fully built
        // instance.
        if (instance == null) {
            synchronized (WeatherPrefs.class) {
                if (instance == null) {
                    // The application context avoids keeping an Activity alive for the life of the
                    // process.
                    instance = new WeatherPrefs(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    public String getHost() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12617, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns an empty string when no host is set.
        return this.getValueOrDefault("sl.weather.host", "");
    }

    public int getUpdateBaseHour() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12620, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int value = this.getInt("weather.widget.update.base.hour", 6);
        // Zero or negative values fall back to 6.
        return value > 0 ? value : 6;
    }

    public int getUpdateRandomMinutes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12621, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int value = this.getInt("weather.widget.update.random.min", 30);
        // Zero or negative values fall back to 30 minutes.
        return value > 0 ? value : 30;
    }

}
