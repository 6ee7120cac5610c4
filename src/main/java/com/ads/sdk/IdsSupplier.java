package com.ads.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public interface IdsSupplier extends IInterface {

    abstract class Stub extends Binder implements IdsSupplier {

        public static final int NO_TRANSACTION = 0;

        /**
         * Client side of the binder interface. Each call writes the interface token, sends a fixed
         * transaction code and reads the reply.
         */
        public static class Proxy implements IdsSupplier {
            public static ChangeQuickRedirect changeQuickRedirect;

            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean isSupported() throws RemoteException {
                boolean result = false;
                PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28937, new Class[0], Boolean.TYPE);
                if (patchResult.isSupported) {
                    return (Boolean) patchResult.result;
                }
                // Both parcels are recycled in finally, so they are returned to the pool even if
                // transact or a read throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must match the descriptor the remote side enforces, or the call is
                    // rejected.
                    data.writeInterfaceToken("com.android.creator.IdsSupplier");
                    // Transaction codes 1, 3, 4 and 5 must match the numbering used by the remote
                    // implementation.
                    this.remote.transact(1, data, reply, 0);
                    // Rethrows an exception raised on the remote side before any reply data is
                    // read.
                    reply.readException();
                    // Any non-zero int in the reply counts as supported.
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getSupplierId() throws RemoteException {
                PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28938, new Class[0], String.class);
                if (patchResult.isSupported) {
                    return (String) patchResult.result;
                }
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.android.creator.IdsSupplier");
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getAlternateId() throws RemoteException {
                PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28939, new Class[0], String.class);
                if (patchResult.isSupported) {
                    return (String) patchResult.result;
                }
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.android.creator.IdsSupplier");
                    this.remote.transact(4, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getValueByKey(String key) throws RemoteException {
                PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 28940, new Class[]{String.class}, String.class);
                if (patchResult.isSupported) {
                    return (String) patchResult.result;
                }
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.android.creator.IdsSupplier");
                    // The key is written after the token because the remote side reads the
                    // arguments in that order.
                    data.writeString(key);
                    this.remote.transact(5, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    String getAlternateId() throws RemoteException;

    String getSupplierId() throws RemoteException;

    String getValueByKey(String key) throws RemoteException;

    boolean isSupported() throws RemoteException;
}
