package ipc.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.meituan.robust.ChangeQuickRedirect;

public interface IRemoteCallback extends IInterface {

    abstract class RemoteStub extends Binder implements IRemoteCallback {
        public static final int DEFAULT_CODE = 0;

        public static class RemoteProxy implements IRemoteCallback {
            public static ChangeQuickRedirect changeQuickRedirect;
            public IBinder remote;

            /**
             * The binder may belong to another process, and every call on this proxy goes through
             * it.
             */
            public RemoteProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped binder so callers can pass or link to the remote object
                // directly.
                return this.remote;
            }
        }
    }
}
