package com.notification.nc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.widget.FrameLayout;

import com.ads.sdk.AppContext;
import com.ads.sdk.AssetFileReader;
import com.ads.sdk.MediationAdSize;
import com.ads.sdk.NotificationCleanHelper;
import com.ads.sdk.SplashAdLoader;
import com.ads.sdk.SplashEventListener;
import com.ads.sdk.SwitchGate;
import com.ads.splash.NotificationSplashActivity;
import com.ads.splash.NotificationSplashBackgroundActivity;
import com.miletix.filesgo.HomeCards;
import com.miletix.filesgo.R;
import com.notification.service.NLHandleService;
import com.notification.service.NotiLService;
import com.notification.utils.NotificationDataPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorvaria.mediation.openapi.AdRequestConfig;
import org.lorvaria.mediation.openapi.SplashAd;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** Job 7: the notification cleaner captures other apps' notifications and clears them. */
@RunWith(RobolectricTestRunner.class)
public class NotificationCleanJobTest {

    @Test
    public void capturesAndClearsNotifications() throws Exception {
        // The clean animation has a black hole that turns without end: frames come with the clock.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        Application app = RuntimeEnvironment.getApplication();
        SwitchGate.markAgreed(); // the user agreed to the privacy terms at the start
        PackageInfo shop = new PackageInfo();
        shop.packageName = "com.example.shop";
        shadowOf(app.getPackageManager()).installPackage(shop);
        // The user has given the app notification access.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotiLService.class.getName());

        // The home screen's entry: access is there but the cleaner is not on yet, so the intro shows.
        NotificationCleanHelper.openNcSetting(app, "AdvancedFeatures");
        Intent intro = shadowOf(app).getNextStartedActivity();
        assertEquals(NCIntroActivity.class.getName(), intro.getComponent().getClassName());
        NCIntroActivity introActivity = Robolectric.buildActivity(NCIntroActivity.class, intro).setup().get();
        introActivity.findViewById(R.id.nc_intro_bottom_start_btn).performClick();
        assertTrue(NotificationCleanHelper.isNcEnabled(app));

        // The services the cleaner starts, and three notifications of another app.
        NLHandleService handler = Robolectric.buildService(NLHandleService.class).create().get();
        NotiLService listener = Robolectric.buildService(NotiLService.class).create().get();
        for (int i = 0; i < 3; i++) {
            Notification n = new Notification.Builder(app, "shop")
                    .setSmallIcon(android.R.drawable.ic_dialog_info)
                    .setContentTitle("Sale " + i).setContentText("Half price today").build();
            listener.onNotificationPosted(new StatusBarNotification("com.example.shop", "com.example.shop", i,
                    "t" + i, 10100, 0, n, Process.myUserHandle(), null, 1000L + i));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, NotificationDataPool.getType1Notifications().size());
        // The cleaner's ongoing notification (9001) says how many it caught, as the shade shows it.
        Notification ongoing = shadowOf(handler).getLastForegroundNotification();
        assertEquals(9001, shadowOf(handler).getLastForegroundNotificationId());
        assertTrue(HomeCards.shows(ongoing.contentView.apply(app, new FrameLayout(app)),
                String.format(Locale.US, app.getString(R.string.string_intercepted_notice), "3")));

        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationCleanActivity.class.getName(), list.getComponent().getClassName());
        NotificationCleanActivity activity = Robolectric.buildActivity(NotificationCleanActivity.class, list).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.notify_clean_bottom_btn).performClick();
        for (int second = 0; second < 12; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        }

        // The result page reports the count the clean removed (the three and the cleaner's own
        // first-open notice); the pool is empty.
        Intent result = shadowOf(app).getNextStartedActivity();
        assertNotNull(result);
        assertEquals(308, result.getIntExtra("RESULT_TYPE", 0));
        assertEquals(String.format(Locale.US, app.getString(R.string.string_intercepted_notice), "4"),
                result.getStringExtra("commontransition_bottomtitle_text"));
        assertTrue(activity.isFinishing());
        assertEquals(0, NotificationDataPool.getType1Notifications().size());
    }

    /** With the cloud's notification splash ad off, a tap on the cleaner's notification opens the list and closes the splash. */
    @Test
    public void notificationTapWithTheSplashAdOffLeavesNoSplash() {
        Application app = RuntimeEnvironment.getApplication();
        SwitchGate.markAgreed();
        AssetFileReader.setFileResolver((context, name) -> "splash_ads_config.prop".equals(name)
                ? new ByteArrayInputStream("show_notification_splash_ad=0\n".getBytes(StandardCharsets.UTF_8)) : null);
        Intent tap = new Intent(app, NotificationSplashBackgroundActivity.class) // as NotificationHelper builds it
                .putExtra("notification_intent_key", new Intent(app, NotificationCleanActivity.class));
        Activity splash = Robolectric.buildActivity(NotificationSplashBackgroundActivity.class, tap).setup().get();
        assertEquals(NotificationCleanActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** Once the notification splash ad has shown, a second tap within the cloud's span (30 min) opens the list at once. */
    @Test
    public void secondTapWithinTheSpanSkipsTheSplashAd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SwitchGate.markAgreed();
        AssetFileReader.setFileResolver((context, name) -> "splash_ads_config.prop".equals(name)
                ? new ByteArrayInputStream("notification_splash_ad_display_time_span=30\n".getBytes(StandardCharsets.UTF_8)) : null);
        AppContext.forgetAssetProperties("splash_ads_config.prop"); // the cloud's copy, not one read before
        Intent tap = new Intent(app, NotificationSplashBackgroundActivity.class)
                .putExtra("notification_intent_key", new Intent(app, NotificationCleanActivity.class));
        ShadowSystemClock.advanceBy(Duration.ofHours(1)); // the test clock starts at the epoch
        Activity first = Robolectric.buildActivity(NotificationSplashBackgroundActivity.class, tap).setup().get();
        // The mediation engine hands the screen a splash ad, which the network shows at once.
        Field splashAd = NotificationSplashActivity.class.getDeclaredField("splashAd");
        Field loader = SplashAd.class.getDeclaredField("loader");
        splashAd.setAccessible(true);
        loader.setAccessible(true);
        ((SplashAdLoader) loader.get(splashAd.get(first))).onAdLoaded(new SplashAd(app, "unit", "pls:1",
                new AdRequestConfig.AdRequestConfigBuilder(MediationAdSize.TYPE_FULL_SCREEN).build()) {
            @Override
            public void setEventListener(SplashEventListener listener) {
                listener.onShow();
            }
        }, false);
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildActivity(NotificationSplashBackgroundActivity.class, tap).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(NotificationCleanActivity.class.getName(), next.getComponent().getClassName());
    }
}
