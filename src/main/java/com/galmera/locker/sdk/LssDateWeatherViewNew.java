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
import android.widget.TextView;

import com.ads.sdk.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Variant of the date panel with a larger clock and no weather view.
 */
public class LssDateWeatherViewNew extends LssBaseView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ClockView clockView;
    public TextView dateTextView;

    public LssDateWeatherViewNew(Context context) {
        super(context);
    }

    public LssDateWeatherViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LssDateWeatherViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11028, new Class[0], void.class).isSupported) {
            return;
        }
        clockView = findViewById(R.id.clock_view_big);
        TextClock textClock = clockView.findViewById(R.id.v_clockview_textclock);
        // Clock text is set in pixels from 55sp, larger than the 44sp in LssDateWeatherView.
        textClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.sp2px(getContext(), 55.0F));

        dateTextView = findViewById(R.id.date_txt_view);
        ImageView alarmImageView = findViewById(R.id.img_alarm);
        // The alarm icon is visible only for non-empty next alarm text.
        String nextAlarmText = getNextAlarmText(getContext());
        if (!TextUtils.isEmpty(nextAlarmText)) {
            alarmImageView.setVisibility(VISIBLE);
        } else {
            alarmImageView.setVisibility(GONE);
        }
    }

    public static String getNextAlarmText(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11029,
                new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Always returns null on xiaomi devices, matched without regard to case.
        if (isXiaomiDevice()) {
            return null;
        }

        String nextAlarm = null;
        try {
            // The AlarmManager lookup needs API 21; older devices go straight to the settings
            // fallback.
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
        // Reads the system formatted alarm string only when nothing was found above.
        if (TextUtils.isEmpty(nextAlarm)) {
            try {
                nextAlarm = Settings.System.getString(context.getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED);
            } catch (Throwable t) {
            }
        }
        return nextAlarm;
    }

    public static boolean isXiaomiDevice() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11030, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11031, new Class[0], void.class).isSupported) {
            return;
        }
        bindViews();
        clockView.setOnDateChangeListener(new ClockView.DateChangeListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDateUpdated(Date date) {
            }

            @Override
            public void onFormattedTime(String formattedTime) {
                if (PatchProxy.proxy(new Object[]{formattedTime}, this, changeQuickRedirect, false, 11027,
                        new Class[]{String.class}, void.class).isSupported) {
                    return;
                }
                // The date view may be null if the layout does not define it.
                if (LssDateWeatherViewNew.getDateTextView(LssDateWeatherViewNew.this) != null) {
                    LssDateWeatherViewNew.getDateTextView(LssDateWeatherViewNew.this).setText(formattedTime);
                }
            }

            @Override
            public void onTimeZoneSet(String timeZone) {
            }
        });
    }

    /**
     * Nothing to refresh since this panel has no weather view.
     */
    @Override
    public void startRefresh() {

    }

    @Override
    public void stopRefresh() {

    }

    /**
     * Static accessor used by the anonymous clock listener.
     */
    public static TextView getDateTextView(LssDateWeatherViewNew view) {
        return view.dateTextView;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.layout_screen_style_date_weathernew;
    }
}
