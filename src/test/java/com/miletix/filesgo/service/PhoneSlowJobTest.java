package com.miletix.filesgo.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.test.platform.app.InstrumentationRegistry;

import com.albeno.wifi.ui.WifiSecurityJobTest;
import com.miletix.filesgo.ui.boost.NotificationBoostJobTest;
import com.miletix.filesgo.HomeCards;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ScreenFlow;
import com.miletix.filesgo.Sdk35WallpaperManager;
import com.miletix.filesgo.ui.boost.NotificationBoostActivity;
import com.miletix.filesgo.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

/**
 * Job 22, the phone-slow scene (MainService's scan on unlock, job 30): the agreed user's home
 * starts the main service; with two other apps in recent use and the cloud's notification rules
 * delivered, the user leaves with the home key and unlocks the phone: the service scans the running
 * apps and posts the phone-slow notification (its title, the count, a button word), whose tap opens
 * the phone boost. A second unlock right after posts no second one (the scene's six-hour gap). In
 * a class of its own: the home's start steps (LaunchBox) run once a process, and
 * MainServiceJobTest's keep-alive test must run them itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Sdk35WallpaperManager.class)
public class PhoneSlowJobTest {

    @Test
    public void unlockPostsThePhoneSlowNotificationOnce() throws Exception {
        WifiSecurityJobTest.deliverNotificationRules();
        ScreenFlow.agreedStart();
        Application app = RuntimeEnvironment.getApplication();
        NotificationBoostJobTest.inRecentUse(app, "com.example.game", "com.example.chat");
        MainActivity home = HomeCards.home();
        Intent start = shadowOf(app).getNextStartedService();
        while (!MainService.class.getName().equals(start.getComponent().getClassName())) {
            start = shadowOf(app).getNextStartedService();
        }
        Robolectric.buildService(MainService.class, start).create().startCommand(0, 1);
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation(); // the home key
        instrumentation.callActivityOnPause(home);
        instrumentation.callActivityOnStop(home);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        unlock(app);
        Notification posted = shadowOf(notifications).getNotification(1005);
        assertNotNull("the unlock posts the phone-slow notification", posted);
        View shown = posted.contentView.apply(app, new FrameLayout(app)); // as the notification shade shows it
        assertTrue(HomeCards.shows(shown, app.getString(R.string.n40_slow_title)));
        assertTrue(HomeCards.shows(shown, app.getString(R.string.boost_notification_app_cnt, "2")));
        assertTrue(HomeCards.shows(shown, app.getString(R.string.boost_now)));

        unlock(app);
        assertSame("no second notification", posted, shadowOf(notifications).getNotification(1005));
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertNotNull(new ScreenFlow(tap).runUntil(NotificationBoostActivity.class, 5));
    }

    /** The phone unlocked; five seconds for the scan it starts. */
    private static void unlock(Application app) throws InterruptedException {
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        for (int i = 0; i < 25; i++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        }
    }
}
