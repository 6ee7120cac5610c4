package com.lanlevo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.miletix.filesgo.R;
import com.syvidor.applock.utils.LockSettings;
import com.miletix.filesgo.ScreenFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/** Job 27, private space: a PIN is set on the first visit and checked on the next before the space opens. */
@RunWith(RobolectricTestRunner.class)
public class PrivateSpaceJobTest {

    private static final int[] KEYS = {R.id.m_button_num_0, R.id.m_button_num_1, R.id.m_button_num_2, R.id.m_button_num_3,
            R.id.m_button_num_4, R.id.m_button_num_5, R.id.m_button_num_6, R.id.m_button_num_7, R.id.m_button_num_8,
            R.id.m_button_num_9};

    @Test
    public void pinIsSetThenChecked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScreenFlow.agreedStart();
        // First visit: no lock yet; the user switches to a PIN and enters 2580 twice.
        Activity setup = Robolectric.buildActivity(PrivatePasswordActivity.class, new Intent(app, PrivatePasswordActivity.class)).setup().get();
        setup.findViewById(R.id.applock_password_text_change_type).performClick();
        type(setup, "2580");
        assertNull(shadowOf(app).getNextStartedActivity());
        type(setup, "2580");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(LanleVoActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(setup.isFinishing());

        assertEquals(1, LockSettings.getPrivateLockType(app));

        // Next visit: the space asks for the PIN (no setup step) and opens on it.
        Activity unlock = Robolectric.buildActivity(PrivatePasswordActivity.class, new Intent(app, PrivatePasswordActivity.class)).setup().get();
        assertEquals(View.VISIBLE, unlock.findViewById(R.id.applock_password_password_view).getVisibility());
        assertFalse(unlock.findViewById(R.id.applock_password_text_change_type).isShown());
        type(unlock, "2580");
        opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(LanleVoActivity.class.getName(), opened.getComponent().getClassName());
    }

    private static void type(Activity activity, String pin) {
        for (char digit : pin.toCharArray()) {
            activity.findViewById(KEYS[digit - '0']).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }
}
