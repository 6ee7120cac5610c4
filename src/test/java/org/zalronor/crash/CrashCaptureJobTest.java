package org.zalronor.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.miletix.filesgo.ScreenFlow;

import org.crashrecovery.service.CrashUploadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/**
 * Job 30 (crash capture): the handler that App installs (CrashFacade.install) catches a crash of
 * a worker thread, writes its log to the crash store and, in this debug build, offers the report
 * for upload on its own screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashCaptureJobTest {

    @Test
    public void aCrashIsStoredAndOfferedForUpload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScreenFlow.agreedStart();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the start opened
        }
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("disk scan broke");
        });
        worker.start();
        worker.join(10000);
        shadowOf(Looper.getMainLooper()).idle();

        boolean stored = false;
        File[] crashes = new File(app.getFilesDir(), "crash").listFiles();
        for (File crash : crashes == null ? new File[0] : crashes) {
            File log = new File(crash, "crash.log");
            stored |= log.isFile() && new String(Files.readAllBytes(log.toPath()), "UTF-8").contains("disk scan broke");
        }
        assertTrue(stored);

        Intent offer = shadowOf(app).getNextStartedActivity();
        assertNotNull(offer);
        assertEquals(CrashUploadActivity.class.getName(), offer.getComponent().getClassName());
        ScreenFlow.show(offer);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.cr_title), shadowOf(dialog).getTitle().toString());
    }
}
