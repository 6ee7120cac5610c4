/*
 * Stand-in for ByteDance's socialbase downloader (not served by a registry): the downloader's
 * store of download records, chunk lists and progress maps, by download id, as the tree's own
 * store impls.DownloadStore implements it (its methods only).
 */
package com.ss.android.socialbase.downloader.downloader;

import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.progress.DownloadProgress;

import java.util.List;
import java.util.Map;

public interface IDownloadStore {
    DownloadInfo pauseDownload(int id);
    DownloadInfo getDownloadInfo(int id);
    List<DownloadInfo> getInfosByUrl(String url);
    List<DownloadInfo> getFinishedInfosByName(String appName);
    List<DownloadInfo> getCompletedInfosByName(String appName);
    List<DownloadInfo> getUnfinishedInfosByName(String appName);
    List<DownloadInfo> getAllDownloadInfos();
    List<DownloadChunk> getChunks(int downloadId);
    void removeChunks(int downloadId);
    void addChunk(DownloadChunk chunk);
    void updateChunkOffset(int downloadId, int chunkIndex, long offset);
    void updateSubChunkOffset(int downloadId, int subChunkIndex, int chunkIndex, long offset);
    DownloadInfo setDownloadFlag(int downloadId, int flag);
    boolean putDownloadInfo(DownloadInfo info);
    boolean removeDownloadInfo(int downloadId);
    boolean removeAllData(int downloadId);
    void clear();
    DownloadInfo startDownload(int downloadId, long beginBytes, String eTag, String range);
    DownloadInfo markDownloadWaiting(int downloadId, long beginBytes);
    DownloadInfo markDownloadFailed(int downloadId, long beginBytes);
    DownloadInfo setDownloadRetry(int downloadId);
    DownloadInfo markDownloadCompleted(int downloadId, long beginBytes);
    DownloadInfo markDownloadPaused(int downloadId, long beginBytes);
    DownloadInfo markDownloadQueued(int downloadId);
    DownloadInfo markDownloadDeleted(int downloadId);
    void saveDownloadInfo(DownloadInfo info);
    void onChunkAdded(DownloadChunk chunk);
    void replaceChunks(int downloadId, List<DownloadChunk> newChunks);
    void onChunkUpdate(int downloadId, int totalNum, int parentIndex, int subIndex);
    void updateChunks(int downloadId, List<DownloadChunk> chunks);
    List<DownloadProgress> getProgressList(int downloadId);
    Map<Long, DownloadProgress> getProgressMap(int downloadId);
    boolean supportsPartialDownload();
    boolean supportsConcurrent();
    boolean putProgressMap(int downloadId, Map<Long, DownloadProgress> map);
    void removeProgressMap(int downloadId);
}
