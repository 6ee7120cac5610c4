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
 * AIDL interface to calculate the chunk count based on file length.
 */
public interface ChunkCountCalculator extends IInterface {
    /**
     * Calculates the chunk count based on the provided file length.
     *
     * @param fileLength The length of the file in bytes.
     * @return The chunk count.
     */
    int getChunkCount(long fileLength) throws RemoteException;

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements ChunkCountCalculator {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Descriptor string for the corresponding interface.
         */
        private static final String DESCRIPTOR = "com.ss.android.socialbase.downloader.depend.IChunkCntAidlCalculator";
        /**
         * Must match on both sides; any other code is passed to Binder.onTransact.
         */
        static final int TRANSACTION_getChunkCount = 1;

        /**
         * Constructs the stub and attaches it to the interface.
         */
        public Stub() {
            // Lets queryLocalInterface return this stub for callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Casts an IBinder into a ChunkCountCalculator, wrapping remote binders in a proxy; null for a null binder.
         */
        public static ChunkCountCalculator asInterface(IBinder value) {
            // When a patch redirect handles the call, its result replaces the body below.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 23302,
                    new Class[]{IBinder.class}, ChunkCountCalculator.class);
            if (result.isSupported) {
                return (ChunkCountCalculator) result.result;
            }
            if (value == null) {
                return null;
            } else {
                // Same-process binders return the stub itself without parceling; others are
                // wrapped in a Proxy.
                IInterface iin = value.queryLocalInterface(DESCRIPTOR);
                return (iin != null && iin instanceof ChunkCountCalculator) ? (ChunkCountCalculator) iin :
                        new Proxy(value);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{code, data, reply, flags}, this, changeQuickRedirect, false,
                    23303, new Class[]{int.class, Parcel.class, Parcel.class, Integer.TYPE}, Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            // This code only asks for the descriptor and is answered without enforceInterface.
            if (code != 1598968902) {
                switch (code) {
                    case TRANSACTION_getChunkCount:
                        data.enforceInterface(DESCRIPTOR);
                        // The length travels as a long, so values above Integer.MAX_VALUE survive
                        // the call; the count comes back as an int.
                        long _arg0 = data.readLong();
                        int _result = this.getChunkCount(_arg0);
                        // Must precede the int, because the proxy calls readException before
                        // readInt.
                        reply.writeNoException();
                        reply.writeInt(_result);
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
         * Null until Proxy.sDefaultImpl is assigned. Only the proxy consults it, when transact
         * returns false.
         */
        public static ChunkCountCalculator getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Proxy that forwards calls to a remote binder.
         */
        public static class Proxy implements ChunkCountCalculator {
            public static ChunkCountCalculator sDefaultImpl;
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
             * Calculates the chunk count based on the provided file length.
             *
             * @param fileLength The length of the file in bytes.
             * @return The chunk count.
             */
            @Override
            public int getChunkCount(long fileLength) throws RemoteException {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{fileLength}, this, changeQuickRedirect, false, 23949,
                        new Class[]{Long.TYPE}, Integer.TYPE);
                if (result.isSupported) {
                    return ((Integer) result.result).intValue();
                }
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(fileLength);
                    // The local fallback runs only when transact returns false and a default
                    // implementation is set.
                    if (!this.mRemote.transact(TRANSACTION_getChunkCount, _data, _reply, 0) &&
                            ChunkCountCalculator.Stub.getDefaultImpl() != null) {
                        return ChunkCountCalculator.Stub.getDefaultImpl().getChunkCount(fileLength);
                    } else {
                        // Rethrows a remote exception first; the read order mirrors the stub's
                        // writes.
                        _reply.readException();
                        return _reply.readInt();
                    }
                } finally {
                    // Recycled in finally, after the result has been read, even if reading throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
