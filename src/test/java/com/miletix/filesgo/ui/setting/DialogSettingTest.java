package com.miletix.filesgo.ui.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ads.sdk.SwitchGate;
import com.miletix.filesgo.R;
import com.notification.scene.NotificationSceneHelper;
import com.zenlenix.ui.views.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 19, pop-up settings: a switch turned on or off stays so when the page comes back. */
@RunWith(RobolectricTestRunner.class)
public class DialogSettingTest {

    @Test
    public void switchIsKeptAcrossVisits() {
        Application app = RuntimeEnvironment.getApplication();
        SwitchGate.markAgreed();
        ActivityController<DialogSettingActivity> controller = Robolectric.buildActivity(DialogSettingActivity.class).setup();
        SwitchButton booster = controller.get().findViewById(R.id.booster_switch_btn);
        assertFalse(booster.isChecked());
        booster.performClick();
        assertTrue(NotificationSceneHelper.isRamBoosterDialogEnabled(app));
        controller.pause().resume();
        assertTrue(booster.isChecked());
        booster.performClick();
        assertFalse(NotificationSceneHelper.isRamBoosterDialogEnabled(app));
        controller.pause().resume();
        assertFalse(booster.isChecked());
    }
}
