package com.ads.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.miletix.filesgo.floatwindow.view.FloatBall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** When the floating ball shows: switched on, with the overlay permission; with "desktop only" also set, only while the home screen is in front. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FloatSwitchManagerTest {

    @Test
    public void ballFollowsSwitchPermissionAndDesktopSetting() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        PrefsUtils.initialize(app);
        FloatWindowManager balls = FloatWindowManager.getInstance();
        FloatSwitchManager.setFloatWindowEnabled(true);

        FloatSwitchManager.checkFloatPermissions(app, balls);
        assertFalse("no overlay permission", ballShown());

        ShadowSettings.setCanDrawOverlays(true); // the user allows drawing over other apps
        FloatSwitchManager.checkFloatPermissions(app, balls);
        assertTrue(ballShown());

        // desktop only, while another app is in front
        FloatSwitchManager.setFloatDesktopEnabled(true);
        long now = System.currentTimeMillis();
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(UsageStatsManager.INTERVAL_BEST,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName("com.example.game")
                        .setFirstTimeStamp(now - 600_000L).setLastTimeStamp(now).setLastTimeUsed(now - 1000L).build());
        FloatSwitchManager.checkFloatPermissions(app, balls);
        assertFalse("another app is in front", ballShown());

        FloatSwitchManager.setFloatWindowEnabled(false);
        FloatSwitchManager.setFloatDesktopEnabled(false);
        FloatSwitchManager.checkFloatPermissions(app, balls);
        assertFalse("switched off", ballShown());
    }

    private static boolean ballShown() {
        WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            if (view instanceof FloatBall) {
                return true;
            }
        }
        return false;
    }
}
