package com.miralor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ads.sdk.AssetFileReader;
import com.ads.sdk.PluginInfo;
import com.ads.sdk.UpdateNotificationHelper;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ScreenFlow;
import com.miletix.filesgo.ui.setting.SettingActivity;
import com.miralor.update.UpdateDownloader;

import nox.notify.PromptActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;

/**
 * Job 30 (app update): the settings page's update row checks for updates; with the cloud
 * config's update file offering a newer version of the app (delivered as the cloud config's copy
 * of app_update.json), the update prompt comes up with that version, and the new APK is fetched
 * from the update's address (a server on this machine) and kept once its md5 matches. With no
 * offer, the check says there is no update.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateOfferJobTest {

    @Test
    public void aNewerVersionIsOfferedFromTheSettingsCheck() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] apk = "the new version's APK".getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(apk);
            }
        });
        server.start();
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk)));
        String offer = "[{\"packageName\":\"" + app.getPackageName() + "\",\"versionName\":\"9.9.9\",\"versionCode\":99999,"
                + "\"title\":\"New version\",\"text\":\"Faster scans\",\"flags\":1,\"md5\":\"" + md5 + "\",\"size\":" + apk.length
                + ",\"url\":\"http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk\"}]";
        checkFromSettings(app, offer);
        Intent prompt = null;
        for (int i = 0; i < 50 && prompt == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && PromptActivity.class.getName().equals(next.getComponent().getClassName())) {
                prompt = next;
            }
        }
        assertNotNull(prompt);
        PluginInfo info = PluginInfo.fromIntent(prompt);
        assertEquals(99999, info.versionCode);
        assertEquals("9.9.9", info.versionName);
        ScreenFlow.show(prompt);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        File downloaded = null;
        for (int i = 0; i < 50 && downloaded == null; i++) {
            Thread.sleep(100);
            downloaded = UpdateDownloader.getInstance(app).getDownloadedFile(app.getPackageName());
        }
        server.stop(0);
        assertEquals(apk.length, downloaded.length());
    }

    @Test
    public void withNoOfferTheCheckSaysThereIsNoUpdate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        checkFromSettings(app, "[]");
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        }
        assertEquals(app.getString(R.string.app_update_manual_check_no_update_toast), ShadowToast.getTextOfLatestToast());
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            assertNotEquals(PromptActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void anUpdateNotificationShowsItsPictureExpanded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScreenFlow.agreedStart();
        PluginInfo info = new PluginInfo(new JSONObject().put("2", app.getPackageName()).put("18", "New version"), null);
        Bitmap picture = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
        assertTrue(UpdateNotificationHelper.showNotification(app,
                new ImageNotificationHandler.ShowRequest(info, null, null, null, picture, 1L, "test")));
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertNotNull(shown.bigContentView);
    }

    /** Taps the settings page's update row, with the cloud config's update file holding the offers. */
    private static void checkFromSettings(Application app, String offers) throws Exception {
        AssetFileReader.setFileResolver((context, name) -> "app_update.json".equals(name)
                ? new ByteArrayInputStream(offers.getBytes(StandardCharsets.UTF_8)) : null);
        ScreenFlow.agreedStart();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        row(settings.findViewById(R.id.rlv), app.getString(com.dranetix.av.R.string.app_update)).performClick();
    }

    /** The clickable row that shows the text. */
    private static View row(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            while (!view.isClickable()) {
                view = (View) view.getParent();
            }
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
