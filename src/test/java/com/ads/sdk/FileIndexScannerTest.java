package com.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import com.cynorix.clean.files.rubbish.data.FileIndexProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** The junk engine reads files back from the index by kind; the scan must write those kinds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FileIndexScannerTest {

    private static void write(File file) throws IOException {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[16]);
        out.close();
    }

    @Test
    public void scanIndexesFilesByKindAndCleanupDropsGoneFiles() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(FileIndexProvider.class, FileIndexProvider.getAuthority(context));
        File root = Environment.getExternalStorageDirectory();
        write(new File(root, "app/a.apk"));
        write(new File(root, "logs/b.log"));
        write(new File(root, "Download/c.txt"));
        write(new File(root, "music/d.mp3"));
        File gone = new File(root, "docs/e.txt");
        write(gone);
        new File(root, "empty").mkdirs();

        final boolean[] result = new boolean[1];
        FileIndexScanner.runScan(context, ok -> result[0] = ok);
        assertFalse("disabled scanner does not run", result[0]);
        FileIndexScanner.setEnabled(true);
        FileIndexScanner.runScan(context, ok -> result[0] = ok);
        assertTrue(result[0]);

        Map<String, Integer> kinds = kinds(context);
        assertEquals(Integer.valueOf(101), kinds.get("/app/a.apk"));
        assertEquals(Integer.valueOf(103), kinds.get("/logs/b.log"));
        assertEquals(Integer.valueOf(109), kinds.get("/Download/c.txt"));
        assertEquals(Integer.valueOf(108), kinds.get("/music/d.mp3"));
        assertEquals(Integer.valueOf(110), kinds.get("/docs/e.txt"));
        assertEquals(Integer.valueOf(105), kinds.get("/empty"));

        assertTrue(gone.delete());
        IndexCleaner.runCleanup(context, ok -> result[0] = ok);
        assertTrue(result[0]);
        assertFalse(kinds(context).containsKey("/docs/e.txt"));
    }

    private static Map<String, Integer> kinds(Context context) {
        Map<String, Integer> kinds = new HashMap<>();
        Cursor c = context.getContentResolver().query(FileIndexProvider.getContentUri(context, "file_indexer"),
                new String[]{"file_indexer.path", "file_indexer.type"}, null, null, null);
        while (c.moveToNext()) {
            kinds.put(c.getString(0), c.getInt(1));
        }
        c.close();
        return kinds;
    }
}
