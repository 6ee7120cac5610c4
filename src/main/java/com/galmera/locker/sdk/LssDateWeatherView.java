package com.galmera.locker.sdk;

import com.telbetec.newera.feed.TextClock;
import android.app.AlarmManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ads.sdk.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Lock screen panel with a clock, a date line, an alarm icon and a weather view.
 */
public class LssDateWeatherView extends LssBaseView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public RelativeLayout dateLayout;
    public ClockView clockView;
    public TextView dateTextView;
    public WeatherView weatherView;

    public LssDateWeatherView(Context context) {
        super(context);
    }

    public LssDateWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LssDateWeatherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11021, new Class[0], void.class).isSupported) {
            return;
        }
        dateLayout = findViewById(R.id.linear_date);
        clockView = findViewById(R.id.clock_view_big);
        TextClock textClock = clockView.findViewById(R.id.v_clockview_textclock);
        // Text size is set in pixels from 44sp, overriding the size given in the layout.
        textClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.sp2px(getContext(), 44.0F));

        dateTextView = findViewById(R.id.date_txt_view);
        ImageView alarmImageView = findViewById(R.id.img_alarm);
        weatherView = findViewById(R.id.weather_view);
        // The alarm icon shows only when a next alarm can be read as non-empty text; the text
        // itself is not displayed here.
        String nextAlarmText = getNextAlarmText(getContext());
        if (!TextUtils.isEmpty(nextAlarmText)) {
            alarmImageView.setVisibility(VISIBLE);
        } else {
            alarmImageView.setVisibility(GONE);
        }
    }

    public static String getNextAlarmText(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11022,
                new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // On devices whose manufacturer is xiaomi (any letter case) this always returns null, so
        // the alarm icon stays hidden there.
        if (isXiaomiDevice()) {
            return null;
        }

        String nextAlarm = null;
        try {
            // Uses AlarmManager.getNextAlarmClock on API 21 and up, formatted as a short weekday
            // plus 24-hour time in the default locale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Context appContext = context.getApplicationContext();
                AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
                SimpleDateFormat sdf = new SimpleDateFormat("EEE HH:mm", Locale.getDefault());
                AlarmManager.AlarmClockInfo nextAlarmInfo = alarmManager.getNextAlarmClock();
                if (nextAlarmInfo != null) {
                    nextAlarm = sdf.format(new Date(nextAlarmInfo.getTriggerTime()));
                }
            }
        } catch (Throwable t) {
        }
        // Falls back to the system NEXT_ALARM_FORMATTED setting when no alarm was found; the
        // result may still be null or empty.
        if (TextUtils.isEmpty(nextAlarm)) {
            try {
                nextAlarm = Settings.System.getString(context.getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED);
            } catch (Throwable t) {
            }
        }
        return nextAlarm;
    }

    public static boolean isXiaomiDevice() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11023, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11024, new Class[0], void.class).isSupported) {
            return;
        }
        bindViews();
        // Only formatted time updates are used; they replace the date line text.
        clockView.setOnDateChangeListener(new ClockView.DateChangeListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDateUpdated(Date date) {
            }

            @Override
            public void onFormattedTime(String formattedTime) {
                if (PatchProxy.proxy(new Object[]{formattedTime}, this, changeQuickRedirect, false, 11020,
                        new Class[]{String.class}, void.class).isSupported) {
                    return;
                }
                // Checks for null because the clock may call back when the date view is absent
                // from the layout.
                if (LssDateWeatherView.getDateTextView(LssDateWeatherView.this) != null) {
                    LssDateWeatherView.getDateTextView(LssDateWeatherView.this).setText(formattedTime);
                }
            }

            @Override
            public void onTimeZoneSet(String timeZone) {
            }
        });
    }

    @Override
    public void startRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11025, new Class[0], void.class).isSupported) {
            return;
        }
        if (weatherView != null) {
            weatherView.refresh();
        }
    }

    @Override
    public void stopRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11026, new Class[0], void.class).isSupported) {
            return;
        }
        if (weatherView != null) {
            weatherView.release();
        }
    }

    /**
     * Static accessor used by the clock listener to reach the date view.
     */
    public static TextView getDateTextView(LssDateWeatherView view) {
        return view.dateTextView;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.layout_screen_style_date_weather;
    }
}
