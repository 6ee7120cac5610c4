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

    public SdcardScanListener(SdcardScanDispatchThread dispatchThread, long scanStartTime) {
        this.this$1 = dispatchThread;
        this.val$start = scanStartTime;
    }

    @Override
    public void onProgress(String path, long size, int type, String packageName, int progressCode) {
        if (PatchProxy.proxy(new Object[]{path, new Long(size), new Integer(type), packageName, new Integer(progressCode)}, this, changeQuickRedirect, false, 5221, new Class[]{String.class, Long.TYPE, Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The outer callback is optional; progress is dropped when it is null.
        if (this.this$1.val$callback != null) {
            this.this$1.val$callback.onProgress(path, size, type, packageName, progressCode);
        }
    }

    @Override
    public void onItemsFound(int groupType, List<ScanResultNode> foundItems) {
        if (PatchProxy.proxy(new Object[]{new Integer(groupType), foundItems}, this, changeQuickRedirect, false, 5220, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Other types are ignored here. lastUpdate is the total size of the found items, and
        // startTime is the start of the enclosing scan.
        if (groupType == 18) {
            CacheCleaner.ScanRequest scanRequest = new CacheCleaner.ScanRequest(113);
            scanRequest.items = foundItems;
            scanRequest.lastUpdate = CacheCleaner.getTotalSize(scanRequest.items);
            scanRequest.startTime = this.val$start;
            CacheCleaner.dispatchRequest(this.this$1.this$0, 113, scanRequest);
        }
    }
}
