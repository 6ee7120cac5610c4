package com.ads.sdk;

import android.content.Context;
import android.text.format.DateUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 通知栏通知配置
 */
public class NotificationConfig {
    /**
     * Static redirect slot consulted by PatchProxy. While it is null, every method runs its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Eager singleton. It holds no state, so all values live in NotificationSceneStore under
     * per-scene keys.
     */
    private static final NotificationConfig instance = new NotificationConfig();

    public static NotificationConfig getInstance() {
        return instance;
    }

    /**
     * Returns the stored show count only if the last notify time is today. A time of 0 means
     * nothing has been saved yet, so the stored count, default 0, is returned. A time on an
     * earlier day returns 0 and does not reset the store.
     */
    public int getDailyShowCount(Context context, String sceneKey) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, sceneKey}, this, changeQuickRedirect, false, 37086, new Class[]{Context.class, String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            Object patchedResult = proxy.result;
            return ((Integer) patchedResult).intValue();
        }
        int showCount = NotificationSceneStore.getSceneInt(context.getApplicationContext(), makeShowCountKey(sceneKey), 0);
        long lastNotify = NotificationSceneStore.getSceneLong(context.getApplicationContext(), makeLastNotifyKey(sceneKey), 0L);
        // The stored time is in seconds and DateUtils.isToday takes milliseconds. For example,
        // 1700000000 s becomes 1700000000000 ms.
        if (lastNotify == 0 || DateUtils.isToday(lastNotify * 1000)) {
            return showCount;
        }
        return 0;
    }

    /**
     * Seconds since the epoch, as written by recordLastFireTime. Returns 0 if nothing was ever
     * recorded.
     */
    public long getLastFireTime(Context context, String sceneKey) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, sceneKey}, this, changeQuickRedirect, false, 37087, new Class[]{Context.class, String.class}, Long.TYPE);
        if (proxy.isSupported) {
            Object patchedResult = proxy.result;
            return ((Long) patchedResult).longValue();
        }
        return NotificationSceneStore.getSceneLong(context.getApplicationContext(), makeLastFireKey(sceneKey), 0L);
    }

    /**
     * Returns whatever saveShowRecord stored. getDailyShowCount reads this as seconds, so callers
     * must store seconds.
     */
    public long getLastNotifyTime(Context context, String sceneKey) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, sceneKey}, this, changeQuickRedirect, false, 37088, new Class[]{Context.class, String.class}, Long.TYPE);
        if (proxy.isSupported) {
            Object patchedResult = proxy.result;
            return ((Long) patchedResult).longValue();
        }
        return NotificationSceneStore.getSceneLong(context.getApplicationContext(), makeLastNotifyKey(sceneKey), 0L);
    }

    /**
     * Each scene has three keys, told apart by prefix. Changing a prefix leaves existing stored
     * values unread. A null sceneKey yields "st_null".
     */
    private String makeShowCountKey(String sceneKey) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sceneKey}, this, changeQuickRedirect, false, 37089, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            Object patchedResult = proxy.result;
            return (String) patchedResult;
        }
        return "st_" + sceneKey;
    }

    private String makeLastFireKey(String sceneKey) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sceneKey}, this, changeQuickRedirect, false, 37090, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            Object patchedResult = proxy.result;
            return (String) patchedResult;
        }
        return "lft_" + sceneKey;
    }

    private String makeLastNotifyKey(String sceneKey) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sceneKey}, this, changeQuickRedirect, false, 37091, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            Object patchedResult = proxy.result;
            return (String) patchedResult;
        }
        return "lnt_" + sceneKey;
    }

    /**
     * Overwrites both the count and the notify time together, so getDailyShowCount always sees a
     * matching pair. lastNotifyTime must be in seconds.
     */
    public void saveShowRecord(Context context, String sceneKey, int count, long lastNotifyTime) {
        Object[] proxyArgs = new Object[]{context, sceneKey, Integer.valueOf(count), new Long(lastNotifyTime)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class intType = Integer.TYPE;
        // The boxed values must be in the same order as the Class array.
        if (PatchProxy.proxy(proxyArgs, this, changeQuickRedirect2, false, 37092, new Class[]{Context.class, String.class, intType, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        NotificationSceneStore.putSceneInt(context.getApplicationContext(), makeShowCountKey(sceneKey), count);
        NotificationSceneStore.putSceneLong(context.getApplicationContext(), makeLastNotifyKey(sceneKey), lastNotifyTime);
    }

    /**
     * Synchronized on the singleton, so concurrent fire records are serialized. Stores whole
     * seconds.
     */
    public synchronized void recordLastFireTime(Context context, String sceneKey) {
        if (PatchProxy.proxy(new Object[]{context, sceneKey}, this, changeQuickRedirect, false, 37093, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Milliseconds divided by 1000 truncate, so 1700000000999 ms is stored as 1700000000.
        NotificationSceneStore.putSceneLong(context.getApplicationContext(), makeLastFireKey(sceneKey), System.currentTimeMillis() / 1000);
    }

    public boolean isSecurityNotifyEnabled(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 37094, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            Object patchedResult = proxy.result;
            return ((Boolean) patchedResult).booleanValue();
        }
        // All three toggles default to true when nothing is stored. They pass the given context
        // rather than the application context.
        return NotificationSceneStore.getSceneBoolean(context, "SP_IS_SEND_NOTIFY_SECURITY", true);
    }

    public boolean isMemorySpeedNotifyEnabled(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 37096, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            Object patchedResult = proxy.result;
            return ((Boolean) patchedResult).booleanValue();
        }
        return NotificationSceneStore.getSceneBoolean(context, "SP_IS_SEND_NOTIFY_MEMORY_SPEED", true);
    }

    public boolean isWifiNotifyEnabled(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 37097, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            Object patchedResult = proxy.result;
            return ((Boolean) patchedResult).booleanValue();
        }
        return NotificationSceneStore.getSceneBoolean(context, "SP_IS_SEND_NOTIFY_WIFI", true);
    }

    /** Forgets the show count and the fire and notify times of a scene. */
    public void remove(Context context, String sceneKey) {
        Context app = context.getApplicationContext();
        NotificationSceneStore.removeScene(app, makeShowCountKey(sceneKey));
        NotificationSceneStore.removeScene(app, makeLastFireKey(sceneKey));
        NotificationSceneStore.removeScene(app, makeLastNotifyKey(sceneKey));
    }
}
