package com.selritec.scanner.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;

import com.ads.sdk.SwitchGate;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.result.RubbishCleanedResultActivity;
import com.talleren.lib.launchbox.LaunchBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Job 2, junk clean: the tools tab's entry scans the storage, shows what it finds, cleans it and
 * hands on to the result page with the cleaned size.
 */
@RunWith(RobolectricTestRunner.class)
public class JunkCleanJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void scanListAndClean() throws Exception {
        // The user agreed at the start (the splash then runs the start-up modules) and granted
        // the app's permissions.
        SwitchGate.markAgreed();
        LaunchBox.launchAuto(app);
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Junk made for the job, on the phone's mounted storage (the scan finds no volume
        // otherwise): a log file in a known log folder and an app's cache file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File sd = Environment.getExternalStorageDirectory();
        File log = write(new File(sd, "tencent/logs/trace.log"), 200_000);
        File tmp = write(new File(sd, "Android/data/com.example.notes/cache/img.tmp"), 100_000);

        // The tools tab's "junk clean" entry.
        Intent intent = new Intent(app, RubbishCleanScanActivity.class);
        intent.putExtra("key_statistic_constants_from_source", "AdvancedFeatures");
        Activity scan = Robolectric.buildActivity(RubbishCleanScanActivity.class, intent).setup().get();
        // The scan and clean run on background threads: on a loaded machine they take longer.
        for (int i = 0; i < 60 && (i < 20 || log.exists() || tmp.exists() || !scan.isFinishing()); i++) {
            idle(1);
        }

        assertFalse(log.exists());
        assertFalse(tmp.exists());
        assertTrue(scan.isFinishing());
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(RubbishCleanedResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(303, result.getIntExtra("RESULT_TYPE", 0));
        assertEquals(app.getString(R.string.junk_cleaned), result.getStringExtra("commontransition_bottomcontent_text"));
    }

    private static File write(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        }
    }
}
