package com.ads.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the system cache query (request 109) and the file walk (request 102) on one thread. It then
 * waits for the per-package size callbacks before dispatching 109.
 */
public class CacheScanThread extends Thread {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CacheCleaner scanner;
    public final Context context;
    public final List packages;
    public final CacheCleaner.ScanRequest cacheRequest;
    public final CacheCleaner.ScanListener progressListener;
    public final CacheCleaner.ScanRequest fileRequest;
    public final List fileItems;
    public final CacheCleaner.ScanRequest request116;
    public final CacheCleaner.ScanRequest request117;
    public final CacheCleaner.ScanRequest request120;
    public final CacheCleaner.ScanRequest request121;

    public CacheScanThread(CacheCleaner scanSettings, String threadName, Context context, List packages, CacheCleaner.ScanRequest cacheRequest, CacheCleaner.ScanListener progressListener, CacheCleaner.ScanRequest fileRequest, List fileItems, CacheCleaner.ScanRequest request116, CacheCleaner.ScanRequest request117, CacheCleaner.ScanRequest request120, CacheCleaner.ScanRequest request121) {
        super(NamedThread.joinName(threadName, "\u200bcom.scanengine.clean.files.rubbish.cache.scanner.MixedScanner$6"));
        this.scanner = scanSettings;
        this.context = context;
        this.packages = packages;
        this.cacheRequest = cacheRequest;
        this.progressListener = progressListener;
        this.fileRequest = fileRequest;
        this.fileItems = fileItems;
        this.request116 = request116;
        this.request117 = request117;
        this.request120 = request120;
        this.request121 = request121;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5219, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        CacheFilter.getInstance(this.context).startQuery(this.packages);
        PackageManager packageManager = this.context.getPackageManager();
        long startTime = SystemClock.elapsedRealtime();
        Map flagsByPkg = new HashMap();
        CacheCleaner.ScanRequest scanRequest = new CacheCleaner.ScanRequest(109);
        // True below API 26 or when usage-stats permission is needed. It is passed through to
        // queryPackageSize for every package.
        boolean z = Build.VERSION.SDK_INT < Build.VERSION_CODES.O || UsageStatsPermission.needsUsageStatsPermission(CacheCleaner.getContext(this.scanner));
        CacheCleaner.ScanRequest givenCacheRequest = this.cacheRequest;
        // With a null cacheRequest, each package is queried and the collectors fill scanRequest.
        // Otherwise the given request is dispatched as it is.
        if (givenCacheRequest == null) {
            scanRequest.singleItem = new ScanResultNode();
            CacheCleaner.setRubbishReady(this.scanner, false);
            scanRequest.singleItem.state = 3;
            scanRequest.singleItem.children = new ArrayList();
            scanRequest.startTime = SystemClock.elapsedRealtime();
            PackageStatsCollector packageStatsCollector = new PackageStatsCollector(this, flagsByPkg, scanRequest);
            StorageStatsCollector storageStatsCollector = new StorageStatsCollector(this, flagsByPkg, scanRequest, startTime);
            if (this.packages != null) {
                for (String pkgName : (List<String>) this.packages) {
                    // The flag is registered before the query starts, so a callback that fires
                    // during queryPackageSize can still find it and signal it. enabled holds the
                    // query's return value, and only flags with enabled true are waited on below.
                    WaitableFlag waitableFlag = new WaitableFlag();
                    flagsByPkg.put(pkgName, waitableFlag);
                    waitableFlag.enabled = PackageStorageUtils.queryPackageSize(packageManager, pkgName, 0, CacheCleaner.getContext(this.scanner), packageStatsCollector, z, storageStatsCollector);
                }
            }
            // Measures only the time spent issuing the queries; callbacks may still be pending at
            // this point.
            ScanReporter.reportSlide("scan_engine", "Cache_System", SystemClock.elapsedRealtime() - startTime);
        } else {
            CacheCleaner.dispatchRequest(this.scanner, 109, givenCacheRequest);
        }
        CacheCleaner.ScanRequest givenFileRequest = this.fileRequest;
        // With no prepared fileRequest, the walk runs here and its adapter dispatches 116, 117,
        // 120 and 121 as groups are found. With one, the prepared requests are dispatched
        // directly, and the four extra ones only when they are non-null.
        if (givenFileRequest == null) {
            long walkStart = SystemClock.elapsedRealtime();
            CacheCleaner.ScanRequest fileScanRequest = new CacheCleaner.ScanRequest(102);
            fileScanRequest.items = ScanRunner.scanVolumes(this.context, this.packages, this.fileItems, new ScanCallbackAdapter(this), false).fileList;
            fileScanRequest.startTime = SystemClock.elapsedRealtime();
            fileScanRequest.lastUpdate += CacheCleaner.getTotalSize(fileScanRequest.items);
            CacheCleaner.dispatchRequest(this.scanner, 102, fileScanRequest);
            ScanReporter.reportSlide("scan_engine", "Cache", SystemClock.elapsedRealtime() - walkStart);
        } else {
            CacheCleaner.dispatchRequest(this.scanner, 102, givenFileRequest);
            CacheCleaner.dispatchIfPresent(this.scanner, 116, this.request116);
            CacheCleaner.dispatchIfPresent(this.scanner, 117, this.request117);
            CacheCleaner.dispatchIfPresent(this.scanner, 120, this.request120);
            CacheCleaner.dispatchIfPresent(this.scanner, 121, this.request121);
        }
        // Wait at most one minute in total for the pending package size queries
        for (WaitableFlag flag : (Collection<WaitableFlag>) flagsByPkg.values()) {
            // The budget counts from before the queries and the file walk, so walk time uses it
            // up. Example: 45000 ms after the start, the next wait gets at most 15000 ms. Once
            // 60000 ms have passed, the remaining flags are skipped.
            long remainingMs = 60000 - (SystemClock.elapsedRealtime() - startTime);
            synchronized (flag) {
                if (remainingMs <= 0) {
                    continue;
                } else if (flag.enabled) {
                    flag.awaitSignal((int) remainingMs);
                }
            }
        }
        flagsByPkg.clear();
        // 109 is dispatched only after the waits, so sizes from callbacks that arrived before the
        // timeout are included.
        if (givenCacheRequest == null) {
            CacheCleaner.dispatchRequest(this.scanner, 109, scanRequest);
        }
        // The running flag and the thread reference are cleared before checkScanState, so that
        // call runs with the cache scan already marked stopped.
        CacheCleaner.setCacheScanRunning(this.scanner, false);
        this.scanner.cacheScanThread = null;
        CacheCleaner.checkScanState(this.scanner);
    }
}
