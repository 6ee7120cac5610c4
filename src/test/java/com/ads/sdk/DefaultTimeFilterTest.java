package com.ads.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A fresh install (firstInstallTime now) gets the recent-install thresholds and sampling window. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DefaultTimeFilterTest {
    @Test
    public void recentInstallUsesShortThresholds() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.firstInstallTime = System.currentTimeMillis() - 10 * 60 * 1000L;
        AppContext.init(app);

        assertTrue(InstallTimeWindow.isRecentlyInstalled(app));
        assertTrue(InstallTimeWindow.isInSpecialMinuteWindow());
        DefaultTimeFilter filter = new DefaultTimeFilter();
        assertTrue(filter.matches(0L, 0, 0));
        assertTrue(filter.matches(300001L, 0, 1));
        assertFalse(filter.matches(900000L, 0, 2));
        assertTrue(filter.matches(900001L, 0, 2));
        assertFalse(filter.matches(7200000L, 0, 3));
    }
}
