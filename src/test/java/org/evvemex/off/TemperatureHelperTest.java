package org.evvemex.off;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 18 (weather): temperatures arrive in Fahrenheit; off a US SIM they show in Celsius. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TemperatureHelperTest {

    @Test
    public void withoutUsSimTheFahrenheitValueShowsInCelsius() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(1, TemperatureHelper.getTemperatureUnit(app));
        assertEquals(100, TemperatureHelper.convertTemperature(app, 212));
        assertEquals(-18, TemperatureHelper.convertTemperature(app, 0));
    }
}
