package com.lib.accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;

import com.lib.accessibility.service.AccessibilityMonitorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Job 26: the accessibility guide opens while the service is off and ends once it is on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccessibilityGuideActivityTest {

    @Test
    public void guideOpensWhileOffAndEndsWhenOn() {
        Application app = RuntimeEnvironment.getApplication();
        final int[] guideEnded = {0};
        AccessibilityMonitorService.guideCallback = new AccessibilityMonitorService.ServiceListener() {
            @Override
            public void onServiceCreated(Context context) {
            }

            @Override
            public void onServiceDestroyed(Context context) {
            }

            @Override
            public void onGuideEnded(Context context) {
                guideEnded[0]++;
            }

            @Override
            public void onEventReceived(Context context, AccessibilityEvent event) {
            }

            @Override
            public void onConfigChanged(Context context, Configuration config) {
            }
        };
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        assertTrue(AccessibilityGuideActivity.showGuideIfNeeded(host));
        assertEquals(AccessibilityGuideActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        ActivityController<AccessibilityGuideActivity> guide = Robolectric.buildActivity(AccessibilityGuideActivity.class).setup();
        assertFalse(guide.get().isFinishing());
        assertEquals(0, guideEnded[0]);

        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, AccessibilityMonitorService.class).flattenToString());
        guide.pause().resume();
        assertTrue(guide.get().isFinishing());
        assertEquals(1, guideEnded[0]);

        assertFalse(AccessibilityGuideActivity.showGuideIfNeeded(host));
        assertNull(shadowOf(host).getNextStartedActivity());
        AccessibilityMonitorService.guideCallback = null;
    }
}
