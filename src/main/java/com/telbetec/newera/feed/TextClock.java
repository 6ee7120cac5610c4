/*
 * Shows the current time in a TextView, picking a 12-hour or 24-hour pattern from the system 12/24
 * setting, with patterns and an optional fixed zone read from XML attributes. The constructor runs
 * initFormats before anything draws. Attaching to a window calls startTicking, which registers a
 * time broadcast receiver, an observer on the 12/24 setting and, when the pattern shows seconds, a
 * once-per-second ticker; detaching undoes all three. Every callback shares format, the cached
 * formatter and timeZoneId: a change resets or reconfigures the formatter, then updateTime redraws
 * and tells the optional listener.
 */
package com.telbetec.newera.feed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.ViewDebug;
import android.widget.TextView;

import com.telbetec.newera.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TextClock extends TextView{
    /**
     * Every method here first calls PatchProxy.proxy with this redirect; when the returned result
     * reports isSupported, that result is returned in place of running the rest of the method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Patterns come from the format12Hour and format24Hour attributes or setters; initFormats puts
     * in the defaults when an attribute is absent.
     */
    public CharSequence format12Hour;
    public CharSequence format24Hour;
    /**
     * The pattern currently in use, one of the two above, chosen by updateFormat.
     */
    @ViewDebug.ExportedProperty
    public CharSequence format;
    /**
     * Fixed zone from the attribute or setTimeZone; while it is null the clock follows zone-change
     * broadcasts, and while it is set it ignores them.
     */
    public String timeZone;
    /**
     * Whether format contains a seconds field outside quotes; decides whether the per-second
     * ticker runs.
     */
    @ViewDebug.ExportedProperty
    public boolean showSeconds = false;
    /**
     * True between startTicking and stopTicking; keeps the receiver and observer from being
     * registered twice or unregistered when not registered.
     */
    public boolean registered;
    /**
     * Last locale seen; a change clears the cached formatter and notifies the listener.
     */
    public Locale locale;
    /**
     * Single Date reused for every update, so listeners receive the same instance each tick and it
     * is overwritten by the next update.
     */
    public Date time;
    /**
     * Reacts to changes of the system 12/24 setting by reselecting the pattern, re-checking
     * seconds and redrawing; both onChange overloads do the same, because the platform may call
     * either one.
     */
    public final ContentObserver settingsObserver = new ContentObserver(new Handler()) {

        public void onChange(boolean selfChange) {
            if (PatchProxy.proxy(new Object[]{new Byte(selfChange ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 4482, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            TextClock.this.updateFormat();
            TextClock.this.refreshState();
            TextClock.this.updateTime();
        }

        public void onChange(boolean selfChange, Uri uri) {
            if (PatchProxy.proxy(new Object[]{new Byte(selfChange ? (byte) 1 : 0), uri}, this, changeQuickRedirect, false, 4483, new Class[]{Boolean.TYPE, Uri.class}, Void.TYPE).isSupported) {
                return;
            }
            TextClock.this.updateFormat();
            TextClock.this.refreshState();
            TextClock.this.updateTime();
        }
    };
    /**
     * Redraws on every time tick, time set and zone change broadcast.
     */
    public final BroadcastReceiver timeReceiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 4275, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            // A zone carried by the broadcast is applied only when no fixed timeZone is
            // configured.
            if (TextClock.this.timeZone == null && "android.intent.action.TIMEZONE_CHANGED".equals(intent.getAction())) {
                TextClock.this.applyTimeZone(intent.getStringExtra("time-zone"));
            }
            TextClock.this.updateTime();
        }
    };
    /**
     * Redraws, then reschedules itself on the next whole second of uptime. Example: now = 12345 ms
     * gives 12345 % 1000 = 345, so next = 12345 + 655 = 13000, keeping ticks on second boundaries
     * instead of drifting.
     */
    public final Runnable ticker = new Runnable() {

        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4571, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            TextClock.this.updateTime();
            long now = SystemClock.uptimeMillis();
            long next = now + (1000 - (now % 1000));
            TextClock.this.getHandler().postAtTime(TextClock.this.ticker, next);
        }
    };
    /**
     * Zone actually applied to the formatter, which may differ from timeZone when a broadcast
     * supplied it; null means the default zone.
     */
    public String timeZoneId;
    /**
     * Cached formatter for format, built lazily by getFormatter and set to null whenever the
     * pattern or the locale changes, so it gets rebuilt.
     */
    public SimpleDateFormat formatter;
    public TextClock.OnTimeChangeListener timeChangeListener;
    public static final CharSequence DEFAULT_FORMAT_12_HOUR = "h:mm a";
    public static final CharSequence DEFAULT_FORMAT_24_HOUR = "H:mm";

    /**
     * Returns how many characters a quoted section starting at the quote at start takes up,
     * closing quote included, so the caller can jump over it. Example: for "'at' h" with start 0,
     * the loop counts 'a' and 't', reaches the quote at 3 followed by a space, and returns 4,
     * landing the caller on the space. Two quotes in a row return 2 at once, and an unterminated
     * quote counts to end.
     */
    public static int skipQuotedSection(CharSequence s, int start, int end) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(end)}, null, changeQuickRedirect, true, 4529, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int count = 1;
        int index = start + 1;
        if (index < end && s.charAt(index) == '\'') {
            return 2;
        }
        while (true) {
            if (index >= end) {
                break;
            } else if (s.charAt(index) != '\'') {
                count++;
                index++;
            } else {
                int count2 = count + 1;
                int index2 = index + 1;
                if (index2 >= end || s.charAt(index2) != '\'') {
                    return count2;
                }
                count = count2;
                index = index2;
            }
        }
        return count;
    }

    /**
     * Looks for the seconds field 's' outside quoted text: "h:mm:ss a" gives true, while "h:mm
     * 'sec'" gives false because the quoted letters are skipped.
     */
    public static boolean hasSeconds(CharSequence inFormat) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inFormat}, null, changeQuickRedirect, true, 4527, new Class[]{CharSequence.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return containsChar(inFormat, 's');
    }

    /**
     * Scans for target while skipping quoted literals; a null format returns false.
     */
    public static boolean containsChar(CharSequence format, char target) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{format, new Character(target)}, null, changeQuickRedirect, true, 4528, new Class[]{CharSequence.class, Character.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (format == null) {
            return false;
        }
        int count = format.length();
        int i = 0;
        while (i < count) {
            char c = format.charAt(i);
            if (c == '\'') {
                // skipQuotedSection always returns at least 1, so the index always moves forward.
                i += skipQuotedSection(format, i, count);
            } else if (c == target) {
                return true;
            } else {
                i++;
            }
        }
        return false;
    }

    /**
     * Fills in missing patterns, picks the active one, creates the Date that updateTime writes
     * into, and applies the zone. The order matters because updateTime and getFormatter rely on
     * format and time being set.
     */
    private void initFormats() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4522, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.format12Hour == null || this.format24Hour == null) {
            if (this.format12Hour == null) {
                this.format12Hour = DEFAULT_FORMAT_12_HOUR;
            }
            if (this.format24Hour == null) {
                this.format24Hour = DEFAULT_FORMAT_24_HOUR;
            }
        }
        this.updateFormat();
        this.time = new Date();
        // Passes false because the view is not attached yet, so there is no ticker to start or
        // stop.
        this.updateLocaleAndSeconds(false);
        this.setTimeZoneInternal(this.timeZone);
    }

    /**
     * If reading the 12/24 setting throws, the 24-hour pattern is used. The formatter is then
     * cleared and rebuilt right away for the new pattern.
     */
    private void updateFormat() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4523, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            this.format = this.is24Hour() ? this.format24Hour : this.format12Hour;
        } catch (Exception e) {
            this.format = this.format24Hour;
        }
        this.formatter = null;
        this.getFormatter();
    }

    /**
     * Re-checks locale and seconds and, when registered, starts or stops the ticker to match.
     */
    private void refreshState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4525, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.updateLocaleAndSeconds(true);
    }

    /**
     * Broadcasts are delivered on the view's handler, so onReceive runs on its thread and can set
     * the text. TIME_TICK arrives once a minute, which is enough for a pattern without seconds.
     */
    private void registerTimeReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4530, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.TIME_TICK");
        filter.addAction("android.intent.action.TIME_SET");
        filter.addAction("android.intent.action.TIMEZONE_CHANGED");
        this.getContext().registerReceiver(this.timeReceiver, filter, (String) null, this.getHandler());
    }

    private void registerSettingsObserver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4531, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Watches the time_12_24 system setting, including descendant URIs, so a switch between 12
        // and 24 hours reaches settingsObserver.
        this.getContext().getContentResolver().registerContentObserver(Settings.System.getUriFor("time_12_24"), true, this.settingsObserver);
    }

    private void unregisterTimeReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4532, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.getContext().unregisterReceiver(this.timeReceiver);
    }

    private void unregisterSettingsObserver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4533, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.getContext().getContentResolver().unregisterContentObserver(this.settingsObserver);
    }

    /**
     * Writes the current wall-clock time into the shared Date, formats it into the text, and
     * passes that same Date to the listener.
     */
    private void updateTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4534, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.time.setTime(System.currentTimeMillis());
        this.setText(this.getFormatter().format(this.time));
        if (this.timeChangeListener != null) {
            this.timeChangeListener.onTimeTick(this.time);
        }
    }

    /**
     * Builds the formatter only when the cache is empty, always with Locale.US whatever the locale
     * field holds, and with timeZoneId, or the default zone when that is null.
     */
    private SimpleDateFormat getFormatter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4535, new Class[0], SimpleDateFormat.class);
        if (proxy.isSupported) {
            return (SimpleDateFormat) proxy.result;
        }
        if (this.formatter == null) {
            this.formatter = new SimpleDateFormat(this.format.toString(), Locale.US);
            this.formatter.setTimeZone(this.timeZoneId != null ? TimeZone.getTimeZone(this.timeZoneId) : TimeZone.getDefault());
        }

        return this.formatter;
    }

    public TextClock(Context context, AttributeSet attrs) {
        // Inflation constructor; uses 0 as the default style.
        this(context, attrs, 0);
    }

    public TextClock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The TypedArray is recycled in finally, so it is returned even if reading throws; absent
        // attributes read as null and get defaults in initFormats.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextClock, defStyle, 0);

        try {
            this.format12Hour = a.getText(R.styleable.TextClock_format12Hour);
            this.format24Hour = a.getText(R.styleable.TextClock_format24Hour);
            this.timeZone = a.getString(R.styleable.TextClock_timeZone);
        } finally {
            a.recycle();
        }

        this.initFormats();
    }

    /**
     * Reads the system 12/24 preference through DateFormat.is24HourFormat for this view's context.
     */
    public boolean is24Hour() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4542, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return DateFormat.is24HourFormat(this.getContext());
    }

    /**
     * Does nothing while already registered. Otherwise it registers the listeners, re-applies the
     * configured zone so the default zone is read again, and draws once; when seconds are shown,
     * running the ticker both draws and schedules the next second.
     */
    public void startTicking() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4546, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!this.registered) {
            this.registered = true;
            this.registerTimeReceiver();
            this.registerSettingsObserver();
            this.setTimeZoneInternal(this.timeZone);
            if (this.showSeconds) {
                this.ticker.run();
            } else {
                this.updateTime();
            }
        }

    }

    /**
     * Undoes startTicking only when registered; the handler may already be null, so the pending
     * ticker is removed only when a handler exists.
     */
    public void stopTicking() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4547, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.registered) {
            this.unregisterTimeReceiver();
            this.unregisterSettingsObserver();
            Handler handler = this.getHandler();
            if (handler != null) {
                handler.removeCallbacks(this.ticker);
            }

            this.registered = false;
        }

    }

    public CharSequence getFormat() {
        return this.format;
    }

    @ViewDebug.ExportedProperty
    public CharSequence getFormat12Hour() {
        return this.format12Hour;
    }

    @ViewDebug.ExportedProperty
    public CharSequence getFormat24Hour() {
        return this.format24Hour;
    }

    public String getTimeZone() {
        return this.timeZone;
    }

    /**
     * Ticking starts on attach, when getHandler is available for the receiver and the ticker.
     */
    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4544, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        this.startTicking();
    }

    /**
     * Stops on detach, so the receiver and observer are not left registered.
     */
    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4545, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        this.stopTicking();
    }

    /**
     * Setting a pattern reselects the active one, updates the seconds ticker and redraws at once.
     */
    public void setFormat12Hour(CharSequence format) {
        if (PatchProxy.proxy(new Object[]{format}, this, changeQuickRedirect, false, 4540, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        this.format12Hour = format;
        this.updateFormat();
        this.refreshState();
        this.updateTime();
    }

    /**
     * Same sequence as setFormat12Hour, for the 24-hour pattern.
     */
    public void setFormat24Hour(CharSequence format) {
        if (PatchProxy.proxy(new Object[]{format}, this, changeQuickRedirect, false, 4541, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        this.format24Hour = format;
        this.updateFormat();
        this.refreshState();
        this.updateTime();
    }

    /**
     * The listener receives ticks, zone changes and locale changes; null removes it.
     */
    public void setOnTimeChangeListener(TextClock.OnTimeChangeListener listener) {
        this.timeChangeListener = listener;
    }

    /**
     * Applies a zone from a broadcast without storing it in timeZone, so later system zone changes
     * are still followed.
     */
    private void applyTimeZone(String desiredTimeZoneId) {
        if (PatchProxy.proxy(new Object[]{desiredTimeZoneId}, this, changeQuickRedirect, false, 4539, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.setTimeZoneInternal(desiredTimeZoneId);

    }

    /**
     * Stores the zone as fixed, so zone-change broadcasts are ignored until null is set again,
     * then redraws.
     */
    public void setTimeZone(String timeZone) {
        if (PatchProxy.proxy(new Object[]{timeZone}, this, changeQuickRedirect, false, 4543, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.timeZone = timeZone;
        this.setTimeZoneInternal(timeZone);
        this.updateTime();
    }

    /**
     * Updates a cached formatter in place; when none is cached, getFormatter applies timeZoneId on
     * its next build. The listener is told on every call, including null, which means the default
     * zone.
     */
    private void setTimeZoneInternal(String timeZoneId) {
        if (PatchProxy.proxy(new Object[]{timeZoneId}, this, changeQuickRedirect, false, 4524, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.timeZoneId = timeZoneId;
        if (this.formatter != null) {
            this.formatter.setTimeZone(timeZoneId != null ? TimeZone.getTimeZone(timeZoneId) : TimeZone.getDefault());
        }

        if (this.timeChangeListener != null) {
            this.timeChangeListener.onTimeZoneChanged(timeZoneId);
        }
    }
    /**
     * Detects a locale change against the last seen locale, which always happens on the first call
     * since locale starts null, and recomputes showSeconds from format. Example: switching from
     * "H:mm" to "H:mm:ss" while attached turns showSeconds from false to true and runs the ticker,
     * and switching back removes its pending callbacks.
     */
    private void updateLocaleAndSeconds(boolean updateTicker) {
        if (PatchProxy.proxy(new Object[]{new Byte(updateTicker ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 4526, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Locale newLocale = this.getContext().getResources().getConfiguration().locale;
        if (this.locale == null || !newLocale.equals(this.locale)) {
            this.locale = newLocale;
            this.formatter = null;
            if (this.timeChangeListener != null) {
                this.timeChangeListener.onLocaleChanged(newLocale);
            }
        }

        boolean oldShowSeconds = this.showSeconds;
        this.showSeconds = hasSeconds(this.format);
        // The ticker is adjusted only when asked, when registered and when the value actually
        // changed, so it is never started twice.
        if (updateTicker && this.registered && oldShowSeconds != this.showSeconds) {
            if (oldShowSeconds) {
                this.getHandler().removeCallbacks(this.ticker);
            } else {
                this.ticker.run();
            }
        }

    }

    /**
     * Callbacks for watching the clock: each redraw, each zone applied and each locale change
     * detected.
     */
    public interface OnTimeChangeListener {
        void onTimeTick(Date time);

        void onTimeZoneChanged(String timeZone);

        void onLocaleChanged(Locale locale);
    }
}
