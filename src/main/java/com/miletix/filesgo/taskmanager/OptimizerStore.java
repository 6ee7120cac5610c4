package com.miletix.filesgo.taskmanager;

import android.content.Context;
import android.os.RemoteException;
import android.os.SystemClock;

import com.ads.sdk.ConfigProxy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Thin wrapper over OptimizerConfigUtil. It also holds the in-memory counters used to throttle the
 * accessibility dialog. Those counters are not persisted, so they restart with each instance.
 */
public class OptimizerStore {
    private final Context context;
    private final Map<String, String> cache = new HashMap<>();
    private int callCount = 0;
    private long previousCallTime = 1L;
    private long lastShownTime = -1;
    public static ChangeQuickRedirect changeQuickRedirect;

    public OptimizerStore(Context context) {
        this.context = context;
    }

    public Map getAllEntries() throws RemoteException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43651, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map)result.result;
        } else {
            return OptimizerConfigUtil.getConfig(this.context);
        }
    }

    public void putString(String key, String value) throws RemoteException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 43654, new Class[]{String.class, String.class}, Void.TYPE);
        if (result.isSupported) {
            return;
        } else {
            OptimizerConfigUtil.addMapping(key, value);
        }
    }

    public boolean matchesEntry(String key, String value) throws RemoteException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 43655, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            boolean matches = OptimizerConfigUtil.containsMapping(key, value);
            return matches;
        }
    }

    public void putLong(String key, long value) throws RemoteException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false,  43656, new Class[]{String.class, Long.TYPE}, Void.TYPE);
        if (result.isSupported) {
            return;
        } else {
            OptimizerConfigUtil.recordResult(key, value);
        }
    }

    /**
     * Stores nothing itself. It returns whatever isRecentlyChecked reports for these arguments.
     */
    public boolean putBooleanWithTimestamp(String key, boolean value, long timestamp) throws RemoteException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, Byte.valueOf((byte) (value ? 1 : 0)), timestamp}, this, changeQuickRedirect, false, 43657, new Class[]{String.class, Boolean.TYPE, Long.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            boolean recent = OptimizerConfigUtil.isRecentlyChecked(key, value, timestamp);
            return recent;
        }
    }

    public int getInt(String key) throws RemoteException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 43658, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer)result.result;
        } else {
            int code = OptimizerConfigUtil.getResultCode(key);
            return code;
        }
    }

    /**
     * Shows the dialog on the first call. After that, a call shows it only when three things hold:
     * its zero-based call index is a multiple of countInterval, the previous call came after the
     * last showing, and more than timeInterval has passed since then. With the defaults of 7 and
     * 86400000 ms (24 h), the earliest repeat is call index 7, and only if a day has passed.
     */
    public boolean shouldShowAccessibilityDialog() throws RemoteException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43659, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            boolean show = false;
            // elapsedRealtime counts from boot, so time intervals are measured on that clock.
            long now = SystemClock.elapsedRealtime();
            int countInterval = ConfigProxy.getInt("config.prop", "boost_show_accessibility_dialog_interval", 7);
            long timeInterval = ConfigProxy.getLong("config.prop", "boost_show_accessibility_dialog_time_interval", 86400000L);
            // Clamping to 1 keeps the modulo below from dividing by zero and ignores non-positive
            // config values.
            if (countInterval <= 0) {
                countInterval = 1;
            }

            if (timeInterval <= 0L) {
                timeInterval = 1L;
            }

            // previousCallTime starts at 1 and lastShownTime at -1, so the very first call passes
            // the second test. Right after a showing, previousCallTime equals lastShownTime, which
            // blocks the next call even when countInterval is 1.
            if (this.callCount % countInterval == 0 && this.previousCallTime > this.lastShownTime && (now - this.lastShownTime > timeInterval || this.lastShownTime < 0L)) {
                this.lastShownTime = now;
                show = true;
            }

            // These update on every call, shown or not.
            this.previousCallTime = now;
            ++this.callCount;
            return show;
        }
    }
}
