package com.talleren.lib.permission.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;

import org.robolectric.RuntimeEnvironment;

import com.talleren.lib.permission.GuidePage;
import com.talleren.lib.permission.PermissionCallback;
import com.talleren.lib.permission.PermissionCheckActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Job 26: permissions are checked by name and the missing ones are asked for in turn. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Records what a request reports. */
    static final class Recorder extends PermissionCallback {
        final List<String> events = new ArrayList<>();
        Boolean allGranted;
        String[] denied;

        @Override
        public void onGranted(String permission) {
            events.add("granted " + permission);
        }

        @Override
        public void onDenied(String permission, boolean permanentlyDenied) {
            events.add("denied " + permission);
        }

        @Override
        public void onResult(boolean allGranted, String... deniedPermissions) {
            this.allGranted = allGranted;
            this.denied = deniedPermissions;
        }
    }

    @Test
    public void heldPermissionsAreReportedAtOnce() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Recorder recorder = new Recorder();

        Permissions.requestPermission(app, recorder, Manifest.permission.CAMERA);

        assertEquals(Boolean.TRUE, recorder.allGranted);
        assertEquals(1, recorder.events.size());
        assertEquals("granted " + Manifest.permission.CAMERA, recorder.events.get(0));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void registeredPageDecidesItsOwnName() {
        final boolean[] granted = {false};
        Permissions.registerPermission("test_page", new GuidePage() {
            @Override
            public boolean isGranted(Context context, String permission) {
                return granted[0];
            }

            @Override
            public boolean request(Activity activity) {
                return true;
            }
        });
        assertFalse(Permissions.hasPermission(app, "test_page"));
        granted[0] = true;
        assertTrue(Permissions.hasPermission(app, "test_page"));
    }

    @Test
    public void appOpsNamesAreCheckedAsAppOps() {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertFalse(Permissions.hasPermission(app, AppOpsManager.OPSTR_GET_USAGE_STATS));
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertTrue(Permissions.hasPermission(app, AppOpsManager.OPSTR_GET_USAGE_STATS));
    }

    @Test
    public void deniedRuntimePermissionIsReportedAsMissing() {
        Recorder recorder = new Recorder();
        Permissions.requestPermission(app, recorder, Manifest.permission.READ_CONTACTS);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);

        ActivityController<PermissionCheckActivity> controller = Robolectric.buildActivity(PermissionCheckActivity.class, started).setup();
        controller.get().onRequestPermissionsResult(10000, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals(Boolean.FALSE, recorder.allGranted);
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS}, recorder.denied);
        assertEquals("denied " + Manifest.permission.READ_CONTACTS, recorder.events.get(0));
        assertTrue(controller.get().isFinishing());
    }
}
