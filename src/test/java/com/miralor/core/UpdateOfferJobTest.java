package com.miralor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ads.sdk.AssetFileReader;
import com.ads.sdk.PluginInfo;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ScreenFlow;
import com.miletix.filesgo.ui.setting.SettingActivity;

import nox.notify.PromptActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/**
 * Job 30 (app update): the settings page's update row checks for updates; with the cloud
 * config's update file offering a newer version of the app (delivered as the cloud config's copy
 * of app_update.json), the update prompt comes up with that version.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateOfferJobTest {

    @Test
    public void aNewerVersionIsOfferedFromTheSettingsCheck() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String offer = "[{\"packageName\":\"" + app.getPackageName() + "\",\"versionName\":\"9.9.9\",\"versionCode\":99999,"
                + "\"title\":\"New version\",\"text\":\"Faster scans\",\"url\":\"http://127.0.0.1:9/app.apk\",\"flags\":1}]";
        AssetFileReader.setFileResolver((context, name) -> "app_update.json".equals(name)
                ? new ByteArrayInputStream(offer.getBytes(StandardCharsets.UTF_8)) : null);
        ScreenFlow.agreedStart();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        row(settings.findViewById(R.id.rlv), app.getString(com.dranetix.av.R.string.app_update)).performClick();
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
