package org.evvemex.off;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Common base for the detail cards; the default bind ignores the data, so subclasses override it
 * to fill their views.
 */
public abstract class BaseWeatherViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BaseWeatherViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(CityWeather cityWeather) {
    }
}
