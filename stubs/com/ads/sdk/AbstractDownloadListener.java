// Stand-in for the ad downloader's base download listener (ByteDance's downloadlib, flattened into
// the app's package; not served): every callback of DownloadEventListener and the ones its
// subclasses (AbstractNotificationHandler) call through super does nothing, so a subclass overrides
// only what it needs.
package com.ads.sdk;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public abstract class AbstractDownloadListener implements DownloadEventListener {
    public void onSuccess() {
    }

    public void onError(BaseException e) {
    }

    public void onRestart(DownloadInfo info) {
    }

    public void onPrepare(DownloadInfo info) {
    }

    public void onStart(DownloadInfo info) {
    }

    public void onPaused(DownloadInfo info) {
    }

    public void onResume(DownloadInfo info) {
    }

    public void onCanceled(DownloadInfo info) {
    }

    public void onFinished(DownloadInfo info) {
    }

    public void onCompleted(DownloadInfo info) {
    }

    public void onSuspended(DownloadInfo info) {
    }

    public void onFailed(DownloadInfo info, BaseException e) {
    }

    public void onError(DownloadInfo info, BaseException e) {
    }

    public void onRetry(DownloadInfo info, BaseException e) {
    }
}
