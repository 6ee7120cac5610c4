package com.ads.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/** Start-up clean of update APKs: installed ones go, the others wait for their install. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApkLogCleanerTest {

    private static File apk(Application app, String packageName) throws Exception {
        File dir = new File(app.getFilesDir(), "update");
        dir.mkdirs();
        File file = new File(dir, packageName + ".apk");
        new FileOutputStream(file).close();
        return file;
    }

    @Test
    public void installedUpdateIsDeletedPendingOneStays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File installed = apk(app, app.getPackageName());
        File pending = apk(app, "com.example.not.installed");

        ApkLogCleaner.cleanApkLog(app);

        assertFalse(installed.exists());
        assertTrue(pending.exists());
    }
}
