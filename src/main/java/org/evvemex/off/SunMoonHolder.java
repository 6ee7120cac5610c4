package org.evvemex.off;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.weathersdk.weather.domain.model.weather.WeatherBean;
import com.weathersdk.weather.domain.model.weather.WeatherResultBean;

/**
 * Hands the whole weather bean to the sun and moon view.
 */
public class SunMoonHolder extends BaseWeatherViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final SunMoonView sunMoonView;

    public SunMoonHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.sl_weather_detail_sun_moon_view, parent, false));
        sunMoonView = itemView.findViewById(R.id.view_sun_moon);
    }

    @Override
    public void bind(CityWeather data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12637, new Class[]{CityWeather.class},
                void.class).isSupported) {
            return;
        }
        if (data != null) {
            WeatherResultBean weatherResult = data.weatherResult;
            // Both the result and its weather must be present; otherwise the view keeps its last
            // data.
            if (weatherResult != null && weatherResult.getWeather() != null) {
                WeatherBean weather = data.weatherResult.getWeather();
                sunMoonView.setData(weather);
            }
        }
    }
}
