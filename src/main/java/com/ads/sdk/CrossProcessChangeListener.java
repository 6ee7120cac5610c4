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
 * AIDL-style binder interface that a client process implements to hear about preference changes in
 * the serving process.
 */
public interface CrossProcessChangeListener extends IInterface {
    abstract class Stub extends Binder implements CrossProcessChangeListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Stub() {
            // This descriptor has to match byte for byte on both sides; asInterface, the interface
            // token and enforceInterface below all compare against it.
            attachInterface(this, "org.bridevo.sharedpref.ICrossProcessSharedPreferenceChangeListener");
        }
        public static CrossProcessChangeListener asInterface(IBinder obj) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 13473, new Class[]{IBinder.class}, CrossProcessChangeListener.class);
            if (proxy.isSupported) {
                return (CrossProcessChangeListener) proxy.result;
            }
            // A local binder is returned as is, so calls within one process skip parceling; a
            // remote one is wrapped in a Proxy.
            if (obj == null) {
                return null;
            }
            IInterface iface = obj.queryLocalInterface("org.bridevo.sharedpref.ICrossProcessSharedPreferenceChangeListener");
            if (iface != null && iface instanceof CrossProcessChangeListener) {
                return (CrossProcessChangeListener) iface;
            }
            return new CrossProcessChangeListener.Stub.Proxy(obj);
        }
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(code), data, reply, new Integer(flags)}, this, changeQuickRedirect, false, 13474, new Class[]{Integer.TYPE, Parcel.class, Parcel.class, Integer.TYPE}, Boolean.TYPE);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
            switch (code) {
                // This is the binder interface-descriptor query code, answered with the descriptor
                // string.
                case 1598968902:
                    reply.writeString("org.bridevo.sharedpref.ICrossProcessSharedPreferenceChangeListener");
                    return true;
                // Transaction code 1 is onPreferenceChanged; the read order (name, then key) must
                // match the write order in Proxy.
                case 1:
                    data.enforceInterface("org.bridevo.sharedpref.ICrossProcessSharedPreferenceChangeListener");
                    String name = data.readString();
                    String key = data.readString();
                    onPreferenceChanged(name, key);
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
        @Override
        public IBinder asBinder() {
            return this;
        }
        public static final class Proxy implements CrossProcessChangeListener {
            public static ChangeQuickRedirect changeQuickRedirect;
            private IBinder remote;
            Proxy(IBinder remote) {
                this.remote = remote;
            }
            @Override
            public final IBinder asBinder() {
                return remote;
            }
            @Override
            public final void onPreferenceChanged(String pn, String key) throws RemoteException {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pn, key}, this, changeQuickRedirect, false, 13472, new Class[]{String.class, String.class}, Void.TYPE);
                if (proxy.isSupported) {
                    return;
                }
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("org.bridevo.sharedpref.ICrossProcessSharedPreferenceChangeListener");
                    data.writeString(pn);
                    data.writeString(key);
                    // A flag of 0 makes this a blocking two-way call, so the broadcaster's thread
                    // waits for each client in turn.
                    remote.transact(1, data, reply, 0);
                    // Rethrows on this side any exception the remote side wrote into the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    void onPreferenceChanged(String name, String key) throws RemoteException;
}
