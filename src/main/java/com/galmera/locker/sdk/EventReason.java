package com.galmera.locker.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/** Why the lock screen is asked for after the phone started: on power, or just the start. */
public class EventReason {
    public static final String BOOT_COMPLETED = "boot_completed";
    public static final String POWER_CONNECTED = "power_connected";

    public static String from(Context context) {
        Intent battery = context.getApplicationContext()
                .registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int plugged = battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        return plugged != 0 ? POWER_CONNECTED : BOOT_COMPLETED;
    }
}
