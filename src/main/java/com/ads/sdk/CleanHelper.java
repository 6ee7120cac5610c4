package com.ads.sdk;

import android.content.Context;
import android.os.Build;

import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.JunkItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Process-wide static state for background cleaning: queued batches of junk items, finish
 * listeners, a size snapshot map and an enabled switch.
 */
public class CleanHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static List<List<JunkItem>> pendingBatches = new ArrayList();
    public static List<CleanFinishListener> listeners = new ArrayList();
    public static boolean running = false;
    public static boolean finished = false;
    public static HashMap<String, Long> sizeMap = new HashMap();
    public static int pendingCount = 0;
    public static long lastScanTime = 0;
    public static long lastCleanTime = 0;
    public static boolean enabled = true;

    public interface CleanFinishListener {
        void onFinished(boolean z);
    }

    /**
     * Returns a copy taken under the map's lock, so callers can iterate it without holding that
     * lock.
     */
    public static Map<String, Long> getSizeMap() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5334, new Class[0], Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        Map<String, Long> sizeMapCopy;
        synchronized (sizeMap) {
            sizeMapCopy = new HashMap(sizeMap);
        }
        return sizeMapCopy;
    }

    /**
     * Always false below API 23. Otherwise it returns enabled, which scheduleRefresh updates.
     */
    public static boolean canUseFeature() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        return enabled;
    }

    /**
     * The check runs in the background, and enabled changes only when that task finishes. Until
     * then canUseFeature returns the old value.
     */
    public static void scheduleRefresh(final Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5338, new Class[]{Context.class}, Void.TYPE).isSupported && canUseFeature()) {
            Task.callInBackground(new Callable<Object>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Object call() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5326, new Class[0], Object.class);
                    if (proxy.isSupported) {
                        return proxy.result;
                    }
                    setEnabled(CleanSdkCallbackHolder.getCallback().isRunning());
                    return null;
                }
            });
        }
    }

    public static void clearSizeMap() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5335, new Class[0], Void.TYPE).isSupported) {
            // Passing null empties the map and adds no entries.
            setSizeMap(null);
        }
    }

    public static void setSizeMap(Map<String, Long> map) {
        if (!PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 5333, new Class[]{Map.class}, Void.TYPE).isSupported) {
            synchronized (sizeMap) {
                sizeMap.clear();
                if (map != null) {
                    sizeMap.putAll(map);
                }
            }
        }
    }

    /**
     * A null list is ignored. Queuing and caching happen under the same lock the drain uses, so a
     * batch cannot be taken before it is cached.
     */
    public static void addPendingItems(Context context, List<JunkItem> list) {
        if (!PatchProxy.proxy(new Object[]{context, list}, null, changeQuickRedirect, true, 5329, new Class[]{Context.class, List.class}, Void.TYPE).isSupported && list != null) {
            synchronized (pendingBatches) {
                pendingBatches.add(list);
                ScanCacheManager.getInstance().cacheScanResults(list);
            }
        }
    }

    /**
     * Starts a drain task only if none is running. Batches are taken from the front under the lock
     * and cleaned outside it, so batches added meanwhile are drained in the same run.
     */
    public static void processPending(final Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5331, new Class[]{Context.class}, Void.TYPE).isSupported && !running) {
            running = true;
            finished = false;
            Task.callInBackground(new Callable<Object>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Object call() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5323, new Class[0], Object.class);
                    if (proxy.isSupported) {
                        return proxy.result;
                    }
                    while (true) {
                        List list;
                        synchronized (CleanHelper.getPendingBatches()) {
                            if (CleanHelper.getPendingBatches().isEmpty()) {
                                break;
                            }
                            list = (List) CleanHelper.getPendingBatches().remove(0);
                        }
                        if (list != null) {
                            for (JunkItem junkItem : (List<JunkItem>) list) {
                                // For each item: clear its cache, hand its rules to ItemCleaner,
                                // then reset its state. An item with no rules still gets
                                // clearCache and clearState.
                                junkItem.clearCache(context);
                                List<JunkItem.JunkRule> buildDeleteRules = junkItem.buildDeleteRules(context);
                                if (!(buildDeleteRules == null || buildDeleteRules.isEmpty())) {
                                    ItemCleaner.cleanItems(context, buildDeleteRules);
                                }
                                junkItem.clearState();
                            }
                        }
                    }
                    CleanHelper.finished = true;
                    // Each listener is called once and then removed, before running is reset.
                    synchronized (CleanHelper.getListeners()) {
                        for (CleanFinishListener onFinished : (List<CleanFinishListener>) CleanHelper.getListeners()) {
                            onFinished.onFinished(CleanHelper.isFinished());
                        }
                        CleanHelper.getListeners().clear();
                    }
                    // running is cleared last. Any processPending call made before this point
                    // returns without starting a new task.
                    CleanHelper.setRunning(false);
                    return null;
                }
            });
        }
    }

    public static boolean setRunning(boolean z) {
        running = z;
        return z;
    }

    public static boolean setEnabled(boolean z) {
        enabled = z;
        return z;
    }

    public static List getPendingBatches() {
        return pendingBatches;
    }

    public static List getListeners() {
        return listeners;
    }

    public static boolean isFinished() {
        return finished;
    }

    public static class ItemCleaner {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final int POOL_SIZE = Runtime.getRuntime().availableProcessors() + 1;
        public static Executor executor = null;

        public static void cleanItems(final Context context, List<JunkItem.JunkRule> list) {
            if (PatchProxy.proxy(new Object[]{context, list}, null, changeQuickRedirect, true, 5328, new Class[]{Context.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            // The executor is fetched lazily under the class lock, taking
            // AppExecutors.cleanExecutor on first use.
            synchronized (ItemCleaner.class) {
                if (executor == null) {
                    executor = AppExecutors.cleanExecutor;
                }
            }
            // Each rule runs as its own task and cleanItems does not wait for them. Rules may
            // still be running when clearState runs or when the listeners are called.
            for (final JunkItem.JunkRule rule : list) {
                executor.execute(new Runnable() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5327, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        rule.applyRule(context);
                    }
                });
            }
        }
    }
}
