package com.ads.sdk;

import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Turns group results from the file walk into scan requests, and forwards progress to the thread's
 * listener.
 */
public class ScanCallbackAdapter implements CacheCleaner.ScanListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CacheScanThread thread;

    public ScanCallbackAdapter(CacheScanThread cacheScanThread) {
        this.thread = cacheScanThread;
    }

    @Override
    public void onItemsFound(int groupType, List<ScanResultNode> foundItems) {
        if (PatchProxy.proxy(new Object[]{new Integer(groupType), foundItems}, this, changeQuickRedirect, false, 5217, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        CacheCleaner.ScanRequest scanRequest;
        // Maps group ids to requests: 25 to 116, 24 to 117, 26 to 120, 27 to 121. Any other id is
        // dropped without dispatch. Each request's lastUpdate grows by the summed item sizes; for
        // example, items of 300 and 700 add 1000.
        if (groupType == 25) {
            scanRequest = new CacheCleaner.ScanRequest(116);
            scanRequest.items = foundItems;
            scanRequest.startTime = SystemClock.elapsedRealtime();
            scanRequest.lastUpdate += CacheCleaner.totalSize(scanRequest.items);
            CacheCleaner.dispatchRequest(this.thread.scanner, 116, scanRequest);
        } else if (groupType == 24) {
            scanRequest = new CacheCleaner.ScanRequest(117);
            scanRequest.items = foundItems;
            scanRequest.startTime = SystemClock.elapsedRealtime();
            scanRequest.lastUpdate += CacheCleaner.totalSize(scanRequest.items);
            CacheCleaner.dispatchRequest(this.thread.scanner, 117, scanRequest);
        } else if (groupType == 26) {
            scanRequest = new CacheCleaner.ScanRequest(120);
            scanRequest.items = foundItems;
            scanRequest.startTime = SystemClock.elapsedRealtime();
            scanRequest.lastUpdate += CacheCleaner.totalSize(scanRequest.items);
            CacheCleaner.dispatchRequest(this.thread.scanner, 120, scanRequest);
        } else if (groupType == 27) {
            scanRequest = new CacheCleaner.ScanRequest(121);
            scanRequest.items = foundItems;
            scanRequest.startTime = SystemClock.elapsedRealtime();
            scanRequest.lastUpdate += CacheCleaner.totalSize(scanRequest.items);
            CacheCleaner.dispatchRequest(this.thread.scanner, 121, scanRequest);
        }
    }

    @Override
    public void onProgress(String path, long size, int type, String packageName, int progressCode) {
        if (PatchProxy.proxy(new Object[]{path, new Long(size), new Integer(type), packageName, new Integer(progressCode)}, this, changeQuickRedirect, false, 5218, new Class[]{String.class, Long.TYPE, Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With a null listener, progress updates do nothing.
        if (this.thread.progressListener != null) {
            this.thread.progressListener.onProgress(path, size, type, packageName, progressCode);
        }
    }
}
