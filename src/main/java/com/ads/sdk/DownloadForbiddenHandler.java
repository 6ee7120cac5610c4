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
 * Binder contract that passes a DownloadForbiddenCallback across processes so the receiving side
 * can call back into the sender.
 */
public interface DownloadForbiddenHandler extends IInterface {
    boolean handleCallback(DownloadForbiddenCallback callback) throws RemoteException;


    public abstract static class DownloadForbiddenHandlerStub extends Binder implements DownloadForbiddenHandler {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static class DownloadForbiddenHandlerProxy implements DownloadForbiddenHandler {
            public static DownloadForbiddenHandler sDefaultImpl;
            public static ChangeQuickRedirect changeQuickRedirect;
            private IBinder remote;

            DownloadForbiddenHandlerProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public boolean handleCallback(DownloadForbiddenCallback callback) throws RemoteException {
                boolean z = false;
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 24111, new Class[]{DownloadForbiddenCallback.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean)proxy.result).booleanValue();
                }
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.depend.IDownloadForbiddenAidlHandler");
                    // A null callback is sent as a null binder. The stub then hands null to
                    // handleCallback.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // If code 1 is not handled remotely, the call uses sDefaultImpl when set,
                    // otherwise it reads the reply anyway.
                    if (this.remote.transact(1, _data, _reply, 0) || DownloadForbiddenHandlerStub.getDefaultImpl() == null) {
                        _reply.readException();
                        // Nonzero in the reply means true. The stub writes 1 or 0.
                        if (_reply.readInt() != 0) {
                            z = true;
                        }
                        return z;
                    }
                    return DownloadForbiddenHandlerStub.getDefaultImpl().handleCallback(callback);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public DownloadForbiddenHandlerStub() {
            attachInterface(this, "com.ss.android.socialbase.downloader.depend.IDownloadForbiddenAidlHandler");
        }

        public static DownloadForbiddenHandler asInterface(IBinder binder) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{binder}, null, changeQuickRedirect, true, 25780, new Class[]{IBinder.class}, DownloadForbiddenHandler.class);
            if (proxy.isSupported) {
                return (DownloadForbiddenHandler)proxy.result;
            }
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface("com.ss.android.socialbase.downloader.depend.IDownloadForbiddenAidlHandler");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof DownloadForbiddenHandler)) {
                return new DownloadForbiddenHandlerProxy(binder);
            }
            return (DownloadForbiddenHandler)queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(code), data, reply, Integer.valueOf(flags)}, this, changeQuickRedirect, false, 25781, new Class[]{Integer.TYPE, Parcel.class, Parcel.class, Integer.TYPE}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean)proxy.result).booleanValue();
            }
            switch (code) {
                case 1:
                    data.enforceInterface("com.ss.android.socialbase.downloader.depend.IDownloadForbiddenAidlHandler");
                    // The callback arrives as a binder. asInterface returns the local object when
                    // it lives in this process, a proxy when it does not, and null for a null
                    // binder.
                    boolean handleCallback = handleCallback(com.ads.sdk.DownloadForbiddenCallback.DownloadForbiddenCallbackStub.asInterface(data.readStrongBinder()));
                    // The order matches the proxy: the exception marker first, then the int
                    // result.
                    reply.writeNoException();
                    reply.writeInt(handleCallback ? 1 : 0);
                    return true;
                case 1598968902: // interface descriptor query
                    reply.writeString("com.ss.android.socialbase.downloader.depend.IDownloadForbiddenAidlHandler");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Fallback shared by all proxies. It is null unless assigned elsewhere.
         */
        public static DownloadForbiddenHandler getDefaultImpl() {
            return DownloadForbiddenHandlerProxy.sDefaultImpl;
        }
    }
}
