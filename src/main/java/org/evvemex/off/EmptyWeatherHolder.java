package org.evvemex.off;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Placeholder card shown before data loads; its viewType picks the layout.
 */
public class EmptyWeatherHolder extends BaseWeatherViewHolder {

    public final LinearLayout headerContainer;
    public final LinearLayout forecastContainer;
    public final LinearLayout viewContainer;
    public Context context;

    public EmptyWeatherHolder(Context context, ViewGroup parent, int viewType) {
        super(LayoutInflater.from(context).inflate(R.layout.sl_weather_null_view, parent, false));
        this.context = context;

        headerContainer = itemView.findViewById(R.id.linear_header);
        forecastContainer = itemView.findViewById(R.id.linear_forecast);
        viewContainer = itemView.findViewById(R.id.linear_vh);


        // placeholder layout depends on the view type being stood in for
        if (viewType == 20) {
            LayoutInflater.from(this.context).inflate(R.layout.layout_null_header, headerContainer, true);
            viewContainer.setVisibility(View.GONE);
            forecastContainer.setVisibility(View.GONE);
        } else if (viewType == 21) {
            headerContainer.setVisibility(View.GONE);
            viewContainer.setVisibility(View.GONE);
            // No parent is given, so the attach flag is ignored and the rows get default layout
            // params.
            View forecast1 = LayoutInflater.from(this.context).inflate(R.layout.layout_weather_forecast_item, null, true);
            View forecast2 = LayoutInflater.from(this.context).inflate(R.layout.layout_weather_forecast_item, null, true);
            View forecast3 = LayoutInflater.from(this.context).inflate(R.layout.layout_weather_forecast_item, null, true);
            View forecast4 = LayoutInflater.from(this.context).inflate(R.layout.layout_weather_forecast_item, null, true);

            forecastContainer.addView(forecast1);
            forecastContainer.addView(forecast2);
            forecastContainer.addView(forecast3);
            forecastContainer.addView(forecast4);
        } else if (viewType == 22) {
            LayoutInflater.from(this.context).inflate(R.layout.sl_weather_detail_hv_view, viewContainer, true);
            forecastContainer.setVisibility(View.GONE);
            headerContainer.setVisibility(View.GONE);
        }
    }


}
