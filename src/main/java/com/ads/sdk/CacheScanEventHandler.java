package com.ads.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Runs on the looper it is given and passes scan events to every registered listener. what selects
 * the branch, arg1 carries the request or category id, and obj carries the payload.
 */
public class CacheScanEventHandler extends Handler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CacheCleaner this$0;

    public CacheScanEventHandler(CacheCleaner cacheCleaner, Looper looper) {
        super(looper);
        this.this$0 = cacheCleaner;
    }

    @Override
    public void handleMessage(Message message) {
        // If an installed patch handles this call, its result replaces the body below.
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 5177, new Class[]{Message.class}, Void.TYPE).isSupported) {
            return;
        }
        int what = message.what;
        // 201 and 205 both register the request before any listener runs. 201 calls collectRequest
        // with the context; 205 reports only onStarted with the id.
        if (what != 201) {
            if (what != 203) {
                if (what != 204) {
                    if (what != 205) {
                        // The category is registered first, like requests, so it is stored before
                        // any listener sees it.
                        if (what == 208) {
                            int categoryId = message.arg1;
                            CacheCleaner.ScanCategory category = (CacheCleaner.ScanCategory) message.obj;
                            CacheCleaner.registerCategory(categoryId, category);
                            for (CacheCleaner.ScanCallback listener : CacheCleaner.getListeners(this.this$0).keySet()) {
                                listener.collectCategory(CacheCleaner.getContext(this.this$0), categoryId, category);
                            }
                        } else if (what == 206) {
                            CacheCleaner.ScanTask scanTask = (CacheCleaner.ScanTask) message.obj;
                            if (scanTask != null) {
                                // scanPath runs on this handler's thread. The result is posted to
                                // the UI handler as 207 only when a callback is waiting and that
                                // handler exists.
                                scanTask.item = CacheCleaner.scanPath(scanTask.name);
                                if (!(scanTask.callback == null || CacheCleaner.getUiHandler(this.this$0) == null)) {
                                    CacheCleaner.getUiHandler(this.this$0).sendMessage(CacheCleaner.getUiHandler(this.this$0).obtainMessage(207, scanTask));
                                }
                            }
                        }
                    } else {
                        int requestId = message.arg1;
                        CacheCleaner.registerRequest(requestId, (CacheCleaner.ScanRequest) message.obj);
                        for (CacheCleaner.ScanCallback listener : CacheCleaner.getListeners(this.this$0).keySet()) {
                            listener.onStarted(requestId);
                        }
                    }
                } else {
                    for (CacheCleaner.ScanCallback listener : CacheCleaner.getListeners(this.this$0).keySet()) {
                        listener.onFinished();
                    }
                }
            } else {
                CacheCleaner.ScanCategory category = (CacheCleaner.ScanCategory) message.obj;
                for (CacheCleaner.ScanCallback listener : CacheCleaner.getListeners(this.this$0).keySet()) {
                    listener.onCategory(category);
                }
            }
        } else {
            int requestId = message.arg1;
            CacheCleaner.ScanRequest scanRequest = (CacheCleaner.ScanRequest) message.obj;
            CacheCleaner.registerRequest(requestId, scanRequest);
            for (CacheCleaner.ScanCallback listener : CacheCleaner.getListeners(this.this$0).keySet()) {
                listener.collectRequest(CacheCleaner.getContext(this.this$0), requestId, scanRequest);
            }
        }
    }
}
