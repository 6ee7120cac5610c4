package com.mellanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import com.ads.sdk.SwitchGate;
import com.talleren.lib.launchbox.LaunchBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/**
 * Job 16, charging screen: plugging the charger in raises the charge scene, which opens the
 * charging screen; it shows the battery level the system reports.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeSceneJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void chargerInShowsChargingScreen() throws Exception {
        // The user agreed at the start (the splash then runs the start-up modules) and granted
        // the app's permissions.
        SwitchGate.markAgreed();
        LaunchBox.launchAuto(app);
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        idle(3);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the start-up opened
        }
        // The battery at 40 % on AC power, then the charger event.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 40);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
        battery.putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC);
        battery.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
        app.sendStickyBroadcast(battery);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        idle(10);

        Intent charging = shadowOf(app).getNextStartedActivity();
        while (charging != null && charging.getComponent().getClassName().startsWith("com.galmera.locker")) {
            charging = shadowOf(app).getNextStartedActivity(); // the lock screen, which the locker opens too
        }
        assertNotNull(charging);
        assertEquals(PowerChargeActivity.class.getName(), charging.getComponent().getClassName());
        assertEquals(1001, charging.getIntExtra("extra_val", 0));
        Activity screen = Robolectric.buildActivity(PowerChargeActivity.class, charging).setup().get();
        idle(3);
        assertFalse(screen.isFinishing());
        TextView level = screen.findViewById(com.miletix.filesgo.R.id.layout_id_battery_level);
        assertEquals("40%", level.getText().toString());
    }

    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        }
    }
}
