package com.ads.sdk;

import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Runs one scan into ShortVideoScanner's shared result under a 60 s guard, then clears the scan
 * state and wakes the caller waiting on scanLock.
 */
public final class ScanThread extends Thread {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ScanThread(String task) {
        super(NamedThread.joinName(task, "\u200bcom.scanengine.clean.files.shortvideo.FileScanUtils$1"));
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5779, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        long startTime = SystemClock.elapsedRealtime();
        StorageVolumeUtils.VolumeInfo vol = CacheCleaner.getStorageVolume(CleanSdkContext.getAppContext());
        TimeoutGuard timeout = new TimeoutGuard("AppDirCache", 60 * 1000);
        if (vol != null) {
            ShortVideoScanner.scanAllAsync(CleanSdkContext.getAppContext(), vol.path, ShortVideoScanner.getScanResult(), ShortVideoScanner.scanCallback, timeout);
        }
        // Reached even when no storage volume is found, so the waiting caller is released at once
        // with an empty result.
        ShortVideoScanner.setScanning(false);
        ShortVideoScanner.setScanThread(null);
        synchronized (ShortVideoScanner.getScanLock()) {
            ShortVideoScanner.getScanLock().signal();
        }
    }
}
