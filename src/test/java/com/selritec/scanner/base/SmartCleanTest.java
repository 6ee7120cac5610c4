package com.selritec.scanner.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.ads.sdk.SwitchGate;
import com.miletix.filesgo.R;
import com.miletix.filesgo.HomeCards;
import com.miletix.filesgo.ScreenFlow;
import com.miletix.filesgo.ui.main.fragment.MainFragment;
import com.miletix.filesgo.ui.result.ResultCommonTransitionActivity;
import com.selritec.appclean.AppClearListActivity;
import com.talleren.lib.launchbox.LaunchBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/**
 * Job 2, the home's smart-clean card: its app list offers the junk the home scan found; "safe
 * clean" runs the cleaning screen (RubbishCleaningScanActivity), which hands on to the result page
 * with the smart-clean title and the size.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartCleanTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void safeCleanRunsTheCleaningScreenToTheResult() throws Exception {
        // The user agreed at the start (the splash then runs the start-up modules).
        SwitchGate.markAgreed();
        LaunchBox.launchAuto(app);
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        MainFragment.totalCleanSize = 3L * 1024 * 1024; // what the home screen's scan found

        // The smart-clean card's page (AppClearListHandler) and its safe-clean button.
        Activity list = Robolectric.buildActivity(AppClearListActivity.class,
                new Intent(app, AppClearListActivity.class)).setup().get();
        idle(2);
        // The user taps the safe-clean button where it shows.
        HomeCards.touch(list, list.findViewById(R.id.safe_clean_btn));
        Intent cleaning = shadowOf(app).getNextStartedActivity();
        assertEquals(RubbishCleaningScanActivity.class.getName(), cleaning.getComponent().getClassName());
        // The cleaning screen's animation runs on drawn frames, as on the display.
        ScreenFlow flow = new ScreenFlow(cleaning);
        Activity screen = flow.current;
        Intent result = flow.runUntil(ResultCommonTransitionActivity.class, 20);
        assertTrue(screen.isFinishing());
        assertNotNull("the result page opens", result);
        assertEquals(303, result.getIntExtra("RESULT_TYPE", 0));
        assertEquals(518, result.getIntExtra("AD_INTERACTION_TYPE", 0));
        assertEquals(app.getString(R.string.string_clean_smart), result.getStringExtra("commontransition_title_text"));
        assertEquals(cleaning.getStringExtra("rubbish_clean_text_size"), result.getStringExtra("commontransition_bottomtitle_text"));
    }

    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        }
    }
}
