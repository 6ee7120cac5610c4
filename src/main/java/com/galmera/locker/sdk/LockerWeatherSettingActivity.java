package com.galmera.locker.sdk;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dranetix.av.R;

/**
 * The locker's weather settings page: a location row, a reminder row and the daily forecast
 * switch. Subclasses hide or bind the rows they use.
 */
public class LockerWeatherSettingActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locker_weather_setting);
    }
}
