package com.galmera.locker.sdk;

import com.telbetec.newera.feed.TextClock;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Horizontal clock row that turns TextClock callbacks into DateChangeListener events carrying
 * formatted date text.
 */
public class ClockView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TextClock.OnTimeChangeListener timeChangeListener;
    public DateChangeListener dateChangeListener;
    public TextClock clock;

    public ClockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    private void initLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10591, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.BOTTOM);
        setWillNotDraw(false);

        // The listener caches one SimpleDateFormat and rebuilds it lazily after a locale change;
        // the time zone is kept in timeZoneId so a rebuilt format starts out with it.
        timeChangeListener = new TextClock.OnTimeChangeListener() {

            /**
             * Used to properly format the time with time zone. The value is null if there is no time
             * zone specified.
             */
            public String timeZoneId;

            public SimpleDateFormat dateFormat;

            public Locale locale;

            @Override
            public void onTimeZoneChanged(String id) {
                if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 10589, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                timeZoneId = id;
                if (dateFormat != null) {
                    // A null id means the device default zone.
                    dateFormat.setTimeZone(id != null ? TimeZone.getTimeZone(id) : TimeZone.getDefault());
                }
            }

            @Override
            public void onLocaleChanged(Locale locale) {
                this.locale = locale;
                // Dropping the format makes getDateFormat build a new one with the new locale on
                // the next tick.
                dateFormat = null;
            }

            @Override
            public void onTimeTick(Date date) {
                if (PatchProxy.proxy(new Object[]{date}, this, changeQuickRedirect, false, 10590, new Class[]{Date.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Nothing is formatted while no listener is set, so early ticks are dropped rather
                // than queued.
                if (dateChangeListener != null) {
                    dateChangeListener.onFormattedTime(getDateFormat().format(date));
                    dateChangeListener.onDateUpdated(date);
                    if (clock != null) {
                        // The clock's displayed text is passed to onTimeZoneSet, not the zone id.
                        dateChangeListener.onTimeZoneSet(clock.getText().toString());
                    }
                }
            }

            private SimpleDateFormat getDateFormat() {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10588, new Class[0], SimpleDateFormat.class);
                if (patchProxyResult.isSupported) {
                    return (SimpleDateFormat) patchProxyResult.result;
                }
                if (dateFormat == null) {
                    if (locale == null) {
                        // With no locale yet, SimpleDateFormat uses the default locale.
                        dateFormat = new SimpleDateFormat(getResources().getString(R.string.clock_date_format));
                    } else {
                        dateFormat = new SimpleDateFormat(getResources().getString(R.string.clock_date_format), locale);
                    }
                    dateFormat.setTimeZone(
                            timeZoneId != null ? TimeZone.getTimeZone(timeZoneId) : TimeZone.getDefault());
                }
                return dateFormat;
            }
        };
    }


    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10592, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFinishInflate();

        // The child layout is inflated here, not in the constructor, so clock stays null until
        // inflation finishes; setTypeface checks for that.
        LinearLayout.inflate(getContext(), R.layout.sl_v_clockview_l, this);
        clock = this.findViewById(R.id.v_clockview_textclock);

        if (clock != null) {
            try {
                // If the asset font fails to load, the clock keeps its default typeface and still
                // gets the listener.
                final Typeface font = Typeface.createFromAsset(getContext().getAssets(),
                        "Simple-Time-Widget.ttf");
                clock.setTypeface(font);
            } catch (Exception ignored) {

            }
            clock.setOnTimeChangeListener(timeChangeListener);
        }

    }

    public void setOnDateChangeListener(DateChangeListener listener) {
        this.dateChangeListener = listener;
    }

    public void setTypeface(Typeface tf) {
        if (PatchProxy.proxy(new Object[]{tf}, this, changeQuickRedirect, false, 10593, new Class[]{Typeface.class}, Void.TYPE).isSupported) {
            return;
        }
        if (clock != null) {
            clock.setTypeface(tf);
        }
        invalidate();
    }

    public interface DateChangeListener {
        void onDateUpdated(Date date);

        void onFormattedTime(String formattedTime);

        void onTimeZoneSet(String timeZoneId);
    }
}
