package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import com.liulishuo.filedownloader.FileDownloader;

import org.lorvaria.ssplib.AppContextHolder;
import org.lorvaria.ssplib.SspDownloadCallback;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Starts downloads through the file downloader and records a task id for each key.
 */
public final class DownloadTracker {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion Companion = new Companion();
    /**
     * Static and shared, with LinkedHashMap keeping insertion order. It is not synchronized, and
     * entries are never removed here.
     */
    public static final Map<String, Long> tasks = new LinkedHashMap<>();

    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Must run before startDownload so the downloader is bound to the SSP context.
         */
        public final void init() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1384, new Class[0], void.class).isSupported) {
                return;
            }
            FileDownloader.setup(AppContextHolder.INSTANCE.getContext());
        }

        public final long startDownload(String adUrl, String filePath, String key, SspDownloadCallback downloadListener) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{adUrl, filePath, key, downloadListener}, this,
                    changeQuickRedirect, false, 1385,
                    new Class[]{String.class, String.class, String.class, SspDownloadCallback.class}, long.class);
            if (result.isSupported) {
                return (Long) result.result;
            }
            // The task id is the URL hash plus the current time in milliseconds. It is unique only
            // in practice, and it is also passed to the listener as its start time.
            long taskId = (adUrl.hashCode() + System.currentTimeMillis());
            // A repeated key overwrites the earlier task id.
            getTasks().put(key, taskId);
            FileDownloader.getImpl().create(adUrl).setPath(filePath).setListener(new TaskDownloadListener(downloadListener, taskId, key)).start();
            return taskId;
        }

        public final Map<String, Long> getTasks() {
            return tasks;
        }

        public final Long getStartTime(String key) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 1386,
                    new Class[]{String.class}, Long.class);
            if (result.isSupported) {
                return (Long) result.result;
            }
            // A null key gives 0, and an unknown key gives null.
            return key == null ? Long.valueOf(0L) : tasks.get(key);
        }
    }
}
