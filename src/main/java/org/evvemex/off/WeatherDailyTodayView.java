package org.evvemex.off;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ads.sdk.DensityUtils;
import com.ads.sdk.DurationUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WeatherDailyTodayView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView iconView;
    public TextView titleView;
    public TextView descView;
    public TextView temperatureView;
    public TextView cityIconView;
    public TextView cityView;
    public TextView humidIconView;
    public TextView humidView;
    public TextView windIconView;
    public TextView windView;
    public TextView visibleIconView;
    public TextView visibleView;
    public TextView timeView;

    public WeatherDailyTodayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateViews(context);
    }

    public WeatherDailyTodayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateViews(context);
    }

    /**
     * Inflates the layout with this view as its parent. The fields below are looked up in that
     * hierarchy.
     */
    public final void inflateViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12669, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.layout_weather_daily_today_view, this);
        findViewById(R.id.linear_daily_info);
        titleView = findViewById(R.id.text_daily_title);
        iconView = findViewById(R.id.img_daily_icon);
        descView = findViewById(R.id.text_daily_desc);
        temperatureView = findViewById(R.id.text_daily_temperature);
        cityIconView = findViewById(R.id.text_img_daily_city);
        cityView = findViewById(R.id.text_daily_city);
        humidIconView = findViewById(R.id.text_img_daily_humid);
        humidView = findViewById(R.id.text_daily_humid);
        windIconView = findViewById(R.id.text_img_daily_wind);
        windView = findViewById(R.id.text_daily_wind);
        visibleIconView = findViewById(R.id.text_img_daily_visible);
        visibleView = findViewById(R.id.text_daily_visible);
        timeView = findViewById(R.id.text_time);
    }

    public void setWeatherDailyData(DailyWeather weatherDailyData) {
        if (PatchProxy.proxy(new Object[]{weatherDailyData}, this, changeQuickRedirect, false, 12668, new Class[]{DailyWeather.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == weatherDailyData) {
            return;
        }
        // A null current entry leaves the icon, description and temperature untouched. The title
        // and time are still set.
        IconEntry currentList = weatherDailyData.current;
        IconTextItem humidItem = weatherDailyData.humidItem;
        IconTextItem visibleItem = weatherDailyData.visibleItem;
        IconTextItem windItem = weatherDailyData.windItem;
        IconTextItem cityItem = weatherDailyData.cityItem;

        titleView.setText(weatherDailyData.title);
        if (null != currentList) {
            iconView.setImageDrawable(currentList.icon);
            descView.setText(currentList.subtitle);
            temperatureView.setText(currentList.description);
            //设置宽度
            float descMaxWidth = getContext().getResources().getDimension(R.dimen.daily_weather_desc_max_w);
            // Caps the description width before the marquee is enabled, so long text scrolls
            // instead of wrapping.
            WeatherFormatUtils.setTextViewWidth(descView, descMaxWidth);
            WeatherFormatUtils.enableMarquee(descView);
        }

        int distance = DensityUtils.dp2px(getContext(), 24f);
        if(null != cityItem) {
            // An item that is present is expected to carry an icon. setCompoundDrawables uses the
            // drawable's own bounds, so setBounds must come first.
            Drawable drawable = cityItem.icon;
            // The city icon is 22dp; the humidity, visibility and wind icons use distance, which
            // is 24dp.
            drawable.setBounds(0, 0, DensityUtils.dp2px(getContext(), 22f), DensityUtils.dp2px(getContext(), 22f));
            cityIconView.setCompoundDrawables(drawable,
                    null, null, null);
            cityIconView.setText(cityItem.text);
            cityView.setText(cityItem.hint);
        }

        if (null != humidItem) {
            Drawable drawable = humidItem.icon;
            drawable.setBounds(0, 0, distance, distance);
            humidIconView.setCompoundDrawables(drawable,
                    null, null, null);
            humidIconView.setText(humidItem.text);
            humidView.setText(humidItem.hint);
        }

        if(null != visibleItem) {
            Drawable drawable = visibleItem.icon;
            drawable.setBounds(0, 0, distance, distance);
            visibleIconView.setCompoundDrawables(drawable,
                    null, null, null);
            visibleIconView.setText(visibleItem.text);
            visibleView.setText(visibleItem.hint);
        }

        if(null != windItem) {
            Drawable drawable = windItem.icon;
            drawable.setBounds(0, 0, distance, distance);
            windIconView.setCompoundDrawables(drawable,
                    null, null, null);
            windIconView.setText(windItem.text);
            windView.setText(windItem.hint);
        }

        //时间
        timeView.setText(DurationUtil.formatTime(getContext(), weatherDailyData.time));
    }
}
