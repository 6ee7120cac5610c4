package com.ads.sdk;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Process-wide holder of URLs and timing values read from fm_ru.prop. Only cacheDuration is kept
 * in memory; every other value is read again on each call.
 */
public class RemoteConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Context context;
    public static RemoteConfig instance;

    public long cacheDuration = -1;

    /**
     * Holds the application context so the singleton does not keep an Activity alive.
     */
    public RemoteConfig(Context context) {
        if (!(context instanceof Application)) {
            this.context = context.getApplicationContext();
        } else {
            this.context = context;
        }
    }

    /**
     * The first caller's context is the one kept; later arguments are ignored.
     */
    public static synchronized RemoteConfig getInstance(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5847, new Class[]{Context.class}, RemoteConfig.class);
        if (result.isSupported) {
            return (RemoteConfig) result.result;
        }
        if (instance == null) {
            instance = new RemoteConfig(context);
        }
        return instance;
    }

    private String buildUrl(String wichKey, String wichValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{wichKey, wichValue}, this, changeQuickRedirect, false, 5848, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String host = getHost();
        if (TextUtils.isEmpty(host))
            return null;
        String url = ConfigReader.getString("fm_ru.prop", wichKey, wichValue);
        if (TextUtils.isEmpty(url))
            return null;
        return "https://" + host + "/" + url;
    }

    private String getHost() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5849, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A non-empty channel from CleanSdkContext.init overrides the configured hosts.
        if (!TextUtils.isEmpty(CleanSdkContext.channel)) {
            return CleanSdkContext.channel;
        }
        // Picks one of the configured hosts by the current uptime
        int count = ConfigReader.getInt("fm_ru.prop", "rc.c", 1);
        if (count > 0) {
            // For example, rc.c = 3 at an uptime of 10000 ms gives 10000 % 3 = 1, so key rc.h1 is
            // used. A count of 0 or less yields null.
            long clock = SystemClock.elapsedRealtime() % count;
            return ConfigReader.getString("fm_ru.prop", "rc.h" + String.valueOf(clock), "config.example");
        }
        return null;
    }

    public String getInfoPath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5850, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return buildUrl("rc.p", "v4/path/getinfo");
    }

    public String getDescPath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5851, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return buildUrl("rc.d", "v4/path/getdesc");
    }

    public String getReportPath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5852, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return buildUrl("rc.u", "v2/path/report");
    }

    public String getRedirectPath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5853, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return buildUrl("rc.rp", "v1/redu/reqpath");
    }

    public boolean isReportEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5854, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // With no host or an empty rc.rt, reporting counts as enabled. Otherwise only "2" enables
        // it.
        String host = getHost();
        if (TextUtils.isEmpty(host)) {
            return true;
        }
        String rt = ConfigReader.getString("fm_ru.prop", "rc.rt", "2");
        if (TextUtils.isEmpty(rt)) {
            return true;
        }
        return "2".equals(rt);
    }

    public long getCacheDuration() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5855, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        // Kept only once it is positive, so a configured 0 or negative value is read again on
        // every call. The default of 300000 ms is 5 minutes.
        if (cacheDuration > 0)
            return cacheDuration;
        cacheDuration = ConfigReader.getLong("fm_ru.prop", "rcc", 300000L);
        return cacheDuration;
    }

    public long getRetryCacheDuration() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5856, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        // The default of 1800000 ms is 30 minutes, and the value is not cached.
        return ConfigReader.getLong("fm_ru.prop", "rtcc", 1800000L);
    }

    public int getPollWindow(int defValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(defValue)}, this, changeQuickRedirect, false, 5862, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return ConfigReader.getInt("fm_ru.prop", "puw", defValue);
    }

    public long getInitialInterval(long defValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(defValue)}, this, changeQuickRedirect, false, 5859, new Class[]{Long.TYPE}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        return ConfigReader.getLong("fm_ru.prop", "ii", defValue);
    }

    public long getPullInterval(long defValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(defValue)}, this, changeQuickRedirect, false, 5863, new Class[]{Long.TYPE}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        return ConfigReader.getLong("fm_ru.prop", "pui", defValue);
    }

    public int getFilterLimit() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5861, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return ConfigReader.getInt("fm_ru.prop", "fiml", 2);
    }
}
