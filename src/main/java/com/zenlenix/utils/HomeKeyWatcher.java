package com.zenlenix.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Registers its receiver in the constructor, so each instance listens from creation until
 * unregister. There is no separate register step.
 */
public class HomeKeyWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private BroadcastReceiver receiver;
    private HomeKeyCallback listener;

    public HomeKeyWatcher(Context context) {
        this.receiver = new BroadcastReceiver() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                if (PatchProxy.proxy(new Object[]{receiverContext, intent}, this, changeQuickRedirect, false, 37098, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Broadcasts are ignored until a listener is set. Only the reasons "recentapps"
                // and "homekey" are acted on.
                if (HomeKeyWatcher.this.listener != null) {
                    String reason = intent.getStringExtra("reason");
                    if (reason != null && !TextUtils.isEmpty(reason)) {
                        if (reason.equals("recentapps")) {
                            HomeKeyWatcher.this.listener.onRecentAppsPressed();
                        } else if (reason.equals("homekey")) {
                            HomeKeyWatcher.this.listener.onHomeKeyPressed();
                        }
                    }

                }
            }
        };
        this.context = context;
        IntentFilter filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        this.context.registerReceiver(this.receiver, filter);
    }

    public void setListener(HomeKeyCallback listener) {
        this.listener = listener;
    }

    public void unregister() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36652, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Clearing both references afterwards turns a second unregister call into a no-op.
        if (this.receiver != null && this.context != null) {
            this.context.unregisterReceiver(this.receiver);
        }

        this.receiver = null;
        this.context = null;
    }

    public interface HomeKeyCallback {
        void onHomeKeyPressed();

        void onRecentAppsPressed();
    }
}
