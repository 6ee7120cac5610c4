package com.ads.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Binder contract for a callback. Transaction codes 1 and 2 and the descriptor string must match
 * between the proxy and the stub, or calls fail the interface check.
 */
public interface DownloadForbiddenCallback extends IInterface {
    void updateForbidden(List<String> forbiddenDownloadUrls) throws RemoteException;

    boolean isForbidden() throws RemoteException;

    public abstract static class DownloadForbiddenCallbackStub extends Binder implements DownloadForbiddenCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static class DownloadForbiddenCallbackProxy implements DownloadForbiddenCallback {
            /**
             * Fallback used only when the remote side does not handle a transaction code. It stays
             * null unless something assigns it.
             */
            public static DownloadForbiddenCallback sDefaultImpl;
            public static ChangeQuickRedirect changeQuickRedirect;
            private IBinder remote;

            DownloadForbiddenCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public void updateForbidden(List<String> forbiddenDownloadUrls) throws RemoteException {
                if (PatchProxy.proxy(new Object[]{forbiddenDownloadUrls}, this, changeQuickRedirect, false, 25155, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.depend.IDownloadForbiddenAidlCallback");
                    _data.writeStringList(forbiddenDownloadUrls);
                    // transact returns false when the remote stub does not recognise code 1. The
                    // call then goes to sDefaultImpl if one is set. Otherwise the reply is read as
                    // usual.
                    if (this.remote.transact(1, _data, _reply, 0) || DownloadForbiddenCallbackStub.getDefaultImpl() == null) {
                        // Rethrows any exception the remote side wrote with writeNoException's
                        // counterpart. It must come before any result is read.
                        _reply.readException();
                    } else {
                        DownloadForbiddenCallbackStub.getDefaultImpl().updateForbidden(forbiddenDownloadUrls);
                    }
                } finally {
                    // Both parcels are pooled. They are recycled on every path, including
                    // exceptions, and must not be touched afterwards.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public boolean isForbidden() throws RemoteException {
                boolean z = false;
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25156, new Class[0], Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean)proxy.result).booleanValue();
                }
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.depend.IDownloadForbiddenAidlCallback");
                    if (this.remote.transact(2, _data, _reply, 0) || DownloadForbiddenCallbackStub.getDefaultImpl() == null) {
                        _reply.readException();
                        // The stub writes 1 or 0. Any nonzero value counts as true.
                        if (_reply.readInt() != 0) {
                            z = true;
                        }
                        return z;
                    }
                    return DownloadForbiddenCallbackStub.getDefaultImpl().isForbidden();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public DownloadForbiddenCallbackStub() {
            attachInterface(this, "com.ss.android.socialbase.downloader.depend.IDownloadForbiddenAidlCallback");
        }

        /**
         * Null binder gives null. A binder in the same process returns the local object directly,
         * so no parceling happens. Any other binder is wrapped in a proxy.
         */
        public static DownloadForbiddenCallback asInterface(IBinder binder) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{binder}, null, changeQuickRedirect, true, 25231, new Class[]{IBinder.class}, DownloadForbiddenCallback.class);
            if (proxy.isSupported) {
                return (DownloadForbiddenCallback)proxy.result;
            }
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface("com.ss.android.socialbase.downloader.depend.IDownloadForbiddenAidlCallback");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof DownloadForbiddenCallback)) {
                return new DownloadForbiddenCallbackProxy(binder);
            }
            return (DownloadForbiddenCallback)queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(code), data, reply, Integer.valueOf(flags)}, this, changeQuickRedirect, false, 25232, new Class[]{Integer.TYPE, Parcel.class, Parcel.class, Integer.TYPE}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean)proxy.result).booleanValue();
            }
            switch (code) {
                case 1:
                    // Throws if the caller wrote a different interface token. This rejects
                    // transactions meant for another interface.
                    data.enforceInterface("com.ss.android.socialbase.downloader.depend.IDownloadForbiddenAidlCallback");
                    updateForbidden(data.createStringArrayList());
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.ss.android.socialbase.downloader.depend.IDownloadForbiddenAidlCallback");
                    boolean isForbidden = isForbidden();
                    // writeNoException must precede the result, because the proxy calls
                    // readException before readInt.
                    reply.writeNoException();
                    reply.writeInt(isForbidden ? 1 : 0);
                    return true;
                case 1598968902: // interface descriptor query
                    reply.writeString("com.ss.android.socialbase.downloader.depend.IDownloadForbiddenAidlCallback");
                    return true;
                default:
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static DownloadForbiddenCallback getDefaultImpl() {
            return DownloadForbiddenCallbackProxy.sDefaultImpl;
        }
    }
}
