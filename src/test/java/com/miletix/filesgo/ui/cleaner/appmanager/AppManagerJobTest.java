package com.miletix.filesgo.ui.cleaner.appmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ads.sdk.SwitchGate;
import com.miletix.filesgo.HomeCards;
import com.miletix.filesgo.R;
import com.talleren.lib.launchbox.LaunchBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * Job 11, the app manager: the home's unused-apps card opens its uninstall page, which lists the
 * installed apps, and the app the user ticks goes to the system's uninstaller.
 */
@RunWith(RobolectricTestRunner.class)
public class AppManagerJobTest {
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
    public void uninstallPageSendsTheTickedAppToTheUninstaller() throws Exception {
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

        // The home's unused-apps card.
        Intent intent = HomeCards.tapCard(HomeCards.home(), 12);
        assertEquals(AppManagerActivity.class.getName(), intent.getComponent().getClassName());
        AppManagerActivity manager = Robolectric.buildActivity(AppManagerActivity.class, intent).setup().get();
        idle(5);
        // The row names its app (set once the app's icon has loaded through Glide).
        assertEquals("Notes", ((TextView) rowShowing(manager.getWindow().getDecorView(), R.id.item_layout_uninstall_child_title)).getText().toString());

        // The user ticks the list's group of apps.
        View check = rowShowing(manager.getWindow().getDecorView(), R.id.item_layout_uninstall_group_iv);
        assertNotNull(check);
        check.performClick();
        idle(1);
        manager.findViewById(R.id.fragment_app_uninstall_clean_btn).performClick();

        Intent uninstall = shadowOf(manager).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.notes", uninstall.getDataString());
    }

    /** The view with the id in the first list row that shows one. */
    private static View rowShowing(View view, int id) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                View found = list.getChildAt(i).findViewById(id);
                if (found != null && found.isShown()) {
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
