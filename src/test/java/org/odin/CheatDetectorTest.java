package org.odin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import com.ads.sdk.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The common risk adds up the rules that hold and rates the level from the score; the business risk stays 0. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CheatDetectorTest {

    @Test
    public void usbDebuggingAddsItsRuleToTheScore() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 0);
        CheatDetector.RiskInfo before = CheatDetector.getResult().getCommonRisk();

        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        CheatDetector.DetectResult result = CheatDetector.getResult();
        CheatDetector.RiskInfo after = result.getCommonRisk();

        assertEquals(before.getScore() + CheatDetector.ADB, after.getScore());
        assertEquals(before.getRules().size() + 1, after.getRules().size());
        assertTrue(after.getCheatingLevel() >= 1);
        assertEquals(after.getScore() >= CheatDetector.EMULATOR ? 2 : 1, after.getCheatingLevel());
        assertEquals(0, result.getBizRisk().getScore());
        assertEquals(0, result.getBizRisk().getCheatingLevel());
    }
}
