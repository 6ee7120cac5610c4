package org.evvemex.off;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.weathersdk.weather.domain.model.weather.WeatherBean;

/**
 * Card showing the wind spinner, the wind direction and the wind speed for one city.
 */
public class WindViewHolder extends BaseWeatherViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public final WindSpinView windSpinView;
    public final TextView windFromText;
    public final TextView windSpeedText;

    public WindViewHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.sl_weather_detail_wind_spin_view, parent, false));
        this.windSpinView = (WindSpinView)this.itemView.findViewById(R.id.view_wind_spin);
        this.windFromText = (TextView)this.itemView.findViewById(R.id.tv_wind_from);
        this.windSpeedText = (TextView)this.itemView.findViewById(R.id.tv_wind_speed);
        // context is taken from the inflated view, not from the constructor argument.
        this.context = this.itemView.getContext();
    }

    @Override
    public void bind(CityWeather cityWeather) {
        if (PatchProxy.proxy(new Object[]{cityWeather}, this, changeQuickRedirect, false, 12824,
                new Class[]{CityWeather.class}, void.class).isSupported) {
            return;
        }
        if (cityWeather != null) {
            // Leaves the previous contents on screen when data is missing, because a recycled
            // holder is not cleared.
            if (cityWeather.weatherResult != null && cityWeather.weatherResult.getWeather() != null) {
                WeatherBean weather = cityWeather.weatherResult.getWeather();
                this.windSpinView.setData(weather);
                // item.text fills the "from" line and item.hint the speed line.
                IconTextItem item = WeatherItemFactory.createWindItem(this.itemView.getContext(), weather);
                this.windFromText.setText(this.context.getResources().getString(R.string.lw_wind_from, item.text));
                this.windSpeedText.setText(this.context.getResources().getString(R.string.lw_wind_speed, item.hint));
            }
        }
    }
}
