// Stand-in for an AIDL contract of ByteDance's socialbase downloader (not served): the download
// service that the download process offers to the app's process. Its methods are those that
// impls.RemoteDownloadManager, the service's implementation, overrides. Nothing in the tree binds
// the service or asks for its proxy, so the stand-in has no transactions.
package com.ss.android.socialbase.downloader.downloader;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.ads.sdk.DownloadAidlCallback;
import com.ads.sdk.DownloadAidlChecker;
import com.ads.sdk.DownloadAidlListener;
import com.ads.sdk.DownloadFileProvider;
import com.ads.sdk.ProcessCallback;
import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.WifiSecurityScene;

import java.util.List;

public interface IDownloadAidlService extends IInterface {
    void registerDownloadListener(WifiSecurityScene task) throws RemoteException;

    void pauseDownload(int downloadId) throws RemoteException;

    void setWifiOnly(int downloadId, boolean isWifiOnly) throws RemoteException;

    boolean isTaskRunning(int downloadId) throws RemoteException;

    void cancelDownload(int downloadId) throws RemoteException;

    void stopDownload(int downloadId) throws RemoteException;

    void pauseAll() throws RemoteException;

    long getDownloadedBytes(int downloadId) throws RemoteException;

    int getProgress(int downloadId) throws RemoteException;

    boolean isPaused(int downloadId) throws RemoteException;

    DownloadInfo getDownloadInfoById(int downloadId) throws RemoteException;

    List<DownloadInfo> getDownloadsByName(String name) throws RemoteException;

    List<DownloadChunk> getDownloadChunks(int downloadId) throws RemoteException;

    int queryStatus(String url, String md5) throws RemoteException;

    DownloadInfo getDownloadInfo(String url, String md5) throws RemoteException;

    List<DownloadInfo> getDownloadsByTag(String tag) throws RemoteException;

    List<DownloadInfo> getDownloadsByGroup(String group) throws RemoteException;

    List<DownloadInfo> getDownloadsByMimeType(String mimeType) throws RemoteException;

    List<DownloadInfo> getAllDownloadInfos() throws RemoteException;

    void pauseTasks(List<String> urls) throws RemoteException;

    void resumeTasks(List<String> urls) throws RemoteException;

    void setPauseOnMobile(int downloadId, boolean isPauseOnMobile) throws RemoteException;

    void setBackgroundMode(int downloadId, boolean isBackground) throws RemoteException;

    void restartTask(int downloadId) throws RemoteException;

    void startDownloadTask(int downloadId, int segmentId, DownloadAidlListener listener, int taskType, boolean force) throws RemoteException;

    void startDownloadTaskAsync(int downloadId, int segmentId, DownloadAidlListener listener, int taskType, boolean force) throws RemoteException;

    void startDownloadTaskWithOptions(int downloadId, int segmentId, DownloadAidlListener listener, int taskType, boolean force, boolean synchronous) throws RemoteException;

    boolean addDownloadInfo(DownloadInfo info) throws RemoteException;

    void setNotification(int downloadId, Notification notification) throws RemoteException;

    void setLogEnabled(boolean enabled) throws RemoteException;

    boolean isAllFinished() throws RemoteException;

    void setTotalBytes(int downloadId, long totalBytes) throws RemoteException;

    boolean hasActiveTasks() throws RemoteException;

    List<DownloadInfo> getDownloadsByDomain(String domain) throws RemoteException;

    boolean isCompleted(int downloadId) throws RemoteException;

    void removeTask(int downloadId) throws RemoteException;

    boolean isServiceRunning() throws RemoteException;

    void setForegroundMode(int downloadId, boolean isForeground) throws RemoteException;

    int getStatus(int id) throws RemoteException;

    void insertChunk(DownloadChunk chunk) throws RemoteException;

    boolean removeDownloadInfo(DownloadInfo info) throws RemoteException;

    boolean hasDownloadFile(int downloadId) throws RemoteException;

    void clearTaskFiles(int downloadId) throws RemoteException;

    void updateDownloadProgress(int downloadId, int segmentId, long currentBytes) throws RemoteException;

    void updateSegmentProgress(int downloadId, int segmentId, int segmentIndex, long currentBytes) throws RemoteException;

    void updateSegmentBounds(int downloadId, int segmentId, int segmentIndex, int progress) throws RemoteException;

    boolean isTaskAlive(int progress) throws RemoteException;

    void stopService() throws RemoteException;

    void setDownloadChunks(int downloadId, List<DownloadChunk> chunks) throws RemoteException;

    void addDownloadChunks(int downloadId, List<DownloadChunk> chunks) throws RemoteException;

    void registerProcessListener(ProcessCallback remoteListener) throws RemoteException;

    void setProgressInterval(int downloadId, int intervalMs) throws RemoteException;

    DownloadAidlCallback getRemoteListener(int downloadId) throws RemoteException;

    DownloadAidlChecker getRemoteHandler(int downloadId) throws RemoteException;

    void setDownloadCallback(int downloadId, DownloadAidlCallback listener) throws RemoteException;

    DownloadFileProvider getRemoteTracker(int downloadId) throws RemoteException;

    /** The service's binder: RemoteDownloadManager is the one implementation; nothing binds it. */
    abstract class Stub extends Binder implements IDownloadAidlService {
        private static final String DESCRIPTOR = "com.ss.android.socialbase.downloader.downloader.IDownloadAidlService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
