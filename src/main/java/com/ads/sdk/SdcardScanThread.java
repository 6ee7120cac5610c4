package com.ads.sdk;

import android.content.Context;
import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Runs the MediaStore pass, the file-index pass and the log-file pass in that order. It then
 * signals the flag that scanSdcard waits on.
 */
public final class SdcardScanThread extends Thread {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;
    public final String path;
    public final CacheCleaner.ScanListener listener;
    public final ExtensionConstants.ScanRecord scanRecord;
    public final ScanQueues queues;
    public final WaitableFlag flag;

    public SdcardScanThread(String name, Context context, String path, CacheCleaner.ScanListener scanListener, ExtensionConstants.ScanRecord scanRecord, ScanQueues queues, WaitableFlag waitableFlag) {
        super(NamedThread.joinName(name, "\u200bcom.scanengine.clean.files.rubbish.compound.scan.SdcardScanner$1"));
        this.context = context;
        this.path = path;
        this.listener = scanListener;
        this.scanRecord = scanRecord;
        this.queues = queues;
        this.flag = waitableFlag;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5528, new Class[0], void.class).isSupported) {
            return;
        }
        // Clears a stop left over from an earlier scan, so this run's stages are not skipped.
        ExtensionConstants.setStopped(false);
        long startTime = SystemClock.elapsedRealtime();
        // Each stage has its own try, so a failure skips only that stage. The stop flag is checked
        // again before each stage.
        try {
            if (!ExtensionConstants.isStopped()) {
                ExtensionConstants.availableOffsetChecked(this.context, this.path, this.listener, this.scanRecord);
            }
        } catch (Throwable ignored) {
        }
        try {
            if (!ExtensionConstants.isStopped()) {
                ExtensionConstants.scanIndexedFilesChecked(this.context, this.path, this.queues, this.listener);
            }
        } catch (Throwable ignored) {
        }
        try {
            if (!ExtensionConstants.isStopped()) {
                // The stop state is passed as a value read at call time, so a later stop is not
                // seen through this argument.
                LogFileScanner.scanLogFiles(this.context, this.path, this.queues, ExtensionConstants.isStopped(), this.listener);
            }
        } catch (Throwable ignored) {
        }
        WaitableFlag waitableFlag = this.flag;
        if (waitableFlag != null) {
            // The signal is sent under the same monitor scanSdcard waits on, which lets its wait
            // end before the 7-second limit. A null flag means no one is waiting.
            synchronized (waitableFlag) {
                this.flag.signal();
            }
        }
        ScanReporter.reportSlide("scan_engine", "Sdcard_Media", SystemClock.elapsedRealtime() - startTime);
    }
}
