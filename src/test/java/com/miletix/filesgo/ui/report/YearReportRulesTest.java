package com.miletix.filesgo.ui.report;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.ads.sdk.AppContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** When the home screen offers the year report: the report server said yes, and the app was installed 30 days ago or more. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YearReportRulesTest {
    private static final long DAY = 24 * 3600_000L;

    @After
    public void forgetTheAnswer() {
        YearReportActivity.reportStatus = -1;
    }

    @Test
    public void reportNeedsTheServersYesAndThirtyDays() {
        installedDaysAgo(45);
        assertFalse("no answer from the report server yet", YearReportActivity.isReportAvailable());
        YearReportActivity.reportStatus = 0;
        assertFalse("the server said no", YearReportActivity.isReportAvailable());
        YearReportActivity.reportStatus = 1;
        assertTrue(YearReportActivity.isReportAvailable());

        installedDaysAgo(10);
        assertFalse("too new an install", YearReportActivity.isReportAvailable());
    }

    private static void installedDaysAgo(int days) {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                System.currentTimeMillis() - days * DAY;
    }
}
