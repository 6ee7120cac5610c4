package com.miletix.filesgo.ui.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.ads.sdk.SwitchGate;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.main.dialog.RetainDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

/** Job 1, leaving home: back first offers a tool (the retain dialog); closed, two backs leave. */
@RunWith(RobolectricTestRunner.class)
public class HomeBackTest {

    @Test
    public void backOffersAToolThenLeavesOnTheSecondPress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        SwitchGate.markAgreed();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(2);

        main.onBackPressed();
        idle(1);
        Dialog retain = ShadowDialog.getLatestDialog();
        assertTrue(retain instanceof RetainDialog && retain.isShowing());
        retain.findViewById(R.id.home_guide_dialog_close).performClick();
        assertFalse(retain.isShowing());

        main.onBackPressed();
        idle(1);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        idle(3);
        assertTrue(main.isFinishing());
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }
}
