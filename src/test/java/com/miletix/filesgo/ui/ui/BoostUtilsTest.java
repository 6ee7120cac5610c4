package com.miletix.filesgo.ui.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.ads.sdk.PrefsUtils;
import com.ads.sdk.SpStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The CPU cooler's cool-down: after a cooling, another is refused until the interval has passed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BoostUtilsTest {

    @Test
    public void coolingIsRefusedDuringTheCoolDownOnly() {
        Context context = RuntimeEnvironment.getApplication();
        // the app's start registers the preference service that SpStore writes through
        PrefsUtils.initialize(context);
        assertTrue("a fresh install may cool", BoostUtils.canBoost(context));

        BoostUtils.boost(context);
        assertFalse("just cooled", BoostUtils.canBoost(context));

        long interval = BoostUtils.getBoostCoolDownInterval();
        assertEquals(60000L, interval);
        SpStore.putLong(context, "last_boost_success_time", System.currentTimeMillis() - interval - 1);
        assertTrue("the cool-down has passed", BoostUtils.canBoost(context));

        // a cooling recorded in the future (clock turned back) does not block
        SpStore.putLong(context, "last_boost_success_time", System.currentTimeMillis() + interval);
        assertTrue(BoostUtils.canBoost(context));
    }
}
