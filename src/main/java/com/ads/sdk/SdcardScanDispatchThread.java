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

    public SdcardScanDispatchThread(CacheCleaner cacheCleaner, String threadName, Context context, List supportDirs, CacheCleaner.ScanListener progressCallback) {
        super(NamedThread.joinName(threadName, "\u200bcom.scanengine.clean.files.rubbish.cache.scanner.MixedScanner$7"));
        this.this$0 = cacheCleaner;
        this.val$context = context;
        this.val$supportDirs = supportDirs;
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
        // The new flag is passed to sdcardQueues below, so the scan and this instance share it.
        CacheCleaner.setMemoryScanLock(this.this$0, new WaitableFlag());
        // One start time is used for every request of this run, including the duplicate request.
        long scanStartTime = SystemClock.elapsedRealtime();
        // The listener can dispatch 113 while the scan is still running.
        ScanQueues sdcardQueues = ExtensionConstants.scanSdcard(this.val$context, this.val$supportDirs, CacheCleaner.getMemoryScanLock(this.this$0), new SdcardScanListener(this, scanStartTime));
        CacheCleaner.ScanRequest tmpRequest = new CacheCleaner.ScanRequest(103);
        // Each queue is copied into a fresh list and then cleared, so the request owns its items
        // and the queue is left empty.
        tmpRequest.items = new ArrayList();
        tmpRequest.items.addAll(sdcardQueues.tmpFiles);
        sdcardQueues.tmpFiles.clear();
        // lastUpdate is the summed size of the request's items.
        tmpRequest.lastUpdate = CacheCleaner.getTotalSize(tmpRequest.items);
        tmpRequest.startTime = scanStartTime;
        CacheCleaner.ScanRequest apkRequest = new CacheCleaner.ScanRequest(101);
        apkRequest.items = new ArrayList();
        apkRequest.items.addAll(sdcardQueues.apkFiles);
        sdcardQueues.apkFiles.clear();
        apkRequest.lastUpdate = CacheCleaner.getTotalSize(apkRequest.items);
        apkRequest.startTime = scanStartTime;
        CacheCleaner.ScanRequest residualRequest = new CacheCleaner.ScanRequest(110);
        residualRequest.items = new ArrayList();
        residualRequest.items.addAll(sdcardQueues.residualFiles);
        sdcardQueues.residualFiles.clear();
        residualRequest.lastUpdate = CacheCleaner.getTotalSize(residualRequest.items);
        residualRequest.startTime = scanStartTime;
        CacheCleaner.ScanRequest bigFileRequest = new CacheCleaner.ScanRequest(105);
        bigFileRequest.items = new ArrayList();
        bigFileRequest.items.addAll(sdcardQueues.bigFiles);
        sdcardQueues.bigFiles.clear();
        bigFileRequest.lastUpdate = CacheCleaner.getTotalSize(bigFileRequest.items);
        bigFileRequest.startTime = scanStartTime;
        CacheCleaner.ScanRequest videoRequest = new CacheCleaner.ScanRequest(111);
        videoRequest.items = new ArrayList();
        videoRequest.items.addAll(sdcardQueues.videoFiles);
        sdcardQueues.videoFiles.clear();
        videoRequest.lastUpdate = CacheCleaner.getTotalSize(videoRequest.items);
        videoRequest.startTime = scanStartTime;
        CacheCleaner.ScanRequest voiceRequest = new CacheCleaner.ScanRequest(112);
        voiceRequest.items = new ArrayList();
        voiceRequest.items.addAll(sdcardQueues.voiceFiles);
        sdcardQueues.voiceFiles.clear();
        voiceRequest.lastUpdate = CacheCleaner.getTotalSize(voiceRequest.items);
        voiceRequest.startTime = scanStartTime;
        // Built only if getRequest(113) returns null, as after the listener has already sent one
        // early. Otherwise downloadFiles is left as it is.
        if (CacheCleaner.getRequest(113) == null) {
            CacheCleaner.ScanRequest downloadRequest = new CacheCleaner.ScanRequest(113);
            downloadRequest.items = new ArrayList();
            downloadRequest.items.addAll(sdcardQueues.downloadFiles);
            sdcardQueues.downloadFiles.clear();
            downloadRequest.lastUpdate = CacheCleaner.getTotalSize(downloadRequest.items);
            downloadRequest.startTime = scanStartTime;
            // Dispatched immediately, ahead of the requests below.
            CacheCleaner.dispatchRequest(this.this$0, 113, downloadRequest);
        }
        CacheCleaner.ScanRequest memeRequest = new CacheCleaner.ScanRequest(115);
        memeRequest.items = new ArrayList();
        memeRequest.items.addAll(sdcardQueues.memeFiles);
        sdcardQueues.memeFiles.clear();
        memeRequest.lastUpdate = CacheCleaner.getTotalSize(memeRequest.items);
        memeRequest.startTime = scanStartTime;
        CacheCleaner.ScanRequest imageRequest = new CacheCleaner.ScanRequest(118);
        imageRequest.items = new ArrayList();
        imageRequest.items.addAll(sdcardQueues.imageFiles);
        sdcardQueues.imageFiles.clear();
        imageRequest.lastUpdate = CacheCleaner.getTotalSize(imageRequest.items);
        imageRequest.startTime = scanStartTime;
        CacheCleaner.ScanRequest documentRequest = new CacheCleaner.ScanRequest(119);
        documentRequest.items = new ArrayList();
        documentRequest.items.addAll(sdcardQueues.documentFiles);
        sdcardQueues.documentFiles.clear();
        documentRequest.lastUpdate = CacheCleaner.getTotalSize(documentRequest.items);
        documentRequest.startTime = scanStartTime;
        CacheCleaner.ScanRequest recentRequest = new CacheCleaner.ScanRequest(122);
        recentRequest.items = new ArrayList();
        recentRequest.items.addAll(sdcardQueues.recentFiles);
        sdcardQueues.recentFiles.clear();
        recentRequest.lastUpdate = CacheCleaner.getTotalSize(recentRequest.items);
        recentRequest.startTime = scanStartTime;
        // Measures only the sdcard scan and request building, not the dispatches that follow.
        ScanReporter.reportSlide("scan_engine", "Sdcard", SystemClock.elapsedRealtime() - scanStartTime);
        CacheCleaner.dispatchRequest(this.this$0, 103, tmpRequest);
        CacheCleaner.dispatchRequest(this.this$0, 101, apkRequest);
        CacheCleaner.dispatchRequest(this.this$0, 110, residualRequest);
        CacheCleaner.dispatchRequest(this.this$0, 105, bigFileRequest);
        CacheCleaner.dispatchRequest(this.this$0, 111, videoRequest);
        CacheCleaner.dispatchRequest(this.this$0, 112, voiceRequest);
        CacheCleaner.dispatchRequest(this.this$0, 115, memeRequest);
        CacheCleaner.dispatchRequest(this.this$0, 118, imageRequest);
        CacheCleaner.dispatchRequest(this.this$0, 119, documentRequest);
        CacheCleaner.dispatchRequest(this.this$0, 122, recentRequest);
        long duplicateStartTime = SystemClock.elapsedRealtime();
        // Runs after the sdcard requests are sent. It receives the same ScanQueues, whose item
        // queues were cleared above.
        ScanQueues duplicateQueues = ExtensionConstants.collectDuplicates(this.val$context, sdcardQueues, this.val$supportDirs, this.val$callback);
        CacheCleaner.ScanRequest duplicateRequest = new CacheCleaner.ScanRequest(114);
        // Duplicate groups travel in duplicatesBySize, while items stays empty and lastUpdate is
        // 0.
        duplicateRequest.duplicatesBySize = new HashMap<>();
        duplicateRequest.duplicatesBySize.putAll(duplicateQueues.groupsByRoot);
        duplicateQueues.groupsByRoot.clear();
        duplicateRequest.items = new ArrayList();
        duplicateRequest.lastUpdate = 0;
        duplicateRequest.startTime = scanStartTime;
        // Sent as message 205 with arg1 114 instead of through dispatchRequest. Nothing is sent
        // when no event handler is set.
        if (CacheCleaner.getEventHandler(this.this$0) != null) {
            Message message = CacheCleaner.getEventHandler(this.this$0).obtainMessage();
            message.what = 205;
            message.arg1 = 114;
            message.obj = duplicateRequest;
            message.sendToTarget();
        }
        ScanReporter.reportSlide("scan_engine", "Duplicate", SystemClock.elapsedRealtime() - duplicateStartTime);
        // Reset only after both phases. An exception earlier leaves the flag and the thread field
        // set.
        CacheCleaner.setSdScanStarted(this.this$0, false);
        this.this$0.sdScanThread = null;
    }
}
