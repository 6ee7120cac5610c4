package com.sdk.plus.oaid;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class IdentityProxy implements IInterface {
    public static ChangeQuickRedirect changeQuickRedirect;

    private IBinder binder;

    private String descriptor;

    private IdentityProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    /**
     * A same-process binder that already is an IdentityProxy is reused. Any other binder is
     * wrapped, and a null binder gives null.
     */
    static IdentityProxy asInterface(IBinder iBinder, String descriptor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{iBinder, descriptor}, (Object) null, changeQuickRedirect, true, 160, new Class[]{IBinder.class, String.class}, IdentityProxy.class);
        if (result.isSupported) {
            return (IdentityProxy) result.result;
        } else if (iBinder == null) {
            return null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface(descriptor);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IdentityProxy)) {
                return new IdentityProxy(iBinder, descriptor);
            }
            return (IdentityProxy) queryLocalInterface;
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    final String transactQuery(String first, String second, String third) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{first, second, third}, this, changeQuickRedirect, false, 159, new Class[]{String.class, String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String value;
        try {
            data.writeInterfaceToken(this.descriptor);
            // Empty arguments are omitted rather than written as empty strings, so later ones
            // shift forward. For example, with first empty and second "x", the service reads "x"
            // as its first string.
            if (!TextUtils.isEmpty(first)) {
                data.writeString(first);
            }
            if (!TextUtils.isEmpty(second)) {
                data.writeString(second);
            }
            if (!TextUtils.isEmpty(third)) {
                data.writeString(third);
            }
            // Transaction code 1 with flags 0 is a synchronous call.
            this.binder.transact(1, data, reply, 0);
            // A remote exception is rethrown here and, like any other failure, turns the result
            // into "".
            reply.readException();
            value = reply.readString();
        } catch (Throwable e) {
            value = "";
        } finally {
            // Both parcels are returned to the pool on every path.
            try {
                data.recycle();
                reply.recycle();
            } catch (Throwable ignored) {
            }
        }
        return value;
    }
}
