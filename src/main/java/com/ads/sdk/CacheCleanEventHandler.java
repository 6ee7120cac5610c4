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
        int what = message.what;
        if (what != 201) {
            if (what != 203) {
                if (what == 204) {
                    for (CacheCleaner.ScanCallback listener : CacheCleaner.getCleanListeners(this.this$0).keySet()) {
                        listener.onFinished();
                    }
                }
            } else {
                CacheCleaner.ScanCategory category = (CacheCleaner.ScanCategory) message.obj;
                for (CacheCleaner.ScanCallback listener : CacheCleaner.getCleanListeners(this.this$0).keySet()) {
                    listener.onCategory(category);
                }
            }
        } else {
            int requestId = message.arg1;
            CacheCleaner.ScanRequest scanRequest = (CacheCleaner.ScanRequest) message.obj;
            CacheCleaner.registerRequest(requestId, scanRequest);
            for (CacheCleaner.ScanCallback listener : CacheCleaner.getCleanListeners(this.this$0).keySet()) {
                listener.collectRequest(CacheCleaner.getContext(this.this$0), requestId, scanRequest);
            }
            // The request object is shared between both loops. ignoreMode is set only after the
            // clean listeners have run, and it stays set once any extra listener exists.
            for (CacheCleaner.ScanCallback extraListener : CacheCleaner.getExtraListeners(this.this$0).keySet()) {
                scanRequest.ignoreMode = true;
                extraListener.collectRequest(CacheCleaner.getContext(this.this$0), requestId, scanRequest);
            }
        }
    }
}
