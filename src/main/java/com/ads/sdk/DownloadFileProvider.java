package com.ads.sdk;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * AIDL interface for retrieving a file Uri from two string arguments.
 */
public interface DownloadFileProvider extends IInterface {
    /**
     * Retrieves the file Uri for the provided arguments.
     *
     * @return The corresponding file Uri, may be null.
     */
    Uri getFileUri(String filePath, String authority) throws RemoteException;


    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements DownloadFileProvider {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Peer processes must use this exact string, or enforceInterface rejects the call.
         */
        private static final String DESCRIPTOR = "com.ss.android.socialbase.downloader.depend.IDownloadAidlFileProvider";
        /**
         * Same value as the first transaction codes of the other interfaces here; proxy and stub
         * must agree on it.
         */
        static final int TRANSACTION_getFileUri = Stub.FIRST_CALL_TRANSACTION;

        /**
         * Constructs the stub and attaches it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Casts an IBinder into a DownloadFileProvider, wrapping remote binders in a proxy; null for a null binder.
         */
        public static DownloadFileProvider asInterface(IBinder value) {
            // When a patch redirect handles the call, its result replaces the body below.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 24056,
                    new Class[]{IBinder.class}, DownloadFileProvider.class);
            if (result.isSupported) {
                return (DownloadFileProvider) result.result;
            }
            if (value == null) {
                return null;
            } else {
                // Same-process binders return the stub itself without parceling; others are
                // wrapped in a Proxy.
                IInterface iin = value.queryLocalInterface(DESCRIPTOR);
                return (iin != null && iin instanceof DownloadFileProvider) ? (DownloadFileProvider) iin :
                        new Proxy(value);
            }
        }

        /**
         * Processes calls from clients through IPC.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{code, data, reply, flags}, this, changeQuickRedirect, false,
                    24057, new Class[]{int.class, Parcel.class, Parcel.class, Integer.TYPE}, Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            // This code only asks for the descriptor and is answered without enforceInterface.
            if (code != 1598968902) {
                switch (code) {
                    case TRANSACTION_getFileUri:
                        data.enforceInterface(DESCRIPTOR);
                        // The two strings are read in the order the proxy writes them; either may
                        // be null, as Parcel strings allow.
                        String path = data.readString();
                        String packageName = data.readString();
                        Uri fileUri = this.getFileUri(path, packageName);
                        reply.writeNoException();
                        // A 1 flag precedes a present Uri, and a lone 0 stands for null. The proxy
                        // reads the flag before any Uri body.
                        if (fileUri != null) {
                            reply.writeInt(1);
                            fileUri.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Proxy that forwards calls to a remote binder.
         */
        public static class Proxy implements DownloadFileProvider {
            /**
             * Shared fallback for every proxy of this interface, used only when transact returns
             * false.
             */
            public static DownloadFileProvider sDefaultImpl;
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

            /**
             * Retrieves the file Uri for the provided arguments.
             */
            @Override
            public Uri getFileUri(String path, String packageName) throws RemoteException {
                // When a patch redirect handles the call, its Uri is returned and no transaction
                // happens.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{path, packageName}, this, changeQuickRedirect, false,
                        24563, new Class[]{String.class, String.class}, Uri.class);
                if (result.isSupported) {
                    return (Uri) result.result;
                }
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Uri fileUri;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(path);
                    _data.writeString(packageName);
                    // The local fallback runs only when transact returns false and a default
                    // implementation is set.
                    if (!this.mRemote.transact(TRANSACTION_getFileUri, _data, _reply, 0) &&
                            DownloadFileProvider.Stub.getDefaultImpl() != null) {
                        fileUri = DownloadFileProvider.Stub.getDefaultImpl().getFileUri(path, packageName);
                        return fileUri;
                    }
                    // Must come before the flag read, mirroring writeNoException in the stub.
                    _reply.readException();
                    if (0 != _reply.readInt()) {
                        fileUri = Uri.CREATOR.createFromParcel(_reply);
                    } else {
                        fileUri = null;
                    }
                    return fileUri;
                } finally {
                    // Recycled in finally, after the Uri has been read, even if reading throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
        /**
         * Null until Proxy.sDefaultImpl is set.
         */
        public static DownloadFileProvider getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }
}
