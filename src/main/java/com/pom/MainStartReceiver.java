package com.pom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MainStartReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static MainStartReceiver instance;
    public MainStartListener listener;

    /**
     * A normal, unordered broadcast limited to this app's package and permission. Any failure is
     * swallowed.
     */
    public static void sendBroadcast(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2822, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setAction("android.net.conn.MAIN_START_POWER");
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent, PermissionHelper.getPermission(context));
        } catch (Exception e) {
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 2824, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // The listener is set once at registration and may be null, in which case the broadcast is
        // ignored.
        if (this.listener != null) {
            this.listener.onMainStart(context);
        }
    }

    /**
     * This is a singleton. Only the first call's listener is kept; later listeners are silently
     * dropped.
     */
    public static synchronized void register(Context context, MainStartListener listener) {
        if (PatchProxy.proxy(new Object[]{context, listener}, null, changeQuickRedirect, true, 2823, new Class[]{Context.class, MainStartListener.class}, Void.TYPE).isSupported) {
            return;
        }
        synchronized (MainStartReceiver.class) {
            if (instance == null) {
                instance = new MainStartReceiver();
                instance.listener = listener;
                IntentFilter filter = new IntentFilter("android.net.conn.MAIN_START_POWER");
                filter.setPriority(1000);
                context.registerReceiver(instance, filter, PermissionHelper.getPermission(context), null);
            }
        }
    }

    public interface MainStartListener {
        void onMainStart(Context context);
    }
}
