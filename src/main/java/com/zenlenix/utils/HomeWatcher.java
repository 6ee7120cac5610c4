package com.zenlenix.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Watches the system "close system dialogs" broadcast and reports Home and Recents presses to one
 * listener. The registered flag keeps register and unregister paired.
 */
public class HomeWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    private final InnerRecevier receiver;
    private final IntentFilter filter;
    /**
     * 定义home key监听接口
     */
    private HomeKeyCallback listener;
    /**
     * 记录监听器是否已注册过
     */
    private boolean registered = false;

    /**
     * 构造函数，在构造时会实例化广播接收器和广播过滤器
     *
     * @param context 上下文
     */
    public HomeWatcher(Context context) {
        this.context = context;
        // The receiver holds this watcher so it can read the current listener when a broadcast
        // arrives.
        receiver = new InnerRecevier(this);
        filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    /**
     * 设置home key监听器
     *
     * @param listener home key监听接口
     */
    public void setListener(HomeKeyCallback listener) {
        this.listener = listener;
    }

    /**
     * 注册home key监听
     */
    public void register() {
        // If a Robust patch is installed for this method, the patched code runs instead and the
        // body below is skipped. Every PatchProxy check in these files works the same way.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35621, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The flag makes repeated register calls a no-op, so the receiver is never registered
        // twice with the context.
        if (null != receiver && !registered) {
            registered = true;
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * 解绑home key监听
     */
    public void unregister() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35622, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null != receiver && registered) {
            // Any failure while unregistering is swallowed. The flag is still cleared, so a later
            // register call works again.
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception ignored) {
            }
            registered = false;
        }
    }

    /**
     * 定义广播接收器
     */
    public static class InnerRecevier extends BroadcastReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 所属的HomeWatcher
         */
        private final HomeWatcher watcher;

        private InnerRecevier(HomeWatcher watcher) {
            this.watcher = watcher;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 35929, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            // The reason extra tells Home apart from Recents. Other reasons, a missing extra, or
            // no listener being set all lead to nothing happening.
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                if (null != reason && null != watcher.listener) {
                    if (reason.equals("homekey")) {
                        watcher.listener.onHomePressed();
                    } else if (reason.equals("recentapps")) {
                        watcher.listener.onRecentAppsPressed();
                    }
                }
            }
        }
    }

    /**
     * 定义一个接口，用于在广播接收器接收到广播后执行的动作
     */
    public interface HomeKeyCallback {
        /**
         * 定义当监控到home key被按下时执行的动作
         */
        void onHomePressed();

        /**
         * 定义当监控到最近任务键被按下时执行的动作
         */
        void onRecentAppsPressed();
    }
}
