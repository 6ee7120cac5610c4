package com.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dranetix.av.lib.bean.AvInfo;
import com.dranetix.av.lib.bean.VirusRecord;
import com.dranetix.av.ui.activity.AntivirusJobTest;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The antivirus scan looks its findings up by name in the downloaded virus database. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VirusInfoQueryTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        AntivirusJobTest.virusDb(new File(CacheFiles.getFilesDirectory(app), "fre_av_data"));
    }

    private static AvInfo named(String name) {
        AvInfo info = new AvInfo();
        info.appName = name;
        return info;
    }

    @Test
    public void findsRecordsByName() {
        VirusRecord record = VirusInfoQuery.queryVirusInfo(app, named("Bank Helper"));
        assertEquals("Trojan.Android.Fake", record.virusName);
        List<VirusRecord> records = VirusInfoQuery.queryVirusInfos(app, Arrays.asList(named("zzz"), named("Bank Helper"), null));
        assertEquals(1, records.size());
    }

    @Test
    public void unknownOrUnnamedGivesNothing() {
        assertNull(VirusInfoQuery.queryVirusInfo(app, named("zzz")));
        assertNull(VirusInfoQuery.queryVirusInfo(app, named("")));
        assertTrue(VirusInfoQuery.queryVirusInfos(app, null).isEmpty());
    }
}
