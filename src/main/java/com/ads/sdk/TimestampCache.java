package com.ads.sdk;

import alex.tracking.TaskExecutors;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class TimestampCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final HashMap<String, Long> timestamps = new HashMap<>(20);
    private static long lastCleanupTime = System.currentTimeMillis();

    /**
     * Records the current time for the key, overwriting any earlier mark.
     */
    public static synchronized void markTime(String key) {
        if (PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 13758, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        timestamps.put(key, Long.valueOf(System.currentTimeMillis()));
        cleanupExpired();
    }

    /**
     * Returns milliseconds since the mark, or -1 if it is absent, in the future or older than six
     * hours.
     */
    public static synchronized long elapsedSince(String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 13759, new Class[]{String.class}, Long.TYPE);
        if (proxyResult.isSupported) {
            return ((Long) proxyResult.result).longValue();
        }
        if (timestamps.containsKey(key)) {
            long markedTime = timestamps.get(key).longValue();
            long currentTime = System.currentTimeMillis();
            if (currentTime >= markedTime) {
                long elapsed = currentTime - markedTime;
                // marks expire after six hours
                if (elapsed <= 21600000L) {
                    return elapsed;
                }
                // A stale entry is removed on read; a future-dated one is kept here and dropped by
                // the cleanup.
                timestamps.remove(key);
            }
        }
        cleanupExpired();
        return -1L;
    }

    private static synchronized void cleanupExpired() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13760, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cleans up at most once every two hours; the scan runs off-thread under the class lock.
        if (System.currentTimeMillis() - lastCleanupTime > TimeUnit.HOURS.toMillis(2L)) {
            TaskExecutors.executorOne.execute(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13909, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    long now = System.currentTimeMillis();
                    synchronized (TimestampCache.class) {
                        Iterator<Map.Entry<String, Long>> iterator = TimestampCache.timestamps.entrySet().iterator();
                        while (iterator.hasNext()) {
                            long recordedTime = iterator.next().getValue().longValue();
                            // Entries newer than now suggest the clock moved back, so they are
                            // dropped like expired ones.
                            if (recordedTime > now) {
                                iterator.remove();
                            } else if (now - recordedTime > 21600000L) {
                                iterator.remove();
                            }
                        }
                    }
                }
            });
            // Updated when the task is queued, not when it runs, so a later call does not queue a
            // second scan.
            lastCleanupTime = System.currentTimeMillis();
        }
    }
}
