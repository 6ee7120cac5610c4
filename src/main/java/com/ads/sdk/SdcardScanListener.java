package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Listener for the sdcard scan. It forwards progress and sends items of type 18 out early as a 113
 * request.
 */
public class SdcardScanListener implements CacheCleaner.ScanListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SdcardScanDispatchThread this$1;
    public final long val$start;

    public SdcardScanListener(SdcardScanDispatchThread cacheCleaner$10, long j) {
        this.this$1 = cacheCleaner$10;
        this.val$start = j;
    }

    @Override
    public void onProgress(String str, long j, int i, String str2, int i2) {
        if (PatchProxy.proxy(new Object[]{str, new Long(j), new Integer(i), str2, new Integer(i2)}, this, changeQuickRedirect, false, 5221, new Class[]{String.class, Long.TYPE, Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The outer callback is optional; progress is dropped when it is null.
        if (this.this$1.val$callback != null) {
            this.this$1.val$callback.onProgress(str, j, i, str2, i2);
        }
    }

    @Override
    public void onItemsFound(int i, List<ScanResultNode> list) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), list}, this, changeQuickRedirect, false, 5220, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Other types are ignored here. lastUpdate is the total size of the found items, and
        // startTime is the start of the enclosing scan.
        if (i == 18) {
            CacheCleaner.ScanRequest scanRequest = new CacheCleaner.ScanRequest(113);
            scanRequest.items = list;
            scanRequest.lastUpdate = CacheCleaner.getTotalSize(scanRequest.items);
            scanRequest.startTime = this.val$start;
            CacheCleaner.dispatchRequest(this.this$1.this$0, 113, scanRequest);
        }
    }
}
