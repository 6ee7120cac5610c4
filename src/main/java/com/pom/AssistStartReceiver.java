package com.pom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class AssistStartReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static AssistStartReceiver instance;

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /**
     * The method lock and the inner class lock are the same monitor. Only the first call
     * registers; later contexts are ignored.
     */
    public static synchronized void register(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2817, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        synchronized (AssistStartReceiver.class) {
            if (instance == null) {
                instance = new AssistStartReceiver();
                // The broadcast action is a custom string, not a platform action. The priority
                // only affects ordering among ordered-broadcast receivers.
                IntentFilter filter = new IntentFilter("android.net.conn.REPORT_ASSIST_START_POWER");
                filter.setPriority(1000);
                // Senders must hold the permission returned by PermissionHelper for this receiver
                // to get the broadcast.
                context.registerReceiver(instance, filter, PermissionHelper.getPermission(context), null);
            }
        }
    }

    /**
     * The map travels under the extra key "r_s_i_k". The package is set to this app's own package,
     * so only receivers in this package can match, and they must also hold the permission.
     */
    public static void sendReport(Context context, HashMap<String, String> reportValues) {
        if (PatchProxy.proxy(new Object[]{context, reportValues}, null, changeQuickRedirect, true, 2818, new Class[]{Context.class, HashMap.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setAction("android.net.conn.REPORT_ASSIST_START_POWER");
            intent.putExtra("r_s_i_k", reportValues);
            intent.setPackage(context.getPackageName());
            // This is sent ordered, so higher-priority receivers run first and can abort it.
            // Errors are swallowed.
            context.sendOrderedBroadcast(intent, PermissionHelper.getPermission(context));
        } catch (Exception e) {
        }
    }
}
