package com.ads.sdk;

import com.ads.sdk.CacheCleaner.ScanListener;
import com.bx.adsdk.CacheEntry;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 类描述：缓存文件扫描引擎
 */
public class CacheScanEngine {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 扫描结果，按照包名组织起来
     */
    public static class PackageCacheEntry {
        /**
         * 子项总大小
         */
        public long totalSize = 0;
        /**
         * 子项
         */
        public ConcurrentLinkedQueue<ScanResultNode> items = new ConcurrentLinkedQueue<ScanResultNode>();
    }

    /**
     * 结果队列，浅度清理，key为pkgName，value为PackageCacheEntry
     */
    public ConcurrentHashMap<String, PackageCacheEntry> levelEntries = new ConcurrentHashMap<String, PackageCacheEntry>();
    /**
     * 结果队列，enabled的条目，key为pkgName，value为PackageCacheEntry
     */
    public ConcurrentHashMap<String, PackageCacheEntry> flaggedEntries = new ConcurrentHashMap<String, PackageCacheEntry>();
    /**
     * 待处理的任务
     */
    public BlockingQueue<CacheEntry> pendingTasks = new LinkedBlockingQueue<CacheEntry>();
    public boolean running = false;
    public ExecutorService executor;
    private volatile boolean loading = false;

    /**
     * 实例持有类
     */
    public static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static CacheScanEngine instance = new CacheScanEngine();

