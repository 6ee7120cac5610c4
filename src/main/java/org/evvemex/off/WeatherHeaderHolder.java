package org.evvemex.off;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.weathersdk.weather.domain.model.weather.AstronomyBean;
import com.weathersdk.weather.domain.model.weather.ForecastBean;
import com.weathersdk.weather.domain.model.weather.Hour24WthBean;
import com.weathersdk.weather.domain.model.weather.WeatherBean;
import com.weathersdk.weather.domain.model.weather.WeatherResultBean;

import java.util.List;

/**
 * Top card with current temperature, daily range and the hourly strip, plus an optional background
 * view.
 */
public class WeatherHeaderHolder extends BaseWeatherViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
    public View hourRoot;
    public final Context context;
    public TextView temperatureText;
    public TextView temperatureUnitText;
    public TextView codeText;
    public TextView rangeText;
    public FrameLayout detailBackground;
    public RecyclerView hourList;
    public HourlyAdapter hourAdapter;


    public WeatherHeaderHolder(Context context, ViewGroup parent, View dView, ViewGroup.LayoutParams dLayout) {
        super(LayoutInflater.from(context).inflate(R.layout.sl_weather_detail_header_hours_view, parent, false));
        this.context = context;

        temperatureText = itemView.findViewById(R.id.current_weather_temperature);
        temperatureUnitText = itemView.findViewById(R.id.current_weather_temperature_unit);
        codeText = itemView.findViewById(R.id.current_weather_code_text);
        rangeText = itemView.findViewById(R.id.current_weather_range);
        detailBackground = itemView.findViewById(R.id.frame_detail_bg);

        hourRoot = itemView.findViewById(R.id.linear_hour_root);
        hourList = itemView.findViewById(R.id.rv_hours);
        hourAdapter = new HourlyAdapter(context);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        hourList.setHasFixedSize(true);
        hourList.setLayoutManager(layoutManager);
        hourList.setAdapter(hourAdapter);
        hourList.setOverScrollMode(View.OVER_SCROLL_NEVER);


        // The background view is optional; without layout params it fills the frame.
        if (dView != null) {
            final ViewGroup.LayoutParams layoutParams;
            if (dLayout == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                layoutParams = dLayout;
            }
            // It is moved out of any earlier holder's frame, so only one frame holds it at a time.
            if (dView.getParent() != detailBackground) {
                if (dView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) dView.getParent()).removeView(dView);
                }
                detailBackground.addView(dView, layoutParams);
            }
        }
    }


    @Override
    public void bind(CityWeather data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12591, new Class[]{CityWeather.class},
                void.class).isSupported) {
            return;
        }
        if (data != null) {
            WeatherResultBean weatherResult = data.weatherResult;
            if (weatherResult != null) {
                WeatherBean weather = weatherResult.getWeather();
                if (weather == null) {
                    return;
                }

                codeText.setText(weather.getDailyDesc());

                // Both views are shown on bind, since they may start out hidden.
                temperatureUnitText.setVisibility(View.VISIBLE);
                temperatureText.setVisibility(View.VISIBLE);
                int current = TemperatureHelper.convertTemperature(context, weather.getTemp());
                WeatherFormatUtils.setSignedNumberText(temperatureText, current);

                List<Hour24WthBean> hourWth = weather.getHour24_wth();
                if (hourWth != null) {
                    hourRoot.setVisibility(View.VISIBLE);
                    // Tells the adapter whether the data describes today, which can matter for sun
                    // and moon times.
                    boolean isTodayFlag =      DateUtils.isToday(TemperatureHelper.parseDate(weather.getDate()).getTime());
                    AstronomyBean astronomy = weather.getAstronomy();
                    hourAdapter.setData(hourWth, astronomy, isTodayFlag);
                    hourAdapter.notifyDataSetChanged();
                    // scroll past the leading hours that are marked as timed out
                    int firstPosition = 0;
                    // Counts leading timed-out hours; for example, flags 1,1,0,1 give position 2,
                    // and all timed out gives size().
                    for (int index = 0; index < hourWth.size() && hourWth.get(index).getIsTimeOut() != 0; index++) {
                        firstPosition++;
                    }
                    // Scrolling happens after notifyDataSetChanged so the new items are the ones
                    // in view.
                    hourList.scrollToPosition(firstPosition);
                } else {
                    hourRoot.setVisibility(View.GONE);
                }

                List<ForecastBean> forecast = weather.getForecast();
                // The range uses forecast day 0 and is left unchanged when fewer than five days
                // are present.
                if (forecast != null && forecast.size() >= 5) {
                    ForecastBean forecastBean = forecast.get(0);
                    int dayWeatherMax = TemperatureHelper.convertTemperature(context, forecastBean.getMax());
                    int dayWeatherMin = TemperatureHelper.convertTemperature(context, forecastBean.getMin());
                    rangeText.setText(context.getString(R.string.temperature_range, dayWeatherMax, dayWeatherMin));
                }
            }
        }
    }
}
