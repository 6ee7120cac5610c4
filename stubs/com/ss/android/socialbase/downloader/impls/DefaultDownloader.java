/*
 * Stand-in for ByteDance's socialbase downloader (not served by a registry): the default
 * downloader that impls.DownloaderFactory and the download service's binder
 * (impls.RemoteDownloadManager) use. Its download engine (connections, chunks, retries, the
 * download service) is not rebuilt: the records, chunks and task parts are kept in the tree's own
 * store impls.DownloadStore and answered from there, and a start reaches no network: the record
 * is marked failed and the listener told so through onFailed (BaseException NO_ENGINE, a code of
 * this build's own).
 */
package com.ss.android.socialbase.downloader.impls;

import android.app.Notification;
import android.net.Uri;
import android.util.SparseArray;

import com.ads.sdk.DownloadChecker;
import com.ads.sdk.DownloadListener;
import com.ads.sdk.DownloadStatusUtils;
import com.ads.sdk.IntPairCallback;
import com.ads.sdk.ListenerType;
import com.ads.sdk.UriResolver;
import com.ss.android.socialbase.downloader.depend.DownloadCallback;
import com.ss.android.socialbase.downloader.downloader.IDownloader;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DefaultDownloader implements IDownloader {
    public static final int NO_ENGINE = 1000;

    private final DownloadStore store = new DownloadStore();
    private final SparseArray<a> tasks = new SparseArray<>();
    private final SparseArray<DownloadCallback> callbacks = new SparseArray<>();
    private final SparseArray<Long> totalBytes = new SparseArray<>();

    public DefaultDownloader() {
    }

    /** @param inService whether it serves the download service's binder (no difference here) */
    public DefaultDownloader(boolean inService) {
    }

    @Override
    public synchronized void registerDownloadListener(a task) {
        if (task != null && task.a() != null) {
            tasks.put(task.a().getId(), task);
            store.putDownloadInfo(task.a());
        }
    }

    @Override
    public void startDownloadTask(int downloadId, int segmentId, DownloadListener listener, ListenerType type, boolean force) {
        a task;
        synchronized (this) {
            task = tasks.get(downloadId);
        }
        if (task != null && listener != null) {
            SparseArray<DownloadListener> added = new SparseArray<>();
            added.put(listener.hashCode(), listener);
            task.a(added, type);
        }
        DownloadInfo info = store.markDownloadFailed(downloadId, getDownloadedBytes(downloadId));
        if (listener != null && info != null) {
            listener.onFailed(info, new BaseException(NO_ENGINE, "no download engine in this build"));
        }
    }

    @Override
    public void startDownloadTaskAsync(int downloadId, int segmentId, DownloadListener listener, ListenerType type, boolean force) {
        startDownloadTask(downloadId, segmentId, listener, type, force);
    }

    @Override
    public void startDownloadTaskWithOptions(int downloadId, int segmentId, DownloadListener listener, ListenerType type, boolean force, boolean synchronous) {
        startDownloadTask(downloadId, segmentId, listener, type, force);
    }

    @Override
    public void pauseDownload(int downloadId) {
        store.markDownloadPaused(downloadId, getDownloadedBytes(downloadId));
    }

    @Override
    public void stopDownload(int downloadId) {
        pauseDownload(downloadId);
    }

    @Override
    public void cancelDownload(int downloadId) {
        DownloadInfo info = store.getDownloadInfo(downloadId);
        if (info != null) {
            info.setStatus(-4);
            DownloadListener listener = mainListener(downloadId);
            if (listener != null) {
                listener.onCanceled(info);
            }
        }
    }

    @Override
    public void restartTask(int downloadId) {
        startDownloadTask(downloadId, 0, mainListener(downloadId), ListenerType.MAIN, true);
    }

    @Override
    public synchronized void removeTask(int downloadId) {
        store.removeAllData(downloadId);
        tasks.remove(downloadId);
        callbacks.remove(downloadId);
        totalBytes.remove(downloadId);
    }

    @Override
    public void pauseAll() {
        for (DownloadInfo info : records()) {
            if (DownloadStatusUtils.isUnfinishedStatus(info.getStatus())) {
                pauseDownload(info.getId());
            }
        }
    }

    @Override
    public void pauseTasks(List<String> urls) {
        for (DownloadInfo info : records()) {
            if (urls != null && urls.contains(info.getUrl())) {
                pauseDownload(info.getId());
            }
        }
    }

    @Override
    public void resumeTasks(List<String> urls) {
        for (DownloadInfo info : records()) {
            if (urls != null && urls.contains(info.getUrl())) {
                restartTask(info.getId());
            }
        }
    }

    @Override
    public void stopService() {
        pauseAll();
    }

    /** No download runs, so no network rule applies to one. */
    @Override
    public void setWifiOnly(int downloadId, boolean wifiOnly) {
    }

    /** No download runs, so no network rule applies to one. */
    @Override
    public void setPauseOnMobile(int downloadId, boolean pauseOnMobile) {
    }

    /** No download runs, so none is in the background. */
    @Override
    public void setBackgroundMode(int downloadId, boolean isBackground) {
    }

    /** No download service runs, so none shows a notification. */
    @Override
    public void setNotification(int downloadId, Notification notification) {
    }

    /** This stand-in logs nothing. */
    @Override
    public void setLogEnabled(boolean fromService, boolean enabled) {
    }

    /** No download runs, so no progress is reported. */
    @Override
    public void setProgressInterval(int downloadId, int intervalMs) {
    }

    @Override
    public synchronized void setTotalBytes(int downloadId, long bytes) {
        totalBytes.put(downloadId, bytes);
    }

    @Override
    public boolean isTaskRunning(int downloadId) {
        DownloadInfo info = store.getDownloadInfo(downloadId);
        return info != null && info.getStatus() > 0;
    }

    @Override
    public boolean isTaskAlive(int downloadId) {
        return isTaskRunning(downloadId);
    }

    @Override
    public boolean isPaused(int downloadId) {
        DownloadInfo info = store.getDownloadInfo(downloadId);
        return info != null && info.getStatus() == -2;
    }

    @Override
    public boolean isCompleted(int downloadId) {
        DownloadInfo info = store.getDownloadInfo(downloadId);
        return info != null && info.getStatus() == -3;
    }

    @Override
    public boolean isAllFinished() {
        for (DownloadInfo info : records()) {
            if (DownloadStatusUtils.isUnfinishedStatus(info.getStatus())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean hasActiveTasks() {
        for (DownloadInfo info : records()) {
            if (info.getStatus() > 0) {
                return true;
            }
        }
        return false;
    }

    /** There is no download service apart from this downloader. */
    @Override
    public boolean isServiceRunning() {
        return false;
    }

    /** Only a completed download has its file. */
    @Override
    public boolean hasDownloadFile(int downloadId) {
        return isCompleted(downloadId);
    }

    /** A task's saved parts are its chunks and progress; no file is written. */
    @Override
    public void clearTaskFiles(int downloadId) {
        store.removeChunks(downloadId);
        store.removeProgressMap(downloadId);
    }

    @Override
    public long getDownloadedBytes(int downloadId) {
        DownloadInfo info = store.getDownloadInfo(downloadId);
        return info == null ? 0L : info.at();
    }

    @Override
    public synchronized int getProgress(int downloadId) {
        long total = totalBytes.get(downloadId, 0L);
        return total <= 0 ? 0 : (int) (getDownloadedBytes(downloadId) * 100 / total);
    }

    @Override
    public int queryStatus(String url, String md5) {
        DownloadInfo info = getDownloadInfo(url, md5);
        return info == null ? 0 : info.getStatus();
    }

    @Override
    public DownloadInfo getDownloadInfoById(int downloadId) {
        return store.getDownloadInfo(downloadId);
    }

    /** The record of that url; a record here keeps no md5 to tell two apart. */
    @Override
    public DownloadInfo getDownloadInfo(String url, String md5) {
        List<DownloadInfo> list = store.getInfosByUrl(url);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List<DownloadInfo> getAllDownloadInfos() {
        return store.getAllDownloadInfos();
    }

    @Override
    public List<DownloadInfo> getDownloadsByName(String name) {
        List<DownloadInfo> list = new ArrayList<>();
        for (DownloadInfo info : records()) {
            if (name != null && name.equals(info.getName())) {
                list.add(info);
            }
        }
        return list;
    }

    /** A record here keeps no tag, so none matches. */
    @Override
    public List<DownloadInfo> getDownloadsByTag(String tag) {
        return new ArrayList<>();
    }

    /** A record here keeps no group, so none matches. */
    @Override
    public List<DownloadInfo> getDownloadsByGroup(String group) {
        return new ArrayList<>();
    }

    /** A record here keeps no MIME type, so none matches. */
    @Override
    public List<DownloadInfo> getDownloadsByMimeType(String mimeType) {
        return new ArrayList<>();
    }

    @Override
    public List<DownloadInfo> getDownloadsByDomain(String domain) {
        List<DownloadInfo> list = new ArrayList<>();
        for (DownloadInfo info : records()) {
            if (domain != null && info.getUrl() != null && domain.equals(Uri.parse(info.getUrl()).getHost())) {
                list.add(info);
            }
        }
        return list;
    }

    @Override
    public boolean addDownloadInfo(DownloadInfo info) {
        if (info == null) {
            return false;
        }
        store.saveDownloadInfo(info);
        return true;
    }

    @Override
    public boolean removeDownloadInfo(DownloadInfo info) {
        return info != null && store.removeDownloadInfo(info.getId());
    }

    @Override
    public List<DownloadChunk> getDownloadChunks(int downloadId) {
        return store.getChunks(downloadId);
    }

    @Override
    public void insertChunk(DownloadChunk chunk) {
        store.addChunk(chunk);
    }

    @Override
    public void setDownloadChunks(int downloadId, List<DownloadChunk> chunks) {
        store.replaceChunks(downloadId, chunks);
    }

    @Override
    public void addDownloadChunks(int downloadId, List<DownloadChunk> chunks) {
        for (DownloadChunk chunk : chunks == null ? Collections.<DownloadChunk>emptyList() : chunks) {
            store.addChunk(chunk);
        }
    }

    @Override
    public void updateDownloadProgress(int downloadId, int segmentId, long currentBytes) {
        store.updateChunkOffset(downloadId, segmentId, currentBytes);
    }

    @Override
    public void updateSegmentProgress(int downloadId, int segmentId, int segmentIndex, long currentBytes) {
        store.updateSubChunkOffset(downloadId, segmentIndex, segmentId, currentBytes);
    }

    @Override
    public void updateSegmentBounds(int downloadId, int segmentId, int segmentIndex, int progress) {
        store.onChunkUpdate(downloadId, progress, segmentId, segmentIndex);
    }

    /** No download process runs apart from the app's, so it is never told of one. */
    @Override
    public void registerProcessListener(IntPairCallback listener) {
    }

    @Override
    public synchronized DownloadCallback getRemoteListener(int downloadId) {
        DownloadCallback callback = callbacks.get(downloadId);
        a task = tasks.get(downloadId);
        return callback != null || task == null ? callback : task.j();
    }

    @Override
    public synchronized void setDownloadCallback(int downloadId, DownloadCallback callback) {
        callbacks.put(downloadId, callback);
    }

    @Override
    public synchronized DownloadChecker getRemoteHandler(int downloadId) {
        a task = tasks.get(downloadId);
        return task == null ? null : task.k();
    }

    @Override
    public synchronized UriResolver getRemoteTracker(int downloadId) {
        a task = tasks.get(downloadId);
        return task == null ? null : task.n();
    }

    private synchronized DownloadListener mainListener(int downloadId) {
        a task = tasks.get(downloadId);
        return task == null ? null : task.c(ListenerType.MAIN);
    }

    private List<DownloadInfo> records() {
        List<DownloadInfo> list = store.getAllDownloadInfos();
        return list == null ? Collections.<DownloadInfo>emptyList() : list;
    }
}
