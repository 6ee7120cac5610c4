package com.galmera.locker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.ads.sdk.SwitchGate;
import com.dranetix.av.ui.activity.AntiVirusFastScanActivity;
import com.galmera.locker.sdk.LockerConfig2;
import com.galmera.locker.sdk.SLPowerActivity;
import com.miletix.filesgo.HomeCards;
import com.talleren.lib.launchbox.LaunchBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.concurrent.TimeUnit;

/**
 * Job 16, lock screen on an OPPO, OnePlus or realme phone: there the locker's page is the one with
 * the cleaning tiles (ChargingViewNew); its virus-scan tile, tapped where it shows, opens the
 * virus scan.
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTilesJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void virusScanTileOpensVirusScan() throws Exception {
        ShadowBuild.setBrand("OPPO");
        SwitchGate.markAgreed();
        LaunchBox.launchAuto(app);
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        idle(5);
        for (int i = 0; i < 100 && LockerConfig2.getAdConfig() == null; i++) {
            idle(1);
        }
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the start-up opened
        }
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(5);
        Activity screen = Robolectric.buildActivity(SLPowerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle(3);

        HomeCards.touch(screen, screen.findViewById(com.miletix.filesgo.R.id.scan_anti));
        idle(1);
        assertEquals(AntiVirusFastScanActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        }
    }
}