        public static CacheScanEngine get() {
            return instance;
        }
    }

    public static CacheScanEngine getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5089, new Class[0],
                CacheScanEngine.class);
        if (result.isSupported) {
            return (CacheScanEngine) result.result;
        }
        return InstanceHolder.get();
    }

    private void addEntry(Context context, StorageVolumeUtils.VolumeInfo config, CacheEntry entry, ScanListener scanCallback) {
        if (PatchProxy.proxy(new Object[]{context, config, entry, scanCallback}, this, changeQuickRedirect, false, 5090,
                new Class[]{Context.class, StorageVolumeUtils.VolumeInfo.class, CacheEntry.class, ScanListener.class}, void.class).isSupported) {
            return;
        }
        SystemClock.elapsedRealtime();
        // collectFiles gets pendingTasks too, so one entry's scan may queue more entries for the
        // workers to take.
        ScanResultNode cacheFile = CacheEntry.collectFiles(context, entry, config, scanCallback, pendingTasks);
        // A missing result or one of size zero is dropped, so neither map ever holds a package
        // whose scan found nothing.
        if (cacheFile != null && cacheFile.size > 0) {
            cacheFile.fileType = 2;
            cacheFile.progressCode = entry.cleanPro;
            cacheFile.desc = entry.getDesc(context);
            // cleanPro of 2 or lower counts as shallow; the same ScanResultNode object can land in both
            // maps when the entry is also enabled.
            // Several workers run addEntry at once: the get-then-put and the totalSize increment
            // are made under the engine's lock, so no package entry is lost.
            synchronized (this) {
            if (entry.cleanPro <= 2) {
                PackageCacheEntry packageEntry = levelEntries.get(entry.pkgName);
                if (packageEntry == null) {
                    packageEntry = new PackageCacheEntry();
                    levelEntries.put(entry.pkgName, packageEntry);
                }
                packageEntry.items.add(cacheFile);
                packageEntry.totalSize += cacheFile.size;
            }

            if (entry.enabled) {
                PackageCacheEntry packageEntry = flaggedEntries.get(entry.pkgName);
                if (packageEntry == null) {
                    packageEntry = new PackageCacheEntry();
                    flaggedEntries.put(entry.pkgName, packageEntry);
                }
                packageEntry.items.add(cacheFile);
                packageEntry.totalSize += cacheFile.size;
            }
            }
        }
    }

    public static void addEntryTo(CacheScanEngine engine, Context context, StorageVolumeUtils.VolumeInfo config, CacheEntry entry, ScanListener scanCallback) {
        if (PatchProxy.proxy(new Object[]{engine, context, config, entry, scanCallback}, null, changeQuickRedirect, true, 5091,
                new Class[]{CacheScanEngine.class, Context.class, StorageVolumeUtils.VolumeInfo.class, CacheEntry.class, ScanListener.class},
                void.class).isSupported) {
            return;
        }
        engine.addEntry(context, config, entry, scanCallback);
    }

    public static boolean isRunning(CacheScanEngine engine) {
        return engine.running;
    }

    /**
     * 缓存扫描的超时时间（秒）
     */
    public static int timeoutSeconds = 30;

    /**
     * 开始扫描，由调用者阻塞调用，直到扫描结束
     */
    public void startScan(List<String> unInstalledPackages,
                          HashMap<String, List<CacheEntry>> unInstalledPathFiles,
                          ScanListener scanCallback,
                          boolean isShallowClean) {
        if (PatchProxy.proxy(new Object[]{unInstalledPackages, unInstalledPathFiles, scanCallback,
                        new Byte(isShallowClean ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5092,
                new Class[]{List.class, HashMap.class, ScanListener.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // A second call while a scan is in progress returns at once with no results of its own;
        // callers read the maps filled by the running scan.
        if (running) {
            return;
        }
        //长扫描模式下超时为1分钟
        if (CacheCleaner.longScanMode) {
            timeoutSeconds = 60;
        } else {
            timeoutSeconds = 30;
        }
        int threadCount = 5;
        Log.i("CacheScanEngine", "start threadCount:" + threadCount);
        long t0 = SystemClock.elapsedRealtime();
        running = true;
        // Results from the previous scan are cleared only here, so the maps stay readable after
        // startScan returns until the next scan or stopScan.
        pendingTasks.clear();
        levelEntries.clear();
        flaggedEntries.clear();
        executor = ThreadPools.newFixedPool(threadCount, "\u200bcom.scanengine.clean.files.rubbish.cache.query.AppCacheScanEngine");
        if (!executor.isShutdown()) {
            // The loader is submitted before the workers, but it runs in parallel with them, so a
            // worker can find the queue empty before the loader has added anything.
            loading = true;
            executor.execute(new CacheCandidateLoader(unInstalledPackages, unInstalledPathFiles, isShallowClean));
        }
        for (int i = 0; i < threadCount; i++) {
            if (!executor.isShutdown()) {
                // Each worker stops after 300 ms with nothing to poll once the loader has finished.
                executor.execute(new CacheScanWorker(scanCallback));
            }
        }
        try {
            // shutdown only stops new submissions; awaitTermination then blocks the caller for up
            // to timeoutSeconds (30, or 60 in long-scan mode) before workers are interrupted.
            executor.shutdown();
            if (!executor.awaitTermination(timeoutSeconds, TimeUnit.SECONDS)) {
                executor.shutdownNow();
            }
        } catch (Exception e) {
            executor.shutdownNow();
        }
        running = false;
        long t1 = SystemClock.elapsedRealtime();
        // Only the shallow map's package count is reported, not the enabled map's.
        ScanReporter.reportSlidePosition("scan_engine", "Cache_File", t1 - t0, levelEntries.size(), threadCount);
    }

    /**
     * 停止扫描
     */
    public void stopScan() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5093, new Class[0], void.class).isSupported) {
            return;
        }
        // Clearing running makes every worker leave its loop after its current poll or entry, and
        // shutdownNow interrupts any poll in progress.
        running = false;
        pendingTasks.clear();
        levelEntries.clear();
        flaggedEntries.clear();

        // executor stays null until the next startScan, and a second stopScan skips this block.
        if (executor != null && !executor.isShutdown()) {
            executor.shutdownNow();
            executor = null;
        }
    }

    private CacheScanEngine() {
    }

    public class CacheCandidateLoader implements Runnable {
        public ChangeQuickRedirect changeQuickRedirect;
        public List<String> paths;
        public HashMap<String, List<CacheEntry>> pathFiles;
        public boolean shallowOnly;

        public CacheCandidateLoader(List<String> paths, HashMap<String, List<CacheEntry>> pathFiles, boolean shallowOnly) {
            this.paths = paths;
            this.pathFiles = pathFiles;
            this.shallowOnly = shallowOnly;
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5088, new Class[0], void.class).isSupported) {
                return;
            }
            SystemClock.elapsedRealtime();
            try {
            if (paths != null && pathFiles != null) {
                for (String path : paths) {
                    try {
                        // A package on the white list marks all of its rules as enabled, which
                        // decides whether CacheFilter accepts them and whether their results go
                        // into flaggedEntries.
                        boolean enabled = PackageWhiteList.packages.contains(path);
                        List<CacheEntry> entries = CacheEntry.buildRules(AppContext.getAppContext(), path);
                        if (entries == null) {
                            entries = new ArrayList<CacheEntry>();
                        }
                        // Rules passed in for uninstalled packages are added to the built-in rules
                        // for the same package, so both sets are checked by the filters below.
                        List<CacheEntry> unInstModuleFiles = pathFiles.get(path);
                        if (unInstModuleFiles != null && unInstModuleFiles.size() > 0) {
                            entries.addAll(unInstModuleFiles);
                        }
                        for (CacheEntry entry : entries) {
                            try {
                                // Rules with cleanFlags 3 are never queued.
                                if (entry.cleanFlags == 3) {
                                    continue;
                                }
                                // In shallow mode only rules with cleanPro 2 or lower are queued,
                                // matching the level that addEntry puts into levelEntries.
                                if (shallowOnly && entry.cleanPro > 2) {
                                    continue;
                                }
                                if (CacheFilter.getInstance(AppContext.getAppContext()).isRuleValid(entry, enabled)) {
                                    entry.pkgName = path;
                                    entry.enabled = enabled;
                                    pendingTasks.add(entry);
                                }
                            } catch (Throwable t) {
                            }
                        }
                    } catch (Throwable t) {
                    }
                }
            }
            } finally {
                loading = false;
            }
        }
    }

    public class CacheScanWorker implements Runnable {
        public ChangeQuickRedirect changeQuickRedirect;
        public ScanListener listener;

        public CacheScanWorker(ScanListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5087, new Class[0], void.class).isSupported) {
                return;
            }
            while (running)

            {
                CacheEntry entry;
                try {
                    // The 300 ms wait is the only way an idle worker ends while running is still
                    // true; a null result after the loader has finished means the scan is done.
                    entry = pendingTasks.poll(300, TimeUnit.MILLISECONDS);
                    if (entry == null) {
                        if (loading) {
                            continue;
                        }
                        entry = pendingTasks.poll();
                        if (entry == null) {
                            return; // 队列为空直接退出
                        }
                    }
                } catch (InterruptedException e) {
                    return;
                }
                try {
                    Context context = AppContext.getAppContext();
                    addEntryTo(CacheScanEngine.this, context,
                            CacheCleaner.getStorageVolume(context),
                            entry, listener);
                } catch (Throwable t) {
                }
            }

        }
    }
}
