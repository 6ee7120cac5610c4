package com.ads.sdk;

import com.liulishuo.filedownloader.a;
import com.liulishuo.filedownloader.i;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.lorvaria.ssplib.SspDownloadCallback;
import org.lorvaria.ssplib.SspDownloadRecorder;
import org.lorvaria.ssplib.SspFileDownloadReceiver;

/**
 * Bridges downloader callbacks to the SSP callback, identified by the task id stored as startTime.
 */
public final class TaskDownloadListener extends i {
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
    public void a(a task, int soFarBytes, int totalBytes) {
    }

    @Override
    public void b(a task, int soFarBytes, int totalBytes) {
        if (PatchProxy.proxy(new Object[]{task, new Integer(soFarBytes), new Integer(totalBytes)}, this, changeQuickRedirect,
                false, 1381, new Class[]{a.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onProgress(startTime, soFarBytes, totalBytes);
        }
    }

    @Override
    public void c(a task, int soFarBytes, int totalBytes) {
    }

    @Override
    public void d(a task) {
    }

    @Override
    public void c(a task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 1382,
                new Class[]{a.class}, void.class).isSupported) {
            return;
        }
        SspDownloadRecorder.INSTANCE.onDownloaded(AppContext.getAppContext(), taskKey);
        SspFileDownloadReceiver.instance.sendDownloadCompleteBroadcast(AppContext.getAppContext(), startTime);
        if (callback != null) {
            callback.onComplete(startTime);
        }
    }

    @Override
    public void a(a task, Throwable e) {
        if (PatchProxy.proxy(new Object[]{task, e}, this, changeQuickRedirect, false, 1383,
                new Class[]{a.class, Throwable.class}, void.class).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onError(startTime, e);
        }
    }
}
