package org.evvemex.off;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.weathersdk.weather.domain.model.weather.ForecastBean;
import com.weathersdk.weather.domain.model.weather.WeatherBean;
import com.weathersdk.weather.domain.model.weather.WeatherResultBean;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Shows the daily forecast list.
 */
public class ForecastHolder extends BaseWeatherViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    public Context context;

    public RecyclerView forecastList;

    public ForecastAdapter forecastAdapter;


    public ForecastHolder(Context context, ViewGroup parent) {
        // The third argument is false, so the RecyclerView attaches the view.
        super(      LayoutInflater.from(context).inflate(R.layout.sl_weather_detail_forecast_view, parent, false));
        // The formatter is built and then discarded.
        new SimpleDateFormat("EEEE", Locale.getDefault());
        this.context = context;
        forecastList = itemView.findViewById(R.id.rv_forecast);
        forecastAdapter = new ForecastAdapter(this.context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setSmoothScrollbarEnabled(true);
        // Fixed size lets the list skip relayout when its adapter content changes.
        forecastList.setHasFixedSize(true);
        forecastList.setLayoutManager(layoutManager);
        forecastList.setAdapter(forecastAdapter);
    }

    @Override
    public void bind(CityWeather data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12590, new Class[]{CityWeather.class},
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
                List<ForecastBean> forecast = weather.getForecast();
                // Fewer than five forecast days leave the adapter showing its previous data.
                if (forecast != null && forecast.size() >= 5) {
                    forecastAdapter.setWeather(weather);
                    forecastAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
