package com.notification.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ads.sdk.AssetFileReader;
import com.ads.sdk.SpStore;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ScreenFlow;
import com.miletix.filesgo.service.MainService;
import com.miletix.filesgo.ui.main.MainActivity;
import com.selritec.scanner.base.RubbishCleanScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/** Job 31, clipboard clean: a copy left on the clipboard is offered for cleaning when the screen comes on, and cleaned. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardCleanJobTest {

    @Test
    public void staleCopyIsOfferedAndCleared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScreenFlow.agreedStart();
        // The app's main service (MainActivity starts it) watches the clipboard.
        Robolectric.buildService(MainService.class).create();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "card 4111 1111 1111 1111"));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities();

        // The service noted the copy's time; the app reads the wall clock, which the test can't
        // move, so the copy is dated six minutes back.
        long copied = SpStore.getLong(app, "key_clipboard_copy_time", 0L);
        assertTrue(Math.abs(System.currentTimeMillis() - copied) < 60_000L);
        SpStore.putLong(app, "key_clipboard_copy_time", copied - TimeUnit.MINUTES.toMillis(6));
        // Six minutes later the screen comes on: the clean offer pops up.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        Intent offer = shadowOf(app).getNextStartedActivity();
        assertNotNull(offer);
        assertEquals(ClipBoardCleanActivity.class.getName(), offer.getComponent().getClassName());

        ClipBoardCleanActivity popup = (ClipBoardCleanActivity) ScreenFlow.show(offer);
        popup.findViewById(R.id.clipboard_tv_clean).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("4111"));
        assertTrue(popup.isFinishing());

        // Cleaned: the next screen-on offers nothing.
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        Intent again = shadowOf(app).getNextStartedActivity();
        assertTrue(String.valueOf(again), again == null || !ClipBoardCleanActivity.class.getName().equals(again.getComponent().getClassName()));
    }

    /**
     * Job 31, permanent-notification tools: with the cloud switch notifictools_op on (its file
     * perm_notification_config.prop delivered as the cloud would), the home posts the ongoing tools
     * notification; each button reaches the receiver, which opens the home with its action, and
     * the home opens the tool (the junk scan).
     */
    @Test
    public void toolsNotificationOpensItsTools() throws Exception {
        AssetFileReader.setFileResolver((context, name) -> "perm_notification_config.prop".equals(name)
                ? new ByteArrayInputStream("notifictools_op=1\n".getBytes(StandardCharsets.UTF_8)) : null);
        Application app = RuntimeEnvironment.getApplication();
        ScreenFlow.agreedStart();
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification tools = shadowOf(manager).getNotification(R.layout.notification_tools);
        assertNotNull(tools);
        assertTrue((tools.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        shadowOf(app).clearNextStartedActivities();
        // Each button (boost, CPU, antivirus, settings, junk) hands the home its own action.
        android.view.View panel = tools.contentView.apply(app, null);
        int[][] buttons = {{R.id.rl_boost, 1}, {R.id.rl_cpu, 2}, {R.id.rl_vrus, 11}, {R.id.rl_go, -3}, {R.id.rl_junk, 5}};
        Intent home = null;
        for (int[] button : buttons) {
            panel.findViewById(button[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            home = shadowOf(app).getNextStartedActivity();
            assertEquals(button[1], home.getIntExtra("extra_action_type", 0));
        }
        Intent scan = new ScreenFlow(home).runUntil(RubbishCleanScanActivity.class, 5);
        assertNotNull(scan);
    }
}
