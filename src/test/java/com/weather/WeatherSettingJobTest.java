package com.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.ads.sdk.SwitchGate;
import com.ads.sdk.WeatherSwitch;
import com.galmera.locker.sdk.LockerWeatherSettingActivity;
import com.galmera.locker.sdk.WeatherView;
import com.miletix.filesgo.R;
import com.talleren.lib.launchbox.LaunchBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.zenbeno.alexcommonproxy.AlexReporter;

/**
 * Job 18, weather settings: with no city known, a tap on the lock screen's weather opens the
 * locker's weather settings, whose daily forecast switch shows the stored setting (on by default)
 * and stores the user's change through WeatherSwitch.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherSettingJobTest {

    @Test
    public void noCityOpensTheSettingsWhoseDailyForecastSwitchIsStored() {
        Application app = RuntimeEnvironment.getApplication();
        SwitchGate.markAgreed();
        LaunchBox.launchAuto(app);
        WeatherJobTest.runUntil(() -> AlexReporter.getReporter() != null);
        new WeatherView(app, null).performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(LockerWeatherSettingActivity.class.getName(), settings.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(LockerWeatherSettingActivity.class, settings).setup().get();
        CompoundButton dailyForecast = (CompoundButton) ((ViewGroup) page.findViewById(R.id.lw_pref_daily_forecast)).getChildAt(0);
        assertTrue(dailyForecast.isChecked());
        dailyForecast.performClick();
        assertFalse(WeatherSwitch.isWeatherEnabled(app));
    }
}
