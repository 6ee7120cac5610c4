package com.miletix.filesgo.scene.internetbooster.ui;

import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.miletix.filesgo.ScreenFlow;
import com.miletix.filesgo.Sdk35WallpaperManager;
import com.miletix.filesgo.ui.ui.BoostUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Within the boost cool-down the process pass ends without a scan; the network boost still reaches its result. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Sdk35WallpaperManager.class)
public class NetWorkSpeedAfterBoostTest {

    @Test
    public void networkBoostRightAfterAPhoneBoostFinishes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScreenFlow.agreedStart();
        BoostUtils.boost(app); // a phone boost (or a CPU cooling) ran a moment ago
        ScreenFlow flow = new ScreenFlow(NetWorkSpeedOptActivity.createIntent(app, 30));
        assertNotNull(flow.runUntil(NetWorkSpeedResultActivity.class, 60));
    }
}
