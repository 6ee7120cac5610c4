// Stand-in for an AIDL contract of ByteDance's socialbase downloader (not served): a download
// task's listener across the download process, with the calls DownloadBridge makes and takes.
package com.ads.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface DownloadAidlListener extends IInterface {
    int getState() throws RemoteException;

    void onStart(DownloadInfo info) throws RemoteException;

    void onPrepare(DownloadInfo info) throws RemoteException;

    void onProgress(DownloadInfo info) throws RemoteException;

    void onSuccessed(DownloadInfo info) throws RemoteException;

    void onPause(DownloadInfo info) throws RemoteException;

    void onFailed(DownloadInfo info, BaseException ex) throws RemoteException;

    void onCanceled(DownloadInfo info) throws RemoteException;

    void onRetry(DownloadInfo info) throws RemoteException;

    void onIntercept(DownloadInfo info) throws RemoteException;

    void onRetryFailed(DownloadInfo info, BaseException ex) throws RemoteException;

    void onPostFailed(DownloadInfo info, BaseException ex) throws RemoteException;

    void onRemoved(DownloadInfo info) throws RemoteException;

    abstract class Stub extends Binder implements DownloadAidlListener {
        private static final String DESCRIPTOR = "com.ads.sdk.DownloadAidlListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static DownloadAidlListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof DownloadAidlListener ? (DownloadAidlListener) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < 1 || code > 13) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            if (code == 1) {
                int state = getState();
                reply.writeNoException();
                reply.writeInt(state);
                return true;
            }
            // Every event carries the task and an optional exception, each behind a 1/0 flag.
            DownloadInfo info = data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null;
            BaseException ex = data.readInt() != 0 ? BaseException.CREATOR.createFromParcel(data) : null;
            switch (code) {
                case 2: onStart(info); break;
                case 3: onPrepare(info); break;
                case 4: onProgress(info); break;
                case 5: onSuccessed(info); break;
                case 6: onPause(info); break;
                case 7: onFailed(info, ex); break;
                case 8: onCanceled(info); break;
                case 9: onRetry(info); break;
                case 10: onIntercept(info); break;
                case 11: onRetryFailed(info, ex); break;
                case 12: onPostFailed(info, ex); break;
                default: onRemoved(info); break;
            }
            reply.writeNoException();
            return true;
        }

        static class Proxy implements DownloadAidlListener {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public int getState() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onStart(DownloadInfo info) throws RemoteException {
                send(2, info, null);
            }

            @Override
            public void onPrepare(DownloadInfo info) throws RemoteException {
                send(3, info, null);
            }

            @Override
            public void onProgress(DownloadInfo info) throws RemoteException {
                send(4, info, null);
            }

            @Override
            public void onSuccessed(DownloadInfo info) throws RemoteException {
                send(5, info, null);
            }

            @Override
            public void onPause(DownloadInfo info) throws RemoteException {
                send(6, info, null);
            }

            @Override
            public void onFailed(DownloadInfo info, BaseException ex) throws RemoteException {
                send(7, info, ex);
            }

            @Override
            public void onCanceled(DownloadInfo info) throws RemoteException {
                send(8, info, null);
            }

            @Override
            public void onRetry(DownloadInfo info) throws RemoteException {
                send(9, info, null);
            }

            @Override
            public void onIntercept(DownloadInfo info) throws RemoteException {
                send(10, info, null);
            }

            @Override
            public void onRetryFailed(DownloadInfo info, BaseException ex) throws RemoteException {
                send(11, info, ex);
            }

            @Override
            public void onPostFailed(DownloadInfo info, BaseException ex) throws RemoteException {
                send(12, info, ex);
            }

            @Override
            public void onRemoved(DownloadInfo info) throws RemoteException {
                send(13, info, null);
            }

            private void send(int code, DownloadInfo info, BaseException ex) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(info != null ? 1 : 0);
                    if (info != null) {
                        info.writeToParcel(data, 0);
                    }
                    data.writeInt(ex != null ? 1 : 0);
                    if (ex != null) {
                        ex.writeToParcel(data, 0);
                    }
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
