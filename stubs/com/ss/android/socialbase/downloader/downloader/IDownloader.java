/*
 * Stand-in for ByteDance's socialbase downloader (not served by a registry): the downloader's
 * API, as the download service's binder (impls.RemoteDownloadManager) calls it on the downloader
 * that impls.DownloaderFactory gives (its methods only).
 */
package com.ss.android.socialbase.downloader.downloader;

import android.app.Notification;

import com.ads.sdk.DownloadChecker;
import com.ads.sdk.DownloadListener;
import com.ads.sdk.IntPairCallback;
import com.ads.sdk.ListenerType;
import com.ads.sdk.UriResolver;
import com.ss.android.socialbase.downloader.depend.DownloadCallback;
import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.a;

import java.util.List;

public interface IDownloader {
    void registerDownloadListener(a task);

    void startDownloadTask(int downloadId, int segmentId, DownloadListener listener, ListenerType type, boolean force);

    void startDownloadTaskAsync(int downloadId, int segmentId, DownloadListener listener, ListenerType type, boolean force);

    void startDownloadTaskWithOptions(int downloadId, int segmentId, DownloadListener listener, ListenerType type, boolean force, boolean synchronous);

    void pauseDownload(int downloadId);

    void stopDownload(int downloadId);

    void cancelDownload(int downloadId);

    void restartTask(int downloadId);

    void removeTask(int downloadId);

    void pauseAll();

    void pauseTasks(List<String> urls);

    void resumeTasks(List<String> urls);

    void stopService();

    void setWifiOnly(int downloadId, boolean wifiOnly);

    void setPauseOnMobile(int downloadId, boolean pauseOnMobile);

    void setBackgroundMode(int downloadId, boolean isBackground);

    void setNotification(int downloadId, Notification notification);

    void setLogEnabled(boolean fromService, boolean enabled);

    void setProgressInterval(int downloadId, int intervalMs);

    void setTotalBytes(int downloadId, long totalBytes);

    boolean isTaskRunning(int downloadId);

    boolean isTaskAlive(int downloadId);

    boolean isPaused(int downloadId);

    boolean isCompleted(int downloadId);

    boolean isAllFinished();

    boolean hasActiveTasks();

    boolean isServiceRunning();

    boolean hasDownloadFile(int downloadId);

    void clearTaskFiles(int downloadId);

    long getDownloadedBytes(int downloadId);

    int getProgress(int downloadId);

    int queryStatus(String url, String md5);

    DownloadInfo getDownloadInfoById(int downloadId);

    DownloadInfo getDownloadInfo(String url, String md5);

    List<DownloadInfo> getAllDownloadInfos();

    List<DownloadInfo> getDownloadsByName(String name);

    List<DownloadInfo> getDownloadsByTag(String tag);

    List<DownloadInfo> getDownloadsByGroup(String group);

    List<DownloadInfo> getDownloadsByMimeType(String mimeType);

    List<DownloadInfo> getDownloadsByDomain(String domain);

    boolean addDownloadInfo(DownloadInfo info);

    boolean removeDownloadInfo(DownloadInfo info);

    List<DownloadChunk> getDownloadChunks(int downloadId);

    void insertChunk(DownloadChunk chunk);

    void setDownloadChunks(int downloadId, List<DownloadChunk> chunks);

    void addDownloadChunks(int downloadId, List<DownloadChunk> chunks);

    void updateDownloadProgress(int downloadId, int segmentId, long currentBytes);

    void updateSegmentProgress(int downloadId, int segmentId, int segmentIndex, long currentBytes);

    void updateSegmentBounds(int downloadId, int segmentId, int segmentIndex, int progress);

    void registerProcessListener(IntPairCallback listener);

    DownloadCallback getRemoteListener(int downloadId);

    void setDownloadCallback(int downloadId, DownloadCallback callback);

    DownloadChecker getRemoteHandler(int downloadId);

    UriResolver getRemoteTracker(int downloadId);
}
