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

    public StorageStatsCollector(CacheScanThread cacheScanThread, Map map, CacheCleaner.ScanRequest scanRequest, long j) {
        this.thread = cacheScanThread;
        this.statusMap = map;
        this.request = scanRequest;
        this.startTime = j;
    }

    @Override
    public void onStorageStats(String str, StorageStats storageStats) {
        if (PatchProxy.proxy(new Object[]{str, storageStats}, this, changeQuickRedirect, false, 5216, new Class[]{String.class, StorageStats.class}, Void.TYPE).isSupported) {
            return;
        }
        ScanResultNode appInfo4 = new ScanResultNode();
        appInfo4.packageName = str;
        // The flag is looked up by the name passed in. A name missing from the map still has its
        // size recorded, but there is nothing to signal.
        WaitableFlag waitableFlag = (WaitableFlag) this.statusMap.get(str);
        appInfo4.size = storageStats.getCacheBytes();
        appInfo4.state = 1;
        this.request.lastUpdate += appInfo4.size;
        // Uses the same lock on children as PackageStatsCollector, because both collectors add to
        // the one shared request.
        synchronized (this.request.singleItem.children) {
            this.request.singleItem.children.add(appInfo4);
        }
        if (this.thread.progressListener != null) {
            CacheCleaner.ScanListener listener = this.thread.progressListener;
            str = appInfo4.packageName;
            listener.onProgress(str, appInfo4.size, 1, str, appInfo4.progressCode);
        }
        if (waitableFlag != null) {
            synchronized (waitableFlag) {
                waitableFlag.signal();
            }
        }
    }
}
