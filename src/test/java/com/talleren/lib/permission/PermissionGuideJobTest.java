package com.talleren.lib.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.ads.sdk.NotificationCleanHelper;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ScreenFlow;
import com.notification.nc.NCIntroActivity;
import com.notification.nc.NotificationCleanActivity;
import com.notification.service.NotiLService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 26, permission guides: a tool that needs notification access sends the user to the
 * system's access page and, once access is given there, goes on with the tool.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionGuideJobTest {

    @Test
    public void notificationAccessIsAskedForAndTheToolGoesOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScreenFlow.agreedStart();
        // The notification cleaner's intro, without notification access.
        NotificationCleanHelper.openNcSetting(app, "AdvancedFeatures");
        NCIntroActivity intro = Robolectric.buildActivity(NCIntroActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        intro.findViewById(R.id.nc_intro_bottom_start_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The permission check opens the system's notification access page.
        Intent check = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionCheckActivity.class.getName(), check.getComponent().getClassName());
        ActivityController<PermissionCheckActivity> controller = Robolectric.buildActivity(PermissionCheckActivity.class, check).setup();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertNotNull(settings);
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", settings.getAction());
        assertFalse(NotificationCleanHelper.isNcEnabled(app));

        // There the user gives access and comes back: the cleaner is turned on and opens.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotiLService.class.getName());
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(NotificationCleanHelper.isNcEnabled(app));
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && !NotificationCleanActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the cleaner opens", next);
        assertTrue(controller.get().isFinishing());
    }
}
