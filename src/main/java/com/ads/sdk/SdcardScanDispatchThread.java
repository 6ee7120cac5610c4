package com.ads.sdk;

import android.content.Context;
import android.os.Message;
import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Thread that scans the sdcard and splits the returned queues into one ScanRequest per type id. It
 * dispatches those requests, then runs the duplicate search.
 */
public class SdcardScanDispatchThread extends Thread {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CacheCleaner this$0;
    public final Context val$context;
    public final List val$supportDirs;
    public final CacheCleaner.ScanListener val$callback;

    public SdcardScanDispatchThread(CacheCleaner cacheCleaner, String str, Context context, List list, CacheCleaner.ScanListener progressCallback) {
        super(NamedThread.joinName(str, "\u200bcom.scanengine.clean.files.rubbish.cache.scanner.MixedScanner$7"));
        this.this$0 = cacheCleaner;
        this.val$context = context;
        this.val$supportDirs = list;
        this.val$callback = progressCallback;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5222, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Wakes anyone waiting on the previous flag before it is replaced, so an earlier waiter is
        // not left blocked.
        if (CacheCleaner.getMemoryScanLock(this.this$0) != null) {
            synchronized (CacheCleaner.getMemoryScanLock(this.this$0)) {
                CacheCleaner.getMemoryScanLock(this.this$0).signal();
            }
        }
        // The new flag is passed to scanSdcard below, so the scan and this instance share it.
        CacheCleaner.setMemoryScanLock(this.this$0, new WaitableFlag());
        // One start time is used for every request of this run, including the duplicate request.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The listener can dispatch 113 while the scan is still running.
        ScanQueues scanSdcard = ExtensionConstants.scanSdcard(this.val$context, this.val$supportDirs, CacheCleaner.getMemoryScanLock(this.this$0), new SdcardScanListener(this, elapsedRealtime));
        CacheCleaner.ScanRequest scanRequest = new CacheCleaner.ScanRequest(103);
        // Each queue is copied into a fresh list and then cleared, so the request owns its items
        // and the queue is left empty.
        scanRequest.items = new ArrayList();
        scanRequest.items.addAll(scanSdcard.tmpFiles);
        scanSdcard.tmpFiles.clear();
        // lastUpdate is the summed size of the request's items.
        scanRequest.lastUpdate = CacheCleaner.getTotalSize(scanRequest.items);
        scanRequest.startTime = elapsedRealtime;
        CacheCleaner.ScanRequest scanRequest2 = new CacheCleaner.ScanRequest(101);
        scanRequest2.items = new ArrayList();
        scanRequest2.items.addAll(scanSdcard.apkFiles);
        scanSdcard.apkFiles.clear();
        scanRequest2.lastUpdate = CacheCleaner.getTotalSize(scanRequest2.items);
        scanRequest2.startTime = elapsedRealtime;
        CacheCleaner.ScanRequest scanRequest3 = new CacheCleaner.ScanRequest(110);
        scanRequest3.items = new ArrayList();
        scanRequest3.items.addAll(scanSdcard.residualFiles);
        scanSdcard.residualFiles.clear();
        scanRequest3.lastUpdate = CacheCleaner.getTotalSize(scanRequest3.items);
        scanRequest3.startTime = elapsedRealtime;
        CacheCleaner.ScanRequest scanRequest4 = new CacheCleaner.ScanRequest(105);
        scanRequest4.items = new ArrayList();
        scanRequest4.items.addAll(scanSdcard.bigFiles);
        scanSdcard.bigFiles.clear();
        scanRequest4.lastUpdate = CacheCleaner.getTotalSize(scanRequest4.items);
        scanRequest4.startTime = elapsedRealtime;
        CacheCleaner.ScanRequest scanRequest5 = new CacheCleaner.ScanRequest(111);
        scanRequest5.items = new ArrayList();
        scanRequest5.items.addAll(scanSdcard.videoFiles);
        scanSdcard.videoFiles.clear();
        scanRequest5.lastUpdate = CacheCleaner.getTotalSize(scanRequest5.items);
        scanRequest5.startTime = elapsedRealtime;
        CacheCleaner.ScanRequest scanRequest6 = new CacheCleaner.ScanRequest(112);
        scanRequest6.items = new ArrayList();
        scanRequest6.items.addAll(scanSdcard.voiceFiles);
        scanSdcard.voiceFiles.clear();
        scanRequest6.lastUpdate = CacheCleaner.getTotalSize(scanRequest6.items);
        scanRequest6.startTime = elapsedRealtime;
        // Built only if getRequest(113) returns null, as after the listener has already sent one
        // early. Otherwise downloadFiles is left as it is.
        if (CacheCleaner.getRequest(113) == null) {
            CacheCleaner.ScanRequest scanRequest7 = new CacheCleaner.ScanRequest(113);
            scanRequest7.items = new ArrayList();
            scanRequest7.items.addAll(scanSdcard.downloadFiles);
            scanSdcard.downloadFiles.clear();
            scanRequest7.lastUpdate = CacheCleaner.getTotalSize(scanRequest7.items);
            scanRequest7.startTime = elapsedRealtime;
            // Dispatched immediately, ahead of the requests below.
            CacheCleaner.dispatchRequest(this.this$0, 113, scanRequest7);
        }
        CacheCleaner.ScanRequest scanRequest8 = new CacheCleaner.ScanRequest(115);
        scanRequest8.items = new ArrayList();
        scanRequest8.items.addAll(scanSdcard.memeFiles);
        scanSdcard.memeFiles.clear();
        scanRequest8.lastUpdate = CacheCleaner.getTotalSize(scanRequest8.items);
        scanRequest8.startTime = elapsedRealtime;
        CacheCleaner.ScanRequest scanRequest9 = new CacheCleaner.ScanRequest(118);
        scanRequest9.items = new ArrayList();
        scanRequest9.items.addAll(scanSdcard.imageFiles);
        scanSdcard.imageFiles.clear();
        scanRequest9.lastUpdate = CacheCleaner.getTotalSize(scanRequest9.items);
        scanRequest9.startTime = elapsedRealtime;
        CacheCleaner.ScanRequest scanRequest10 = new CacheCleaner.ScanRequest(119);
        scanRequest10.items = new ArrayList();
        scanRequest10.items.addAll(scanSdcard.documentFiles);
        scanSdcard.documentFiles.clear();
        scanRequest10.lastUpdate = CacheCleaner.getTotalSize(scanRequest10.items);
        scanRequest10.startTime = elapsedRealtime;
        CacheCleaner.ScanRequest scanRequest11 = new CacheCleaner.ScanRequest(122);
        scanRequest11.items = new ArrayList();
        scanRequest11.items.addAll(scanSdcard.recentFiles);
        scanSdcard.recentFiles.clear();
        scanRequest11.lastUpdate = CacheCleaner.getTotalSize(scanRequest11.items);
        scanRequest11.startTime = elapsedRealtime;
        // Measures only the sdcard scan and request building, not the dispatches that follow.
        ScanReporter.reportSlide("scan_engine", "Sdcard", SystemClock.elapsedRealtime() - elapsedRealtime);
        CacheCleaner.dispatchRequest(this.this$0, 103, scanRequest);
        CacheCleaner.dispatchRequest(this.this$0, 101, scanRequest2);
        CacheCleaner.dispatchRequest(this.this$0, 110, scanRequest3);
        CacheCleaner.dispatchRequest(this.this$0, 105, scanRequest4);
        CacheCleaner.dispatchRequest(this.this$0, 111, scanRequest5);
        CacheCleaner.dispatchRequest(this.this$0, 112, scanRequest6);
        CacheCleaner.dispatchRequest(this.this$0, 115, scanRequest8);
        CacheCleaner.dispatchRequest(this.this$0, 118, scanRequest9);
        CacheCleaner.dispatchRequest(this.this$0, 119, scanRequest10);
        CacheCleaner.dispatchRequest(this.this$0, 122, scanRequest11);
        long elapsedRealtime2 = SystemClock.elapsedRealtime();
        // Runs after the sdcard requests are sent. It receives the same ScanQueues, whose item
        // queues were cleared above.
        ScanQueues collectDuplicates = ExtensionConstants.collectDuplicates(this.val$context, scanSdcard, this.val$supportDirs, this.val$callback);
        CacheCleaner.ScanRequest scanRequest12 = new CacheCleaner.ScanRequest(114);
        // Duplicate groups travel in duplicatesBySize, while items stays empty and lastUpdate is
        // 0.
        scanRequest12.duplicatesBySize = new HashMap<>();
        scanRequest12.duplicatesBySize.putAll(collectDuplicates.groupsByRoot);
        collectDuplicates.groupsByRoot.clear();
        scanRequest12.items = new ArrayList();
        scanRequest12.lastUpdate = 0;
        scanRequest12.startTime = elapsedRealtime;
        // Sent as message 205 with arg1 114 instead of through dispatchRequest. Nothing is sent
        // when no event handler is set.
        if (CacheCleaner.getEventHandler(this.this$0) != null) {
            Message obtainMessage = CacheCleaner.getEventHandler(this.this$0).obtainMessage();
            obtainMessage.what = 205;
            obtainMessage.arg1 = 114;
            obtainMessage.obj = scanRequest12;
            obtainMessage.sendToTarget();
        }
        ScanReporter.reportSlide("scan_engine", "Duplicate", SystemClock.elapsedRealtime() - elapsedRealtime2);
        // Reset only after both phases. An exception earlier leaves the flag and the thread field
        // set.
        CacheCleaner.setSdScanStarted(this.this$0, false);
        this.this$0.sdScanThread = null;
    }
}
