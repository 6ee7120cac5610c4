package com.syvidor.applock.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Reports home and recent-apps presses by listening for the system CLOSE_SYSTEM_DIALOGS broadcast
 * and reading its "reason" extra.
 */
public class HomeWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final InnerRecevier receiver;
    private final IntentFilter filter;
    private HomeKeyListener listener;
    /**
     * Tracks registration so that register and unregister are each applied at most once in a row.
     */
    private boolean registered;
    private final Context context;

    public HomeWatcher(Context context) {
        this.registered = false;
        this.context = context;
        this.receiver = new InnerRecevier(this);
        this.filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
    }

    /**
     * The listener can be replaced or set to null at any time, and onReceive reads it when each
     * broadcast arrives.
     */
    public void setListener(HomeKeyListener listener) {
        this.listener = listener;
    }

    public void register() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33676, new Class[0], Void.TYPE).isSupported || this.receiver == null || this.registered) {
            return;
        }
        // The flag is set before registerReceiver, so it stays true even if that call throws.
        this.registered = true;
        this.context.registerReceiver(this.receiver, this.filter);
    }

    public void unregister() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33677, new Class[0], Void.TYPE).isSupported || this.receiver == null || !this.registered) {
            return;
        }
        // Exceptions from unregisterReceiver are swallowed, so the flag is reset regardless.
        try {
            this.context.unregisterReceiver(this.receiver);
        } catch (Exception e) {
        }
        this.registered = false;
    }

    public interface HomeKeyListener {
        void onHomePressed();

        void onRecentAppsPressed();
    }

    public static class InnerRecevier extends BroadcastReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final HomeWatcher watcher;

        private InnerRecevier(HomeWatcher homeWatcher) {
            this.watcher = homeWatcher;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String reason;
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 34102, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            // The action is compared again because the receiver instance could also be registered
            // with other filters. Broadcasts with no reason, or with no listener set, are ignored,
            // and reasons other than the two handled here do nothing.
            if (intent.getAction().equals("android.intent.action.CLOSE_SYSTEM_DIALOGS") && (reason = intent.getStringExtra("reason")) != null && this.watcher.listener != null) {
                if (reason.equals("homekey")) {
                    this.watcher.listener.onHomePressed();
                } else if (reason.equals("recentapps")) {
                    this.watcher.listener.onRecentAppsPressed();
                }
            }
        }
    }
}
