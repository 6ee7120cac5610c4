package com.ads.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Handler for cleaning events. 201 registers the request and notifies clean listeners, then extra
 * listeners; 203 and 204 go to clean listeners only; other values are ignored.
 */
public class CacheCleanEventHandler extends Handler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CacheCleaner this$0;

    public CacheCleanEventHandler(CacheCleaner cacheCleaner, Looper looper) {
        super(looper);
        this.this$0 = cacheCleaner;
    }

    @Override
    public void handleMessage(Message message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 5212, new Class[]{Message.class}, Void.TYPE).isSupported) {
            return;
        }
        int i = message.what;
        if (i != 201) {
            if (i != 203) {
                if (i == 204) {
                    for (CacheCleaner.ScanCallback onFinished : CacheCleaner.getCleanListeners(this.this$0).keySet()) {
                        onFinished.onFinished();
                    }
                }
            } else {
                CacheCleaner.ScanCategory scanResult2 = (CacheCleaner.ScanCategory) message.obj;
                for (CacheCleaner.ScanCallback onCategory : CacheCleaner.getCleanListeners(this.this$0).keySet()) {
                    onCategory.onCategory(scanResult2);
                }
            }
        } else {
            int i2 = message.arg1;
            CacheCleaner.ScanRequest scanRequest = (CacheCleaner.ScanRequest) message.obj;
            CacheCleaner.registerRequest(i2, scanRequest);
            for (CacheCleaner.ScanCallback collectRequest : CacheCleaner.getCleanListeners(this.this$0).keySet()) {
                collectRequest.collectRequest(CacheCleaner.getContext(this.this$0), i2, scanRequest);
            }
            // The request object is shared between both loops. ignoreMode is set only after the
            // clean listeners have run, and it stays set once any extra listener exists.
            for (CacheCleaner.ScanCallback scanCallback2 : CacheCleaner.getExtraListeners(this.this$0).keySet()) {
                scanRequest.ignoreMode = true;
                scanCallback2.collectRequest(CacheCleaner.getContext(this.this$0), i2, scanRequest);
            }
        }
    }
}
