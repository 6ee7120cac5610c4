package com.miletix.filesgo.scene.internetbooster.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.miletix.filesgo.R;
import com.miletix.filesgo.ScreenFlow;
import com.miletix.filesgo.Sdk35WallpaperManager;
import com.miletix.filesgo.scene.internetbooster.NetWorkAccelerationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 14, network boost: the network scene, opened with a measured ping of 30 ms, offers the speed
 * optimisation; its three steps run, and the result tells the speed-up and that the network is fine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Sdk35WallpaperManager.class)
public class NetWorkSpeedJobTest {

    @Test
    public void sceneOptimisesTheNetworkAndShowsTheSpeedUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScreenFlow.agreedStart();
        // the scene's Intent, as InternetBoostTestScene builds it from its ping
        ScreenFlow flow = new ScreenFlow(NetWorkAccelerationActivity.newIntent(30));
        flow.current.findViewById(R.id.tv_button).performClick();

        Intent result = flow.runUntil(NetWorkSpeedResultActivity.class, 120);
        assertNotNull("the result screen opens", result);
        Activity screen = ScreenFlow.show(result);
        String title = ((TextView) screen.findViewById(R.id.layout_common_result_text_title)).getText().toString();
        assertTrue(title, title.matches(app.getString(R.string.speed_up_network, "\\d+") + "%"));
        TextView content = screen.findViewById(R.id.layout_common_result_text_content);
        assertEquals(app.getString(R.string.network_fine), content.getText().toString());
    }
}
