// Stand-in for an AIDL contract of ByteDance's socialbase downloader (not served): a check of a
// download's progress between two sizes that may run an action, across the download process, as
// DownloadBridge calls it.
package com.ads.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AidlProgressChecker extends IInterface {
    boolean check(long startSize, long endSize, AidlProgressAction action) throws RemoteException;

    abstract class Stub extends Binder implements AidlProgressChecker {
        private static final String DESCRIPTOR = "com.ads.sdk.AidlProgressChecker";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlProgressChecker asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof AidlProgressChecker ? (AidlProgressChecker) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    long startSize = data.readLong();
                    long endSize = data.readLong();
                    boolean ok = check(startSize, endSize, AidlProgressAction.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(ok ? 1 : 0);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        static class Proxy implements AidlProgressChecker {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean check(long startSize, long endSize, AidlProgressAction action) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(startSize);
                    data.writeLong(endSize);
                    data.writeStrongBinder(action != null ? action.asBinder() : null);
                    remote.transact(1, data, reply, 0);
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
