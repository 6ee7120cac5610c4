package com.mellanor.receiver;

import com.ads.sdk.PropertyUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.miletix.filesgo.service.BackgroundService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Reacts only to power connected and disconnected. Every other action returns right after the
 * service start.
 */
public class BatteryDischargeReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static boolean charging = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 39726, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // The service is started on every broadcast, before the intent is checked, and any failure
        // is ignored.
        try {
            context.startService(new Intent(context.getApplicationContext(), BackgroundService.class));
        } catch (Exception e) {
        }
        if (intent == null) {
            return;
        }
        if (Intent.ACTION_BATTERY_LOW.equals(intent.getAction()) || Intent.ACTION_BATTERY_OKAY.equals(intent.getAction()) ||
                !Intent.ACTION_POWER_CONNECTED.equals(intent.getAction()) && !Intent.ACTION_POWER_DISCONNECTED.equals(intent.getAction())) {
            return;
        }

        // This is static, so the last state survives between broadcasts in the same process. The
        // application context is passed, so the manager never keeps the receiver's context.
        charging = Intent.ACTION_POWER_DISCONNECTED.equals(intent.getAction()) ? false : true;
        if (!charging) {
            BatteryChargeRecManger.getInstance().stop(context.getApplicationContext());
        } else {
            BatteryChargeRecManger.getInstance().start(context.getApplicationContext());
        }
        // The notification is forwarded only when the property reads 1. The default passed here is
        // 0, so forwarding is off unless the property is set.
        if (PropertyUtils.getInt("func_notification.prop", "discharge_battery_notify_enable", 0) == 1) {
            try {
                Intent serviceIntent = new Intent(context.getApplicationContext(), BackgroundService.class);
                serviceIntent.setAction("com.miletix.filesgo.service.CHARGE_STATE_CHANGE");
                serviceIntent.putExtra("charging", charging);
                context.startService(serviceIntent);
            } catch (Exception e2) {
            }
        }
    }

}
