package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Adapter that forwards scan progress to notifyProgress.
 */
public class ScanProgressForwarder implements CacheCleaner.ScanListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CacheCleaner this$0;

    public ScanProgressForwarder(CacheCleaner cacheCleaner) {
        this.this$0 = cacheCleaner;
    }

    @Override
    public void onProgress(String path, long size, int type, String packageName, int progressCode) {
        if (PatchProxy.proxy(new Object[]{path, new Long(size), new Integer(type), packageName, new Integer(progressCode)}, this, changeQuickRedirect, false, 5213, new Class[]{String.class, Long.TYPE, Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The int is passed before the long, and the second string and the last int are not passed
        // on.
        CacheCleaner.notifyProgress(this.this$0, path, type, size);
    }
}
