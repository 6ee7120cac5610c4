package com.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Pair;

import data.event.model.LogEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Map;

/** The analytics channels keep what they are given on the device and hand each amount on once. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class AnalyticsChannelTest {
    @Before
    public void setUp() {
        AppContext.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void pageAndLiveTimesAddUpAndAreReadOnce() {
        TaskScheduler scheduler = TaskScheduler.getInstance();
        scheduler.logPageUsage("home", 1000L);
        scheduler.logPageUsage("home", 500L);
        scheduler.logPageSpan("home", 2000L, 5000L);

        Map<String, Long> pages = StatsStorage.getPageTimes();
        assertEquals(Long.valueOf(1500L), pages.get("home"));
        assertTrue(StatsStorage.getPageTimes().isEmpty());

        Pair<Long, Long> live = StatsStorage.getAlertIntervals();
        assertEquals(Long.valueOf(3000L), live.first);
        assertEquals(Long.valueOf(0L), StatsStorage.getAlertIntervals().first);
    }

    @Test
    public void queuedEntriesReachTheChannelFileAndAPausedChannelKeepsThem() throws Exception {
        SessionRunner runner = SessionRunner.getInstance();
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), runner.getTableSuffix());
        file.delete();

        runner.pause();
        runner.record(new LogEntry("screen_on", "ch"));
        runner.flush();
        assertFalse(file.exists());

        runner.resume();
        runner.flush();
        runner.record(new LogEntry("network_changed", "ch"));
        runner.flush();
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            assertEquals(2, ((LogEntry[]) in.readObject()).length);
        }
    }
}
