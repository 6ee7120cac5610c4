package com.ads.sdk;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.lorvaria.ssplib.SspDownloadCallback;
import org.lorvaria.ssplib.SspDownloadRecorder;
import org.lorvaria.ssplib.SspFileDownloadReceiver;

/**
 * Bridges downloader callbacks to the SSP callback, identified by the task id stored as startTime.
 */
public final class TaskDownloadListener extends FileDownloadListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SspDownloadCallback callback;
    public final String taskKey;
    public final long startTime;

    /**
     * The argument order is callback, startTime, taskKey, which differs from the field order.
     */
    public TaskDownloadListener(SspDownloadCallback callback, long startTime, String taskKey) {
        super();
        this.callback = callback;
        this.startTime = startTime;
        this.taskKey = taskKey;
    }

    @Override
    public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        if (PatchProxy.proxy(new Object[]{task, new Integer(soFarBytes), new Integer(totalBytes)}, this, changeQuickRedirect,
                false, 1381, new Class[]{BaseDownloadTask.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onProgress(startTime, soFarBytes, totalBytes);
        }
    }

    @Override
    public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    public void warn(BaseDownloadTask task) {
    }

    @Override
    public void completed(BaseDownloadTask task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 1382,
                new Class[]{BaseDownloadTask.class}, void.class).isSupported) {
            return;
        }
        SspDownloadRecorder.INSTANCE.onDownloaded(AppContext.getAppContext(), taskKey);
        SspFileDownloadReceiver.INSTANCE.sendDownloadCompleteBroadcast(AppContext.getAppContext(), startTime);
        if (callback != null) {
            callback.onComplete(startTime);
        }
    }

    @Override
    public void error(BaseDownloadTask task, Throwable e) {
        if (PatchProxy.proxy(new Object[]{task, e}, this, changeQuickRedirect, false, 1383,
                new Class[]{BaseDownloadTask.class, Throwable.class}, void.class).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onError(startTime, e);
        }
    }
}
