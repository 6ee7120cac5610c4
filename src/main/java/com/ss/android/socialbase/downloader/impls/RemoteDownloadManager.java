package com.ss.android.socialbase.downloader.impls;

import android.app.Notification;
import android.os.RemoteException;

import com.ads.sdk.DownloadBridge;
import com.ads.sdk.DownloadAidlCallback;
import com.ads.sdk.DownloadAidlChecker;
import com.ads.sdk.DownloadAidlListener;
import com.ads.sdk.ProcessCallback;
import com.ads.sdk.DownloadFileProvider;
import com.ads.sdk.DownloadUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.socialbase.downloader.downloader.IDownloadAidlService;
import com.ss.android.socialbase.downloader.downloader.IDownloader;
import com.ss.android.socialbase.downloader.model.WifiSecurityScene;
import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.List;

/**
 * Binder-side implementation of the download AIDL service. Every call goes to one in-process
 * downloader, and each method first lets a Robust hot patch take over the call.
 */
public class RemoteDownloadManager extends IDownloadAidlService.Stub {
    
    /**
     * Robust patch hook, assigned by the patch loader. While it is null, PatchProxy reports "not
     * supported" and every method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = RemoteDownloadManager.class.getSimpleName();
    
    /**
     * Built once with the flag set to true and never reassigned, so all binder calls on this stub
     * share one downloader.
     */
    private final IDownloader downloader = new DefaultDownloader(true);

