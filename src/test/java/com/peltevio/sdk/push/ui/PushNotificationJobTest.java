package com.peltevio.sdk.push.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.miletix.filesgo.ScreenFlow;
import com.miletix.filesgo.ui.boost.NotificationBoostActivity;
import com.miletix.filesgo.ui.main.MainActivity;
import com.peltevio.sdk.jpush.JCustomMessage;
import com.peltevio.sdk.jpush.JPushCallback;
import com.peltevio.sdk.jpush.JPushInit;
import com.peltevio.sdk.push.PushSdk;
import com.talleren.lib.launchbox.LaunchBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Job 30 (push): with the push module started as the app starts it (App.JPushModule sets the
 * receiver up) and the JPush callback registered as MainActivity registers it, a pop message that
 * JPush delivers is shown as a notification with the message's title and text, once however often
 * the home has been shown; a tap on it opens the page the message links to, through the home, and
 * a link to no page of the app opens the home.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationJobTest {

    @Test
    public void aDeliveredPopMessageIsShownAsANotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScreenFlow.agreedStart();
        LaunchBox.launchAuto(app);
        for (int i = 0; i < 200 && PushSdk.getReceiver() == null; i++) {
            Thread.sleep(100); // the module sets the receiver up 10 s after the start
        }
        assertNotNull(PushSdk.getReceiver());
        // the home registers the callback on each resume: shown, left and shown again
        Robolectric.buildActivity(MainActivity.class).setup().pause().resume();

        String category = "{\"message_type\":7,\"card_style\":2,\"title\":\"Phone is hot\",\"description\":\"Cool it down\",\"action_main\":\"xapplink://junk_memory\"}";
        String body = new org.json.JSONObject().put("title", "Phone is hot").put("category", category).toString();
        JCustomMessage message = new JCustomMessage();
        message.message = new org.json.JSONObject().put("messageType", String.valueOf(Integer.MAX_VALUE)).put("module", "1")
                .put("messageId", "m1").put("body", body).put("time", String.valueOf(System.currentTimeMillis()))
                .put("validtime", "86400000").put("sid", "s1").toString();
        Field field = JPushInit.class.getDeclaredField("callbacks"); // JPush's own service would hand the message on
        field.setAccessible(true);
        for (Object callback : (List<?>) field.get(JPushInit.getInstance())) {
            ((JPushCallback) callback).onCustomMessageArrived(app, message);
        }
        shadowOf(Looper.getMainLooper()).idle();

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Phone is hot", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("Cool it down", shadowOf(shown.get(0)).getContentText().toString());

        // a tap opens the home, which hands on to the boost page the message links to
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        ScreenFlow.show(tap);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        Intent jump = home.getParcelableExtra("jump_intent");
        assertEquals(NotificationBoostActivity.class.getName(), jump.getComponent().getClassName());

        // a message whose link names no page of the app: a tap opens the home itself
        message.message = new org.json.JSONObject(message.message).put("messageId", "m2")
                .put("body", body.replace("junk_memory", "no_such_page")).toString();
        for (Object callback : (List<?>) field.get(JPushInit.getInstance())) {
            ((JPushCallback) callback).onCustomMessageArrived(app, message);
        }
        shadowOf(Looper.getMainLooper()).idle();
        shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the home started meanwhile
        }
        ScreenFlow.show(shadowOf(shown.get(shown.size() - 1).contentIntent).getSavedIntent());
        home = shadowOf(app).getNextStartedActivity();
        assertNotNull("the tap opens the home", home);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(null, home.getParcelableExtra("jump_intent"));
    }
}
