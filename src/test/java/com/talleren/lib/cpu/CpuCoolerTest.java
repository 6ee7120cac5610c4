package com.talleren.lib.cpu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 4: after a cool-down the cooled temperature holds and no cooling is offered again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CpuCoolerTest {

    @Test
    public void coolDownHoldsWithinItsWindow() {
        Application app = RuntimeEnvironment.getApplication();
        CpuCooler cooler = CpuCooler.getInstance(app);

        cooler.cool(31.5f);

        assertEquals(31.5f, cooler.getCoolTemp(), 0.001f);
        assertTrue(cooler.getTemp() <= 31.5f);
        assertFalse(cooler.isCooling());
    }
}
