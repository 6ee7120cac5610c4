package com.ads.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * UI-side handler that delivers single scanned items (207) and the clean-more result (209).
 */
public class CacheScanUiHandler extends Handler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CacheCleaner this$0;

    public CacheScanUiHandler(CacheCleaner cacheCleaner, Looper looper) {
        super(looper);
        this.this$0 = cacheCleaner;
    }

    @Override
    public void handleMessage(Message message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 5198, new Class[]{Message.class}, Void.TYPE).isSupported) {
            return;
        }
        int what = message.what;
        if (what != 207) {
            if (what == 209) {
                CacheCleaner.ScanSummary result = (CacheCleaner.ScanSummary) message.obj;
                // Each result callback fires once. The map is cleared after delivery, so callbacks
                // must register again for the next result.
                if (CacheCleaner.getResultCallbacks(this.this$0) != null) {
                    for (CacheCleaner.ScanResultCallback callback : CacheCleaner.getResultCallbacks(this.this$0).keySet()) {
                        callback.onResult(result);
                    }
                    CacheCleaner.getResultCallbacks(this.this$0).clear();
                }
            }
        } else {
            CacheCleaner.ScanTask scanTask = (CacheCleaner.ScanTask) message.obj;
            if (scanTask != null) {
                CacheCleaner.ScanItemCallback scanItemCallback = scanTask.callback;
                // The item is skipped when scanPath returned null or no callback is set.
                if (!(scanItemCallback == null || scanTask.item == null)) {
                    scanItemCallback.onItem(scanTask.item);
                }
            }
            scanTask.callback = null;
        }
    }
}
