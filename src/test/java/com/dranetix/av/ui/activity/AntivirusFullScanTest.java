package com.dranetix.av.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.ads.sdk.AntiVirusManager;
import com.ads.sdk.SwitchGate;
import com.dranetix.av.lib.bean.AvInfo;
import com.miletix.filesgo.HomeCards;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Job 6, antivirus full scan: entered from the result page's "full scan" (the disclaimer already
 * accepted), the engine's full scan (AntiVirusManager -> AvScanCoordinator -> AvScanManager) queues
 * the installed apps and walks the storage for APK files; the local virus database names an
 * installed app; the scan screen, laid out and drawn frame by frame as the display does, ends its
 * bar and hands on to the result page, which lists that threat.
 */
@RunWith(RobolectricTestRunner.class)
public class AntivirusFullScanTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void fullScanScreenFindsVirusAndOpensResult() throws Exception {
        SwitchGate.markAgreed();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
        PackageInfo pkg = AntivirusJobTest.installNamedVirus(app);
        AntiVirusManager.resetScanTimeFlag();

        AntivirusFullScanActivity.launch(app, "ResultPage", "");
        Activity scan = next(AntivirusFullScanActivity.class).get();
        // The screen as the display runs it: a frame every 16 ms, each drawing the window (the
        // scan bar moves only in onDraw), until the screen hands on to its result page.
        View root = scan.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        Intent result = null;
        for (int frame = 0; frame < 60 * 90 && result == null; frame++) {
            if (frame % 60 == 0) {
                Thread.sleep(300); // the engine holds its last report until 30 s after the start
            }
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
            root.draw(canvas);
            result = started();
        }
        assertNotNull("the full scan never handed on to its result page", result);
        assertEquals(AntivirusResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("full_scan", result.getStringExtra("extra_from"));
        assertTrue(scan.isFinishing());
        List<AvInfo> threats = AntiVirusManager.getScanInfos();
        assertEquals(1, threats.size());
        assertEquals(pkg.packageName, threats.get(0).packageName);
        assertEquals("Trojan.Android.Fake", threats.get(0).virusName);
        Activity page = Robolectric.buildActivity(AntivirusResultActivity.class, result).setup().get();
        idle(1);
        assertTrue("the result page lists the threat", HomeCards.shows(page.getWindow().getDecorView(), "Bank Helper"));
    }

    private ActivityController<? extends Activity> next(Class<? extends Activity> expected) throws InterruptedException {
        idle(1);
        Intent intent = started();
        assertNotNull("no activity started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(expected, intent).setup();
        idle(1);
        return controller;
    }

    /**
     * The next activity started, passing over the crash-report page: under the test no APK carries
     * a channel, so the start's client-id thread fails (ChannelUtils.getTags) and reports it.
     */
    private Intent started() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (intent != null && intent.getComponent() != null
                && intent.getComponent().getClassName().endsWith("CrashUploadActivity")) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        return intent;
    }

    /**
     * Runs the clock on, giving the scan's worker threads time to post their results; the scan
     * page stays up five seconds of System.currentTimeMillis, which runs on in real time.
     */
    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            Thread.sleep(400);
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        }
    }
}
