package hera.cleanup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Job 30 (crash capture): a crash's files become one zipped report, smaller when not on Wi-Fi. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashCollectorTest {

    private static List<String> entries(byte[] zip) throws Exception {
        List<String> names = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                names.add(e.getName());
            }
        }
        return names;
    }

    @Test
    public void reportHoldsCrashLogAndCollectedFilesAndLeavesBigFilesOffWifi() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "crash_test");
        CrashCollector collector = new CrashCollector(dir, new IllegalStateException("boom"));
        collector.getDataStore().writeText("logcat.txt", "line");
        collector.getDataStore().writeText("big.bin", new String(new char[(int) CrashCollector.MOBILE_FILE_LIMIT + 1]));

        BytePair wifi = collector.collect(app, true);
        assertTrue(new String(wifi.second, "UTF-8").contains("IllegalStateException: boom"));
        assertEquals(3, entries(wifi.first).size());

        List<String> mobile = entries(collector.collect(app, false).first);
        assertTrue(mobile.contains("logcat.txt"));
        assertFalse(mobile.contains("big.bin"));

        collector.finish();
        assertFalse(dir.exists());
    }

    @Test
    public void appVersionCountsAsNewOnlyWhenItChanges() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(CrashPrefs.recordAppVersion(app, "app", 1));
        assertFalse(CrashPrefs.recordAppVersion(app, "app", 1));
        assertTrue(CrashPrefs.recordAppVersion(app, "app", 2));
    }
}
