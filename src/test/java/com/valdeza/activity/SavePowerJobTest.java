package com.valdeza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.miletix.filesgo.ui.boost.NotificationBoostJobTest;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ScreenFlow;
import com.miletix.filesgo.Sdk35WallpaperManager;
import com.miletix.filesgo.ui.result.ResultCommonTransitionActivity;
import com.zenlenix.utils.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Locale;

/** Job 5, battery saver: the tools tab's entry finds the apps that drain power, hibernates them and shows the time won. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Sdk35WallpaperManager.class)
public class SavePowerJobTest {

    @Test
    public void hibernatesTheRunningAppsAndShowsTheTimeWon() throws Exception {
        // The scan animation turns without end: frames come with the clock.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        Application app = RuntimeEnvironment.getApplication();
        ScreenFlow.agreedStart();
        NotificationBoostJobTest.inRecentUse(app, "com.example.game", "com.example.video");
        // The tools tab's entry (FuncFragment).
        SavePowerActivity.start2(app, "AdvancedFeatures");
        ScreenFlow flow = new ScreenFlow(shadowOf(app).getNextStartedActivity());
        flow.runUntil(ResultCommonTransitionActivity.class, 8);
        // The scan lists both apps; the user saves power and answers "later" to the accessibility offer.
        Activity page = flow.current;
        TextView button = page.findViewById(R.id.act_battery_save_bottom_btn);
        assertEquals(app.getString(com.dranetix.av.R.string.string_save_power) + " (2)", button.getText().toString());
        button.performClick();
        flow.runUntil(ResultCommonTransitionActivity.class, 2);
        ShadowDialog.getLatestDialog().findViewById(com.dranetix.av.R.id.dialog_btn_cancel).performClick();
        Intent result = flow.runUntil(ResultCommonTransitionActivity.class, 30);

        // Each hibernated background app wins 6 minutes ((1000 - importance 400) / 100).
        assertNotNull("the result screen opens", result);
        assertEquals(304, result.getIntExtra("RESULT_TYPE", 0));
        assertEquals(12, result.getIntExtra("EXTRA_MINUTES_EXTENDED", 0));
        assertEquals(String.format(Locale.US, app.getString(R.string.string_extend_battery_life), TimeUtils.formatMinutes(app, 12)),
                result.getStringExtra("commontransition_bottomtitle_text"));
    }
}
