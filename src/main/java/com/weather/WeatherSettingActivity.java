package com.weather;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;

import com.ads.sdk.WeatherSwitch;
import com.dranetix.av.R;
import com.galmera.locker.sdk.LockerWeatherSettingActivity;
import com.galmera.locker.sdk.SLPreference;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WeatherSettingActivity extends LockerWeatherSettingActivity implements CompoundButton.OnCheckedChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SLPreference dailyForecastSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 44736, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // These flags are added before super.onCreate so they are already set when the base screen
        // builds its layout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        super.onCreate(savedInstanceState);

        // The location and reminder rows of the base layout are hidden, which leaves the daily
        // forecast switch.
        findViewById(R.id.relative_location).setVisibility(View.GONE);
        findViewById(R.id.lw_pref_reminder).setVisibility(View.GONE);

        dailyForecastSwitch = findViewById(R.id.lw_pref_daily_forecast);
        dailyForecastSwitch.setOnCheckedChangeListener(this);

        // The listener is attached before the stored state is applied. If applying that state
        // triggers it, the same value is written back.
        boolean isWeatherEnabled = WeatherSwitch.isWeatherEnabled(this);
        dailyForecastSwitch.setCheckedImmediately(isWeatherEnabled);

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 44737, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Each toggle saves the weather switch at once; there is no separate save step.
        WeatherSwitch.setWeatherEnabled(this, isChecked);

    }
}
