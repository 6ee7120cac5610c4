package org.control.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** Card and news links open their target, pinned to the given app, or nothing when empty. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JumpRouterTest {

    @Test
    public void linkOpensAViewIntentPinnedToThePackage() {
        Application app = RuntimeEnvironment.getApplication();

        assertTrue(JumpRouter.parse(app, "https://example.org/news/1").setPackage("com.example.reader").start());

        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.org/news/1", started.getDataString());
        assertEquals("com.example.reader", started.getPackage());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void emptyLinkStartsNothingAndEmptyPackageLeavesItOpen() {
        Application app = RuntimeEnvironment.getApplication();

        assertFalse(JumpRouter.parse(app, "").setPackage("com.example.reader").start());
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());

        assertTrue(JumpRouter.parse(app, "https://example.org/a").setPackage("").start());
        assertNull(Shadows.shadowOf(app).getNextStartedActivity().getPackage());
    }
}
