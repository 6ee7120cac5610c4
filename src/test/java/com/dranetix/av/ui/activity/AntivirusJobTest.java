package com.dranetix.av.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.ads.sdk.AntiVirusManager;
import com.ads.sdk.SwitchGate;
import com.dranetix.av.R;
import com.dranetix.av.lib.helper.RealTimeProtectionHelper;
import com.miletix.filesgo.ui.result.ResultCommonTransitionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/**
 * Job 6, antivirus: the first fast scan shows the disclaimer; going on, the scan walks the
 * installed apps and, with real-time protection off, finds that one issue, so the result page
 * opens; fixing it there turns the protection on.
 */
@RunWith(RobolectricTestRunner.class)
public class AntivirusJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void fastScanFindsProtectionOffAndFixesIt() throws Exception {
        SwitchGate.markAgreed();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        assertTrue(RealTimeProtectionHelper.needsRealTimeProtectionAdvice(app));

        AntiVirusFastScanActivity.start(app, "Menu", "");
        Activity disclaimer = next(AvDisclaimerActivity.class);
        disclaimer.findViewById(R.id.disclaimer_continue_btn).performClick();
        Activity scan = next(AntiVirusFastScanActivity.class);
        idle(15);
        assertTrue(scan.isFinishing());
        assertTrue(AntiVirusManager.getLastScanTime() > 0);
        Activity result = next(AntivirusResultActivity.class);
        // "Resolve all" turns real-time protection on; the cleared page hands on to the result.
        result.findViewById(R.id.av_result_bottom_btn).performClick();
        idle(3);
        assertTrue(RealTimeProtectionHelper.isRealTimeProtectionEnabled(app));
        assertFalse(RealTimeProtectionHelper.needsRealTimeProtectionAdvice(app));
        assertTrue(result.isFinishing());
        Intent done = shadowOf(app).getNextStartedActivity();
        assertEquals(ResultCommonTransitionActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(305, done.getIntExtra("RESULT_TYPE", 0));
    }

    private Activity next(Class<? extends Activity> expected) throws InterruptedException {
        idle(1);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(expected, intent).setup().get();
        idle(1);
        return activity;
    }

    /**
     * Runs the clock on, giving the scan's worker thread time to post its results; the scan page
     * stays up five seconds of System.currentTimeMillis, which runs on in real time.
     */
    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            Thread.sleep(400);
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        }
    }
}
