package com.pom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.core.app.PowerAssistService;
import androidx.core.app.PowerCleanService;

import okhttp3.internal.platform.PowerGem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** Keep-alive: a power service named by the engine's entry is started; any other name is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PowerServiceStarterTest {

    @Test
    public void startsTheNamedPowerServiceAndRefusesOtherNames() {
        Application app = RuntimeEnvironment.getApplication();
        PowerServiceStarter starter = new PowerServiceStarter(PowerGem.INSTANCE);

        assertTrue(starter.startPowerService(app, PowerAssistService.class.getName()));
        Intent started = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(PowerAssistService.class.getName(), started.getComponent().getClassName());

        assertFalse(starter.startPowerService(app, "com.example.NotAPowerService"));
        assertNull(Shadows.shadowOf(app).getNextStartedService());
        assertTrue(starter.startPowerService(app, PowerCleanService.class.getName()));
    }
}
