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
 * AIDL interface to calculate the delay time for retry downloads.
 */
public interface RetryDelayTimeCalculator extends IInterface {
    /**
     * Calculates the delay time for a retry attempt.
     *
     * @return The delay time before the next retry attempt.
     */
    long calculateDelay(int retryCount, int curRetryTime) throws RemoteException;

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements RetryDelayTimeCalculator {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Must equal the descriptor used by the peer process. The proxy writes it as the interface
         * token, and onTransact rejects calls whose token differs.
         */
        private static final String DESCRIPTOR = "com.ss.android.socialbase.downloader.depend.IRetryDelayTimeAidlCalculator";
        /**
         * Proxy and stub must agree on this code. Any other code falls through to
         * Binder.onTransact.
         */
        static final int TRANSACTION_calculateDelay = 1;

        /**
         * Constructs the stub and attaches it to the interface.
         */
        public Stub() {
            // Registers this stub so that queryLocalInterface on it returns this object for
            // callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Casts an IBinder into a RetryDelayTimeCalculator, wrapping remote binders in a proxy; null for a null binder.
         */
        public static RetryDelayTimeCalculator asInterface(IBinder value) {
            // When a patch redirect handles the call, its result is returned and the normal body
            // below is skipped.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 24157,
                    new Class[]{IBinder.class}, RetryDelayTimeCalculator.class);
            if (result.isSupported) {
                return (RetryDelayTimeCalculator) result.result;
            }
            if (value == null) {
                return null;
            } else {
                // A binder from this process yields the stub itself, so calls skip parceling. Any
                // other binder is wrapped in a Proxy.
                IInterface iin = value.queryLocalInterface(DESCRIPTOR);
                return (iin != null && iin instanceof RetryDelayTimeCalculator) ? (RetryDelayTimeCalculator) iin :
                        new Proxy(value);
            }
        }

        /**
         * Processes calls from clients through IPC.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{code, data, reply, flags}, this, changeQuickRedirect, false,
                    24158, new Class[]{int.class, Parcel.class, Parcel.class, int.class}, Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            // This one code is answered with the descriptor string alone, without
            // enforceInterface.
            if (code != 1598968902) {
                switch (code) {
                    case TRANSACTION_calculateDelay: {
                        // Throws SecurityException if the caller wrote a different interface
                        // token.
                        data.enforceInterface(DESCRIPTOR);
                        // Arguments are read in the order the proxy wrote them: retryCount, then
                        // curRetryTime.
                        int _arg0 = data.readInt();
                        int _arg1 = data.readInt();
                        long _result = this.calculateDelay(_arg0, _arg1);
                        // The reply must start with the no-exception marker, because the proxy
                        // calls readException before readLong.
                        reply.writeNoException();
                        reply.writeLong(_result);
                        return true;
                    }
                    default: {
                        return super.onTransact(code, data, reply, flags);
                    }
                }
            } else {
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        /**
         * Returns the default implementation used when a remote transaction fails.
         */
        public static RetryDelayTimeCalculator getDefaultImpl() {
            // Null unless something assigns Proxy.sDefaultImpl.
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Proxy that forwards calls to a remote binder.
         */
        public static class Proxy implements RetryDelayTimeCalculator {
            /**
             * Shared by every proxy of this interface and consulted only when transact returns
             * false.
             */
            public static RetryDelayTimeCalculator sDefaultImpl;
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
             * Calculates the delay time for a retry attempt.
             *
             * @return The delay time before the next retry attempt.
             */
            @Override
            public long calculateDelay(int retryCount, int curRetryTime) throws RemoteException {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{retryCount, curRetryTime}, this, changeQuickRedirect,
                        false, 23914, new Class[]{int.class, int.class}, Long.TYPE);
                if (result.isSupported) {
                    return ((Long) result.result).longValue();
                }
                // Both parcels come from the pool and are recycled in the finally block, after the
                // result has been read.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(retryCount);
                    _data.writeInt(curRetryTime);
                    // The local fallback runs only when transact returns false and a default
                    // implementation is set; otherwise the reply is read.
                    if (!this.mRemote.transact(TRANSACTION_calculateDelay, _data, _reply, 0) &&
                            RetryDelayTimeCalculator.Stub.getDefaultImpl() != null) {
                        return RetryDelayTimeCalculator.Stub.getDefaultImpl().calculateDelay(retryCount, curRetryTime);
                    } else {
                        // Rethrows on this side any exception the remote side wrote into the
                        // reply.
                        _reply.readException();
                        return _reply.readLong();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
