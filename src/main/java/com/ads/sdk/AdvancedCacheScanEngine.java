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

public class AdvancedCacheScanEngine {

    public static ChangeQuickRedirect changeQuickRedirect;

    //待扫描队列
    public BlockingQueue<CacheEntry> taskQueue;
    //扫描结果
    public ConcurrentHashMap<String, CacheBucket> fileCaches;
    /**
     * Keyed by package name. Only entries whose package is on PackageWhiteList land here.
     */
    public ConcurrentHashMap<String, CacheBucket> pkgCaches;
    //扫描线程池
    public ExecutorService executor;
    //是否正在扫描
    public boolean scanning;
    //规则生成任务是否仍在入队
    private volatile boolean producing;

    public static AdvancedCacheScanEngine getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5115, new Class[0], AdvancedCacheScanEngine.class);
        if (proxyResult.isSupported) {
            return (AdvancedCacheScanEngine) proxyResult.result;
        }
        return SingletonHolder.getInstance();
    }

    /**
     * Private so the only instance is the one created in SingletonHolder.
     */
    private AdvancedCacheScanEngine() {
        taskQueue = new LinkedBlockingQueue<>();
        fileCaches = new ConcurrentHashMap<>();
        pkgCaches = new ConcurrentHashMap<>();
        scanning = false;
    }

    public static class SingletonHolder {

        public static ChangeQuickRedirect changeQuickRedirect;

        public static AdvancedCacheScanEngine instance = new AdvancedCacheScanEngine();

        public static AdvancedCacheScanEngine getInstance() {
            return instance;
        }
    }

    public void scan(List<String> packageNames, HashMap<String, List<CacheEntry>> entriesByPackage, ScanListener scanListener, boolean skipHighLevelEntries) {
        Object[] proxyArgs = {packageNames, entriesByPackage, scanListener, Byte.valueOf(skipHighLevelEntries ? (byte) 1 : 0)};
        if (PatchProxy.proxy(proxyArgs, this, changeQuickRedirect, false, 5118, new Class[]{List.class, HashMap.class, ScanListener.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only one scan runs at a time, but this check-and-set is not atomic across threads.
        if (!scanning) {
            int threadCount = 5;
            Log.i("CacheScanEngine", "start threadCount:" + threadCount);
            long startTime = SystemClock.elapsedRealtime();
            scanning = true;
            // Results from any previous scan are dropped before the new one starts.
            taskQueue.clear();
            fileCaches.clear();
            pkgCaches.clear();
            executor = ThreadPools.newFixedPool(threadCount, "\u200bcom.scanengine.clean.files.rubbish.cache.query.CacheScanEngine");
            if (!executor.isShutdown()) {
                // One producer is submitted first, followed by five workers. A worker stops after
                // 300 ms with an empty queue once the producer has finished.
                producing = true;
                executor.execute(new PackageScanTask(packageNames, entriesByPackage, skipHighLevelEntries));
            }
            for (int i = 0; i < threadCount; i++) {
                if (!executor.isShutdown()) {
                    executor.execute(new QueueWorker(scanListener));
                }
            }
            try {
                // scan blocks the caller for up to 15 seconds. After that, any workers still
                // running are interrupted.
                executor.shutdown();
                if (!executor.awaitTermination(15, TimeUnit.SECONDS)) {
                    executor.shutdownNow();
                }
            } catch (Exception e) {
                executor.shutdownNow();
            }
            // scanning is reset once the pool has finished, so a later scan call can run.
            scanning = false;
            ScanReporter.reportSlidePosition("scan_engine", "Cache_File", SystemClock.elapsedRealtime() - startTime, fileCaches.size(), threadCount);
        }
    }

    /**
     * 停止扫描
     */
    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5119, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // stop() also clears the result maps, so results must be read before calling it.
        scanning = false;
        taskQueue.clear();
        fileCaches.clear();
        pkgCaches.clear();
        if (executor != null && !executor.isShutdown()) {
            executor.shutdownNow();
            executor = null;
        }
    }

    /**
     * 扫描单个缓存项
     */
    private void scanItem(Context context, StorageVolumeUtils.VolumeInfo config, CacheEntry item, ScanListener listener) {
        if (PatchProxy.proxy(new Object[]{context, config, item, listener}, this, changeQuickRedirect, false, 5116, new Class[]{Context.class, StorageVolumeUtils.VolumeInfo.class, CacheEntry.class, ScanListener.class}, Void.TYPE).isSupported) {
            return;
        }
        SystemClock.elapsedRealtime();
        ScanResultNode cacheFile = CacheEntry.collectFiles(context, item, config, listener, taskQueue);
        // Only non-empty results are kept. Entries with cleanPro of 2 or less go to fileCaches,
        // and whitelisted entries go to pkgCaches. One file can be in both.
        if (cacheFile != null && cacheFile.size > 0) {
            cacheFile.fileType = 2;
            cacheFile.progressCode = item.cleanPro;
            cacheFile.description = item.getDesc(context);
            if (item.cleanPro <= 2) {
                CacheBucket bucket = fileCaches.get(item.pkgName);
                if (bucket == null) {
                    fileCaches.putIfAbsent(item.pkgName, new CacheBucket());
                    bucket = fileCaches.get(item.pkgName);
                }
                bucket.items.add(cacheFile);
                // totalSize is a plain long, so additions to it are made under the bucket's lock.
                synchronized (bucket) { bucket.totalSize += cacheFile.size; }
            }
            if (item.enabled) {
                CacheBucket pkgBucket = pkgCaches.get(item.pkgName);
                if (pkgBucket == null) {
                    pkgCaches.putIfAbsent(item.pkgName, new CacheBucket());
                    pkgBucket = pkgCaches.get(item.pkgName);
                }
                pkgBucket.items.add(cacheFile);
                synchronized (pkgBucket) { pkgBucket.totalSize += cacheFile.size; }
            }
        }
    }

    public class PackageScanTask implements Runnable {
        public ChangeQuickRedirect changeQuickRedirect;
        public HashMap<String, List<CacheEntry>> entriesByPkg;
        public List<String> pkgNames;
        public boolean skipHighLevel;

        public PackageScanTask(List<String> packageNames, HashMap<String, List<CacheEntry>> entriesByPackage, boolean skipHighLevel) {
            this.pkgNames = packageNames;
            this.entriesByPkg = entriesByPackage;
            this.skipHighLevel = skipHighLevel;
        }

        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5114, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            SystemClock.elapsedRealtime();
            List<String> list = this.pkgNames;
            if (list != null && this.entriesByPkg != null) {
                for (String pkgName : list) {
                    try {
                        boolean enabled = PackageWhiteList.packages.contains(pkgName);
                        // Rules built for the package come first, then any entries from the query
                        // result for that package are appended.
                        List<CacheEntry> entries = CacheEntry.buildRules(AppContext.getAppContext(), pkgName);
                        if (entries == null) {
                            entries = new ArrayList();
                        }
                        List<CacheEntry> queriedEntries = this.entriesByPkg.get(pkgName);
                        if (queriedEntries != null && queriedEntries.size() > 0) {
                            entries.addAll(queriedEntries);
                        }
                        for (CacheEntry entry : entries) {
                            try {
                                // Entries are dropped when cleanFlags is 3, or when skipHighLevel
                                // is set and cleanPro is above 2, or when CacheFilter rejects
                                // them. Failures are swallowed per entry and per package.
                                if (entry.cleanFlags != 3 && ((!this.skipHighLevel || entry.cleanPro <= 2) && CacheFilter.getInstance(AppContext.getAppContext()).isRuleValid(entry, enabled))) {
                                    entry.pkgName = pkgName;
                                    entry.enabled = enabled;
                                    AdvancedCacheScanEngine.this.taskQueue.add(entry);
                                }
                            } catch (Throwable th) {
                            }
                        }
                    } catch (Throwable th2) {
                    }
                }
            }
            AdvancedCacheScanEngine.this.producing = false;
        }
    }

    public class QueueWorker implements Runnable {

        public ChangeQuickRedirect changeQuickRedirect;

        public ScanListener listener;

        public QueueWorker(ScanListener listener) {
            this.listener = listener;
        }

        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5113, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            while (isScanning(AdvancedCacheScanEngine.this)) {
                try {
                    // An empty poll of 300 ms ends this worker once the producer has finished.
                    CacheEntry poll = AdvancedCacheScanEngine.this.taskQueue.poll(300, TimeUnit.MILLISECONDS);
                    if (poll == null) {
                        if (AdvancedCacheScanEngine.this.producing) {
                            continue;
                        }
                        poll = AdvancedCacheScanEngine.this.taskQueue.poll();
                        if (poll == null) {
                            return;
                        }
                    }
                    try {
                        processItem(AdvancedCacheScanEngine.this, AppContext.getAppContext(), CacheCleaner.getStorageVolume(AppContext.getAppContext()), poll, listener);
                    } catch (Throwable th) {
                    }
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    public static boolean isScanning(AdvancedCacheScanEngine scanEngine) {
        return scanEngine.scanning;
    }

    public static class CacheBucket {
        public ConcurrentLinkedQueue<ScanResultNode> items = new ConcurrentLinkedQueue<>();
        /**
         * Sum of the sizes of the files in items.
         */
        public long totalSize = 0;
    }

    public static void processItem(AdvancedCacheScanEngine engine, Context context, StorageVolumeUtils.VolumeInfo config, CacheEntry item, ScanListener listener) {
        if (PatchProxy.proxy(new Object[]{engine, context, config, item, listener}, null, changeQuickRedirect, true, 5117, new Class[]{AdvancedCacheScanEngine.class, Context.class, StorageVolumeUtils.VolumeInfo.class, CacheEntry.class, ScanListener.class}, Void.TYPE).isSupported) {
            return;
        }
        engine.scanItem(context, config, item, listener);
    }
}
