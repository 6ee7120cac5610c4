package com.galmera.locker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.dranetix.av.ui.activity.AntiVirusFastScanActivity;
import com.galmera.locker.sdk.SLPowerActivity;
import com.miletix.filesgo.HomeCards;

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
        Activity screen = Robolectric.buildActivity(SLPowerActivity.class, LockScreenJobTest.screenOff(app)).setup().get();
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
