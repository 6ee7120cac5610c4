package com.miletix.filesgo.ui.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.miletix.filesgo.R;
import com.miletix.filesgo.ScreenFlow;
import com.miletix.filesgo.Sdk35WallpaperManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowUsageStatsManager;

/** Job 3, phone boost: the tools tab's "Memory Boost" entry finds the running apps, stops them and shows the result. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Sdk35WallpaperManager.class)
public class NotificationBoostJobTest {

    @Test
    public void boostStopsTheRunningAppsAndShowsTheirCount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScreenFlow.agreedStart();
        inRecentUse(app, "com.example.game", "com.example.chat", "com.example.shop");
        // the Intent of the tools tab's entry (FuncFragment, item 102)
        Intent intent = new Intent(app, NotificationBoostActivity.class);
        intent.putExtra("key_statistic_constants_from_source", "AdvancedFeatures");

        ScreenFlow flow = new ScreenFlow(intent);
        Intent result = flow.runUntil(NotificationBoostResultActivity.class, 60);
        assertNotNull("the result screen opens", result);
        assertEquals("three apps were running", 3, result.getIntExtra("count", -1));
        Activity screen = ScreenFlow.show(result);
        TextView content = screen.findViewById(R.id.layout_common_result_text_content);
        assertEquals("3 apps boosted", content.getText().toString());
    }

    /** Installs the apps, each used in the last two hours: the system's usage stats list it as running. */
    public static void inRecentUse(Application app, String... names) {
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        for (int i = 0; i < names.length; i++) {
            PackageInfo info = new PackageInfo();
            info.packageName = names[i];
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = names[i];
            info.applicationInfo.uid = 10100 + i;
            shadowOf(app.getPackageManager()).installPackage(info);
            shadowOf(usage).addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                    .setPackageName(names[i]).setFirstTimeStamp(now - 3600_000L).setLastTimeStamp(now)
                    .setLastTimeUsed(now - 600_000L).setTotalTimeInForeground(60_000L).build());
        }
    }
}
