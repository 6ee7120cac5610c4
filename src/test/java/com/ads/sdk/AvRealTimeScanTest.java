package com.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.dranetix.av.lib.bean.AvInfo;
import com.dranetix.av.lib.helper.AvScanHelper;
import com.dranetix.av.ui.activity.AntivirusRtpActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Real-time protection checks each new APK file and each new package in turn through the engine
 * (AntiVirusManager -> AvScanCoordinator -> FileAvScanner / AppAvScanner): a package that the local
 * virus database names is a threat and opens the alert; an unknown file, with no cloud answer,
 * passes, and the queue goes on to the next item.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AvRealTimeScanTest {

    @Test
    public void newFileAndInfectedPackageAreCheckedInTurn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        // No network: the cloud scan fails at once and only local verdicts count.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).clearAllNetworks();

        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(CacheFiles.getFilesDirectory(app), "fre_av_data"), null);
        db.execSQL("CREATE TABLE virus (file_hash TEXT, pkg_name TEXT, signature TEXT, virus_name TEXT,"
                + " virus_act TEXT, desc_en TEXT, desc_cn TEXT)");
        ContentValues row = new ContentValues();
        row.put("file_hash", "Bank Helper");
        row.put("virus_name", "Trojan.Android.Fake");
        row.put("desc_cn", "伪装应用");
        db.insert("virus", null, row);
        db.close();

        File apk = new File(app.getFilesDir(), "bank_helper.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[]{'P', 'K', 3, 4});
        }
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "com.example.bankhelper";
        pkg.firstInstallTime = 1L;
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = pkg.packageName;
        pkg.applicationInfo.nonLocalizedLabel = "Bank Helper";
        pkg.applicationInfo.publicSourceDir = apk.getAbsolutePath();
        pkg.applicationInfo.sourceDir = apk.getAbsolutePath();
        shadowOf(app.getPackageManager()).installPackage(pkg);

        final AtomicBoolean drained = new AtomicBoolean();
        AvScanHelper helper = new AvScanHelper(app, () -> drained.set(true));
        helper.enqueue(new File(app.getFilesDir(), "download.apk").getAbsolutePath(), 1);
        helper.enqueue(pkg.packageName, 0);

        Intent alert = null;
        for (int i = 0; i < 200 && (alert == null || !drained.get()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && alert == null) {
                alert = next;
            }
        }
        assertNotNull("the infected package raises the alert", alert);
        assertEquals(AntivirusRtpActivity.class.getName(), alert.getComponent().getClassName());
        AvInfo found = alert.getParcelableExtra("extra_display_info");
        assertEquals("com.example.bankhelper", found.packageName);
        assertEquals("Trojan.Android.Fake", found.virusName);
        assertEquals(2, found.virusLevel);
        assertTrue(found.isRisky());
        assertTrue("both items were checked", drained.get());
    }
}
