package com.miletix.filesgo.ui.cleaner.recentfiles;

import static com.miletix.filesgo.ui.cleaner.FileCleanersJobTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ads.sdk.SwitchGate;
import com.miletix.filesgo.ui.cleaner.FileCleanersJobTest;
import com.talleren.lib.launchbox.LaunchBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Job 10, recent files: the tools tab's entry opens the screen, which scans the storage again (the
 * home screen's scan may be out of date) and lists the files changed in the last 30 days by folder.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentFilesJobTest {

    @Test
    public void recentFilesListsTheNewFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        SwitchGate.markAgreed();
        LaunchBox.launchAuto(app);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        write("Download/invoice.pdf", 60_000);
        File song = write("Music/song.mp3", 90_000);
        // The home screen's scan has run; since then the song was deleted and a document saved.
        FileCleanersJobTest.scan();
        assertTrue(song.delete());
        write("Documents/notes.pdf", 30_000);

        // The tools tab's "recent files" entry (FuncFragment, item 124).
        RecentFilesActivity recent = Robolectric.buildActivity(RecentFilesActivity.class,
                new Intent(app, RecentFilesActivity.class)).setup().get();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 60 * 4 && !texts.contains("Documents"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(250, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            texts.clear();
            collect(recent.getWindow().getDecorView(), texts);
        }
        // What is on the storage now is listed under its folders (the grid rows show thumbnails only).
        assertTrue(texts.contains("Download"));
        assertTrue(texts.contains("Documents"));
        assertFalse(texts.contains("Music"));
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void filesOfOneFolderAreListedTogether() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        SwitchGate.markAgreed();
        LaunchBox.launchAuto(app);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Saved an hour apart, the two folders taking turns.
        long now = System.currentTimeMillis();
        String[] paths = {"Download/a.pdf", "Documents/x.pdf", "Download/b.pdf", "Documents/y.pdf", "Download/c.pdf"};
        for (int i = 0; i < paths.length; i++) {
            assertTrue(write(paths[i], 20_000).setLastModified(now - (paths.length - i) * 3_600_000L));
        }

        RecentFilesActivity recent = Robolectric.buildActivity(RecentFilesActivity.class,
                new Intent(app, RecentFilesActivity.class)).setup().get();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 60 * 4 && !texts.contains("Documents"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(250, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            texts.clear();
            collect(recent.getWindow().getDecorView(), texts);
        }
        // One group per folder, the newest first, each listing all of its files.
        assertEquals(Arrays.asList("Download", "c.pdf", "b.pdf", "a.pdf", "Documents", "y.pdf", "x.pdf"),
                shown(texts, "Download", "Documents", "a.pdf", "b.pdf", "c.pdf", "x.pdf", "y.pdf"));
    }

    private static List<String> shown(List<String> texts, String... wanted) {
        List<String> out = new ArrayList<>();
        for (String text : texts) {
            if (Arrays.asList(wanted).contains(text)) {
                out.add(text);
            }
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

}
