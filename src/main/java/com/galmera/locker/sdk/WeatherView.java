package com.galmera.locker.sdk;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.PermissionChecker;

import com.ads.sdk.DensityUtils;
import com.ads.sdk.WeatherUtils;
import com.weathersdk.WeatherError;
import com.weathersdk.callback.WeatherRequestCallback;
import com.weathersdk.weather.domain.model.city.CityInfo;
import com.weathersdk.weather.domain.model.weather.ForecastBean;
import com.weathersdk.weather.domain.model.weather.WeatherBean;
import com.weathersdk.weather.domain.model.weather.WeatherResultBean;

import org.evvemex.off.CityStorage;
import org.evvemex.off.CityUpdateTimes;
import org.evvemex.off.TemperatureHelper;
import org.evvemex.off.WeatherCallback;
import org.evvemex.off.WeatherFormatUtils;
import org.evvemex.off.WeatherIconResolver;
import org.evvemex.off.WeatherItemFactory;
import org.evvemex.off.WeatherNavigator;

import java.lang.ref.WeakReference;
import java.util.Calendar;

public class WeatherView extends FrameLayout implements View.OnClickListener, WeatherCallback {
    public Context context;
    public TextView temperatureView;
    public TextView temperatureUnitView;
    public TextView weatherDescView;
    public TextView cityView;
    public ImageView weatherIconView;
    public ImageView loadingView;
    public boolean weatherLoaded;
    public ValueAnimator loadingAnimator;

    public Handler handler = new Handler(Looper.getMainLooper());
    public int retryCount = 0;

