package com.notification.nc.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ads.sdk.NcIgnoreAppsStore;
import com.ads.sdk.NotificationCleanHelper;
import com.ads.sdk.NotificationInfo;
import com.ads.sdk.SwitchGate;
import com.miletix.filesgo.R;
import com.notification.nc.NCIntroActivity;
import com.notification.nc.NotificationCleanActivity;
import com.notification.service.NLHandleService;
import com.notification.service.NotiLService;
import com.notification.utils.NotificationDataPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Job 7, the cleaner's settings: an app switched off in the settings list is no longer captured,
 * while the others still are.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationCleanSettingTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void appSwitchedOffIsNoLongerCaptured() throws Exception {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        SwitchGate.markAgreed();
        addLauncherApp("com.example.shop");
        addLauncherApp("com.example.news");
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotiLService.class.getName());

        // The home entry shows the intro; its start button turns the cleaner on.
        NotificationCleanHelper.openNcSetting(app, "AdvancedFeatures");
        Robolectric.buildActivity(NCIntroActivity.class, shadowOf(app).getNextStartedActivity()).setup().get()
                .findViewById(R.id.nc_intro_bottom_start_btn).performClick();
        idle();
        Robolectric.buildService(NLHandleService.class).create();
        NotiLService listener = Robolectric.buildService(NotiLService.class).create().get();

        // The cleaner's list page, and its settings button.
        NotificationCleanActivity list = Robolectric.buildActivity(NotificationCleanActivity.class,
                new Intent(app, NotificationCleanActivity.class)).setup().get();
        idle();
        shadowOf(app).clearNextStartedActivities();
        list.findViewById(com.syvidor.applock.R.id.iv_setting).performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationCleanSettingActivity.class.getName(), settings.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(NotificationCleanSettingActivity.class, settings).setup().get();
        idle();
        // The user switches the news app off.
        rowFor(page, "com.example.news.Main").performClick();
        idle();
        assertEquals(0, NcIgnoreAppsStore.getIgnoreAppState(app, "com.example.news"));

        post(listener, "com.example.news", 1);
        post(listener, "com.example.shop", 2);
        idle();
        // Captured: the shop's notification (and the cleaner's own notice), not the news app's.
        List<String> captured = new ArrayList<>();
        for (NotificationInfo info : NotificationDataPool.getType1Notifications()) {
            captured.add(info.packageName);
        }
        assertTrue(captured.toString(), captured.contains("com.example.shop"));
        assertFalse(captured.toString(), captured.contains("com.example.news"));
    }

    private void addLauncherApp(String pkg) {
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    private void post(NotiLService listener, String pkg, int id) {
        Notification n = new Notification.Builder(app, "c").setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle("News " + id).setContentText("Read more").build();
        listener.onNotificationPosted(new StatusBarNotification(pkg, pkg, id, "t" + id, 10100, 0, n,
                Process.myUserHandle(), null, 1000L + id));
    }

    /** The settings list's row that shows the app's label. */
    private static View rowFor(Activity page, String label) {
        ViewGroup sticky = page.findViewById(R.id.notify_clean_setting_list_view);
        sticky.measure(0, 0);
        sticky.layout(0, 0, 480, 4000);
        for (int j = 0; j < sticky.getChildCount(); j++) {
            if (sticky.getChildAt(j) instanceof RecyclerView) {
                RecyclerView list = (RecyclerView) sticky.getChildAt(j);
                for (int i = 0; i < list.getChildCount(); i++) {
                    TextView name = list.getChildAt(i).findViewById(R.id.nc_setting_child_app_name);
                    if (name != null && label.contentEquals(name.getText())) {
                        return list.getChildAt(i);
                    }
                }
            }
        }
        throw new AssertionError("no row for " + label);
    }

    private static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }
}
