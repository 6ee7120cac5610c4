package com.pom;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public interface IFakeService extends IInterface {
	public static abstract class Stub extends Binder implements IFakeService {
		public static ChangeQuickRedirect changeQuickRedirect;

		public Stub() {
			// The descriptor "fake" must match what callers send with writeInterfaceToken, or
			// enforceInterface throws.
			attachInterface(this, "fake");
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(code), data, reply, new Integer(flags)}, this, changeQuickRedirect, false, 2834, new Class[]{Integer.TYPE, Parcel.class, Parcel.class, Integer.TYPE}, Boolean.TYPE);
			if (result.isSupported) {
				return (Boolean) result.result;
			}
			if (code != 1) {
				// 1598968902 is Binder's INTERFACE_TRANSACTION code. It must be answered with the
				// descriptor.
				if (code != 1598968902) {
					try {
						// Unknown codes fall back to Binder's default handling. A RemoteException
						// is reported as false.
						return super.onTransact(code, data, reply, flags);
					} catch (RemoteException e) {
						e.printStackTrace();
						return false;
					}
				} else {
					// interface descriptor query
					reply.writeString("fake");
					return true;
				}
			} else {
				// Code 1 checks the token, then replies with no-exception followed by a string,
				// which is the layout a standard proxy reads.
				data.enforceInterface("fake");
				String simpleName = getClass().getSimpleName();
				reply.writeNoException();
				reply.writeString(simpleName);
				return true;
			}
		}
	}
}
