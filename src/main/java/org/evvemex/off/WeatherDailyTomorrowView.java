package org.evvemex.off;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ads.sdk.DurationUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WeatherDailyTomorrowView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView iconView;
    public TextView titleView;
    public TextView descView;
    public TextView cityView;
    public TextView tempRangeView;
    public TextView windView;
    public TextView timeView;
    public WeatherDailyTomorrowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateViews(context);
    }

    public WeatherDailyTomorrowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateViews(context);
    }

    public final void inflateViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12671, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.layout_weather_daily_tomorrow_view, this);
        titleView = findViewById(R.id.text_tomorrow_title);
        iconView = findViewById(R.id.img_tomorrow_icon);
        descView = findViewById(R.id.text_tomorrow_desc);
        cityView = findViewById(R.id.text_tomorrow_city);
        tempRangeView = findViewById(R.id.text_tomorrow_temp_range);
        windView = findViewById(R.id.text_tomorrow_wind);
        timeView = findViewById(R.id.text_time);
    }

    public void setWeatherTomorrowData(DailyWeather weatherTomorrowData) {
        if (PatchProxy.proxy(new Object[]{weatherTomorrowData}, this, changeQuickRedirect, false, 12670, new Class[]{DailyWeather.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == weatherTomorrowData) {
            return;
        }
        // A null tomorrow item leaves all its fields untouched; only the title and time are
        // updated.
        MetricItem tomorrowItem = weatherTomorrowData.tomorrow;
        titleView.setText(weatherTomorrowData.title);

        if (null != tomorrowItem) {
            iconView.setImageDrawable(tomorrowItem.icon);
            descView.setText(tomorrowItem.subtitle);
            // Display mapping: value shows the temperature range, unit shows the wind, and title
            // shows the city.
            tempRangeView.setText(tomorrowItem.value);
            windView.setText(tomorrowItem.unit);
            cityView.setText(tomorrowItem.title);
        }
        //时间
        timeView.setText(DurationUtil.formatTime(getContext(), weatherTomorrowData.time));
    }
}
