package com.miletix.filesgo.ui.main.tip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ads.sdk.SwitchGate;
import com.miletix.filesgo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** Job 25: a tip is added at a time of day (a daily alarm), listed in the manager and cancelled. */
@RunWith(RobolectricTestRunner.class)
public class TipJobTest {

    @Test
    public void addThenCancelTip() {
        Application app = RuntimeEnvironment.getApplication();
        SwitchGate.markAgreed();
        ActivityController<TipManagerActivity> manager = Robolectric.buildActivity(TipManagerActivity.class).setup();
        RecyclerView tips = manager.get().findViewById(R.id.rv_tip);
        idle();
        assertEquals(0, tips.getAdapter().getItemCount() - 1); // only the empty view

        manager.get().findViewById(R.id.btn_add_tip).performClick();
        Intent add = shadowOf(app).getNextStartedActivity();
        AddTipActivity addTip = Robolectric.buildActivity(AddTipActivity.class, add).setup().get();
        idle();
        RecyclerView rows = addTip.findViewById(R.id.rv_tip);
        // Rows: weather header, weather, rain and snow, content header, jokes, wallpaper.
        View jokes = rows.getChildAt(4);
        assertEquals("每日搞笑内容", ((TextView) jokes.findViewById(R.id.tv_tip_content)).getText().toString());
        jokes.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // the preset 6:30 am
        idle();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarms.getNextScheduledAlarm().triggerAtTime);
        assertEquals(6, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        assertTrue(at.getTimeInMillis() > System.currentTimeMillis());
        assertTrue(TipManager.hasReminder(app, "type_2"));
        assertEquals(View.INVISIBLE, rows.getChildAt(4).findViewById(R.id.btn_add).getVisibility());

        addTip.finish();
        manager.pause().resume();
        idle();
        assertEquals(1, tips.getAdapter().getItemCount());
        View tip = tips.getChildAt(0);
        assertEquals("每日搞笑内容", ((TextView) tip.findViewById(R.id.tv_tip_content)).getText().toString());

        // A long press asks before it cancels the tip; confirming cancels the alarm too.
        tip.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_right_btn).performClick();
        idle();
        assertFalse(TipManager.hasReminder(app, "type_2"));
        assertNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void settingTheTimeOfAnAddedTipKeepsItAdded() {
        Application app = RuntimeEnvironment.getApplication();
        SwitchGate.markAgreed();
        AddTipActivity addTip = Robolectric.buildActivity(AddTipActivity.class).setup().get();
        idle();
        RecyclerView rows = addTip.findViewById(R.id.rv_tip);
        // The jokes tip is added, then tapped again to set another time.
        for (int i = 0; i < 2; i++) {
            rows.getChildAt(4).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
        assertTrue(TipManager.hasReminder(app, "type_2"));
        assertEquals(View.INVISIBLE, rows.getChildAt(4).findViewById(R.id.btn_add).getVisibility());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
