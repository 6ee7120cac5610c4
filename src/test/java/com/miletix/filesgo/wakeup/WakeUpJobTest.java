package com.miletix.filesgo.wakeup;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.miletix.filesgo.ScreenFlow;
import com.talleren.lib.launchbox.LaunchBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.zenlatec.analytics.AnalyticsJobTest;

/**
 * Job 30 (wake-up): the start's wake-up module hands the app's wake-up components to the wake-up
 * SDK and notes the time; a wake-up that the SDK then delivers soon after is reported as such
 * ("wake_up", container "1") and kept in the analytics store.
 */
@RunWith(RobolectricTestRunner.class)
public class WakeUpJobTest {

    @Test
    public void anEarlyWakeUpIsReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScreenFlow.agreedStart();
        LaunchBox.launchAuto(app);

        new MyWakedReceiver().onReceive(app, new Intent());
        assertTrue(AnalyticsJobTest.waitForEvent(67244405, "\"name\":\"wake_up\"", "\"container\":\"1\""));
    }
}
