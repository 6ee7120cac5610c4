package com.miletix.filesgo.ui.cleaner.appmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.os.Looper;
import android.provider.Settings;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ads.sdk.StorageSizeUtils;
import com.ads.sdk.SwitchGate;
import com.miletix.filesgo.R;
import com.selritec.appclean.AppClearListActivity;
import com.talleren.lib.launchbox.LaunchBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * Job 11, the app data reset: the app manager's reset page lists the installed apps with their
 * data, and resetting one opens its system details page with the reset guide over it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppResetJobTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        SwitchGate.markAgreed();
        LaunchBox.launchAuto(app);
    }

    @Test
    public void resetPageOpensTheAppDetailsAndTheGuide() throws Exception {
        PackageInfo notes = new PackageInfo();
        notes.packageName = "com.example.notes";
        notes.versionName = "1.0";
        notes.applicationInfo = new ApplicationInfo();
        notes.applicationInfo.packageName = notes.packageName;
        notes.applicationInfo.name = "Notes";
        notes.applicationInfo.sourceDir = "/data/app/com.example.notes/base.apk";
        shadowOf(app.getPackageManager()).installPackage(notes);
        // What the system's storage statistics report for it.
        StorageStats stats = StorageStats.class.getDeclaredConstructor().newInstance();
        Field codeBytes = StorageStats.class.getDeclaredField("codeBytes");
        codeBytes.setAccessible(true);
        codeBytes.setLong(stats, 12_000_000L);
        shadowOf(app.getSystemService(StorageStatsManager.class)).addStorageStats(StorageManager.UUID_DEFAULT,
                notes.packageName, Process.myUserHandle(), stats);

        // The tools tab's "app reset" entry (FuncFragment, item 110) opens the reset page.
        Intent intent = new Intent(app, AppManagerActivity.class);
        intent.putExtra("key_intent_from_code", AppManagerActivity.FROM_SPEED);
        intent.putExtra("key_statistic_constants_from_source", "AdvancedFeatures");
        AppManagerActivity manager = Robolectric.buildActivity(AppManagerActivity.class, intent).setup().get();
        idle(5);
        // The user taps the app's row and confirms the reset.
        rowShowing(manager.findViewById(R.id.fragment_app_reset_rv), R.id.item_layout_reset_child_root).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.app_clean_confirm_dialog_right_btn_layout).performClick();
        idle(1);

        // The app's details page (where its data is cleared) and the guide over it.
        Intent details = null;
        Intent guide = null;
        for (Intent started = shadowOf(manager).getNextStartedActivity(); started != null;
                started = shadowOf(manager).getNextStartedActivity()) {
            if (Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(started.getAction())) {
                details = started;
            } else if (started.getComponent() != null
                    && AppResetGuideActivity.class.getName().equals(started.getComponent().getClassName())) {
                guide = started;
            }
        }
        assertEquals("package:com.example.notes", details.getDataString());
        assertTrue(guide != null);
    }

    /**
     * The app cache list (com.selritec.appclean): with usage access, each app's row gives the
     * space it takes, its code plus its data (the system counts its cache within its data).
     */
    @Test
    public void appCacheListCountsTheCacheOnce() throws Exception {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        PackageInfo notes = new PackageInfo();
        notes.packageName = "com.example.notes";
        notes.applicationInfo = new ApplicationInfo();
        notes.applicationInfo.packageName = notes.packageName;
        notes.applicationInfo.sourceDir = "/data/app/com.example.notes/base.apk";
        shadowOf(app.getPackageManager()).installPackage(notes);
        StorageStats stats = StorageStats.class.getDeclaredConstructor().newInstance();
        for (String[] field : new String[][]{{"codeBytes", "12000000"}, {"dataBytes", "8000000"}, {"cacheBytes", "3000000"}}) {
            Field bytes = StorageStats.class.getDeclaredField(field[0]);
            bytes.setAccessible(true);
            bytes.setLong(stats, Long.parseLong(field[1]));
        }
        shadowOf(app.getSystemService(StorageStatsManager.class)).addStorageStats(StorageManager.UUID_DEFAULT,
                notes.packageName, Process.myUserHandle(), stats);

        AppClearListActivity list = Robolectric.buildActivity(AppClearListActivity.class,
                new Intent(app, AppClearListActivity.class)).setup().get();
        idle(5);
        TextView size = (TextView) rowShowing(list.findViewById(R.id.rv_list), R.id.tv_cache_size);
        assertEquals("占用空间:" + StorageSizeUtils.formatBytes(20_000_000L) + " 可清理:"
                + StorageSizeUtils.formatBytes(3_000_000L), size.getText().toString());
    }

    /** The view with the id in the first list row that holds one. */
    private static View rowShowing(View view, int id) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                View found = list.getChildAt(i).findViewById(id);
                if (found != null) {
                    return found;
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowShowing(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(250, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }
}
