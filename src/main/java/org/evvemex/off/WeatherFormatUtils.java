package org.evvemex.off;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ScaleXSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.weathersdk.weather.domain.model.city.CityInfo;
import com.weathersdk.weather.domain.model.weather.AstronomyBean;
import com.weathersdk.weather.domain.model.weather.WeatherBean;
import com.weathersdk.weather.domain.model.weather.WeatherResultBean;
import com.weathersdk.weather.domain.model.weather.WindBean;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Formatting and view helpers for weather values, plus the checks that decide when a city's data
 * is due for refresh.
 */
public class WeatherFormatUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getSpeedUnit(Context context) {
        PatchProxyResult params = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 12797,
                new Class[]{Context.class}, String.class);
        if (params.isSupported) {
            return (String) params.result;
        }
        int temperatureUnit = TemperatureHelper.getTemperatureUnit(context);
        String kph = context.getResources().getString(R.string.speed_kph);
        // A temperature unit of 0 selects imperial units, so mph here and miles below; every other
        // value gives metric.
        if (temperatureUnit == 0) {
            kph = context.getResources().getString(R.string.speed_mph);
        }

        return kph;
    }

    public static String getDistanceUnit(Context context) {
        PatchProxyResult params = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 12798,
                new Class[]{Context.class}, String.class);
        if (params.isSupported) {
            return (String) params.result;
        }
        int temperatureUnit = TemperatureHelper.getTemperatureUnit(context);
        String km = context.getResources().getString(R.string.distance_km);
        if (temperatureUnit == 0) {
            km = context.getResources().getString(R.string.distance_mi);
        }

        return km;
    }

    public static String getWindDirectionName(Context context, int degree) {
        PatchProxyResult params = PatchProxy.proxy(new Object[]{context, new Integer(degree)}, null, changeQuickRedirect,
                true, 12787, new Class[]{Context.class, int.class}, String.class);
        if (params.isSupported) {
            return (String) params.result;
        }

        // Only the exact values 90, 180 and 270 give the pure compass points; 0, 360 and anything
        // out of range fall through to north.
        if (degree > 0 && degree < 90) {
            return context.getResources().getString(R.string.northeast);
        } else if (degree == 90) {
            return context.getResources().getString(R.string.east);
        } else if (degree > 90 && degree < 180) {
            return context.getResources().getString(R.string.southeast);
        } else if (degree == 180) {
            return context.getResources().getString(R.string.south);
        } else if (degree > 180 && degree < 270) {
            return context.getResources().getString(R.string.southwest);
        } else if (degree == 270) {
            return context.getResources().getString(R.string.west);
        } else {
            return degree > 270 && degree < 360 ? context.getResources().getString(R.string.northwest) : context.getResources().getString(R.string.north);
        }
    }

    public static String getSunriseText(AstronomyBean astronomy) {
        PatchProxyResult params = PatchProxy.proxy(new Object[]{astronomy}, null, changeQuickRedirect, true, 12810,
                new Class[]{AstronomyBean.class}, String.class);
        if (params.isSupported) {
            return (String) params.result;
        }
        // Returns null for a null astronomy and "--" when the sunrise cannot be parsed or
        // formatted.
        String timeFormat = null;
        if (astronomy != null) {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());

            try {
                timeFormat = format.format(TemperatureHelper.parseDate(astronomy.getSunrise()));
            } catch (Exception e) {
            }

            if (TextUtils.isEmpty(timeFormat)) {
                timeFormat = "--";
            }
        }

        return timeFormat;
    }

    public static String getSunsetText(AstronomyBean astronomy) {
        PatchProxyResult params = PatchProxy.proxy(new Object[]{astronomy}, null, changeQuickRedirect, true, 12811,
                new Class[]{AstronomyBean.class}, String.class);
        if (params.isSupported) {
            return (String) params.result;
        }
        String timeFormat = null;
        if (astronomy != null) {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());

            try {
                timeFormat = format.format(TemperatureHelper.parseDate(astronomy.getSunset()));
            } catch (Exception e) {
            }

            if (TextUtils.isEmpty(timeFormat)) {
                timeFormat = "--";
            }
        }

        return timeFormat;
    }

    public static String getWindDirectionText(Context context, WindBean wind) {
        PatchProxyResult params = PatchProxy.proxy(new Object[]{context, wind}, null, changeQuickRedirect, true, 12809,
                new Class[]{Context.class, WindBean.class}, String.class);
        if (params.isSupported) {
            return (String) params.result;
        }
        String windDirectionText = null;
        if (wind != null) {
            int direction = wind.getDirection();
            // Only 0..360 is accepted; anything else shows "--" instead of defaulting to north. A
            // null wind returns null.
            if (direction >= 0 && direction <= 360) {
                windDirectionText = getWindDirectionName(context, wind.getDirection());
            } else {
                windDirectionText = "--";
            }
        }

        return windDirectionText;
    }

    public static String formatWindSpeed(Context context, WindBean wind) {
        PatchProxyResult params = PatchProxy.proxy(new Object[]{context, wind}, null, changeQuickRedirect, true, 12808,
                new Class[]{Context.class, WindBean.class}, String.class);
        if (params.isSupported) {
            return (String) params.result;
        }
        String windSpeedText = null;
        if (wind != null) {
            NumberFormat numberFormat = NumberFormat.getInstance();
            numberFormat.setMaximumFractionDigits(2);
            String unit = getSpeedUnit(context);
            // Locale.US fixes only the "%s %s" layout; the number itself still follows the default
            // locale, up to 2 decimals (e.g. 12.345 becomes "12.35").
            windSpeedText = String.format(Locale.US, "%s %s", numberFormat.format(wind.getSpeed()), unit);
        }

        return windSpeedText;
    }

    public static Drawable getWeatherIcon(Context context, WeatherBean weather) {
        PatchProxyResult params = PatchProxy.proxy(new Object[]{context, weather}, null, changeQuickRedirect, true, 12812,
                new Class[]{Context.class, WeatherBean.class}, Drawable.class);
        if (params.isSupported) {
            return (Drawable) params.result;
        }
        if (weather != null) {
            int code = weather.getConvertCode();
            int iconId = WeatherIconResolver.getIconResId(context, context.getResources(), code);
            // A resolved id of 0 or less means no icon, so the method returns null.
            if (iconId > 0) {
                return context.getResources().getDrawable(iconId);
            }
        }

        return null;
    }

    public static boolean isDaytime(AstronomyBean astronomy, int hour) {
        PatchProxyResult params = PatchProxy.proxy(new Object[]{astronomy, new Integer(hour)}, null, changeQuickRedirect,
                true, 12813, new Class[]{AstronomyBean.class, int.class}, boolean.class);
        if (params.isSupported) {
            return (Boolean) params.result;
        }

        boolean result = false;

        try {
            // Only the hour is compared, with minute 0. For example, sunrise 06:30 (390) and
            // sunset 18:10 (1090) make hours 7..18 daytime, while hour 6 (360) is not. Any parse
            // failure gives false.
            if (astronomy != null && astronomy.getSunrise() != null && astronomy.getSunset() != null) {
                // Compare in minutes of the day
                int nowM = hour * 60;
                Calendar instance = Calendar.getInstance();
                SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                instance.setTime(fmt.parse(astronomy.getSunrise()));
                // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE.
                int sunriseM = instance.get(11) * 60 + instance.get(12);
                instance.setTime(fmt.parse(astronomy.getSunset()));
                int sunsetM = instance.get(11) * 60 + instance.get(12);
                result = nowM > sunriseM && nowM <= sunsetM;
            }
        } catch (Exception e) {
        }

        return result;
    }

    public static CityInfo toCityInfo(boolean isLocation, WeatherResultBean weatherResult) {
        PatchProxyResult params = PatchProxy.proxy(new Object[]{new Byte(isLocation ? (byte) 1 : (byte) 0), weatherResult},
                null, changeQuickRedirect, true, 12816, new Class[]{boolean.class, WeatherResultBean.class},
                CityInfo.class);
        if (params.isSupported) {
            return (CityInfo) params.result;
        }
        if (weatherResult == null) {
            return null;
        }
        CityInfo city = new CityInfo();
        city.setCityId(weatherResult.getCityId());
        city.setName(weatherResult.getCity());
        city.setState(weatherResult.getState());
        city.setCountry(weatherResult.getCountry());
        city.setCode(weatherResult.getCncode());
        // Only id, name, state, country and code are copied; isLocation marks the city as
        // auto-located.
        city.setAutoLocation(isLocation);
        return city;
    }

    public static WeatherResultBean applyCityInfo(CityInfo city, WeatherResultBean weatherResult) {
        PatchProxyResult params = PatchProxy.proxy(new Object[]{city, weatherResult}, null, changeQuickRedirect, true,
                12817, new Class[]{CityInfo.class, WeatherResultBean.class}, WeatherResultBean.class);
        if (params.isSupported) {
            return (WeatherResultBean) params.result;
        }
        // A null city returns the bean unchanged; a null weatherResult with a non-null city
        // throws.
        if (city == null) {
            return weatherResult;
        }
        weatherResult.setCityId(city.getCityId());
        weatherResult.setCity(city.getName());
        return weatherResult;
    }

    public static void enableMarquee(TextView tv) {
        if (PatchProxy.proxy(new Object[]{tv}, null, changeQuickRedirect, true, 12792, new Class[]{TextView.class},
                void.class).isSupported) {
            return;
        }
        if (tv != null) {
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // -1 makes the marquee repeat forever; the marquee scrolls only while the view is
            // selected and focusable, which is why those flags are set.
            tv.setMarqueeRepeatLimit(-1);
            tv.setSelected(true);
            tv.setFocusable(true);
            tv.setFocusableInTouchMode(true);
        }
    }

    public static float measureTextWidth(TextView tv) {
        PatchProxyResult params = PatchProxy.proxy(new Object[]{tv}, null, changeQuickRedirect, true, 12802,
                new Class[]{TextView.class}, float.class);
        if (params.isSupported) {
            return (Float) params.result;
        }
        return tv != null ? tv.getPaint().measureText(tv.getText().toString()) : 0.0F;
    }

    public static void setTextViewWidth(TextView tv, float maxWidth) {
        if (PatchProxy.proxy(new Object[]{tv, new Float(maxWidth)}, null, changeQuickRedirect, true, 12794,
                new Class[]{TextView.class, float.class}, void.class).isSupported) {
            return;
        }
        if (tv == null) {
            return;
        }

        int paddingLeft = tv.getCompoundPaddingLeft();
        int paddingRight = tv.getCompoundPaddingRight();
        // The width includes the compound (drawable plus padding) areas on both sides and is
        // capped at maxWidth.
        float width = measureTextWidth(tv) + (float)paddingLeft + (float)paddingRight;
        if (width >= maxWidth) {
            width = maxWidth;
        }

        ViewGroup.LayoutParams lp = tv.getLayoutParams();
        lp.width = (int)width;
        tv.setLayoutParams(lp);
    }

    public static void setSignedNumberText(TextView tv, int number) {
        if (PatchProxy.proxy(new Object[]{tv, new Integer(number)}, null, changeQuickRedirect, true, 12791,
                new Class[]{TextView.class, int.class}, void.class).isSupported) {
            return;
        }
        if (tv != null) {
            String snum = String.valueOf(number);
            if (number < 0) {
                // Narrow the minus sign
                SpannableString spanString = new SpannableString(snum);
                // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, and the span covers only index 0, the "-".
                spanString.setSpan(new ScaleXSpan(0.8F), 0, 1, 33);
                tv.setText(spanString);
            } else {
                tv.setText(snum);
            }
        }
    }

    public static void scaleDrawableToText(TextView tv, Drawable drawable) {
        if (PatchProxy.proxy(new Object[]{tv, drawable}, null, changeQuickRedirect, true, 12795,
                new Class[]{TextView.class, Drawable.class}, void.class).isSupported) {
            return;
        }
        if (tv != null && drawable != null) {
            float textSize = tv.getTextSize();
            float scaleX = textSize / (float)drawable.getMinimumWidth();
            float scaleY = textSize / (float)drawable.getMinimumHeight();
            // A zero-size drawable gives Infinity, not a value of 0 or less; the 0.25 fallback
            // applies only to a negative or zero ratio.
            float scale = scaleX <= 0.0F ? 0.25F : scaleX;
            float scaleY1 = scaleY <= 0.0F ? 0.25F : scaleY;
            drawable.setBounds(0, 0, (int)((float)drawable.getMinimumWidth() * scale), (int)((float)drawable.getMinimumHeight() * scaleY1));
        }
    }

    public static boolean isUpdateDue(Context context, CityInfo cityInfo) {
        PatchProxyResult params = PatchProxy.proxy(new Object[]{context, cityInfo}, null, changeQuickRedirect, true,
                12814, new Class[]{Context.class, CityInfo.class}, boolean.class);
        if (params.isSupported) {
            return (Boolean) params.result;
        }

        long lastUpdateTime = CityUpdateTimes.getFullUpdateTime(context, cityInfo);
        if (lastUpdateTime == 0L) {
            return true;
        }
        long now = System.currentTimeMillis();
        long interval = CityUpdateTimes.getUpdateInterval(context, cityInfo);
        long diff = now - lastUpdateTime;
        // A negative diff, meaning the clock is set earlier than the stored time, also counts as
        // due, so a clock change cannot block refresh.
        return diff > interval || diff < 0L;
    }

    public static boolean isHourlyUpdateDue(Context context, CityInfo cityInfo) {
        PatchProxyResult params = PatchProxy.proxy(new Object[]{context, cityInfo}, null, changeQuickRedirect, true,
                12815, new Class[]{Context.class, CityInfo.class}, boolean.class);
        if (params.isSupported) {
            return (Boolean) params.result;
        }

        boolean isDue = false;
        long updateTime = CityUpdateTimes.getUpdateTime(context, cityInfo);
        if (updateTime == 0L) {
            isDue = true;
        } else if (!DateUtils.isToday(updateTime)) {
            isDue = true;
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            long curHour = (long)calendar.get(11);
            calendar.setTimeInMillis(updateTime);
            long dbHour = (long)calendar.get(11);
            // Compares clock hours, not elapsed time: an update at 10:59 is due again at 11:00.
            curHour = curHour - dbHour;
            if (curHour >= 1L) {
                isDue = true;
            }
        }

        return isDue;
    }
}
