package com.notification.scene;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The main service's scene helper asks for a process scan on unlock and on the phone-slow scene, and stops once unregistered. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhoneSlowScanTriggerTest {

    @Test
    public void unlockAndPhoneSlowSceneRequestScans() {
        Application app = RuntimeEnvironment.getApplication();
        final int[] requests = {0};
        PhoneSlowScanTrigger helper = new PhoneSlowScanTrigger(app);
        helper.setListener(() -> requests[0]++);
        helper.registerReceivers();

        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        helper.handleIntent(new Intent("key_napp_phone_slow"));
        helper.handleIntent(new Intent("key_other_scene"));
        assertEquals(2, requests[0]);

        helper.unregisterReceivers();
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, requests[0]);
    }
}
