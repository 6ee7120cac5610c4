package com.ads.sdk;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface (AIDL form) of the antivirus main service: start, pause, resume and stop a
 * scan task by key, hand it an intent, and register a callback for when it finishes.
 */
public interface IMainService extends IInterface {
    void startTask(String key) throws RemoteException;

    void pauseTask(String key) throws RemoteException;

    void resumeTask(String key) throws RemoteException;

    void stopTask(String key) throws RemoteException;

    void handleIntent(Intent intent) throws RemoteException;

    void registerCallback(IMainServiceCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IMainService {
        private static final String DESCRIPTOR = "com.ads.sdk.IMainService";
        static final int TRANSACTION_startTask = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_pauseTask = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_resumeTask = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_stopTask = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_handleIntent = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 5;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMainService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IMainService) {
                return (IMainService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < TRANSACTION_startTask || code > TRANSACTION_registerCallback) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_startTask:
                    startTask(data.readString());
                    break;
                case TRANSACTION_pauseTask:
                    pauseTask(data.readString());
                    break;
                case TRANSACTION_resumeTask:
                    resumeTask(data.readString());
                    break;
                case TRANSACTION_stopTask:
                    stopTask(data.readString());
                    break;
                case TRANSACTION_handleIntent:
                    handleIntent(data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null);
                    break;
                default:
                    registerCallback(IMainServiceCallback.Stub.asInterface(data.readStrongBinder()));
                    break;
            }
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements IMainService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private void call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            private Parcel withKey(String key) {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(key);
                return data;
            }

            @Override
            public void startTask(String key) throws RemoteException {
                call(TRANSACTION_startTask, withKey(key));
            }

            @Override
            public void pauseTask(String key) throws RemoteException {
                call(TRANSACTION_pauseTask, withKey(key));
            }

            @Override
            public void resumeTask(String key) throws RemoteException {
                call(TRANSACTION_resumeTask, withKey(key));
            }

            @Override
            public void stopTask(String key) throws RemoteException {
                call(TRANSACTION_stopTask, withKey(key));
            }

            @Override
            public void handleIntent(Intent intent) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                if (intent != null) {
                    data.writeInt(1);
                    intent.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                call(TRANSACTION_handleIntent, data);
            }

            @Override
            public void registerCallback(IMainServiceCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                call(TRANSACTION_registerCallback, data);
            }
        }
    }
}
