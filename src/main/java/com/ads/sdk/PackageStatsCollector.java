package com.ads.sdk;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

/**
 * Receives PackageStats callbacks, appends each package's cache size under request.singleItem, and
 * wakes the scan thread waiting on that package's flag.
 */
public class PackageStatsCollector extends IPackageStatsObserver.Stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CacheScanThread thread;
    public final Map statusMap;
    public final CacheCleaner.ScanRequest request;

    public PackageStatsCollector(CacheScanThread cacheScanThread, Map map, CacheCleaner.ScanRequest scanRequest) {
        this.thread = cacheScanThread;
        this.statusMap = map;
        this.request = scanRequest;
    }

    @Override
    public void onGetStatsCompleted(PackageStats packageStats, boolean succeeded) {
        if (PatchProxy.proxy(new Object[]{packageStats, new Byte(succeeded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5215, new Class[]{PackageStats.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null conversion adds nothing and signals no flag. The scan thread then waits on that
        // package until the one-minute budget runs out.
        PackageStatsUtils.PackageCacheInfo packageCacheInfo = PackageStatsUtils.toCacheInfo(packageStats);
        WaitableFlag waitableFlag = null;
        if (packageCacheInfo != null) {
            ScanResultNode node = new ScanResultNode();
            node.packageName = packageCacheInfo.packageName;
            waitableFlag = (WaitableFlag) this.statusMap.get(node.packageName);
            node.size = packageCacheInfo.cacheSize;
            node.state = 1;
            this.request.lastUpdate += node.size;
            // Binder callbacks can arrive on several threads at once, so adds to children are
            // locked on the list itself.
            synchronized (this.request.singleItem.children) {
                this.request.singleItem.children.add(node);
            }
            if (this.thread.progressListener != null) {
                ScanProgressListener listener = this.thread.progressListener;
                String pkgName = node.packageName;
                listener.onProgress(pkgName, node.size, 1, pkgName, node.progressCode);
            }
        }
        if (waitableFlag != null) {
            // Signalled while holding the flag's monitor, the same lock the scan thread holds
            // around awaitSignal.
            synchronized (waitableFlag) {
                waitableFlag.signal();
            }
        }
    }
}
