package com.valnerix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AutoReminderReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 44821, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only intents carrying the alarm_come extra trigger the check. Its value is never read,
        // and other broadcasts are ignored.
        if (intent.hasExtra("alarm_come")) {
            AutoCleanManager.getInstance().checkAutoClean(context);
        }
    }
}
