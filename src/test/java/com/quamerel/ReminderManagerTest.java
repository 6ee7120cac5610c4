package com.quamerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.ads.sdk.AppContext;
import com.ads.sdk.ReminderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

/** Job 25: a subscribed tip is kept and its alarm set for the next time of day. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReminderManagerTest {

    private static long at(int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(2026, Calendar.MARCH, day, hour, minute, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void nextTimeIsTodayOrTomorrow() {
        long now = at(10, 9, 0);
        assertEquals(at(10, 20, 30), ReminderManager.nextTime(at(1, 20, 30), now));
        assertEquals(at(11, 8, 30), ReminderManager.nextTime(at(1, 8, 30), now));
    }

    @Test
    public void subscribedTipIsStoredAndScheduled() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

        ReminderManager.getInstance().saveTip(app, new ReminderInfo(true, at(1, 20, 0), "clean"));

        assertTrue(ReminderManager.getInstance().isTipEnabled(app, "clean"));
        assertEquals(1, ReminderManager.getInstance().getTips(app).size());
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

        ReminderManager.getInstance().saveTip(app, new ReminderInfo(false, 0L, "clean"));
        assertFalse(ReminderManager.getInstance().isTipEnabled(app, "clean"));
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
    }

    @Test
    public void missedTipIsDueOncePerDayAfterItsTime() {
        long time = at(1, 8, 30);
        // before today's 08:30 nothing is due; after it, due until shown today
        assertFalse(ReminderManager.isDue(time, 0L, at(10, 8, 0)));
        assertTrue(ReminderManager.isDue(time, at(9, 8, 30), at(10, 9, 0)));
        assertFalse(ReminderManager.isDue(time, at(10, 8, 45), at(10, 9, 0)));
    }

    static class TestNotifier extends ReminderNotifier {
        @Override
        public int getNotificationId() {
            return 1202002;
        }

        @Override
        public String getTitle(Context context) {
            return "title";
        }

        @Override
        public String getDescription(Context context) {
            return "description";
        }

        @Override
        public void bindViews(android.widget.RemoteViews contentView) {
        }

        @Override
        public void onAction(Context context) {
        }
    }

    @Test
    public void tapOnShownReminderReachesMainScreenAfterItsTime() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        android.os.Bundle extras = new android.os.Bundle();
        extras.putString(ReminderManager.EXTRA_TYPE, "type_x");
        extras.putLong(ReminderManager.EXTRA_TIME, at(1, 0, 0));
        new TestNotifier().showNotification(app, extras);

        android.app.NotificationManager manager = (android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        android.app.Notification shown = shadowOf(manager).getNotification(1202002);
        android.content.Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        new ReminderReceiver().onReceive(app, tap);

        android.content.Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.miletix.filesgo.ui.main.MainActivity", opened.getComponent().getClassName());
        assertEquals(1202002, opened.getIntExtra("key_notification", -1));
    }
}
