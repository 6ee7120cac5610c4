package com.ads.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * AIDL interface for passing a download event, with its download info and exception, across processes.
 */
public interface DownloadAidlDepend extends IInterface {
    /**
     * Handles a download event.
     *
     * @param downloadInfo The download task, may be null.
     * @param exception     The exception of the event, may be null.
     * @param flag          An integer argument of the event.
     */
    void onDownloadEvent(DownloadInfo downloadInfo, BaseException exception, int flag) throws RemoteException;

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements DownloadAidlDepend {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Peer processes must use this exact string, or enforceInterface rejects the call.
         */
        private static final String DESCRIPTOR = "com.ss.android.socialbase.downloader.depend.IDownloadAidlDepend";
        static final int TRANSACTION_onDownloadEvent = 1;

        /**
         * Constructs the Stub and attaches it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Casts an IBinder into a DownloadAidlDepend, wrapping remote binders in a proxy; null for a null binder.
         */
        public static DownloadAidlDepend asInterface(IBinder value) {
            // When a patch redirect handles the call, its result replaces the body below.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 23646,
                    new Class[]{IBinder.class}, DownloadAidlDepend.class);
            if (result.isSupported) {
                return (DownloadAidlDepend) result.result;
            }
            if (value == null) {
                return null;
            } else {
                // In the same process the stub is called directly, so the callee gets the caller's
                // DownloadInfo and BaseException instances rather than unparceled copies.
                IInterface iin = value.queryLocalInterface(DESCRIPTOR);
                return (iin != null && iin instanceof DownloadAidlDepend) ? (DownloadAidlDepend) iin :
                        new Proxy(value);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{code, data, reply, flags}, this, changeQuickRedirect, false,
                    23647, new Class[]{int.class, Parcel.class, Parcel.class, Integer.TYPE}, Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            // This code only asks for the descriptor and is answered without enforceInterface.
            if (code != 1598968902) {
                switch (code) {
                    case TRANSACTION_onDownloadEvent:
                        data.enforceInterface(DESCRIPTOR);
                        DownloadInfo _arg0;
                        // Each nullable argument is preceded by an int flag. Non-zero means an
                        // object follows; 0 means null, and nothing more is read for it.
                        if (0 != data.readInt()) {
                            _arg0 = DownloadInfo.CREATOR.createFromParcel(data);
                        } else {
                            _arg0 = null;
                        }


                        // Read after the DownloadInfo body. The order info, exception, flag must
                        // match the proxy's writes.
                        BaseException _arg1;
                        if (0 != data.readInt()) {
                            _arg1 = BaseException.CREATOR.createFromParcel(data);
                        } else {
                            _arg1 = null;
                        }

                        // The plain int comes last, after both optional bodies.
                        int _arg2 = data.readInt();
                        this.onDownloadEvent(_arg0, _arg1, _arg2);
                        // No value follows, but the marker lets the proxy's readException succeed.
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
         * Get a default implementation of the DownloadAidlDepend interface.
         */
        public static DownloadAidlDepend getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Proxy that forwards calls to a remote binder.
         */
        public static class Proxy implements DownloadAidlDepend {
            /**
             * Shared fallback for every proxy of this interface, used only when transact returns
             * false.
             */
            public static DownloadAidlDepend sDefaultImpl;
            public static ChangeQuickRedirect changeQuickRedirect;
            private IBinder mRemote;

            /**
             * Constructs the Proxy for the given remote binder.
             *
             * @param remote The IBinder object representing the remote service.
             */
            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            /**
             * Returns the IBinder object associated with this proxy.
             *
             * @return The IBinder object.
             */
            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Handles a download event.
             *
             * @param downloadInfo The download task, may be null.
             * @param exception     The exception of the event, may be null.
             * @param flag          An integer argument of the event.
             */
            @Override
            public void onDownloadEvent(DownloadInfo downloadInfo, BaseException exception, int flag) throws RemoteException {
                // A patched call returns nothing, so only isSupported decides whether the body is
                // skipped.
                if (PatchProxy.proxy(new Object[]{downloadInfo, exception, flag}, this, changeQuickRedirect, false, 24712,
                        new Class[]{DownloadInfo.class, BaseException.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A present object is written as flag 1 plus its body, a null as a lone 0. The
                    // stub relies on this to stay aligned in the parcel.
                    if (downloadInfo != null) {
                        _data.writeInt(1);
                        downloadInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    if (exception != null) {
                        _data.writeInt(1);
                        exception.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Written last, matching the stub, which reads it after both optional objects.
                    _data.writeInt(flag);
                    // The local fallback runs only when transact returns false and a default
                    // implementation is set; otherwise the reply is checked for an exception.
                    if (!this.mRemote.transact(TRANSACTION_onDownloadEvent, _data, _reply, 0) &&
                            DownloadAidlDepend.Stub.getDefaultImpl() != null) {
                        DownloadAidlDepend.Stub.getDefaultImpl().onDownloadEvent(downloadInfo, exception, flag);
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
