package com.ads.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The delete dialog's countdown is offered only until one delete dialog has shown it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeleteDialogTimerTest {
    @Test
    public void timerOnlyUntilFirstShown() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(DeleteDialogTimer.isTimerPending(context));
        DeleteDialogTimer.markTimerShown(context);
        assertFalse(DeleteDialogTimer.isTimerPending(context));
    }
}
