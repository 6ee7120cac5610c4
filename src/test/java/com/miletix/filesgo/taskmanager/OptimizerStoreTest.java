package com.miletix.filesgo.taskmanager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;

/** How often the phone boost asks for the accessibility service: first time, then every 7th time a day later. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OptimizerStoreTest {

    @Test
    public void accessibilityPromptIsRationed() throws Exception {
        OptimizerStore store = new OptimizerStore(RuntimeEnvironment.getApplication());
        assertTrue("first boost asks", store.shouldShowAccessibilityDialog());
        for (int i = 1; i < 7; i++) {
            assertFalse("call " + i + " stays quiet", store.shouldShowAccessibilityDialog());
        }
        // the 7th call after the first is due by count but not by time
        assertFalse(store.shouldShowAccessibilityDialog());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(2));
        for (int i = 8; i < 14; i++) {
            assertFalse(store.shouldShowAccessibilityDialog());
        }
        assertTrue("the 14th call, two days on, asks again", store.shouldShowAccessibilityDialog());
    }
}
