package com.telbetec.newera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ads.sdk.AppContext;
import com.ads.sdk.PopupAction;
import com.ads.sdk.TriggerType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** Job 22: a plug-in event reaches the registered scenes and opens the screen the scene gives. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SceneInitializerTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
    }

    /** The first enabled scene that answers the trigger wins; a disabled one and one answering null are passed over. */
    @Test
    public void chargerPluggedInOpensTheAnsweringScene() {
        List<PopupAction> scenes = Arrays.asList(
                scene("off", false, TriggerType.CHARGE),
                scene("clean", true, TriggerType.UN_CHARGE),
                scene("charge", true, TriggerType.CHARGE));
        SceneInitializer.init(app, scenes, null);
        assertSame(scenes.get(2), SceneManager.getSceneMap().get("charge"));

        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("charge", started.getStringExtra("scene"));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A trigger that no scene answers opens nothing. */
    @Test
    public void unansweredTriggerOpensNothing() {
        SceneInitializer.init(app, Arrays.asList(scene("charge", true, TriggerType.CHARGE)), null);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private PopupAction scene(final String title, final boolean enabled, final TriggerType answers) {
        return new PopupAction() {
            public String getTitle() { return title; }
            public String getDescription() { return title; }
            public String getButtonText() { return title; }
            public boolean isEnabled() { return enabled; }
            public void onDismiss() { }
            public Intent createIntent(TriggerType triggerType) {
                return triggerType == answers ? new Intent(app, Activity.class).putExtra("scene", title) : null;
            }
        };
    }
}
