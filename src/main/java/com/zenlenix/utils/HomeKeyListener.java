package com.zenlenix.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Reports the home and recent-apps keys through CLOSE_SYSTEM_DIALOGS, and reports screen-on
 * events.
 */
public class HomeKeyListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    private final HomeKeyRecevier receiver;
    private final IntentFilter filter;
    private HomeKeyCallback callback;
    public HomeKeyListener(Context context) {
        this.context = context;
        receiver = new HomeKeyRecevier();
        // Screen-off is registered but triggers no callback.
        filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction(Intent.ACTION_SCREEN_OFF);//screen off action
        filter.addAction(Intent.ACTION_SCREEN_ON);//screen on action
    }

    public interface HomeKeyCallback {
        void onHomeKey();
        void onRecentApps();
        void onScreenOn();
    }

    /**
     * The callback may be set or cleared at any time; the receiver reads the field on every
     * broadcast.
     */
    public void setCallback(HomeKeyCallback callback) {
        this.callback = callback;
    }

    /** Home-key events in the form the screens use. */
    public interface Callback {
        void onHomePressed();

        void onHomeLongPressed();

        void onRecentAppsPressed();
    }

    public void setCallback(final Callback listener) {
        setCallback(listener == null ? null : new HomeKeyCallback() {
            @Override
            public void onHomeKey() {
                listener.onHomePressed();
            }

            @Override
            public void onRecentApps() {
                listener.onRecentAppsPressed();
            }

            @Override
            public void onScreenOn() {
            }
        });
    }

    public void setListener(Callback listener) {
        setCallback(listener);
    }

    public void start() {
        register();
    }

    public void stop() {
        unregister();
    }

    public void register() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36656, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each register must be paired with one unregister on the same context.
        if (receiver != null) context.registerReceiver(receiver, filter);

    }

    public void unregister() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36657, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (receiver != null) {
            // The platform throws IllegalArgumentException if this receiver is not currently
            // registered.
            context.unregisterReceiver(receiver);
        }
    }


    public class HomeKeyRecevier extends BroadcastReceiver {
        final String reasonKey = "reason";//android.intent.action.CLOSE_SYSTEM_DIALOGS系统广播的key
        final String globalActionsValue = "globalactions";//点击power键后广播的原因
        final String recentAppsValue = "recentapps";//点击最近应用(多任务键)后广播的原因
        final String homeKeyValue = "homekey";//点击手机的Home键广播的原因
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 36277, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            String action = intent.getAction();
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                //获取广播的原因
                String reason = intent.getStringExtra(reasonKey);
                if (reason != null) {
                    // Every reason is logged, including values that trigger no callback, such as
                    // globalactions.
                    Log.e("HomeKeyWatcher", "action:" + action + ",reason:" + reason);
                    // Without a callback, the broadcast is only logged.
                    if (callback == null) return;
                    // Only homekey and recentapps are dispatched; other reasons are ignored.
                    if (reason.equals(homeKeyValue)) {
                        //home键  系统提供的包括手机桌面菜单
                        callback.onHomeKey();
                    } else if (reason.equals(recentAppsValue)) {
                        //长按home键，正在切换到最近使用的应用程序列表屏幕
                        callback.onRecentApps();
                    }
                }
            } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                //亮屏
                if (callback == null) return;
                callback.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                //锁屏
            }
        }
    }

}
