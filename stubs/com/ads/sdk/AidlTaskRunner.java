// Stand-in for an AIDL contract of ByteDance's socialbase downloader (not served): a step that a
// download task runs (and says whether it can run) across the download process, as DownloadBridge
// calls it.
package com.ads.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface AidlTaskRunner extends IInterface {
    void run(DownloadInfo info) throws RemoteException;

    boolean canRun(DownloadInfo info) throws RemoteException;

    abstract class Stub extends Binder implements AidlTaskRunner {
        private static final String DESCRIPTOR = "com.ads.sdk.AidlTaskRunner";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlTaskRunner asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof AidlTaskRunner ? (AidlTaskRunner) local : new Proxy(binder);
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
            if (code != 1 && code != 2) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            DownloadInfo info = data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null;
            if (code == 1) {
                run(info);
                reply.writeNoException();
            } else {
                boolean ok = canRun(info);
                reply.writeNoException();
                reply.writeInt(ok ? 1 : 0);
            }
            return true;
        }

        static class Proxy implements AidlTaskRunner {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void run(DownloadInfo info) throws RemoteException {
                transact(1, info);
            }

            @Override
            public boolean canRun(DownloadInfo info) throws RemoteException {
                return transact(2, info);
            }

            private boolean transact(int code, DownloadInfo info) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(info != null ? 1 : 0);
                    if (info != null) {
                        info.writeToParcel(data, 0);
                    }
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return code == 2 && reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
