package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * CacheConfig config used for caching strategy data.
 */
public class CacheConfig extends ConfigFile {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static CacheConfig instance;

    /**
     * Reads hulk_am_config.prop. Each getter passes the default it returns when the key gives no
     * value.
     */
    private CacheConfig(Context context) {
        super(context, "hulk_am_config.prop");
    }

    public static CacheConfig getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 7784, new Class[]{Context.class}, CacheConfig.class)) {
            return (CacheConfig)PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 7784, new Class[]{Context.class}, CacheConfig.class);
        }
        if (instance == null) {
            synchronized (CacheConfig.class) {
                if (instance == null) {
                    // Keeps the application context, so the singleton holds no shorter-lived
                    // context such as an Activity.
                    instance = new CacheConfig(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public boolean isEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7786, new Class[0], Boolean.TYPE)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7786, new Class[0], Boolean.TYPE);
        }
        // Only the value 1 enables caching. The default 0 and any other number disable it.
        return getIntValue("enable", 0) == 1;
    }

    public String getStrategyUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7787, new Class[0], String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7787, new Class[0], String.class);
        }
        return getStringValue("strategy.url", "");
    }

    /** The version of the cached strategies that the file names ("version"); empty when absent. */
    public String getVersion() {
        return getStringValue("version", "");
    }

    /**
     * Return timeout for asynchronous loading strategy data.
     *
     * @return timeout for async loading
     */
    public long getTimeoutMillis() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7789, new Class[0], Long.TYPE)) {
            return (Long)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7789, new Class[0], Long.TYPE);
        }
        return getLongValue("timeout.mils", 5000L);
    }

    /**
     * <p>Return expire time for cached waterfall</p>
     *
     * @return expire time in millis of cached waterfall
     */
    public long getWaterfallExpireMillis() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7790, new Class[0], Long.TYPE)) {
            return (Long)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7790, new Class[0], Long.TYPE);
        }
        // The property is in seconds and is converted to millis, with negatives clamped to 0. For
        // example, 30 gives 30000, -5 gives 0 and an absent key gives 0.
        long expireTime = getLongValue("waterfall.expireTime.s", 0L); // seconds
        if (expireTime < 0) {
            expireTime = 0;
        }
        return expireTime * 1000;
    }

    /**
     * <p>Return timeout for querying strategy data.</p>
     *
     * @return timeout value in millis
     */
    public static long getQueryTimeoutMillis() {
        // Fixed at 2000 ms regardless of the property file. DbStrategyStore uses the same value as
        // its wait limit and its slow-query threshold.
        return 2000;
    }
}
