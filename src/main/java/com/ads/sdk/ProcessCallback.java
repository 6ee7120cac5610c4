package com.ads.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * AIDL interface for process callbacks.
 */
public interface ProcessCallback extends IInterface {
    /**
     * Both ids are sent as ints in this order, and the stub reads them back the same way.
     */
    void onStatusChanged(int groupId, int downloadId) throws RemoteException;

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements ProcessCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Peer processes must use the same descriptor string, or enforceInterface rejects the
         * call.
         */
        private static final String DESCRIPTOR = "com.ss.android.socialbase.downloader.depend.ProcessAidlCallback";
        static final int TRANSACTION_onStatusChanged = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Casts an IBinder into a ProcessCallback, wrapping remote binders in a proxy; null for a null binder.
         */
        public static ProcessCallback asInterface(IBinder value) {
            // A patch redirect that handles the call replaces the body below.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 23791,
                    new Class[]{IBinder.class}, ProcessCallback.class);
            if (result.isSupported) {
                return (ProcessCallback) result.result;
            }
            if (value == null) {
                return null;
            } else {
                // Same-process binders return the stub directly; remote ones get a Proxy.
                IInterface iin = value.queryLocalInterface(DESCRIPTOR);
                return (iin != null && iin instanceof ProcessCallback) ? (ProcessCallback) iin : new Proxy(value);
            }
        }

        /**
         * Processes calls from clients through IPC.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{code, data, reply, flags}, this, changeQuickRedirect, false,
                    23792, new Class[]{int.class, Parcel.class, Parcel.class, Integer.TYPE}, Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            // This code only asks for the descriptor and is answered without enforceInterface.
            if (code != 1598968902) {
                switch (code) {
                    case TRANSACTION_onStatusChanged:
                        data.enforceInterface(DESCRIPTOR);
                        int _arg0 = data.readInt();
                        int _arg1 = data.readInt();
                        this.onStatusChanged(_arg0, _arg1);
                        // Written even though no value follows, so that the proxy's readException
                        // finds the marker.
                        reply.writeNoException();
                        return true;
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        /**
         * Returns the default implementation used when a remote transaction fails.
         */
        public static ProcessCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Proxy that forwards calls to a remote binder.
         */
        public static class Proxy implements ProcessCallback {
            /**
             * Fallback for every proxy of this interface, used only when transact returns false.
             */
            public static ProcessCallback sDefaultImpl;
            public static ChangeQuickRedirect changeQuickRedirect;
            private IBinder mRemote;

            /**
             * Constructs the proxy for the given remote binder.
             */
            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void onStatusChanged(int groupId, int downloadId) throws RemoteException {
                // A patched call returns nothing, so only isSupported decides whether the body is
                // skipped.
                if (PatchProxy.proxy(new Object[]{groupId, downloadId}, this, changeQuickRedirect, false, 22996,
                        new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(groupId);
                    _data.writeInt(downloadId);
                    // If transact returns false and no default implementation is set, the reply is
                    // still checked for an exception.
                    if (!this.mRemote.transact(ProcessCallback.Stub.TRANSACTION_onStatusChanged, _data, _reply, 0) &&
                            ProcessCallback.Stub.getDefaultImpl() != null) {
                        ProcessCallback.Stub.getDefaultImpl().onStatusChanged(groupId, downloadId);
                    } else {
                        _reply.readException();
                    }
                } finally {
                    // Recycled in finally so the pooled parcels go back even when readException
                    // throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
