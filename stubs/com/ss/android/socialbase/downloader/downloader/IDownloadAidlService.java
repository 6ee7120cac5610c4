// Stand-in for an AIDL contract of ByteDance's socialbase downloader (not served): the download
// service that the download process offers to the app's process. Its methods are those that
// impls.RemoteDownloadManager, the service's implementation, overrides; each is one transaction
// (codes in that order). Tasks, listeners and callbacks cross as the downloader's own AIDL
// contracts, download records and chunks as parcels.
package com.ss.android.socialbase.downloader.downloader;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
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

    abstract class Stub extends Binder implements IDownloadAidlService {
        private static final String DESCRIPTOR = "com.ss.android.socialbase.downloader.downloader.IDownloadAidlService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDownloadAidlService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IDownloadAidlService ? (IDownloadAidlService) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** A parcelable behind a 1/0 flag, so that null crosses as null. */
        static void writeNullable(Parcel parcel, Parcelable value) {
            parcel.writeInt(value != null ? 1 : 0);
            if (value != null) {
                value.writeToParcel(parcel, 0);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 1: {
                    data.enforceInterface(DESCRIPTOR);
                    WifiSecurityScene arg0 = WifiSecurityScene.Stub.asInterface(data.readStrongBinder());
                    registerDownloadListener(arg0);
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    data.enforceInterface(DESCRIPTOR);
                    int arg0 = data.readInt();
                    pauseDownload(arg0);
                    reply.writeNoException();
                    return true;
                }
                case 3: {
                    data.enforceInterface(DESCRIPTOR);
                    int arg0 = data.readInt();
                    boolean arg1 = data.readInt() != 0;
                    setWifiOnly(arg0, arg1);
                    reply.writeNoException();
                    return true;
                }
                case 4: {
                    data.enforceInterface(DESCRIPTOR);
                    int arg0 = data.readInt();
                    boolean result = isTaskRunning(arg0);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 5: {
                    data.enforceInterface(DESCRIPTOR);
                    int arg0 = data.readInt();
                    cancelDownload(arg0);
                    reply.writeNoException();
                    return true;
                }
                case 6: {
                    data.enforceInterface(DESCRIPTOR);
                    int arg0 = data.readInt();
                    stopDownload(arg0);
                    reply.writeNoException();
                    return true;
                }
                case 7: {
                    data.enforceInterface(DESCRIPTOR);
                    pauseAll();
                    reply.writeNoException();
                    return true;
                }
                case 8: {
                    data.enforceInterface(DESCRIPTOR);
                    int arg0 = data.readInt();
                    long result = getDownloadedBytes(arg0);
                    reply.writeNoException();
                    reply.writeLong(result);
                    return true;
                }
                case 9: {
                    data.enforceInterface(DESCRIPTOR);
                    int arg0 = data.readInt();
                    int result = getProgress(arg0);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case 10: {
                    data.enforceInterface(DESCRIPTOR);
                    int arg0 = data.readInt();
                    boolean result = isPaused(arg0);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 11: {
                    data.enforceInterface(DESCRIPTOR);
                    int arg0 = data.readInt();
                    DownloadInfo result = getDownloadInfoById(arg0);
                    reply.writeNoException();
                    writeNullable(reply, result);
                    return true;
                }
                case 12: {
                    data.enforceInterface(DESCRIPTOR);
                    String arg0 = data.readString();
                    List<DownloadInfo> result = getDownloadsByName(arg0);
                    reply.writeNoException();
                    reply.writeTypedList(result);
                    return true;
                }
                case 13: {
                    data.enforceInterface(DESCRIPTOR);
                    int arg0 = data.readInt();
                    List<DownloadChunk> result = getDownloadChunks(arg0);
                    reply.writeNoException();
                    reply.writeTypedList(result);
                    return true;
                }
                case 14: {
                    data.enforceInterface(DESCRIPTOR);
                    String arg0 = data.readString();
                    String arg1 = data.readString();
                    int result = queryStatus(arg0, arg1);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case 15: {
                    data.enforceInterface(DESCRIPTOR);
                    String arg0 = data.readString();
                    String arg1 = data.readString();
                    DownloadInfo result = getDownloadInfo(arg0, arg1);
                    reply.writeNoException();
                    writeNullable(reply, result);
                    return true;
                }
                case 16: {
                    data.enforceInterface(DESCRIPTOR);
                    String arg0 = data.readString();
                    List<DownloadInfo> result = getDownloadsByTag(arg0);
                    reply.writeNoException();
                    reply.writeTypedList(result);
                    return true;
                }
                case 17: {
                    data.enforceInterface(DESCRIPTOR);
                    String arg0 = data.readString();
                    List<DownloadInfo> result = getDownloadsByGroup(arg0);
                    reply.writeNoException();
                    reply.writeTypedList(result);
                    return true;
                }
                case 18: {
                    data.enforceInterface(DESCRIPTOR);
                    String arg0 = data.readString();
                    List<DownloadInfo> result = getDownloadsByMimeType(arg0);
                    reply.writeNoException();
                    reply.writeTypedList(result);
                    return true;
                }
                case 19: {
                    data.enforceInterface(DESCRIPTOR);
                    List<DownloadInfo> result = getAllDownloadInfos();
                    reply.writeNoException();
                    reply.writeTypedList(result);
                    return true;
                }
                case 20: {
                    data.enforceInterface(DESCRIPTOR);
                    List<String> arg0 = data.createStringArrayList();
                    pauseTasks(arg0);
                    reply.writeNoException();
                    return true;
                }
                case 21: {
                    data.enforceInterface(DESCRIPTOR);
                    List<String> arg0 = data.createStringArrayList();
                    resumeTasks(arg0);
                    reply.writeNoException();
                    return true;
                }
                case 22: {
                    data.enforceInterface(DESCRIPTOR);
                    int arg0 = data.readInt();
                    boolean arg1 = data.readInt() != 0;
                    setPauseOnMobile(arg0, arg1);
                    reply.writeNoException();
                    return true;
                }
                case 23: {
                    data.enforceInterface(DESCRIPTOR);
                    int arg0 = data.readInt();
                    boolean arg1 = data.readInt() != 0;
                    setBackgroundMode(arg0, arg1);
                    reply.writeNoException();
                    return true;
                }
                case 24: {
                    data.enforceInterface(DESCRIPTOR);
                    int arg0 = data.readInt();
                    restartTask(arg0);
                    reply.writeNoException();
                    return true;
                }
                case 25: {
                    data.enforceInterface(DESCRIPTOR);
                    int arg0 = data.readInt();
                    int arg1 = data.readInt();
                    DownloadAidlListener arg2 = DownloadAidlListener.Stub.asInterface(data.readStrongBinder());
                    int arg3 = data.readInt();
                    boolean arg4 = data.readInt() != 0;
                    startDownloadTask(arg0, arg1, arg2, arg3, arg4);
                    reply.writeNoException();
                    return true;
                }
                case 26: {
                    data.enforceInterface(DESCRIPTOR);
                    int arg0 = data.readInt();
                    int arg1 = data.readInt();
                    DownloadAidlListener arg2 = DownloadAidlListener.Stub.asInterface(data.readStrongBinder());
                    int arg3 = data.readInt();
                    boolean arg4 = data.readInt() != 0;
                    startDownloadTaskAsync(arg0, arg1, arg2, arg3, arg4);
                    reply.writeNoException();
                    return true;
                }
                case 27: {
                    data.enforceInterface(DESCRIPTOR);
                    int arg0 = data.readInt();
                    int arg1 = data.readInt();
                    DownloadAidlListener arg2 = DownloadAidlListener.Stub.asInterface(data.readStrongBinder());
                    int arg3 = data.readInt();
                    boolean arg4 = data.readInt() != 0;
                    boolean arg5 = data.readInt() != 0;
                    startDownloadTaskWithOptions(arg0, arg1, arg2, arg3, arg4, arg5);
                    reply.writeNoException();
                    return true;
                }
                case 28: {
                    data.enforceInterface(DESCRIPTOR);
                    DownloadInfo arg0 = data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null;
                    boolean result = addDownloadInfo(arg0);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 29: {
                    data.enforceInterface(DESCRIPTOR);
                    int arg0 = data.readInt();
                    Notification arg1 = data.readInt() != 0 ? Notification.CREATOR.createFromParcel(data) : null;
                    setNotification(arg0, arg1);
                    reply.writeNoException();
                    return true;
                }
                case 30: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean arg0 = data.readInt() != 0;
                    setLogEnabled(arg0);
                    reply.writeNoException();
                    return true;
                }
                case 31: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = isAllFinished();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 32: {
                    data.enforceInterface(DESCRIPTOR);
                    int arg0 = data.readInt();
                    long arg1 = data.readLong();
                    setTotalBytes(arg0, arg1);
                    reply.writeNoException();
                    return true;
                }
                case 33: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = hasActiveTasks();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 34: {
                    data.enforceInterface(DESCRIPTOR);
                    String arg0 = data.readString();
                    List<DownloadInfo> result = getDownloadsByDomain(arg0);
                    reply.writeNoException();
                    reply.writeTypedList(result);
                    return true;
                }
                case 35: {
                    data.enforceInterface(DESCRIPTOR);
                    int arg0 = data.readInt();
                    boolean result = isCompleted(arg0);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 36: {
                    data.enforceInterface(DESCRIPTOR);
                    int arg0 = data.readInt();
                    removeTask(arg0);
                    reply.writeNoException();
                    return true;
                }
                case 37: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = isServiceRunning();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 38: {
                    data.enforceInterface(DESCRIPTOR);
                    int arg0 = data.readInt();
                    boolean arg1 = data.readInt() != 0;
                    setForegroundMode(arg0, arg1);
                    reply.writeNoException();
                    return true;
                }
                case 39: {
                    data.enforceInterface(DESCRIPTOR);
                    int arg0 = data.readInt();
                    int result = getStatus(arg0);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case 40: {
                    data.enforceInterface(DESCRIPTOR);
                    DownloadChunk arg0 = data.readInt() != 0 ? DownloadChunk.CREATOR.createFromParcel(data) : null;
                    insertChunk(arg0);
                    reply.writeNoException();
                    return true;
                }
                case 41: {
                    data.enforceInterface(DESCRIPTOR);
                    DownloadInfo arg0 = data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null;
                    boolean result = removeDownloadInfo(arg0);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 42: {
                    data.enforceInterface(DESCRIPTOR);
                    int arg0 = data.readInt();
                    boolean result = hasDownloadFile(arg0);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 43: {
                    data.enforceInterface(DESCRIPTOR);
                    int arg0 = data.readInt();
                    clearTaskFiles(arg0);
                    reply.writeNoException();
                    return true;
                }
                case 44: {
                    data.enforceInterface(DESCRIPTOR);
                    int arg0 = data.readInt();
                    int arg1 = data.readInt();
                    long arg2 = data.readLong();
                    updateDownloadProgress(arg0, arg1, arg2);
                    reply.writeNoException();
                    return true;
                }
                case 45: {
                    data.enforceInterface(DESCRIPTOR);
                    int arg0 = data.readInt();
                    int arg1 = data.readInt();
                    int arg2 = data.readInt();
                    long arg3 = data.readLong();
                    updateSegmentProgress(arg0, arg1, arg2, arg3);
                    reply.writeNoException();
                    return true;
                }
                case 46: {
                    data.enforceInterface(DESCRIPTOR);
                    int arg0 = data.readInt();
                    int arg1 = data.readInt();
                    int arg2 = data.readInt();
                    int arg3 = data.readInt();
                    updateSegmentBounds(arg0, arg1, arg2, arg3);
                    reply.writeNoException();
                    return true;
                }
                case 47: {
                    data.enforceInterface(DESCRIPTOR);
                    int arg0 = data.readInt();
                    boolean result = isTaskAlive(arg0);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 48: {
                    data.enforceInterface(DESCRIPTOR);
                    stopService();
                    reply.writeNoException();
                    return true;
                }
                case 49: {
                    data.enforceInterface(DESCRIPTOR);
                    int arg0 = data.readInt();
                    List<DownloadChunk> arg1 = data.createTypedArrayList(DownloadChunk.CREATOR);
                    setDownloadChunks(arg0, arg1);
                    reply.writeNoException();
                    return true;
                }
                case 50: {
                    data.enforceInterface(DESCRIPTOR);
                    int arg0 = data.readInt();
                    List<DownloadChunk> arg1 = data.createTypedArrayList(DownloadChunk.CREATOR);
                    addDownloadChunks(arg0, arg1);
                    reply.writeNoException();
                    return true;
                }
                case 51: {
                    data.enforceInterface(DESCRIPTOR);
                    ProcessCallback arg0 = ProcessCallback.Stub.asInterface(data.readStrongBinder());
                    registerProcessListener(arg0);
                    reply.writeNoException();
                    return true;
                }
                case 52: {
                    data.enforceInterface(DESCRIPTOR);
                    int arg0 = data.readInt();
                    int arg1 = data.readInt();
                    setProgressInterval(arg0, arg1);
                    reply.writeNoException();
                    return true;
                }
                case 53: {
                    data.enforceInterface(DESCRIPTOR);
                    int arg0 = data.readInt();
                    DownloadAidlCallback result = getRemoteListener(arg0);
                    reply.writeNoException();
                    reply.writeStrongBinder(result != null ? result.asBinder() : null);
                    return true;
                }
                case 54: {
                    data.enforceInterface(DESCRIPTOR);
                    int arg0 = data.readInt();
                    DownloadAidlChecker result = getRemoteHandler(arg0);
                    reply.writeNoException();
                    reply.writeStrongBinder(result != null ? result.asBinder() : null);
                    return true;
                }
                case 55: {
                    data.enforceInterface(DESCRIPTOR);
                    int arg0 = data.readInt();
                    DownloadAidlCallback arg1 = DownloadAidlCallback.Stub.asInterface(data.readStrongBinder());
                    setDownloadCallback(arg0, arg1);
                    reply.writeNoException();
                    return true;
                }
                case 56: {
                    data.enforceInterface(DESCRIPTOR);
                    int arg0 = data.readInt();
                    DownloadFileProvider result = getRemoteTracker(arg0);
                    reply.writeNoException();
                    reply.writeStrongBinder(result != null ? result.asBinder() : null);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        static class Proxy implements IDownloadAidlService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private static Parcel begin() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            /** Sends the call and hands back the reply past its exception marker; the caller recycles it. */
            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void registerDownloadListener(WifiSecurityScene task) throws RemoteException {
                Parcel data = begin();
                data.writeStrongBinder(task != null ? task.asBinder() : null);
                call(1, data).recycle();
            }

            @Override
            public void pauseDownload(int downloadId) throws RemoteException {
                Parcel data = begin();
                data.writeInt(downloadId);
                call(2, data).recycle();
            }

            @Override
            public void setWifiOnly(int downloadId, boolean isWifiOnly) throws RemoteException {
                Parcel data = begin();
                data.writeInt(downloadId);
                data.writeInt(isWifiOnly ? 1 : 0);
                call(3, data).recycle();
            }

            @Override
            public boolean isTaskRunning(int downloadId) throws RemoteException {
                Parcel data = begin();
                data.writeInt(downloadId);
                Parcel reply = call(4, data);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void cancelDownload(int downloadId) throws RemoteException {
                Parcel data = begin();
                data.writeInt(downloadId);
                call(5, data).recycle();
            }

            @Override
            public void stopDownload(int downloadId) throws RemoteException {
                Parcel data = begin();
                data.writeInt(downloadId);
                call(6, data).recycle();
            }

            @Override
            public void pauseAll() throws RemoteException {
                Parcel data = begin();
                call(7, data).recycle();
            }

            @Override
            public long getDownloadedBytes(int downloadId) throws RemoteException {
                Parcel data = begin();
                data.writeInt(downloadId);
                Parcel reply = call(8, data);
                try {
                    return reply.readLong();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public int getProgress(int downloadId) throws RemoteException {
                Parcel data = begin();
                data.writeInt(downloadId);
                Parcel reply = call(9, data);
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public boolean isPaused(int downloadId) throws RemoteException {
                Parcel data = begin();
                data.writeInt(downloadId);
                Parcel reply = call(10, data);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public DownloadInfo getDownloadInfoById(int downloadId) throws RemoteException {
                Parcel data = begin();
                data.writeInt(downloadId);
                Parcel reply = call(11, data);
                try {
                    return reply.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public List<DownloadInfo> getDownloadsByName(String name) throws RemoteException {
                Parcel data = begin();
                data.writeString(name);
                Parcel reply = call(12, data);
                try {
                    return reply.createTypedArrayList(DownloadInfo.CREATOR);
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public List<DownloadChunk> getDownloadChunks(int downloadId) throws RemoteException {
                Parcel data = begin();
                data.writeInt(downloadId);
                Parcel reply = call(13, data);
                try {
                    return reply.createTypedArrayList(DownloadChunk.CREATOR);
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public int queryStatus(String url, String md5) throws RemoteException {
                Parcel data = begin();
                data.writeString(url);
                data.writeString(md5);
                Parcel reply = call(14, data);
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public DownloadInfo getDownloadInfo(String url, String md5) throws RemoteException {
                Parcel data = begin();
                data.writeString(url);
                data.writeString(md5);
                Parcel reply = call(15, data);
                try {
                    return reply.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public List<DownloadInfo> getDownloadsByTag(String tag) throws RemoteException {
                Parcel data = begin();
                data.writeString(tag);
                Parcel reply = call(16, data);
                try {
                    return reply.createTypedArrayList(DownloadInfo.CREATOR);
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public List<DownloadInfo> getDownloadsByGroup(String group) throws RemoteException {
                Parcel data = begin();
                data.writeString(group);
                Parcel reply = call(17, data);
                try {
                    return reply.createTypedArrayList(DownloadInfo.CREATOR);
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public List<DownloadInfo> getDownloadsByMimeType(String mimeType) throws RemoteException {
                Parcel data = begin();
                data.writeString(mimeType);
                Parcel reply = call(18, data);
                try {
                    return reply.createTypedArrayList(DownloadInfo.CREATOR);
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public List<DownloadInfo> getAllDownloadInfos() throws RemoteException {
                Parcel data = begin();
                Parcel reply = call(19, data);
                try {
                    return reply.createTypedArrayList(DownloadInfo.CREATOR);
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void pauseTasks(List<String> urls) throws RemoteException {
                Parcel data = begin();
                data.writeStringList(urls);
                call(20, data).recycle();
            }

            @Override
            public void resumeTasks(List<String> urls) throws RemoteException {
                Parcel data = begin();
                data.writeStringList(urls);
                call(21, data).recycle();
            }

            @Override
            public void setPauseOnMobile(int downloadId, boolean isPauseOnMobile) throws RemoteException {
                Parcel data = begin();
                data.writeInt(downloadId);
                data.writeInt(isPauseOnMobile ? 1 : 0);
                call(22, data).recycle();
            }

            @Override
            public void setBackgroundMode(int downloadId, boolean isBackground) throws RemoteException {
                Parcel data = begin();
                data.writeInt(downloadId);
                data.writeInt(isBackground ? 1 : 0);
                call(23, data).recycle();
            }

            @Override
            public void restartTask(int downloadId) throws RemoteException {
                Parcel data = begin();
                data.writeInt(downloadId);
                call(24, data).recycle();
            }

            @Override
            public void startDownloadTask(int downloadId, int segmentId, DownloadAidlListener listener, int taskType, boolean force) throws RemoteException {
                Parcel data = begin();
                data.writeInt(downloadId);
                data.writeInt(segmentId);
                data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                data.writeInt(taskType);
                data.writeInt(force ? 1 : 0);
                call(25, data).recycle();
            }

            @Override
            public void startDownloadTaskAsync(int downloadId, int segmentId, DownloadAidlListener listener, int taskType, boolean force) throws RemoteException {
                Parcel data = begin();
                data.writeInt(downloadId);
                data.writeInt(segmentId);
                data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                data.writeInt(taskType);
                data.writeInt(force ? 1 : 0);
                call(26, data).recycle();
            }

            @Override
            public void startDownloadTaskWithOptions(int downloadId, int segmentId, DownloadAidlListener listener, int taskType, boolean force, boolean synchronous) throws RemoteException {
                Parcel data = begin();
                data.writeInt(downloadId);
                data.writeInt(segmentId);
                data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                data.writeInt(taskType);
                data.writeInt(force ? 1 : 0);
                data.writeInt(synchronous ? 1 : 0);
                call(27, data).recycle();
            }

            @Override
            public boolean addDownloadInfo(DownloadInfo info) throws RemoteException {
                Parcel data = begin();
                writeNullable(data, info);
                Parcel reply = call(28, data);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void setNotification(int downloadId, Notification notification) throws RemoteException {
                Parcel data = begin();
                data.writeInt(downloadId);
                writeNullable(data, notification);
                call(29, data).recycle();
            }

            @Override
            public void setLogEnabled(boolean enabled) throws RemoteException {
                Parcel data = begin();
                data.writeInt(enabled ? 1 : 0);
                call(30, data).recycle();
            }

            @Override
            public boolean isAllFinished() throws RemoteException {
                Parcel data = begin();
                Parcel reply = call(31, data);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void setTotalBytes(int downloadId, long totalBytes) throws RemoteException {
                Parcel data = begin();
                data.writeInt(downloadId);
                data.writeLong(totalBytes);
                call(32, data).recycle();
            }

            @Override
            public boolean hasActiveTasks() throws RemoteException {
                Parcel data = begin();
                Parcel reply = call(33, data);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public List<DownloadInfo> getDownloadsByDomain(String domain) throws RemoteException {
                Parcel data = begin();
                data.writeString(domain);
                Parcel reply = call(34, data);
                try {
                    return reply.createTypedArrayList(DownloadInfo.CREATOR);
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public boolean isCompleted(int downloadId) throws RemoteException {
                Parcel data = begin();
                data.writeInt(downloadId);
                Parcel reply = call(35, data);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void removeTask(int downloadId) throws RemoteException {
                Parcel data = begin();
                data.writeInt(downloadId);
                call(36, data).recycle();
            }

            @Override
            public boolean isServiceRunning() throws RemoteException {
                Parcel data = begin();
                Parcel reply = call(37, data);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void setForegroundMode(int downloadId, boolean isForeground) throws RemoteException {
                Parcel data = begin();
                data.writeInt(downloadId);
                data.writeInt(isForeground ? 1 : 0);
                call(38, data).recycle();
            }

            @Override
            public int getStatus(int id) throws RemoteException {
                Parcel data = begin();
                data.writeInt(id);
                Parcel reply = call(39, data);
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void insertChunk(DownloadChunk chunk) throws RemoteException {
                Parcel data = begin();
                writeNullable(data, chunk);
                call(40, data).recycle();
            }

            @Override
            public boolean removeDownloadInfo(DownloadInfo info) throws RemoteException {
                Parcel data = begin();
                writeNullable(data, info);
                Parcel reply = call(41, data);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public boolean hasDownloadFile(int downloadId) throws RemoteException {
                Parcel data = begin();
                data.writeInt(downloadId);
                Parcel reply = call(42, data);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void clearTaskFiles(int downloadId) throws RemoteException {
                Parcel data = begin();
                data.writeInt(downloadId);
                call(43, data).recycle();
            }

            @Override
            public void updateDownloadProgress(int downloadId, int segmentId, long currentBytes) throws RemoteException {
                Parcel data = begin();
                data.writeInt(downloadId);
                data.writeInt(segmentId);
                data.writeLong(currentBytes);
                call(44, data).recycle();
            }

            @Override
            public void updateSegmentProgress(int downloadId, int segmentId, int segmentIndex, long currentBytes) throws RemoteException {
                Parcel data = begin();
                data.writeInt(downloadId);
                data.writeInt(segmentId);
                data.writeInt(segmentIndex);
                data.writeLong(currentBytes);
                call(45, data).recycle();
            }

            @Override
            public void updateSegmentBounds(int downloadId, int segmentId, int segmentIndex, int progress) throws RemoteException {
                Parcel data = begin();
                data.writeInt(downloadId);
                data.writeInt(segmentId);
                data.writeInt(segmentIndex);
                data.writeInt(progress);
                call(46, data).recycle();
            }

            @Override
            public boolean isTaskAlive(int progress) throws RemoteException {
                Parcel data = begin();
                data.writeInt(progress);
                Parcel reply = call(47, data);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void stopService() throws RemoteException {
                Parcel data = begin();
                call(48, data).recycle();
            }

            @Override
            public void setDownloadChunks(int downloadId, List<DownloadChunk> chunks) throws RemoteException {
                Parcel data = begin();
                data.writeInt(downloadId);
                data.writeTypedList(chunks);
                call(49, data).recycle();
            }

            @Override
            public void addDownloadChunks(int downloadId, List<DownloadChunk> chunks) throws RemoteException {
                Parcel data = begin();
                data.writeInt(downloadId);
                data.writeTypedList(chunks);
                call(50, data).recycle();
            }

            @Override
            public void registerProcessListener(ProcessCallback remoteListener) throws RemoteException {
                Parcel data = begin();
                data.writeStrongBinder(remoteListener != null ? remoteListener.asBinder() : null);
                call(51, data).recycle();
            }

            @Override
            public void setProgressInterval(int downloadId, int intervalMs) throws RemoteException {
                Parcel data = begin();
                data.writeInt(downloadId);
                data.writeInt(intervalMs);
                call(52, data).recycle();
            }

            @Override
            public DownloadAidlCallback getRemoteListener(int downloadId) throws RemoteException {
                Parcel data = begin();
                data.writeInt(downloadId);
                Parcel reply = call(53, data);
                try {
                    return DownloadAidlCallback.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public DownloadAidlChecker getRemoteHandler(int downloadId) throws RemoteException {
                Parcel data = begin();
                data.writeInt(downloadId);
                Parcel reply = call(54, data);
                try {
                    return DownloadAidlChecker.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void setDownloadCallback(int downloadId, DownloadAidlCallback listener) throws RemoteException {
                Parcel data = begin();
                data.writeInt(downloadId);
                data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                call(55, data).recycle();
            }

            @Override
            public DownloadFileProvider getRemoteTracker(int downloadId) throws RemoteException {
                Parcel data = begin();
                data.writeInt(downloadId);
                Parcel reply = call(56, data);
                try {
                    return DownloadFileProvider.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                }
            }
        }
    }
}
