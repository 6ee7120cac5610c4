package com.miletix.filesgo.taskmanager.processclear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.ArrayList;
import java.util.List;

/** Which apps the phone boost finds running: from usage access when it is granted, else from the installed user apps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RunningProcessFetcherTest {
    private Application app;

    @Before
    public void installApps() {
        app = RuntimeEnvironment.getApplication();
        install("com.example.user", 0);
        install("com.example.system", ApplicationInfo.FLAG_SYSTEM);
        install("com.example.stopped", ApplicationInfo.FLAG_STOPPED);
        install("com.example.disabled", 0);
        app.getPackageManager().setApplicationEnabledSetting("com.example.disabled",
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
    }

    @Test
    public void withUsageAccessTheRecentlyUsedAppsRunButNotStoppedOnes() {
        long now = System.currentTimeMillis();
        for (String name : new String[]{"com.example.user", "com.example.stopped"}) {
            shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(UsageStatsManager.INTERVAL_BEST,
                    ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(name)
                            .setFirstTimeStamp(now - 3600_000L).setLastTimeStamp(now).setLastTimeUsed(now - 60_000L).build());
        }
        List<ProcessRunningInfo> running = RunningProcessFetcher.getRunningProcessList(app);
        assertEquals(1, running.size());
        assertEquals("com.example.user", running.get(0).packageName);
        assertEquals(now - 60_000L, running.get(0).lastSeenTime);
    }

    @Test
    public void withoutUsageAccessTheEnabledUserAppsThatAreNotStoppedRun() {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        List<String> running = new ArrayList<>();
        for (ProcessRunningInfo info : RunningProcessFetcher.getRunningProcessList(app)) {
            running.add(info.packageName);
            assertEquals("no last use is known", -1L, info.lastSeenTime);
        }
        assertTrue(running.contains("com.example.user"));
        assertFalse(running.contains("com.example.system"));
        assertFalse(running.contains("com.example.stopped"));
        assertFalse(running.contains("com.example.disabled"));
    }

    private void install(String name, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
    }
}
