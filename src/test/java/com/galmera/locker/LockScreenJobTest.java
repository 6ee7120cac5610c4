package com.galmera.locker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ads.sdk.SwitchGate;
import com.galmera.locker.sdk.LockerSettings;
import com.galmera.locker.sdk.SLPowerActivity;
import com.talleren.lib.cpu.CpuCooler;
import com.talleren.lib.launchbox.LaunchBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Job 16, lock screen: with the locker on (its default setting), the screen going off opens the
 * lock screen, which shows the time and the date, and its CPU tile highlighted when the CPU is hot.
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreenJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void screenOffShowsLockScreen() throws Exception {
        Intent locker = screenOff(app);
        assertNotNull(locker);
        assertEquals(SLPowerActivity.class.getName(), locker.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(SLPowerActivity.class, locker).setup().get();
        idle(3);
        assertFalse(screen.isFinishing());
        // The clock and the date that the lock screen's clock view formats from the current time.
        TextView clock = screen.findViewById(com.miletix.filesgo.R.id.clock_view_big)
                .findViewById(com.miletix.filesgo.R.id.v_clockview_textclock);
        assertFalse(clock.getText().toString().isEmpty());
        TextView date = screen.findViewById(com.miletix.filesgo.R.id.date_txt_view);
        assertEquals(new SimpleDateFormat(app.getString(com.miletix.filesgo.R.string.clock_date_format))
                .format(new Date()), date.getText().toString());
    }

    @Test
    public void hotCpuTileIsHighlighted() throws Exception {
        // Memory and disk half used; the battery reports 55.0 degrees (where the host has thermal
        // zones, they are read first).
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        memory.availMem = 2L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 500, 500);
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_TEMPERATURE, 550);
        app.sendStickyBroadcast(battery);
        boolean hot = CpuCooler.getInstance(app).getTemp() > 50;

        Activity screen = Robolectric.buildActivity(SLPowerActivity.class, screenOff(app)).setup().get();
        idle(3);
        View cpuTile = ((ViewGroup) screen.findViewById(com.miletix.filesgo.R.id.performance_center_layout))
                .getChildAt(0).findViewById(com.miletix.filesgo.R.id.item_background_FrameLayout);
        assertEquals(hot ? com.miletix.filesgo.R.drawable.locker_performance_item_background_hightlight
                        : com.miletix.filesgo.R.drawable.locker_performance_item_background_normal,
                shadowOf(cpuTile.getBackground()).getCreatedFromResId());
    }

    /**
     * The start as the user agreed to it, then the screen goes off: the page the locker opens
     * (null if none).
     */
    public static Intent screenOff(Application app) throws Exception {
        SwitchGate.markAgreed();
        LaunchBox.launchAuto(app);
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        idle(5);
        // LockerSdk.init sets the locker up on its own thread; its last step is the card factory.
        for (int i = 0; i < 100 && LockerSettings.getAdConfig() == null; i++) {
            idle(1);
        }
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the start-up opened
        }
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(5);
        return shadowOf(app).getNextStartedActivity();
    }

    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        }
    }
}
