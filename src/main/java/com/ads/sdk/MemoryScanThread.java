package com.ads.sdk;

import android.content.Context;
import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Thread that reports memory in use. Unless all three given requests exist, it also scans the
 * thumbnail cache and residual files.
 */
public class MemoryScanThread extends Thread {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CacheCleaner this$0;
    public final CacheCleaner.ScanRequest val$requestA;
    public final CacheCleaner.ScanRequest val$requestB;
    public final CacheCleaner.ScanRequest val$requestC;
    public final List val$paths;
    public final CacheCleaner.ScanListener val$callback;
    public final Context val$context;
    public final List val$targets;

    public MemoryScanThread(CacheCleaner cacheCleaner, String str, CacheCleaner.ScanRequest scanRequest, CacheCleaner.ScanRequest scanRequest2, CacheCleaner.ScanRequest scanRequest3, List list, CacheCleaner.ScanListener progressCallback, Context context, List list2) {
        super(NamedThread.joinName(str, "\u200bcom.scanengine.clean.files.rubbish.cache.scanner.MixedScanner$8"));
        this.this$0 = cacheCleaner;
        this.val$requestA = scanRequest;
        this.val$requestB = scanRequest2;
        this.val$requestC = scanRequest3;
        this.val$paths = list;
        this.val$callback = progressCallback;
        this.val$context = context;
        this.val$targets = list2;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5223, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        long availableMemory = MemInfoReader.getAvailableMemory();
        // Used memory is total minus available, scaled by 1024 below. For example, 4,000,000 −
        // 1,500,000 = 2,500,000, giving a size of 2,560,000,000.
        long totalMemory = MemInfoReader.getTotalMemory() - availableMemory;
        List<ScanResultNode> arrayList = new ArrayList<>(1);
        ScanResultNode cacheFile = new ScanResultNode();
        cacheFile.state = 9;
        cacheFile.size = totalMemory * 1024;
        arrayList.add(cacheFile);
        CacheCleaner.ScanRequest scanRequest = new CacheCleaner.ScanRequest(106);
        scanRequest.items = arrayList;
        scanRequest.lastUpdate = cacheFile.size;
        scanRequest.startTime = SystemClock.elapsedRealtime();
        CacheCleaner.dispatchRequest(this.this$0, 106, scanRequest);
        // A null in any of the three runs the scan; if all three are present, the thread goes
        // straight to the reset.
        if (this.val$requestA == null || this.val$requestB == null || this.val$requestC == null) {
            // Same handoff as the sdcard flag: waiters on the old flag are woken, then a new one
            // is installed for ResidualScanner.
            if (CacheCleaner.getSdScanLock(this.this$0) != null) {
                synchronized (CacheCleaner.getSdScanLock(this.this$0)) {
                    CacheCleaner.getSdScanLock(this.this$0).signal();
                }
            }
            CacheCleaner.setSdScanLock(this.this$0, new WaitableFlag());
            CacheCleaner.ScanRequest scanRequest2 = new CacheCleaner.ScanRequest(104);
            scanRequest2.items = ThumbnailCacheScanner.scanThumbnailCache(CacheCleaner.getContext(this.this$0), this.val$paths, this.val$callback);
            scanRequest2.lastUpdate = CacheCleaner.getTotalSize(scanRequest2.items);
            scanRequest2.startTime = SystemClock.elapsedRealtime();
            CacheCleaner.dispatchRequest(this.this$0, 104, scanRequest2);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ResidualScanner.ScanResult scan = ResidualScanner.scan(this.val$context, this.val$paths, this.val$targets, CacheCleaner.getSdScanLock(this.this$0), this.val$callback);
            CacheCleaner.ScanRequest scanRequest3 = new CacheCleaner.ScanRequest(108);
            // secondary is dispatched as 108 before primary is dispatched as 107.
            scanRequest3.items = scan.namedItems;
            scanRequest3.lastUpdate = CacheCleaner.getTotalSize(scanRequest3.items);
            scanRequest3.startTime = SystemClock.elapsedRealtime();
            CacheCleaner.dispatchRequest(this.this$0, 108, scanRequest3);
            CacheCleaner.ScanRequest scanRequest4 = new CacheCleaner.ScanRequest(107);
            scanRequest4.items = scan.items;
            scanRequest4.lastUpdate = CacheCleaner.getTotalSize(scanRequest4.items);
            scanRequest4.startTime = SystemClock.elapsedRealtime();
            CacheCleaner.dispatchRequest(this.this$0, 107, scanRequest4);
            ScanReporter.reportSlide("scan_engine", "Residual", SystemClock.elapsedRealtime() - elapsedRealtime);
        }
        // This reset runs in both branches.
        CacheCleaner.setMemoryScanStarted(this.this$0, false);
        this.this$0.memoryScanThread = null;
    }
}
