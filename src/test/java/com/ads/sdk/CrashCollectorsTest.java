package com.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import hera.cleanup.CrashCollector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.zalronor.crash.CrashHandler;

import java.io.File;

/** Job 30 (crash capture): the crash SDK's collectors write their findings into the crash folder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashCollectorsTest {

    @Test
    public void memoryCollectorWritesHeapFiguresAndNoDumpForAnOrdinaryCrash() {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "crash_mem");
        RuntimeException crash = new RuntimeException("boom");
        new MemoryInfoCollector().report(new CrashCollector(dir, crash), Thread.currentThread(), crash);

        assertTrue(new File(dir, "used_mem").length() > 0);
        assertTrue(new File(dir, "max_heap").length() > 0);
        assertFalse(new File(dir, "dump.hprof").exists());
    }

    @Test
    public void filterCollectorLetsEveryCrashThroughWithoutAFilter() {
        RuntimeException crash = new RuntimeException("boom");
        assertEquals(CrashHandler.CrashAction.CONTINUE,
                new CrashFilterCollector().onCrash(Thread.currentThread(), crash));
    }
}