    /**
     * Pattern used by every method: PatchProxy.proxy is called with the boxed arguments, a
     * per-method id and the parameter and return types. If a patch handles the call, its result is
     * returned, or for void methods the call simply returns, and the downloader is never reached.
     */
    @Override
    public void registerDownloadListener(WifiSecurityScene task) throws RemoteException {
        // The task arrives as an AIDL wrapper. DownloadBridge unwraps it before the downloader
        // sees it.
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 24498, new Class[]{WifiSecurityScene.class}, Void.TYPE).isSupported || downloader == null) {
            return;
        }
        downloader.registerDownloadListener(DownloadBridge.unwrapTask(task));
    }

    @Override
    public void pauseDownload(int downloadId) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, changeQuickRedirect, false, 24499, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || downloader == null) {
            return;
        }
        downloader.pauseDownload(downloadId);
    }

    @Override
    public void setWifiOnly(int downloadId, boolean isWifiOnly) throws RemoteException {
        // Booleans are passed to the patch proxy boxed as a Byte of 1 or 0, while the declared
        // parameter class stays Boolean.TYPE. The patch side must read them as bytes.
        if (PatchProxy.proxy(new Object[]{new Integer(downloadId), new Byte(isWifiOnly ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24500, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported || downloader == null) {
            return;
        }
        downloader.setWifiOnly(downloadId, isWifiOnly);
    }

    /**
     * Non-void methods cast proxy.result to the declared return type. A patch must return a boxed
     * value of exactly that type, otherwise the cast throws ClassCastException inside the binder
     * call.
     */
    @Override
    public boolean isTaskRunning(int downloadId) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, changeQuickRedirect, false, 24501, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Without a downloader, each query method falls back to a neutral value: false, 0, 0L or
        // null. Remote callers must handle a null list or a null info.
        if (downloader == null) {
            return false;
        }
        return downloader.isTaskRunning(downloadId);
    }

    @Override
    public void cancelDownload(int downloadId) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, changeQuickRedirect, false, 24502, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || downloader == null) {
            return;
        }
        downloader.cancelDownload(downloadId);
    }

    @Override
    public void stopDownload(int downloadId) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, changeQuickRedirect, false, 24503, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || downloader == null) {
            return;
        }
        downloader.stopDownload(downloadId);
    }

    @Override
    public void pauseAll() throws RemoteException {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24504, new Class[0], Void.TYPE).isSupported || downloader == null) {
            return;
        }
        downloader.pauseAll();
    }

    @Override
    public long getDownloadedBytes(int downloadId) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, changeQuickRedirect, false, 24505, new Class[]{Integer.TYPE}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        if (downloader == null) {
            return 0L;
        }
        return downloader.getDownloadedBytes(downloadId);
    }

    @Override
    public int getProgress(int downloadId) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, changeQuickRedirect, false, 24506, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (downloader == null) {
            return 0;
        }
        return downloader.getProgress(downloadId);
    }

    @Override
    public boolean isPaused(int downloadId) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, changeQuickRedirect, false, 24507, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (downloader == null) {
            return false;
        }
        return downloader.isPaused(downloadId);
    }

    @Override
    public DownloadInfo getDownloadInfoById(int downloadId) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, changeQuickRedirect, false, 24508, new Class[]{Integer.TYPE}, DownloadInfo.class);
        if (proxy.isSupported) {
            return (DownloadInfo) proxy.result;
        }
        if (downloader == null) {
            return null;
        }
        return downloader.getDownloadInfoById(downloadId);
    }

    @Override
    public List<DownloadInfo> getDownloadsByName(String name) throws RemoteException {
        // Name, tag, group, MIME type and domain strings are passed through as received. Null or
        // empty values reach the downloader unchanged.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 24509, new Class[]{String.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (downloader == null) {
            return null;
        }
        return downloader.getDownloadsByName(name);
    }

    @Override
    public List<DownloadChunk> getDownloadChunks(int downloadId) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, changeQuickRedirect, false, 24510, new Class[]{Integer.TYPE}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (downloader == null) {
            return null;
        }
        return downloader.getDownloadChunks(downloadId);
    }

    /**
     * A status of 0 is returned both when there is no downloader and possibly as a real status.
     * Callers cannot tell the two cases apart from this value alone.
     */
    @Override
    public int queryStatus(String url, String md5) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, md5}, this, changeQuickRedirect, false, 24511, new Class[]{String.class, String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (downloader == null) {
            return 0;
        }
        return downloader.queryStatus(url, md5);
    }

    @Override
    public DownloadInfo getDownloadInfo(String url, String md5) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, md5}, this, changeQuickRedirect, false, 24512, new Class[]{String.class, String.class}, DownloadInfo.class);
        if (proxy.isSupported) {
            return (DownloadInfo) proxy.result;
        }
        if (downloader == null) {
            return null;
        }
        return downloader.getDownloadInfo(url, md5);
    }

    @Override
    public List<DownloadInfo> getDownloadsByTag(String tag) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 24513, new Class[]{String.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (downloader == null) {
            return null;
        }
        return downloader.getDownloadsByTag(tag);
    }

    @Override
    public List<DownloadInfo> getDownloadsByGroup(String group) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{group}, this, changeQuickRedirect, false, 24514, new Class[]{String.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (downloader == null) {
            return null;
        }
        return downloader.getDownloadsByGroup(group);
    }

    @Override
    public List<DownloadInfo> getDownloadsByMimeType(String mimeType) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mimeType}, this, changeQuickRedirect, false, 24515, new Class[]{String.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (downloader == null) {
            return null;
        }
        return downloader.getDownloadsByMimeType(mimeType);
    }

    @Override
    public List<DownloadInfo> getAllDownloadInfos() throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24516, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (downloader == null) {
            return null;
        }
        return downloader.getAllDownloadInfos();
    }

    /**
     * The URL list is forwarded as the same reference. Whether the downloader copies it happens
     * outside this class.
     */
    @Override
    public void pauseTasks(List<String> urls) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{urls}, this, changeQuickRedirect, false, 24517, new Class[]{List.class}, Void.TYPE).isSupported || downloader == null) {
            return;
        }
        downloader.pauseTasks(urls);
    }

    @Override
    public void resumeTasks(List<String> urls) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{urls}, this, changeQuickRedirect, false, 24518, new Class[]{List.class}, Void.TYPE).isSupported || downloader == null) {
            return;
        }
        downloader.resumeTasks(urls);
    }

    @Override
    public void setPauseOnMobile(int downloadId, boolean isPauseOnMobile) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{new Integer(downloadId), new Byte(isPauseOnMobile ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24519, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported || downloader == null) {
            return;
        }
        downloader.setPauseOnMobile(downloadId, isPauseOnMobile);
    }

    /**
     * The given id and flag are forwarded to the downloader's setBackgroundMode call.
     */
    @Override
    public void setBackgroundMode(int downloadId, boolean isBackground) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{new Integer(downloadId), new Byte(isBackground ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24520, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported || downloader == null) {
            return;
        }
        downloader.setBackgroundMode(downloadId, isBackground);
    }

    @Override
    public void restartTask(int downloadId) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, changeQuickRedirect, false, 24521, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || downloader == null) {
            return;
        }
        downloader.restartTask(downloadId);
    }

    /**
     * The three start variants share one conversion. The remote listener is unwrapped through
     * DownloadBridge, and the int task type becomes an enum via DownloadUtils.toListenerType, so both
     * sides must agree on the int encoding.
     */
    @Override
    public void startDownloadTask(int downloadId, int segmentId, DownloadAidlListener listener, int taskType, boolean force) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{new Integer(downloadId), new Integer(segmentId), listener, new Integer(taskType), new Byte(force ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24522, new Class[]{Integer.TYPE, Integer.TYPE, DownloadAidlListener.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported || downloader == null) {
            return;
        }
        downloader.startDownloadTask(downloadId, segmentId, DownloadBridge.unwrapListener(listener), DownloadUtils.toListenerType(taskType), force);
    }

    @Override
    public void startDownloadTaskAsync(int downloadId, int segmentId, DownloadAidlListener listener, int taskType, boolean force) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{new Integer(downloadId), new Integer(segmentId), listener, new Integer(taskType), new Byte(force ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24523, new Class[]{Integer.TYPE, Integer.TYPE, DownloadAidlListener.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported || downloader == null) {
            return;
        }
        downloader.startDownloadTaskAsync(downloadId, segmentId, DownloadBridge.unwrapListener(listener), DownloadUtils.toListenerType(taskType), force);
    }

    /**
     * Same as the other start calls, plus a synchronous flag. This method has its own patch id, so
     * a patch on either of the other variants does not cover it.
     */
    @Override
    public void startDownloadTaskWithOptions(int downloadId, int segmentId, DownloadAidlListener listener, int taskType, boolean force, boolean synchronous) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{new Integer(downloadId), new Integer(segmentId), listener, new Integer(taskType), new Byte(force ? (byte) 1 : (byte) 0), new Byte(synchronous ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24524, new Class[]{Integer.TYPE, Integer.TYPE, DownloadAidlListener.class, Integer.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported || downloader == null) {
            return;
        }
        downloader.startDownloadTaskWithOptions(downloadId, segmentId, DownloadBridge.unwrapListener(listener), DownloadUtils.toListenerType(taskType), force, synchronous);
    }

    @Override
    public boolean addDownloadInfo(DownloadInfo info) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 24525, new Class[]{DownloadInfo.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (downloader == null) {
            return false;
        }
        return downloader.addDownloadInfo(info);
    }

    @Override
    public void setNotification(int downloadId, Notification notification) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{new Integer(downloadId), notification}, this, changeQuickRedirect, false, 24526, new Class[]{Integer.TYPE, Notification.class}, Void.TYPE).isSupported || downloader == null) {
            return;
        }
        downloader.setNotification(downloadId, notification);
    }

    /**
     * The downloader receives a constant true as its first argument, and the caller's flag only as
     * the second.
     */
    @Override
    public void setLogEnabled(boolean enabled) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24527, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported || downloader == null) {
            return;
        }
        downloader.setLogEnabled(true, enabled);
    }

    @Override
    public boolean isAllFinished() throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24528, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (downloader == null) {
            return false;
        }
        return downloader.isAllFinished();
    }

    /**
     * The long is boxed with new Long for the proxy and declared as Long.TYPE.
     */
    @Override
    public void setTotalBytes(int downloadId, long totalBytes) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{new Integer(downloadId), new Long(totalBytes)}, this, changeQuickRedirect, false, 24529, new Class[]{Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported || downloader == null) {
            return;
        }
        downloader.setTotalBytes(downloadId, totalBytes);
    }

    @Override
    public boolean hasActiveTasks() throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24530, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (downloader == null) {
            return false;
        }
        return downloader.hasActiveTasks();
    }

    @Override
    public List<DownloadInfo> getDownloadsByDomain(String domain) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{domain}, this, changeQuickRedirect, false, 24531, new Class[]{String.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (downloader == null) {
            return null;
        }
        return downloader.getDownloadsByDomain(domain);
    }

    @Override
    public boolean isCompleted(int downloadId) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, changeQuickRedirect, false, 24532, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (downloader == null) {
            return false;
        }
        return downloader.isCompleted(downloadId);
    }

    @Override
    public void removeTask(int downloadId) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, changeQuickRedirect, false, 24533, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || downloader == null) {
            return;
        }
        downloader.removeTask(downloadId);
    }

    @Override
    public boolean isServiceRunning() throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24534, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (downloader == null) {
            return false;
        }
        return downloader.isServiceRunning();
    }

    /**
     * This call skips the downloader check and goes straight to the process-wide
     * DownloadProcessDispatcher singleton. It runs even when the downloader would be absent.
     */
    @Override
    public void setForegroundMode(int downloadId, boolean isForeground) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{new Integer(downloadId), new Byte(isForeground ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24535, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        com.ss.android.socialbase.downloader.downloader.DownloadProcessDispatcher.getInstance().setForegroundMode(downloadId, isForeground);
    }

    /**
     * Status is also read from DownloadProcessDispatcher, not from the local downloader. The
     * status it reports can therefore come from a different source than queryStatus does.
     */
    @Override
    public int getStatus(int id) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 24536, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return com.ss.android.socialbase.downloader.downloader.DownloadProcessDispatcher.getInstance().getStatus(id);
    }

    @Override
    public void insertChunk(DownloadChunk chunk) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{chunk}, this, changeQuickRedirect, false, 24537, new Class[]{DownloadChunk.class}, Void.TYPE).isSupported || downloader == null) {
            return;
        }
        downloader.insertChunk(chunk);
    }

    @Override
    public boolean removeDownloadInfo(DownloadInfo info) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 24538, new Class[]{DownloadInfo.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (downloader == null) {
            return false;
        }
        return downloader.removeDownloadInfo(info);
    }

    @Override
    public boolean hasDownloadFile(int downloadId) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, changeQuickRedirect, false, 24539, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (downloader == null) {
            return false;
        }
        return downloader.hasDownloadFile(downloadId);
    }

    @Override
    public void clearTaskFiles(int downloadId) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, changeQuickRedirect, false, 24540, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || downloader == null) {
            return;
        }
        downloader.clearTaskFiles(downloadId);
    }

    /**
     * Progress updates for a whole download and for a single segment index are separate calls with
     * separate patch ids. The byte counts are passed through as received.
     */
    @Override
    public void updateDownloadProgress(int downloadId, int segmentId, long currentBytes) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{new Integer(downloadId), new Integer(segmentId), new Long(currentBytes)}, this, changeQuickRedirect, false, 24541, new Class[]{Integer.TYPE, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported || downloader == null) {
            return;
        }
        downloader.updateDownloadProgress(downloadId, segmentId, currentBytes);
    }

    @Override
    public void updateSegmentProgress(int downloadId, int segmentId, int segmentIndex, long currentBytes) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{new Integer(downloadId), new Integer(segmentId), new Integer(segmentIndex), new Long(currentBytes)}, this, changeQuickRedirect, false, 24542, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported || downloader == null) {
            return;
        }
        downloader.updateSegmentProgress(downloadId, segmentId, segmentIndex, currentBytes);
    }

    @Override
    public void updateSegmentBounds(int downloadId, int segmentId, int segmentIndex, int progress) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{new Integer(downloadId), new Integer(segmentId), new Integer(segmentIndex), new Integer(progress)}, this, changeQuickRedirect, false, 24543, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported || downloader == null) {
            return;
        }
        downloader.updateSegmentBounds(downloadId, segmentId, segmentIndex, progress);
    }

    /**
     * The argument is forwarded as received to the downloader's isTaskAlive.
     */
    @Override
    public boolean isTaskAlive(int progress) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 24544, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (downloader == null) {
            return false;
        }
        return downloader.isTaskAlive(progress);
    }

    @Override
    public void stopService() throws RemoteException {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24545, new Class[0], Void.TYPE).isSupported || downloader == null) {
            return;
        }
        downloader.stopService();
    }

    @Override
    public void setDownloadChunks(int downloadId, List<DownloadChunk> chunks) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{new Integer(downloadId), chunks}, this, changeQuickRedirect, false, 24546, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported || downloader == null) {
            return;
        }
        downloader.setDownloadChunks(downloadId, chunks);
    }

    @Override
    public void addDownloadChunks(int downloadId, List<DownloadChunk> chunks) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{new Integer(downloadId), chunks}, this, changeQuickRedirect, false, 24547, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported || downloader == null) {
            return;
        }
        downloader.addDownloadChunks(downloadId, chunks);
    }

    /**
     * The remote process listener is adapted by DownloadBridge.unwrapIntPairCallback before registration, so
     * the downloader only sees the wrapped sink.
     */
    @Override
    public void registerProcessListener(ProcessCallback remoteListener) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{remoteListener}, this, changeQuickRedirect, false, 24548, new Class[]{ProcessCallback.class}, Void.TYPE).isSupported || downloader == null) {
            return;
        }
        downloader.registerProcessListener(DownloadBridge.unwrapIntPairCallback(remoteListener));
    }

    @Override
    public void setProgressInterval(int downloadId, int intervalMs) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{new Integer(downloadId), new Integer(intervalMs)}, this, changeQuickRedirect, false, 24549, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported || downloader == null) {
            return;
        }
        downloader.setProgressInterval(downloadId, intervalMs);
    }

    /**
     * Objects going out to the remote side are wrapped by DownloadBridge, and objects coming in
     * are unwrapped. The wrap helpers are handed whatever the downloader returns, including a null
     * for an unknown id.
     */
    @Override
    public DownloadAidlCallback getRemoteListener(int downloadId) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, changeQuickRedirect, false, 24550, new Class[]{Integer.TYPE}, DownloadAidlCallback.class);
        if (proxy.isSupported) {
            return (DownloadAidlCallback) proxy.result;
        }
        if (downloader == null) {
            return null;
        }
        return DownloadBridge.wrapCallback(downloader.getRemoteListener(downloadId));
    }

    @Override
    public DownloadAidlChecker getRemoteHandler(int downloadId) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, changeQuickRedirect, false, 24551, new Class[]{Integer.TYPE}, DownloadAidlChecker.class);
        if (proxy.isSupported) {
            return (DownloadAidlChecker) proxy.result;
        }
        if (downloader == null) {
            return null;
        }
        return DownloadBridge.wrapChecker(downloader.getRemoteHandler(downloadId));
    }

    /**
     * The incoming callback is unwrapped before it is stored. It goes into the per-download slot
     * for this download id.
     */
    @Override
    public void setDownloadCallback(int downloadId, DownloadAidlCallback listener) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{new Integer(downloadId), listener}, this, changeQuickRedirect, false, 24552, new Class[]{Integer.TYPE, DownloadAidlCallback.class}, Void.TYPE).isSupported || downloader == null) {
            return;
        }
        downloader.setDownloadCallback(downloadId, DownloadBridge.unwrapCallback(listener));
    }

    @Override
    public DownloadFileProvider getRemoteTracker(int downloadId) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(downloadId)}, this, changeQuickRedirect, false, 24553, new Class[]{Integer.TYPE}, DownloadFileProvider.class);
        if (proxy.isSupported) {
            return (DownloadFileProvider) proxy.result;
        }
        if (downloader == null) {
            return null;
        }
        return DownloadBridge.wrapUriResolver(downloader.getRemoteTracker(downloadId));
    }
}
