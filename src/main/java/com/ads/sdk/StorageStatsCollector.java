package com.ads.sdk;

import android.app.usage.StorageStats;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

/**
 * StorageStats counterpart of PackageStatsCollector. It records getCacheBytes() for the package
 * and signals that package's flag.
 */
public class StorageStatsCollector implements PackageStorageUtils.StorageStatsCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CacheScanThread thread;
    public final Map statusMap;
    public final CacheCleaner.ScanRequest request;
    public final long startTime;

    public StorageStatsCollector(CacheScanThread cacheScanThread, Map flagsByPackage, CacheCleaner.ScanRequest scanRequest, long scanStartTime) {
        this.thread = cacheScanThread;
        this.statusMap = flagsByPackage;
        this.request = scanRequest;
        this.startTime = scanStartTime;
    }

    @Override
    public void onStorageStats(String pkgName, StorageStats storageStats) {
        if (PatchProxy.proxy(new Object[]{pkgName, storageStats}, this, changeQuickRedirect, false, 5216, new Class[]{String.class, StorageStats.class}, Void.TYPE).isSupported) {
            return;
        }
        ScanResultNode appNode = new ScanResultNode();
        appNode.packageName = pkgName;
        // The flag is looked up by the name passed in. A name missing from the map still has its
        // size recorded, but there is nothing to signal.
        WaitableFlag waitableFlag = (WaitableFlag) this.statusMap.get(pkgName);
        appNode.size = storageStats.getCacheBytes();
        appNode.state = 1;
        this.request.lastUpdate += appNode.size;
        // Uses the same lock on children as PackageStatsCollector, because both collectors add to
        // the one shared request.
        synchronized (this.request.singleItem.children) {
            this.request.singleItem.children.add(appNode);
        }
        if (this.thread.progressListener != null) {
            CacheCleaner.ScanListener listener = this.thread.progressListener;
            pkgName = appNode.packageName;
            listener.onProgress(pkgName, appNode.size, 1, pkgName, appNode.progressCode);
        }
        if (waitableFlag != null) {
            synchronized (waitableFlag) {
                waitableFlag.signal();
            }
        }
    }
}
