package com.ads.sdk;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.cynorix.clean.files.ui.listitem.JunkItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Deletes scanned paths from the cache database on a dedicated thread. It also records which paths
 * were queued, so writers can skip them.
 */
public class ScanCacheManager {
    /**
     * Maps each path to the marker 1; only the keys matter. The map is written on the worker
     * thread and read from other handlers.
     */
    public ConcurrentHashMap<String, Integer> cachedPaths = new ConcurrentHashMap<>();
    public Handler handler;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Class initialization creates the single instance on the first getInstance() call.
     */
    public static class InstanceHolder {
        public static final ScanCacheManager INSTANCE = new ScanCacheManager();
    }

    private ScanCacheManager() {
    }

    public static ScanCacheManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static ConcurrentHashMap getCachedPaths(ScanCacheManager manager) {
        return manager.cachedPaths;
    }

    /**
     * Null or empty lists are ignored. The list goes to the worker thread by reference, so the
     * caller must not change it afterwards.
     */
    public void cacheScanResults(List<JunkItem> items) {
        if (!PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 5494, new Class[]{List.class}, Void.TYPE).isSupported && items != null && items.size() != 0) {
            // The thread is created once, on the first non-empty call. This check is not
            // synchronized.
            if (this.handler == null) {
                HandlerThread deleteThread = new NamedHandlerThread("delete-scan-cache", "\u200bcom.scanengine.clean.files.rubbish.cache.task.ScanCacheTask");
                NamedThread.applyName(deleteThread, "\u200bcom.scanengine.clean.files.rubbish.cache.task.ScanCacheTask").start();
                // getLooper() waits for the started thread's looper, so the start call above must
                // come first.
                this.handler = new Handler(deleteThread.getLooper()) {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void handleMessage(Message msg) {
                        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 5489, new Class[]{Message.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Runs on the worker thread, one message at a time in send order.
                        List junkItems = (List) msg.obj;
                        if (junkItems != null) {
                            try {
                                SystemClock.elapsedRealtime();
                                List<String> paths = new ArrayList<>();
                                for (JunkItem card : (List<JunkItem>) junkItems) {
                                    // A failure on one item is swallowed, so the remaining items
                                    // still get processed.
                                    try {
                                        paths.add(card.filePath);
                                        // The path is marked before its rows are deleted, so a
                                        // concurrent writer already skips it.
                                        ScanCacheManager.getCachedPaths(ScanCacheManager.this).put(card.filePath, 1);
                                        // Flush the collected paths in batches of 100
                                        if (paths.size() >= 100) {
                                            // Each batch is deleted from all four tables. The list
                                            // is cleared only after all four calls.
                                            CacheDaoManager.getInstance().deleteRules(paths);
                                            CacheDaoManager.getInstance().deletePaths(paths);
                                            CacheDaoManager.getInstance().deleteApps(paths);
                                            CacheDaoManager.getInstance().deleteFiles(paths);
                                            paths.clear();
                                        }
                                    } catch (Throwable th) {
                                    }
                                }
                                // Flushes the remainder. For example, 250 items give batches of
                                // 100, 100 and 50.
                                if (paths.size() > 0) {
                                    CacheDaoManager.getInstance().deleteRules(paths);
                                    CacheDaoManager.getInstance().deletePaths(paths);
                                    CacheDaoManager.getInstance().deleteApps(paths);
                                    CacheDaoManager.getInstance().deleteFiles(paths);
                                }
                            } catch (Throwable th2) {
                            }
                        }
                    }
                };
            }
            this.handler.sendMessage(this.handler.obtainMessage(0, items));
        }
    }
}
