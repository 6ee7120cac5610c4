// Stand-in for an AIDL contract of ByteDance's socialbase downloader (not served): a download
// task's checks (accept, intercept, verify) across the download process, as DownloadBridge calls them.
package com.ads.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface DownloadAidlChecker extends IInterface {
    boolean accept(DownloadInfo info) throws RemoteException;

    boolean intercept(DownloadInfo info) throws RemoteException;

    boolean verify(DownloadInfo info) throws RemoteException;

    abstract class Stub extends Binder implements DownloadAidlChecker {
        private static final String DESCRIPTOR = "com.ads.sdk.DownloadAidlChecker";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static DownloadAidlChecker asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof DownloadAidlChecker ? (DownloadAidlChecker) local : new Proxy(binder);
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
            if (code < 1 || code > 3) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            DownloadInfo info = data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null;
            boolean result = code == 1 ? accept(info) : code == 2 ? intercept(info) : verify(info);
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
        }

        static class Proxy implements DownloadAidlChecker {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean accept(DownloadInfo info) throws RemoteException {
                return ask(1, info);
            }

            @Override
            public boolean intercept(DownloadInfo info) throws RemoteException {
                return ask(2, info);
            }

            @Override
            public boolean verify(DownloadInfo info) throws RemoteException {
                return ask(3, info);
            }

            private boolean ask(int code, DownloadInfo info) throws RemoteException {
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
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