    public WeatherView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public WeatherView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.lw_default_weather_widget, this);
        this.context = context;
        temperatureView = findViewById(R.id.lw_text_temperature);
        temperatureUnitView = findViewById(R.id.lw_text_temperature_unit);
        weatherDescView = findViewById(R.id.lw_text_weather_desc);
        cityView = findViewById(R.id.lw_text_city);
        weatherIconView = findViewById(R.id.lw_weather_icon);
        loadingView = findViewById(R.id.lw_img_loading);
        setOnClickListener(this);
        adjustWidth();

        setCityView(getResources().getString(R.string.weather_edit_city));
        WeatherFormatUtils.enableMarquee(weatherDescView);
    }

    /**
     * Regardless of the flag, the temperature text is reset to its placeholder. The flag only
     * controls the unit label.
     */
    private void updateTemperatureVisibility(boolean visible) {
        if (visible) {
            if (temperatureUnitView != null) temperatureUnitView.setVisibility(VISIBLE);
        } else {
            if (temperatureUnitView != null) temperatureUnitView.setVisibility(INVISIBLE);
        }
        if (temperatureView != null) {
            temperatureView.setText(R.string.no_temperature);
            temperatureView.setVisibility(VISIBLE);
        }
    }

    public static void retryRequest(WeatherView weatherView) {
        weatherView.requestWeather();
    }

    private void requestWeather() {
        // The callback is wrapped weakly so a pending request does not keep this view alive.
        // Results that arrive after the view is collected are dropped.
        WeatherManager.getInstance(getContext()).refreshWeather(new WeakCallback(this));
    }

    private void adjustWidth() {
        int expectedWidth = DensityUtils.dp2px(context, 120f);
        // The cast assumes the parent is a RelativeLayout. Before the view is attached, the params
        // are null and nothing is changed.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = expectedWidth;
            setLayoutParams(layoutParams);
        }
    }

    private void handleClick() {
        // Clicks are ignored while the manager reports a request in progress, which avoids
        // stacking requests.
        if (WeatherManager.getInstance(context).isRunning()) return;
        Context context = getContext();
        CityInfo city = CityStorage.getFirstCity(getContext());
        // With no stored city the user is sent to city setup. Before any weather has loaded, a
        // click retries the request. Once loaded, it navigates onward.
        if (city == null) ServiceLauncher.launch(context, 8);
        else if (!weatherLoaded) requestWeather();
        else WeatherNavigator.getInstance().navigate(context, 7);

    }

    private void setCityView(String cityName) {
        if (cityView == null) return;
        Drawable icon;
        // The GPS icon reflects whether a city name is present, and an empty name shows the closed
        // icon.
        if (!TextUtils.isEmpty(cityName)) icon = getResources().getDrawable(R.drawable.icon_gps_open);
        else icon = getResources().getDrawable(R.drawable.icon_gps_close);
        cityView.setText(cityName);
        WeatherFormatUtils.scaleDrawableToText(cityView, icon);
        cityView.setCompoundDrawables(icon, null, null, null);
        WeatherFormatUtils.setTextViewWidth(cityView, (float) DensityUtils.dp2px(context, 120f));
    }

    private void setWeatherDesc(String weatherDesc) {
        if (weatherDescView != null) weatherDescView.setText(weatherDesc);
        WeatherFormatUtils.setTextViewWidth(weatherDescView, (float) DensityUtils.dp2px(context, 100f));
        WeatherFormatUtils.enableMarquee(weatherDescView);
    }


    public void refresh() {
        requestWeather();
    }

    @Override
    public void onFailure(WeatherError error) {
        // A null error is handled by requesting weather directly for the first stored city, not by
        // retrying.
        if (error == null) {
            final CityInfo cityInfo = CityStorage.getFirstCity(context);
            if (cityInfo == null) {
                showCityInfo(null);
                return;
            }
            WeatherManager.getInstance(context).requestWeatherForCity(new WeatherRequestCallback() {
                @Override
                public void onResult(WeatherResultBean resultBean) {
                    if (resultBean == null || resultBean.getWeather() == null)
                        showCityInfo(cityInfo);
                    else showWeather(WeatherFormatUtils.applyCityInfo(cityInfo, resultBean));
                }
            }, cityInfo);

        } else {
            // Retry at most three times, five seconds apart
            if (this.retryCount < 3) {
                this.retryCount = retryCount + 1;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        retryRequest(WeatherView.this);
                    }
                }, 5000L);
            }
        }
    }

    public void showCityInfo(CityInfo cityInfo) {
        // With no city and no coarse location permission, only the permission guide icon is shown.
        // The description, loading indicator and city label are left as they are.
        if (cityInfo == null && PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (weatherIconView != null) weatherIconView.setImageResource(R.drawable.sl_permission_guide_weather);
            return;
        }
        if (weatherIconView != null) weatherIconView.setImageResource(R.drawable.weather_3200);
        setWeatherDesc(getResources().getString(R.string.no_city_temperature));
        if (weatherDescView != null) weatherDescView.setVisibility(VISIBLE);
        if (loadingView != null) loadingView.setVisibility(INVISIBLE);
        updateTemperatureVisibility(false);

        if (cityInfo == null) {
            setCityView(getResources().getString(R.string.weather_edit_city));
        } else {
            setCityView(cityInfo.getName());
        }
    }

    public void showWeather(WeatherResultBean data) {
        if (data == null) {
            showCityInfo(null);
            return;
        }

        WeatherBean weatherBean = data.getWeather();
        // A convert code of -1 is treated like missing weather data and falls back to the no-city
        // display.
        if (weatherBean == null || weatherBean.getConvertCode() == -1) {
            showCityInfo(null);
            return;
        }
        updateTemperatureVisibility(true);
        int code = weatherBean.getConvertCode();
        int temp = TemperatureHelper.convertTemperature(context, weatherBean.getTemp());
        int iconId = WeatherIconResolver.getIconResId(context, getContext().getResources(), code);
        String desc = WeatherItemFactory.createWeatherSummary(context, data).description;
        CityInfo city = CityStorage.getFirstCity(context);
        // When the city was not updated today, show today's forecast instead
        if (city != null && !DateUtils.isToday(CityUpdateTimes.getUpdateTime(context, city))) {
            // Only the first forecast entry dated today is used, and the loop breaks after it. If
            // no entry matches, the current-conditions values computed above stay in place.
            for (ForecastBean forecast : weatherBean.getForecast()) {
                if (DateUtils.isToday(TemperatureHelper.parseDate(forecast.getDate()).getTime())) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(System.currentTimeMillis());
                    // A forecast code of -1 means the forecast has no usable code, so the current
                    // weather code is used before resolving.
                    code = forecast.getCode() == -1 ? weatherBean.getCode() : forecast.getCode();
                    code = WeatherUtils.getConvertCode(data, code);
                    // The hour of day is held briefly in temp. From 06:00 up to 17:59 the day's
                    // maximum is shown, otherwise the minimum. For example, at 18:30 the minimum
                    // is shown.
                    temp = calendar.get(Calendar.HOUR_OF_DAY);
                    if (temp >= 6 && temp < 18) {
                        temp = TemperatureHelper.convertTemperature(context, forecast.getMax());
                    } else {
                        temp = TemperatureHelper.convertTemperature(context, forecast.getMin());
                    }
                    iconId = WeatherIconResolver.getIconResId(context, getContext().getResources(), code);
                    desc = WeatherUtils.getWeatherDesc(context, code);
                    break;
                }
            }
        }
        if (iconId > 0) {
            if (weatherIconView != null) weatherIconView.setImageResource(iconId);
        }
        if (temperatureView != null) {
            WeatherFormatUtils.setSignedNumberText(temperatureView, temp);
        }
        String tempUnit = TemperatureHelper.getTemperatureUnit(context) == 1 ? context.getResources().getString(R.string.temperature_unit_celsius) : context.getResources().getString(R.string.temperature_unit_fahrenheit);
        // temperatureUnitView is dereferenced without the null check used elsewhere, so the layout
        // must provide this view.
        temperatureUnitView.setText(tempUnit);
        setWeatherDesc(desc);

        setCityView(data.getCity());
        // Setting weatherLoaded changes click handling, and it makes onStart skip the loading
        // indicator on later refreshes.
        weatherLoaded = true;
        // Width is reapplied here because layout params may not have existed yet when the
        // constructor ran.
        adjustWidth();
    }

    /**
     * Pending retries and the spinner are stopped so they do not act on a detached view. The
     * shared manager is released too.
     */
    public void release() {
        WeatherManager.getInstance(context).release();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (loadingAnimator != null) {
            loadingAnimator.removeAllUpdateListeners();
            loadingAnimator.cancel();
        }
    }

    @Override
    public void onSuccess(WeatherResultBean data) {
        if (data == null) return;
        showWeather(data);
        // The retry counter is reset only after the weather has been shown, and a null result
        // leaves it unchanged.
        retryCount = 0;
    }

    @Override
    public void onStart() {
        // The animator is created lazily once and reused for every later load.
        if (loadingAnimator == null && loadingView != null) {
            loadingAnimator = ValueAnimator.ofFloat(0f, 360f);
            loadingAnimator.setInterpolator(new LinearInterpolator());
            loadingAnimator.setDuration(800);
            loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
            loadingAnimator.setRepeatMode(ValueAnimator.RESTART);
            loadingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // If the view is hidden while spinning, loading is ended early so the
                    // animation does not keep running out of sight.
                    if (getVisibility() != VISIBLE) {
                        onFinish();
                        return;
                    }
                    float degree = (float) animation.getAnimatedValue();
                    if (loadingView != null) loadingView.setRotation(degree);
                }
            });
        }
        // A second start while the spinner runs does nothing, so the animation does not restart
        // from zero.
        if (loadingAnimator != null && loadingAnimator.isRunning()) return;
        // After the first successful load, refreshes keep showing the old data instead of the
        // spinner.
        if (weatherLoaded) {
            return;
        }
        if (weatherDescView != null) weatherDescView.setVisibility(INVISIBLE);
        if (loadingView != null) loadingView.setVisibility(VISIBLE);
        if (loadingAnimator != null) loadingAnimator.start();
    }

    @Override
    public void onFinish() {
        if (weatherDescView != null) weatherDescView.setVisibility(VISIBLE);
        if (loadingView != null) loadingView.setVisibility(GONE);
        if (loadingAnimator != null) loadingAnimator.cancel();
    }

    @Override
    public void onClick(View view) {
        handleClick();
    }

    /**
     * Every callback is forwarded only while the target is still reachable, otherwise it is
     * silently ignored.
     */
    public static class WeakCallback implements WeatherCallback {
        public WeakReference<WeatherCallback> listenerRef;

        public WeakCallback(WeatherCallback listener) {
            this.listenerRef = new WeakReference<>(listener);
        }

        @Override
        public void onFailure(WeatherError weatherError) {
            if (listenerRef != null && listenerRef.get() != null)
                listenerRef.get().onFailure(weatherError);
        }

        @Override
        public void onSuccess(WeatherResultBean weatherResultBeans) {
            if (listenerRef != null && listenerRef.get() != null)
                listenerRef.get().onSuccess(weatherResultBeans);
        }

        @Override
        public void onStart() {
            if (listenerRef != null && listenerRef.get() != null)
                listenerRef.get().onStart();
        }

        @Override
        public void onFinish() {
            if (listenerRef != null && listenerRef.get() != null)
                listenerRef.get().onFinish();
        }
    }
}
