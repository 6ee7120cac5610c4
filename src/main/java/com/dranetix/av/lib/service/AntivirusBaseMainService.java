package com.dranetix.av.lib.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.ads.sdk.IMainService;
import com.ads.sdk.IMainServiceCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Client side of AntivirusMainService. It queues action intents in a static list and hands them
 * over once a binder is available. All of its state is static and shared by every caller in the
 * process.
 */
public class AntivirusBaseMainService extends Service {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The service calls this when it releases its clients. It drops the binding so that the next
     * dispatch binds again.
     */
    private static final IMainServiceCallback.Stub remoteCallback = new IMainServiceCallback.Stub() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onFinished() throws RemoteException {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32456, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Unbinding may throw if the connection is already gone; that is ignored.
            try {
                AntivirusBaseMainService.serviceContext.unbindService(AntivirusBaseMainService.serviceConnection);
            } catch (Exception e) {
            }
            AntivirusBaseMainService.remoteService = null;
        }
    };
    private static IMainService remoteService = null;
    private static Context serviceContext = null;
    private static final ServiceConnection serviceConnection;
    /**
     * Guarded by its own monitor. Intents stay here until flushPendingIntents delivers them.
     */
    private static final List<Intent> pendingIntents = new ArrayList();

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        return null;
    }

    static {
        ServiceConnection serviceConnection2 = new ServiceConnection() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // android.content.ServiceConnection
            public void onServiceConnected(ComponentName name, IBinder serviceObj) {
                if (PatchProxy.proxy(new Object[]{name, serviceObj}, this, changeQuickRedirect, false, 31818, new Class[]{ComponentName.class, IBinder.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    AntivirusBaseMainService.remoteService = IMainService.Stub.asInterface(serviceObj);
                } catch (Exception exc) {
                    AntivirusBaseMainService.remoteService = null;
                }
                // Without a usable interface, unbind so that a later dispatch starts a fresh bind.
                if (AntivirusBaseMainService.remoteService == null) {
                    try {
                        AntivirusBaseMainService.serviceContext.unbindService(AntivirusBaseMainService.serviceConnection);
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                try {
                    AntivirusBaseMainService.remoteService.registerCallback(AntivirusBaseMainService.remoteCallback);
                    // If the service process dies, this clears the reference, so the next dispatch
                    // rebinds instead of calling a dead binder.
                    AntivirusBaseMainService.remoteService.asBinder().linkToDeath(new IBinder.DeathRecipient() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override // android.os.IBinder.DeathRecipient
                        public void binderDied() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31941, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            AntivirusBaseMainService.remoteService = null;
                        }
                    }, 0);
                    // Delivers the intents that were queued while the bind was in progress.
                    AntivirusBaseMainService.flushPendingIntents();
                } catch (Exception exc2) {
                    AntivirusBaseMainService.remoteService = null;
                    try {
                        AntivirusBaseMainService.serviceContext.unbindService(AntivirusBaseMainService.serviceConnection);
                    } catch (Exception exc3) {
                    }
                }
            }

            @Override // android.content.ServiceConnection
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        serviceConnection = serviceConnection2;
    }

    private static void bindRemoteService(Context context, Intent service) {
        if (PatchProxy.proxy(new Object[]{context, service}, null, changeQuickRedirect, true, 31928, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (serviceContext == null) {
            serviceContext = context.getApplicationContext();
        }
        // Already bound: the queue is delivered directly and no new bind is made.
        if (flushPendingIntents()) {
            return;
        }
        try {
            // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if it is not running.
            serviceContext.bindService(service, serviceConnection, 1);
        } catch (Exception e) {
        }
    }

    // Hands queued intents to the bound service; false when not bound or the hand-off failed.
    private static boolean flushPendingIntents() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 31929, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (remoteService == null) {
            return false;
        }
        synchronized (pendingIntents) {
            if (pendingIntents.isEmpty()) {
                return true;
            }
        }
        // The lock is released before each remote call, so callers can keep queuing. An intent
        // taken off the list is not put back if handleIntent throws.
        try {
            while (true) {
                Intent action = null;
                synchronized (pendingIntents) {
                    if (pendingIntents.isEmpty()) {
                        return true;
                    }
                    action = pendingIntents.remove(0);
                }
                if (action != null) {
                    remoteService.handleIntent(action);
                }
            }
        } catch (Exception e) {
            return false;
        }
    }

    public static final void dispatchAction(Context context, String action, Bundle extra) {
        if (PatchProxy.proxy(new Object[]{context, action, extra}, null, changeQuickRedirect, true, 31930, new Class[]{Context.class, String.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(action);
        ComponentName componentName = new ComponentName(context.getApplicationContext(), AntivirusMainService.class);
        intent.setComponent(componentName);
        if (extra != null) {
            intent.putExtras(extra);
        }
        // Queue first, then bind. The intent is delivered either right away, if already bound, or
        // from onServiceConnected.
        synchronized (pendingIntents) {
            pendingIntents.add(intent);
        }
        try {
            Intent bindIntent = new Intent();
            bindIntent.setComponent(componentName);
            bindRemoteService(context, bindIntent);
        } catch (Exception e) {
        }
    }
}
