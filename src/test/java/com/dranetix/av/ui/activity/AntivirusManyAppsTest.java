package com.dranetix.av.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.ads.sdk.AntiVirusManager;
import com.ads.sdk.SwitchGate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/**
 * Job 6, antivirus full scan on a phone with more apps than one batch of the engine holds (200):
 * the local virus database names 201 installed apps, and the full scan reports every one of them.
 */
@RunWith(RobolectricTestRunner.class)
public class AntivirusManyAppsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void fullScanChecksEveryAppBeyondOneBatch() throws Exception {
        SwitchGate.markAgreed();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
        AntivirusJobTest.installNamedVirus(app);
        for (int i = 2; i <= 201; i++) { // with the app itself, 202 apps to check
            PackageInfo pkg = new PackageInfo();
            pkg.packageName = "com.example.bankhelper" + i;
            pkg.signatures = new Signature[]{new Signature("30820122")};
            pkg.firstInstallTime = 1;
            pkg.applicationInfo = new ApplicationInfo();
            pkg.applicationInfo.packageName = pkg.packageName;
            pkg.applicationInfo.nonLocalizedLabel = "Bank Helper";
            pkg.applicationInfo.sourceDir = pkg.applicationInfo.publicSourceDir = "/data/app/" + pkg.packageName + "-1/base.apk";
            shadowOf(app.getPackageManager()).installPackage(pkg);
        }
        AntiVirusManager.resetScanTimeFlag();

        AntivirusFullScanActivity.launch(app, "ResultPage", "");
        idle();
        Activity scan = Robolectric.buildActivity(AntivirusFullScanActivity.class, started()).setup().get();
        // A frame every 16 ms, each drawing the window, until the screen hands on to its result page.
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
        assertEquals(201, AntiVirusManager.getScanInfos().size());
    }

    /** The next activity started, passing over the crash-report page (see AntivirusJobTest). */
    private Intent started() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (intent != null && intent.getComponent() != null
                && intent.getComponent().getClassName().endsWith("CrashUploadActivity")) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        return intent;
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(400);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }
}
