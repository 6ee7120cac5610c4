package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.downloadlib.activity.TTDelegateActivity;
import com.ss.android.downloadlib.guide.install.a;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * Runs the install guide step, then the install tips step; the chain's callback completes only
 * after both have finished or been skipped.
 */
public class InstallGuideHandler implements InstallHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.ads.sdk.InstallHandler
    public void handle(DownloadInfo downloadInfo, final InstallCallback callback) {
        if (PatchProxy.proxy(new Object[]{downloadInfo, callback}, this, changeQuickRedirect, false, 23346, new Class[]{DownloadInfo.class, InstallCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The chain continues only when this flow calls back; if it never does, later handlers
        // never run.
        checkInstallGuide(downloadInfo, new a() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // com.ss.android.downloadlib.guide.install.a
            public void a() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25285, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                callback.onComplete();
            }
        });
    }

    public void checkInstallGuide(final DownloadInfo downloadInfo, final a guideCallback) {
        if (PatchProxy.proxy(new Object[]{downloadInfo, guideCallback}, this, changeQuickRedirect, false, 23347, new Class[]{DownloadInfo.class, a.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no stored request, or when shouldShow is false, the guide is skipped and tips are
        // checked straight away.
        AdDownloadRequest request = AdRequestStore.getInstance().find(downloadInfo);
        if (request == null || !InstallGuideChecker.shouldShow(request)) {
            checkInstallTips(downloadInfo, guideCallback);
        } else {
            // Tips are checked only after the guide reports back through this callback.
            TTDelegateActivity.a(request, new a() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // com.ss.android.downloadlib.guide.install.a
                public void a() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24189, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    InstallGuideHandler.this.checkInstallTips(downloadInfo, guideCallback);
                }
            });
        }
    }

    private void checkInstallTips(DownloadInfo downloadInfo, final a guideCallback) {
        if (PatchProxy.proxy(new Object[]{downloadInfo, guideCallback}, this, changeQuickRedirect, false, 23348, new Class[]{DownloadInfo.class, a.class}, Void.TYPE).isSupported) {
            return;
        }
        // Looked up again here, since this step is also reached from the guide callback; a null
        // request goes to the checkers as it is.
        AdDownloadRequest request = AdRequestStore.getInstance().find(downloadInfo);
        boolean tipsEnabled = InstallTipsChecker.isEnabled(request);
        boolean tipsReady = InstallTipsChecker.isReady(request);
        // Needs both enabled and ready; otherwise the callback runs at once on the calling thread.
        if (tipsEnabled && tipsReady) {
            InstallTipsDialog.show(request, new a() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // com.ss.android.downloadlib.guide.install.a
                public void a() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25083, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    guideCallback.a();
                }
            });
        } else {
            guideCallback.a();
        }
    }
}
