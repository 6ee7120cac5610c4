package org.evvemex.off;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.weathersdk.weather.domain.model.weather.ForecastBean;
import com.weathersdk.weather.domain.model.weather.WeatherBean;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Adapts a weather forecast list to rows showing weekday, icon, high and low temperature. Every
 * row is created as a ForecastViewHolder, so onBindViewHolder can cast without checking.
 */
public class ForecastAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Pattern EEEE yields the full weekday name in the device locale. SimpleDateFormat is not
     * thread-safe, so this shared instance should only be used from the binding thread.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE", Locale.getDefault());

    public List<ForecastBean> forecasts;
    public Context context;
    public View.OnClickListener clickListener;

    public ForecastAdapter(Context context) {
        this.context = context;
    }

    public void setWeather(WeatherBean weather) {
        // Each public method first offers the call to PatchProxy; when the result is supported,
        // that result replaces the body below and the body is skipped.
        if(PatchProxy.proxy(new Object[]{weather}, this, changeQuickRedirect,false, 12677, new Class[]{WeatherBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null weather or null forecast list throws here. A list with one entry gives an empty
        // sublist, but an empty list throws, because the start index 1 is past the size 0.
        List<ForecastBean> forecastBeen = weather.getForecast();
        // the first item is skipped
        forecasts = forecastBeen.subList(1, forecastBeen.size());
    }

    /**
     * Returns 0 until setWeather has run, so an adapter with no data shows no rows instead of
     * failing on a null list.
     */
    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false, 12680, new Class[0], Integer.TYPE);
        if(result.isSupported){
            return (Integer) result.result;
        }
        return forecasts != null ? forecasts.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect,false, 12681, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported){
            return;
        }
        bindViewHolder((ForecastViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect,false, 12682, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if(result.isSupported){
            return (RecyclerView.ViewHolder) result.result;
        }
        return createForecastViewHolder(parent, viewType);
    }

    /**
     * Inflates with attachToRoot false, because RecyclerView attaches the row view itself.
     */
    public ForecastViewHolder createForecastViewHolder(ViewGroup parent, int viewType){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect,false, 12678, new Class[]{ViewGroup.class, Integer.TYPE}, ForecastViewHolder.class);
        if(result.isSupported){
            return (ForecastViewHolder) result.result;
        }
        return new ForecastViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_weather_forecast_item, parent, false));
    }

    public void bindViewHolder(ForecastViewHolder holder, int position) {
        if(PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect,false, 12679, new Class[]{ForecastViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported){
            return;
        }
        // Any exception from parsing or formatting leaves dateStr null, and the row then shows
        // "--" instead of failing.
        ForecastBean forecast = forecasts.get(position);
        String dateStr = null;
        try {
            dateStr = dateFormat.format(TemperatureHelper.parseDate(forecast.getDate()));
        } catch (Exception e) {
            // ignore
        }
        holder.weekText.setText(TextUtils.isEmpty(dateStr) ? "--" : dateStr);
        // A non-positive id counts as no icon. The old image is then kept, so a recycled row may
        // still show the previous item's icon.
        int drawableId = WeatherIconResolver.getIconResId(context, context.getResources(), forecast.getCode());
        if (drawableId > 0) {
            holder.iconView.setImageResource(drawableId);
        }
        // Both temperatures go through the saved unit setting before formatting, so a change of
        // unit shows on the next bind.
        int highTemp = TemperatureHelper.convertTemperature(context, forecast.getMax());
        int lowTemp = TemperatureHelper.convertTemperature(context, forecast.getMin());
        holder.highTempText.setText(context.getResources().getString(R.string.forecast_unit, highTemp));
        holder.lowTempText.setText(context.getResources().getString(R.string.forecast_unit, lowTemp));
        // Dims the low temperature so it reads as secondary to the high.
        holder.lowTempText.setAlpha(0.6f);
        // With no listener set, a recycled row keeps whatever listener it had before, and a new
        // row has none.
        if(clickListener != null){
            holder.itemView.setOnClickListener(clickListener);
        }
    }

    public class ForecastViewHolder extends RecyclerView.ViewHolder {
        public final TextView weekText;
        public final ImageView iconView;
        public final TextView highTempText;
        public final TextView lowTempText;

        public ForecastViewHolder(View itemView) {
            super(itemView);
            weekText = itemView.findViewById(R.id.text_forecast_week);
            iconView = itemView.findViewById(R.id.img_forecast_icon);
            highTempText = itemView.findViewById(R.id.text_high_temperature);
            lowTempText = itemView.findViewById(R.id.text_low_temperature);
        }
    }
}
