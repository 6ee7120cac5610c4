package com.miletix.filesgo.scene;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.miletix.filesgo.R;
import com.miletix.filesgo.ScreenFlow;
import com.miletix.filesgo.scene.boost.BoostSceneActivity;
import com.miletix.filesgo.scene.boost.MemoryBoostScene;
import com.miletix.filesgo.scene.cpu.CpuSceneActivity;
import com.miletix.filesgo.ui.boost.NotificationBoostActivity;
import com.miletix.filesgo.ui.ui.CpuScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The boost and CPU scenes (jobs 3 and 4 entered from a pop-up): each scene's button opens its tool, marked as coming from the scene. */
@RunWith(RobolectricTestRunner.class)
public class SceneButtonsTest {

    @Test
    public void sceneButtonsOpenTheirTools() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScreenFlow.agreedStart();

        Intent boostScene = new MemoryBoostScene().createIntent(null);
        assertEquals(BoostSceneActivity.class.getName(), boostScene.getComponent().getClassName());
        assertOpens(boostScene, NotificationBoostActivity.class);
        assertOpens(CpuSceneActivity.createIntent(app), CpuScanActivity.class);
    }

    private static void assertOpens(Intent scene, Class<? extends Activity> tool) {
        Activity activity = ScreenFlow.show(scene);
        activity.findViewById(R.id.new_door_tv_scene_button).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(tool.getName(), started.getComponent().getClassName());
        assertEquals("OutPopScene", started.getStringExtra("key_statistic_constants_from_source"));
    }
}
