package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * Copies the stored request's extra onto the download info, then always completes, even with null
 * info or no stored request, so the chain never stalls here.
 */
public class InfoSyncHandler implements InstallHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.ads.sdk.InstallHandler
    public void handle(DownloadInfo downloadInfo, final InstallCallback callback) {
        if (PatchProxy.proxy(new Object[]{downloadInfo, callback}, this, changeQuickRedirect, false, 24899, new Class[]{DownloadInfo.class, InstallCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (downloadInfo != null) {
            AdDownloadRequest request = AdRequestStore.getInstance().find(downloadInfo);
            if (request != null) {
                downloadInfo.c(request.getExtra());
            }
        }
        if (callback != null) {
            callback.onComplete();
        }
    }
}
