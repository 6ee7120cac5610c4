package com.miletix.filesgo.ui.splash;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import com.ads.sdk.SwitchGate;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.main.dialog.PrivacyPolicyDialog;
import com.miletix.filesgo.ui.main.dialog.StayTipsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

/** Job 1's refusal: declining the agreement asks once more; declining again leaves the app. */
@RunWith(RobolectricTestRunner.class)
public class SplashDeclineTest {

    @Test
    public void decliningTwiceLeavesWithoutHome() {
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof PrivacyPolicyDialog);

        privacy.findViewById(R.id.btn_exit).performClick();
        idle();
        Dialog stay = ShadowDialog.getLatestDialog();
        assertTrue(stay instanceof StayTipsDialog && stay.isShowing());
        assertFalse(splash.isFinishing());

        stay.findViewById(R.id.btn_disagree).performClick();
        idle();
        assertTrue(splash.isFinishing());
        assertFalse(SwitchGate.isAgreed());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }
}
