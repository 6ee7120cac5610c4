/*
 * Watches the system CLOSE_SYSTEM_DIALOGS broadcast and turns its reason extra into home-key or
 * recent-apps callbacks on a HomeKeyListener. The watcher owns a nested receiver that holds it
 * only through a weak reference, so a registered receiver alone does not keep the watcher alive.
 * register and unregister both use the context given to the constructor. The registered flag lets
 * unregister skip a receiver that was never registered.
 */
package com.galmera.locker.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

public class HomeKeyWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public IntentFilter filter;
    public HomeKeyListener listener;
    public InnerReceiver receiver;
    public boolean registered = false;

    public static class InnerReceiver extends BroadcastReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Weak link back to the owning watcher. Once the watcher has been collected, broadcasts
         * are ignored.
         */
        public WeakReference<HomeKeyWatcher> watcherRef;

        private InnerReceiver(HomeKeyWatcher watcher) {
            this.watcherRef = new WeakReference<>(watcher);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 10652, new Class[]{Context.class, Intent.class}, Void.TYPE);
                if (proxy.isSupported) {
                    return;
                }
            }
            String action = intent.getAction();
            // Only the reasons homekey and recentapps trigger callbacks. A missing reason, any
            // other value, a collected watcher or a null listener does nothing.
            if (action != null && action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                String reason = intent.getStringExtra("reason");
                if (reason == null) {
                    return;
                }
                if (this.watcherRef.get() != null && getListener(this.watcherRef.get()) != null) {
                    if (reason.equals("homekey")) {
                        getListener(this.watcherRef.get()).onHomeKeyPressed();
                    } else if (reason.equals("recentapps")) {
                        getListener(this.watcherRef.get()).onRecentAppsPressed();
                    }
                }
            }
        }
    }

    public interface HomeKeyListener {
        void onHomeKeyPressed();

        void onRecentAppsPressed();
    }

    /**
     * Static accessor that InnerReceiver uses to read the listener of the watcher it refers to.
     */
    public static HomeKeyListener getListener(HomeKeyWatcher watcher) {
        return watcher.listener;
    }

    public HomeKeyWatcher(Context context) {
        this.context = context;
        this.receiver = new InnerReceiver(this);
        this.filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
    }

    public void setListener(HomeKeyListener listener) {
        this.listener = listener;
    }

    public void register() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10653, new Class[0], Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        // The flag records the registration so that unregister only calls unregisterReceiver after
        // register has run.
        if (this.receiver != null) {
            this.registered = true;
            this.context.registerReceiver(this.receiver, this.filter);
        }
    }

    public void unregister() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10654, new Class[0], Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        // The flag is cleared after unregistering, so a second unregister call makes no framework
        // call.
        if (this.receiver != null && this.registered) {
            this.context.unregisterReceiver(this.receiver);
            this.registered = false;
        }
    }
}
