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

    public MemoryScanThread(CacheCleaner cacheCleaner, String threadName, CacheCleaner.ScanRequest requestA, CacheCleaner.ScanRequest requestB, CacheCleaner.ScanRequest requestC, List paths, CacheCleaner.ScanListener progressCallback, Context context, List targets) {
        super(NamedThread.joinName(threadName, "\u200bcom.scanengine.clean.files.rubbish.cache.scanner.MixedScanner$8"));
        this.this$0 = cacheCleaner;
        this.val$requestA = requestA;
        this.val$requestB = requestB;
        this.val$requestC = requestC;
        this.val$paths = paths;
        this.val$callback = progressCallback;
        this.val$context = context;
        this.val$targets = targets;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5223, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        long availableMemory = MemInfoReader.getAvailableMemory();
        // Used memory is total minus available, scaled by 1024 below. For example, 4,000,000 −
        // 1,500,000 = 2,500,000, giving a size of 2,560,000,000.
        long usedMemory = MemInfoReader.getTotalMemory() - availableMemory;
        List<ScanResultNode> memoryItems = new ArrayList<>(1);
        ScanResultNode memoryNode = new ScanResultNode();
        memoryNode.state = 9;
        memoryNode.size = usedMemory * 1024;
        memoryItems.add(memoryNode);
        CacheCleaner.ScanRequest memoryRequest = new CacheCleaner.ScanRequest(106);
        memoryRequest.items = memoryItems;
        memoryRequest.lastUpdate = memoryNode.size;
        memoryRequest.startTime = SystemClock.elapsedRealtime();
        CacheCleaner.dispatchRequest(this.this$0, 106, memoryRequest);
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
            CacheCleaner.ScanRequest thumbnailRequest = new CacheCleaner.ScanRequest(104);
            thumbnailRequest.items = ThumbnailCacheScanner.scanThumbnailCache(CacheCleaner.getContext(this.this$0), this.val$paths, this.val$callback);
            thumbnailRequest.lastUpdate = CacheCleaner.getTotalSize(thumbnailRequest.items);
            thumbnailRequest.startTime = SystemClock.elapsedRealtime();
            CacheCleaner.dispatchRequest(this.this$0, 104, thumbnailRequest);
            long residualStart = SystemClock.elapsedRealtime();
            ResidualScanner.ScanResult residualResult = ResidualScanner.scan(this.val$context, this.val$paths, this.val$targets, CacheCleaner.getSdScanLock(this.this$0), this.val$callback);
            CacheCleaner.ScanRequest namedResidualRequest = new CacheCleaner.ScanRequest(108);
            // secondary is dispatched as 108 before primary is dispatched as 107.
            namedResidualRequest.items = residualResult.namedItems;
            namedResidualRequest.lastUpdate = CacheCleaner.getTotalSize(namedResidualRequest.items);
            namedResidualRequest.startTime = SystemClock.elapsedRealtime();
            CacheCleaner.dispatchRequest(this.this$0, 108, namedResidualRequest);
            CacheCleaner.ScanRequest residualRequest = new CacheCleaner.ScanRequest(107);
            residualRequest.items = residualResult.items;
            residualRequest.lastUpdate = CacheCleaner.getTotalSize(residualRequest.items);
            residualRequest.startTime = SystemClock.elapsedRealtime();
            CacheCleaner.dispatchRequest(this.this$0, 107, residualRequest);
            ScanReporter.reportSlide("scan_engine", "Residual", SystemClock.elapsedRealtime() - residualStart);
        }
        // This reset runs in both branches.
        CacheCleaner.setMemoryScanStarted(this.this$0, false);
        this.this$0.memoryScanThread = null;
    }
}
