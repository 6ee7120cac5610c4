package com.miletix.filesgo.scene.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The power scenes' intents: which dialog opens, the extras its createScene reads, and the task flags. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonExtDialogTest {

    @Test
    public void chargeIntentsSelectTheirSceneAndStartANewTaskOutsideAnActivity() {
        Application app = RuntimeEnvironment.getApplication();

        Intent on = CommonExtDialog.buildChargeOnIntent(app);
        assertEquals(ChargeOnDialog.class.getName(), on.getComponent().getClassName());
        assertEquals("key_scene_power_conn", on.getStringExtra("key"));
        assertEquals("100", on.getStringExtra("value"));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, on.getFlags());

        Intent off = CommonExtDialog.buildChargeOffIntent(app);
        assertEquals(ChargeOffDialog.class.getName(), off.getComponent().getClassName());
        assertEquals("101", off.getStringExtra("value"));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, off.getFlags());
    }

    @Test
    public void lowPowerIntentHasNoValueAndKeepsClearTaskFromAnActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();

        Intent low = CommonExtDialog.buildLowPowerIntent(activity);
        assertEquals(LowPowerDialog.class.getName(), low.getComponent().getClassName());
        assertEquals("key_scene_power_low", low.getStringExtra("key"));
        assertNull(low.getStringExtra("value"));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, low.getFlags());
    }
}
