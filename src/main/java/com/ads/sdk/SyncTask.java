package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.dorravio.library.CloudConfig;
import org.dorravio.library.core.CloudBridge;
import org.dorravio.library.core.ConfigStore;
import org.dorravio.library.core.host.HostProvider;
import org.dorravio.library.core.model.SyncRecord;
import org.galsatia.HttpResultCallback;
import org.galsatia.HttpCall;
import org.galsatia.HttpResult;

/**
 * Periodic task that syncs the records that are due, or not yet cached, for the keys the bridge
 * reports.
 */
public final class SyncTask extends org.dorravio.library.core.SyncTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion Companion = new Companion((byte) 0);
    private String name = "alst";

    public SyncTask(Context context) {
        super(context);
    }

    @Override
    public final long getInterval() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9192, new Class[0], long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        CloudConfigPrefs prefsStore = CloudConfigPrefs.INSTANCE;
        // The interval defaults to 600000 ms, which is 10 minutes, when no stored value exists.
        return CloudConfigPrefs.getLong(this.context, "asit", 600000L);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    /** The stored time of the last sync is kept under the task's name. */
    @Override
    public final String getKey() {
        return this.name;
    }

    @Override
    public final boolean isEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9193, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        CloudBridge cloudBridge = CloudBridge.INSTANCE;
        return CloudBridge.isGateEnabled();
    }

    /**
     * Host priority: the config host, then the stored host, then the config default, then a lite
     * or standard built-in host chosen by memory state.
     */
    @Override
    public final String getHost() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9194, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        CloudBridge cloudBridge = CloudBridge.INSTANCE;
        CloudConfig config = CloudBridge.getConfig();
        if (config != null) {
            String host = config.getHost();
            if (!TextUtils.isEmpty(host)) {
                return host;
            }
        }
        ConfigStore configStore = ConfigStore.INSTANCE;
        String storedHost = ConfigStore.getString("tgWZdG", (String) null);
        if (!TextUtils.isEmpty(storedHost)) {
            return storedHost;
        }
        if (config != null) {
            String defaultHost = config.getDefaultHost();
            if (!TextUtils.isEmpty(defaultHost)) {
                return defaultHost;
            }
        }
        if (AppContext.isLowMemory()) {
            HostProvider hostProvider = HostProvider.INSTANCE;
            return HostProvider.getLiteHost();
        }
        HostProvider hostProvider2 = HostProvider.INSTANCE;
        return HostProvider.getDefaultHost();
    }

    @Override
    public final void handleTrigger(final Trigger params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 9195, new Class[]{Trigger.class}, Void.TYPE).isSupported) {
            return;
        }
        CloudBridge cloudBridge = CloudBridge.INSTANCE;
        if (!CloudBridge.isGateEnabled()) {
            // Clearing running on every early return lets the scheduler start the task again.
            this.running = false;
            return;
        }
        final Context context = this.context;
        final ArrayList<SyncRecord> list = new ArrayList<>();
        CloudBridge cloudBridge2 = CloudBridge.INSTANCE;
        HashSet<String> keys = CloudBridge.getPendingKeys();
        CacheManager cacheManager = CacheManager.INSTANCE;
        List<SyncRecord> records = CacheManager.loadRecords();
        if (records != null) {
            long currentTimeMillis = System.currentTimeMillis();
            for (SyncRecord record : records) {
                // Removing matched keys leaves only the keys that have no cached record, and those
                // get fresh records below.
                if (keys.contains(record.name)) {
                    keys.remove(record.name);
                    // interval is stored in minutes
                    long interval = record.intervalMinutes * 60L * 1000L;
                    long elapsed = currentTimeMillis - record.lastTime;
                    // A record is due when its interval has passed or when elapsed time is
                    // negative because the clock went back. For example, 5 minutes gives 300000
                    // ms, so elapsed 300001 is due.
                    if (!(elapsed >= 0 && elapsed <= interval)) {
                        list.add(record);
                    }
                }
            }
        }
        for (String key : keys) {
            list.add(new SyncRecord(key));
        }
        if (list.isEmpty()) {
            this.running = false;
            return;
        }
        HttpResultCallback<Boolean> callback = new HttpResultCallback<Boolean>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(HttpResult<Boolean> httpResult) {
                if (PatchProxy.proxy(new Object[]{httpResult}, this, changeQuickRedirect, false, 9199, new Class[]{HttpResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only a zero code with a true body counts as success. Anything else is logged
                // with -2 and the timestamps are not advanced.
                if (httpResult.code != 0 || !httpResult.body.booleanValue()) {
                    CloudEventLogger eventLogger3 = CloudEventLogger.INSTANCE;
                    CloudEventLogger.logResult(params, null, -2, -2);
                } else {
                    SyncTask.onSyncSuccess(SyncTask.this);
                    long currentTimeMillis = System.currentTimeMillis();
                    // Timestamps are stamped only after success, so failed records are retried on
                    // the next run.
                    for (SyncRecord record : list) {
                        record.lastTime = currentTimeMillis;
                    }
                    CacheManager cacheManager = CacheManager.INSTANCE;
                    CacheManager.saveRecords(list);
                }
                SyncTask.onSyncFinished(SyncTask.this);
            }

            @Override
            public final void onFailure(Exception exc) {
                boolean containsMarker;
                if (PatchProxy.proxy(new Object[]{exc}, this, changeQuickRedirect, false, 9200, new Class[]{Exception.class}, Void.TYPE).isSupported) {
                    return;
                }
                String message = exc != null ? exc.getMessage() : null;
                if (message != null) {
                    // Failures whose message contains this marker are not logged, though the run
                    // still finishes.
                    containsMarker = kotlin.text.StringsKt.contains((CharSequence) message, (CharSequence) "org.galsatia.j", false);
                } else {
                    containsMarker = false;
                }
                if (!containsMarker) {
                    CloudEventLogger eventLogger3 = CloudEventLogger.INSTANCE;
                    CloudEventLogger.logResult(params, null, -1, -1);
                }
                SyncTask.onSyncFinished(SyncTask.this);
            }
        };
        new HttpCall<Boolean>(context, new DeviceInfoSerializer(context, this, params, list), new AdMessageHandler(context, params)).enqueue2(callback);
    }

    @Override
    public final void sendNow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9196, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Also clears the cached records, so every key is treated as due on the next run.
        super.sendNow();
        CacheManager cacheManager = CacheManager.INSTANCE;
        CacheManager.updateTimestamps();
    }

    public static final void onSyncSuccess(SyncTask syncTask) {
        if (PatchProxy.proxy(new Object[]{syncTask}, null, changeQuickRedirect, true, 9197, new Class[]{SyncTask.class}, Void.TYPE).isSupported) {
            return;
        }
        syncTask.upload();
    }

    public static final void onSyncFinished(SyncTask syncTask) {
        syncTask.running = false;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
