package com.sdk.plus.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.CountDownLatch;

/**
 * The connection callbacks only store the binder and open the latch. The proxy is built by the
 * thread waiting in bindAndWait.
 */
public final class ServiceBinder implements ServiceConnection {
    public static ChangeQuickRedirect changeQuickRedirect;

    private CountDownLatch latch;

    private IBinder binder;
    final IdentityClient owner;
    IdentityProxy proxy;

    private String descriptor;

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // Clearing the proxy makes the next bindAndWait bind again instead of returning true.
        this.proxy = null;
        this.binder = null;
    }

    public ServiceBinder(IdentityClient identityClient, String descriptor, CountDownLatch countDownLatch) {
        this.owner = identityClient;
        this.descriptor = descriptor;
        this.latch = countDownLatch;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        if (!PatchProxy.proxy(new Object[]{componentName, iBinder}, this, changeQuickRedirect, false, 69, new Class[]{ComponentName.class, IBinder.class}, Void.TYPE).isSupported) {
            try {
                this.binder = iBinder;
                this.latch.countDown();
            } catch (Throwable e) {
            }
        }
    }

    public final boolean bindAndWait(Context context, Intent intent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 70, new Class[]{Context.class, Intent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (context == null) {
            return false;
        } else {
            // An existing proxy means the service is already connected, so no new bind is made.
            if (this.proxy != null) {
                return true;
            }
            try {
                // Flag 1 is Context.BIND_AUTO_CREATE, which starts the service if it is not
                // running.
                boolean bound = context.bindService(intent, this, 1);
                if (!bound) {
                    return false;
                }
                this.latch.await();
                this.proxy = IdentityProxy.asInterface(this.binder, this.descriptor);
                // The returned value reports only whether bindService accepted the request; proxy
                // may still be null.
                return bound;
            } catch (Throwable e) {
                return false;
            }
        }
    }
}
