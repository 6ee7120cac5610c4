package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs its handlers in list order, each one starting only after the previous one has completed.
 */
public class InstallHandlerChain implements InstallHandler {
    private static volatile InstallHandlerChain instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<InstallHandler> handlers = new ArrayList<>();

    private InstallHandlerChain() {
        // Order matters: the info sync runs before the install guide starts.
        this.handlers.add(new InfoSyncHandler());
        this.handlers.add(new InstallGuideHandler());
    }

    public static InstallHandlerChain getInstance() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 25041, new Class[0], InstallHandlerChain.class);
        if (patchResult.isSupported) {
            return (InstallHandlerChain) patchResult.result;
        }
        if (instance == null) {
            synchronized (InstallHandlerChain.class) {
                if (instance == null) {
                    instance = new InstallHandlerChain();
                }
            }
        }
        return instance;
    }

    @Override // com.ads.sdk.InstallHandler
    public void handle(DownloadInfo downloadInfo, InstallCallback callback) {
        if (PatchProxy.proxy(new Object[]{downloadInfo, callback}, this, changeQuickRedirect, false, 25042, new Class[]{DownloadInfo.class, InstallCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // With null info or no handlers, completion is reported at once; a null callback then
        // means nothing runs at all.
        if (downloadInfo != null && this.handlers.size() != 0) {
            runHandler(downloadInfo, 0, callback);
            return;
        }
        if (callback != null) {
            callback.onComplete();
        }
    }

    // Runs the handler at the given index, moving on to the next one when it completes
    private void runHandler(final DownloadInfo downloadInfo, final int selected, final InstallCallback callback) {
        if (PatchProxy.proxy(new Object[]{downloadInfo, new Integer(selected), callback}, this, changeQuickRedirect, false, 25043, new Class[]{DownloadInfo.class, Integer.TYPE, InstallCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // An index equal to the size ends the chain. The callback is called here without a null
        // check, so a caller with handlers to run has to pass one.
        if (selected == this.handlers.size() || selected < 0) {
            callback.onComplete();
        } else {
            this.handlers.get(selected).handle(downloadInfo, new InstallCallback() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // com.ads.sdk.InstallCallback
                public void onComplete() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23060, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Each completion advances by one, so the final callback fires only after
                    // every handler has completed, in order.
                    InstallHandlerChain.this.runHandler(downloadInfo, selected + 1, callback);
                }
            });
        }
    }
}
