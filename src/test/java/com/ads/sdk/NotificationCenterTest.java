package com.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;


/** Heads-up banners: one per id, a click opens the content intent, only cancelable ones leave on an outside touch. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationCenterTest {

    private static NotificationWrapper banner(Context context, String text, boolean cancelable) {
        Intent target = new Intent(Intent.ACTION_VIEW).putExtra("banner", text);
        PendingIntent intent = PendingIntent.getActivity(context, text.hashCode(), target, PendingIntent.FLAG_IMMUTABLE);
        NotificationWrapper wrapper = new NotificationWrapper.AdNotificationBuilder(context)
                .withSmallIcon(android.R.drawable.ic_dialog_info)
                .withContentIntent(intent)
                .buildAdNotification();
        TextView view = new TextView(context);
        view.setText(text);
        wrapper.setContentView(view);
        wrapper.setCancelable(cancelable);
        return wrapper;
    }

    private static void touchOutside(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_OUTSIDE, 0f, 0f, 0));
    }

    @Test
    public void bannersReplaceByIdOpenOnClickAndLeaveOnOutsideTouchOnlyWhenCancelable() {
        Application app = RuntimeEnvironment.getApplication();
        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl windows = Shadow.extract(windowManager);
        NotificationCenter center = NotificationCenter.getInstance(app);

        NotificationWrapper first = banner(app, "first", false);
        NotificationWrapper second = banner(app, "second", false);
        center.show(1, first);
        center.show(1, second);
        assertEquals(1, windows.getViews().size());
        assertTrue(windows.getViews().contains(second.getContentView()));

        touchOutside(second.getContentView());
        assertEquals(1, windows.getViews().size());

        second.getContentView().performClick();
        assertTrue(windows.getViews().isEmpty());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("second", started.getStringExtra("banner"));

        NotificationWrapper cancelable = banner(app, "third", true);
        center.show(2, cancelable);
        assertEquals(1, windows.getViews().size());
        touchOutside(cancelable.getContentView());
        assertTrue(windows.getViews().isEmpty());
    }
}
