package org.evvemex.off;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.weathersdk.weather.domain.model.city.CityInfo;
import com.weathersdk.weather.domain.model.weather.WeatherResultBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BottomViewHolder extends BaseWeatherViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CityInfo cityInfo;
    public Context context;
    public WeatherResultBean weatherResult;
    public TextView updateSummary;
    public ImageView sourceIcon;
    public int showSource;

    public BottomViewHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.sl_weather_detail_bottom_view, parent, false));
        this.context = context;
        View view = this.itemView;
        this.sourceIcon = (ImageView)view.findViewById(R.id.iv_source_icon);
        this.sourceIcon.setOnClickListener(this);
        this.updateSummary = (TextView)view.findViewById(R.id.update_summary);
    }

    @Override
    public void bind(CityWeather cityWeather) {
        if (PatchProxy.proxy(new Object[]{cityWeather}, this, changeQuickRedirect, false, 12574,
                new Class[]{CityWeather.class}, void.class).isSupported) {
            return;
        }
        // All three of weatherResult, city and the holder itself must be non-null, otherwise the
        // old contents stay as they were.
        if (cityWeather != null && cityWeather.weatherResult != null && cityWeather.city != null) {
            this.weatherResult = cityWeather.weatherResult;
            this.cityInfo = cityWeather.city;
            String summary;
            long time = CityUpdateTimes.getUpdateTime(this.context, this.cityInfo);
            SimpleDateFormat fmt = new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());
            // A stored time of 0 means never updated, so the retry tip is shown instead of a date.
            if (time == 0L) {
                summary = this.context.getString(R.string.retry_tip);
            } else {
                summary = this.context.getString(R.string.weather_update_time, new Object[]{fmt.format(new Date(time))});
            }

            this.updateSummary.setText(summary);
            this.updateSummary.setAlpha(0.6F);
            // weatherResult is already known non-null here. A showSource of 1 picks one source
            // logo; every other value picks the other.
            this.showSource = this.weatherResult != null ? this.weatherResult.getShowSource() : 0;
            if (this.showSource == 1) {
                this.sourceIcon.setImageResource(R.drawable.theweatherchannel);
            } else {
                this.sourceIcon.setImageResource(R.drawable.yahoo);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12575, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // The click reads the id but takes no action.
        v.getId();
    }
}
