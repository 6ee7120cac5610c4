package org.evvemex.off;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.weathersdk.weather.domain.model.weather.AstronomyBean;
import com.weathersdk.weather.domain.model.weather.AtmosphereBean;
import com.weathersdk.weather.domain.model.weather.WeatherBean;
import com.weathersdk.weather.domain.model.weather.WindBean;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Card with humidity, visibility, wind, sunrise and sunset; a value of 0 or one that cannot be
 * parsed shows "--".
 */
public class DetailViewHolder extends BaseWeatherViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One static formatter shared by all holders, with up to 2 fraction digits; it is used on the
     * UI thread.
     */
    public static NumberFormat numberFormat;

    static {
        numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(2);
    }

    public Context context;
    public TextView windSpeedText;
    public TextView windDirectionText;
    public TextView humidityText;
    public TextView visibilityText;
    public TextView sunriseText;
    public TextView sunsetText;
    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public DetailViewHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.sl_weather_detail_hv_view, parent, false));
        this.context = context;
        View view = this.itemView;
        this.humidityText = (TextView)view.findViewById(R.id.tv_humidity);
        this.visibilityText = (TextView)view.findViewById(R.id.tv_visibility);
        this.windSpeedText = (TextView)view.findViewById(R.id.tv_wind_speed);
        this.windDirectionText = (TextView)view.findViewById(R.id.tv_wind_direction);
        view.findViewById(R.id.rl_wind);
        view.findViewById(R.id.rl_humidity);
        view.findViewById(R.id.rl_visibility);
        this.sunriseText = (TextView)view.findViewById(R.id.tv_sunrise_time);
        this.sunsetText = (TextView)view.findViewById(R.id.tv_sunset_time);
    }

    @Override
    public void bind(CityWeather cityWeather) {
        if (PatchProxy.proxy(new Object[]{cityWeather}, this, changeQuickRedirect, false, 12576,
                new Class[]{CityWeather.class}, void.class).isSupported) {
            return;
        }
        if (cityWeather != null && cityWeather.weatherResult != null) {
            WeatherBean weather = cityWeather.weatherResult.getWeather();
            if (weather != null) {
                String humidityValue;
                String time;
                AtmosphereBean atmosphere = weather.getAtmosphere();
                if (atmosphere != null) {
                    float humidity = atmosphere.getHumidity();
                    // A humidity of exactly 0 is treated as missing and shown as "--".
                    if (humidity != 0.0F) {
                        humidityValue = humidity + "%";
                    } else {
                        humidityValue = "--";
                    }

                    this.humidityText.setText(humidityValue);
                    double visibility = atmosphere.getVisibility();
                    if (visibility != 0.0D) {
                        // The visibility unit comes from cityWeather.subtitle and the wind speed
                        // unit from cityWeather.title.
                        time = numberFormat.format(visibility) + " " + cityWeather.subtitle;
                    } else {
                        time = "--";
                    }

                    this.visibilityText.setText(time);
                }

                WindBean wind = weather.getWind();
                if (wind != null) {
                    String windSpeedText = String.format(Locale.US, "%s %s", numberFormat.format(wind.getSpeed()), cityWeather.title);
                    this.windSpeedText.setText(windSpeedText);
                    int direction = wind.getDirection();
                    if (direction >= 0 && direction <= 360) {
                        String windDirText = WeatherFormatUtils.getWindDirectionName(this.context, wind.getDirection());
                        this.windDirectionText.setText(windDirText);
                    } else {
                        this.windDirectionText.setText("--");
                    }
                }

                AstronomyBean astronomy = weather.getAstronomy();
                if (astronomy != null) {
                    try {
                        time = this.timeFormat.format(TemperatureHelper.parseDate(astronomy.getSunrise()));
                    } catch (Exception e) {
                        // A parse failure, or a null result that later throws, resets time to null
                        // so that "--" is shown instead of the previous text.
                        time = null;
                    }

                    this.sunriseText.setText(TextUtils.isEmpty(time) ? "--" : time);

                    try {
                        time = this.timeFormat.format(TemperatureHelper.parseDate(astronomy.getSunset()));
                    } catch (Exception e) {
                        time = null;
                    }

                    this.sunsetText.setText(TextUtils.isEmpty(time) ? "--" : time);
                }
            }
        }
    }
}
