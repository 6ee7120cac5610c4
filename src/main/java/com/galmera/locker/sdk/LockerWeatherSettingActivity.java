package com.galmera.locker.sdk;

import android.Manifest;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ads.sdk.ReminderInfo;
import com.ads.sdk.WeatherSwitch;
import com.dranetix.av.R;
import com.quamerel.ReminderManager;
import com.talleren.lib.permission.PermissionCallback;
import com.talleren.lib.permission.ui.Permissions;
import com.weathersdk.WeatherError;
import com.weathersdk.weather.domain.model.city.CityInfo;
import com.weathersdk.weather.domain.model.weather.WeatherResultBean;

import org.evvemex.off.CityStorage;
import org.evvemex.off.WeatherCallback;

/**
 * The locker's weather settings page: a location row, a reminder row and the daily forecast
 * switch. Subclasses hide or bind the rows they use.
 */
public class LockerWeatherSettingActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locker_weather_setting);
        // The location row shows the weather's city; a tap asks for location and locates it.
        showCity();
        findViewById(R.id.relative_location).setOnClickListener(v -> Permissions.requestPermission(this, new PermissionCallback() {
            @Override
            public void onResult(boolean allGranted, String... deniedPermissions) {
                if (allGranted) {
                    WeatherManager.getInstance(LockerWeatherSettingActivity.this).refreshWeather(new WeatherCallback() {
                        @Override public void onStart() {}
                        @Override public void onFinish() {}
                        @Override public void onSuccess(WeatherResultBean result) { showCity(); }
                        @Override public void onFailure(WeatherError error) {}
                    });
                }
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION));
        // The reminder row is the rain-and-snow tip, which needs no time of day.
        SLPreference reminder = findViewById(R.id.lw_pref_reminder);
        reminder.setCheckedImmediately(ReminderManager.getInstance().isTipEnabled(this, ReminderManager.TYPE_WEATHER_WARN));
        reminder.setOnCheckedChangeListener((button, checked) -> ReminderManager.getInstance()
                .saveTip(this, new ReminderInfo(checked, 0L, ReminderManager.TYPE_WEATHER_WARN)));
        SLPreference dailyForecast = findViewById(R.id.lw_pref_daily_forecast);
        dailyForecast.setCheckedImmediately(WeatherSwitch.isWeatherEnabled(this));
        dailyForecast.setOnCheckedChangeListener((button, checked) -> WeatherSwitch.setWeatherEnabled(this, checked));
    }

    private void showCity() {
        CityInfo city = CityStorage.getFirstCity(this);
        ((TextView) findViewById(R.id.lw_text_location_city)).setText(city == null ? getString(R.string.lw_weather_locate) : city.getName());
    }
}
