package org.brilaria.gete.face_off;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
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
import android.widget.TextView;

import androidx.core.content.PermissionChecker;

import com.ads.sdk.WeatherUtils;
import com.galmera.locker.sdk.ServiceLauncher;
import com.galmera.locker.sdk.WeatherManager;
import com.weathersdk.WeatherError;
import com.weathersdk.callback.WeatherRequestCallback;
import com.weathersdk.weather.domain.model.city.CityInfo;
import com.weathersdk.weather.domain.model.weather.ForecastBean;
import com.weathersdk.weather.domain.model.weather.WeatherBean;
import com.weathersdk.weather.domain.model.weather.WeatherResultBean;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;

import org.evvemex.off.CityStorage;
import org.evvemex.off.CityUpdateTimes;
import org.evvemex.off.TemperatureHelper;
import org.evvemex.off.WeatherCallback;
import org.evvemex.off.WeatherFormatUtils;
import org.evvemex.off.WeatherIconResolver;
import org.evvemex.off.WeatherItemFactory;
import org.evvemex.off.WeatherNavigator;
import org.brilaria.gete.message.R;

/**
 * Weather card showing temperature, condition and city. It also receives load callbacks through a
 * weak listener so a pending request does not keep the view alive.
 */
public class FaceOffView extends FrameLayout implements View.OnClickListener, WeatherCallback {

    public Handler handler = new Handler(Looper.getMainLooper());
    public Context context;

    public TextView temperatureView;
    public TextView temperatureUnitView;
    public TextView conditionView;
    public TextView cityView;
    public ImageView loadingView;

    public boolean hasWeather;

    public ValueAnimator rotateAnimator;

    /**
     * Counts back-to-back failures that carry an error; onSuccess resets it to 0.
     */
    public int retryCount = 0; // 重试计数
    private static final int MAX_RETRY_COUNT = 3; // 最大重试次数
    private static final long RETRY_DELAY = 5000; // 重试间隔 5秒

    public FaceOffView(Context context, AttributeSet defStyle) {
        this(context, defStyle, 0);
    }

    public FaceOffView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.aa_faceoff_view, this);
        this.context = context;
        temperatureView = findViewById(R.id.aa_temp);
        temperatureUnitView = findViewById(R.id.lw_text_temperature_unit);
        conditionView = findViewById(R.id.weather_condition);
        cityView = findViewById(R.id.aa_location_city);
        loadingView = findViewById(R.id.lw_img_loading);
        setOnClickListener(this);
        setCityView(getResources().getString(R.string.weather_edit_city));
        WeatherFormatUtils.enableMarquee(conditionView);
    }

    /**
     * Only the unit label depends on the flag; the temperature text is always reset to the
     * placeholder and shown, and showWeather overwrites it afterwards when data exists.
     */
    private void setTemperatureVisible(boolean visible) {
        if (visible) {
            if (temperatureUnitView != null) {
                temperatureUnitView.setVisibility(VISIBLE);
            }
        } else {
            if (temperatureUnitView != null) {
                temperatureUnitView.setVisibility(INVISIBLE);
            }
        }

        if (temperatureView != null) {
            temperatureView.setText(R.string.no_temperature);
            temperatureView.setVisibility(VISIBLE);
        }
    }

    /**
     * Wraps this view weakly, so callbacks that arrive after the view is collected are dropped.
     */
    private void loadWeather() {
        WeatherManager weatherManager = WeatherManager.getInstance(getContext());
        weatherManager.refreshWeather(new WeakWeatherListener(this));
    }

    /**
     * Taps are ignored while a weather request is running. With no saved city the tap opens the
     * city screen. With a city but no weather yet it retries the load, and the click listener is
     * not told. Otherwise it opens the weather page.
     */
    private void onWidgetClick() {
        WeatherManager weatherManager = WeatherManager.getInstance(context);
        if (weatherManager.isRunning()) {
            return;
        }

        Context context = getContext();
        CityInfo cityInfo = CityStorage.getFirstCity(getContext());
        if (cityInfo == null) {
            ServiceLauncher.launch(context, 8);
            if (weatherClickListener != null) {
                weatherClickListener.onWeatherClick();
            }
        } else {
            if (!hasWeather) {
                loadWeather();
            } else {
                WeatherNavigator.getInstance().navigate(context, 7);
                if (weatherClickListener != null) {
                    weatherClickListener.onWeatherClick();
                }
            }
        }
    }

    // 设置城市名
    private void setCityView(String city) {
        if (cityView == null) {
            return;
        }
        if (!TextUtils.isEmpty(city)) {
            getResources().getDrawable(R.drawable.icon_gps_open);
        } else {
            getResources().getDrawable(R.drawable.icon_gps_close);
        }
        cityView.setText(city);
        cityView.setVisibility(View.VISIBLE);
    }

    // 设置天气描述
    private void setWeatherDesc(String condition) {
        if (conditionView != null) {
            conditionView.setText(condition);
            conditionView.setVisibility(VISIBLE);
        }
        WeatherFormatUtils.enableMarquee(conditionView);
    }

    public void refresh() {
        loadWeather();
    }

    @Override
    public void onStart() {
        // The animator is built once and reused. It rotates the loading icon through 0..360
        // degrees every 800 ms until cancelled.
        if (rotateAnimator == null && loadingView != null) {
            rotateAnimator = ValueAnimator.ofFloat(0, 360);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setDuration(800);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
            rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Stops the spinner as soon as the view is hidden so it does not keep
                    // animating off screen.
                    if (getVisibility() != VISIBLE) {
                        onFinish();
                        return;
                    }
                    float value = (float) animation.getAnimatedValue();
                    if (loadingView != null) {
                        loadingView.setRotation(value);
                    }
                }
            });
        }
        // A load already in progress or weather already shown means the loading state is not
        // entered again.
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            return;
        }

        if (hasWeather) {
            return;
        }

        if (conditionView != null) {
            conditionView.setVisibility(INVISIBLE);
        }
        if (cityView != null) {
            cityView.setVisibility(INVISIBLE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        if (rotateAnimator != null) {
            rotateAnimator.start();
        }
    }

    @Override
    public void onFinish() {
        if (conditionView != null) {
            conditionView.setVisibility(View.VISIBLE);
        }
        if (cityView != null) {
            cityView.setVisibility(View.VISIBLE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }

    @Override
    public void onSuccess(WeatherResultBean weather) {
        if (weather == null) {
            return;
        }
        showWeather(weather);
        retryCount = 0;
    }

    @Override
    public void onFailure(WeatherError e) {
        // A null error means no specific failure. Weather is requested again directly for the
        // saved city and bypasses the retry limit.
        if (e == null) {
            // 无错误信息时，按已保存的城市重新请求天气
            final CityInfo city = CityStorage.getFirstCity(context);
            if (city == null) {
                showNoWeather(null);
                return;
            }
            WeatherManager weatherManager = WeatherManager.getInstance(context);
            weatherManager.requestWeatherForCity(new WeatherRequestCallback() {
                @Override
                public void onResult(WeatherResultBean result) {
                    if (result == null || result.getWeather() == null) {
                        showNoWeather(city);
                    } else {
                        WeatherResultBean showResultBean = WeatherFormatUtils.applyCityInfo(city, result);
                        showWeather(showResultBean);
                    }
                }
            }, city);
        } else {
            // At most MAX_RETRY_COUNT delayed reloads, 5 s apart; after that failures are left as
            // they are until a success resets the count.
            if (retryCount < MAX_RETRY_COUNT) {
                retryCount++;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadWeather();
                    }
                }, RETRY_DELAY);
            }
        }
    }

    /**
     * With no city and no coarse location permission nothing is changed, so the card keeps its
     * current state.
     */
    public void showNoWeather(CityInfo cityInfo) {
        if (cityInfo == null) {
            if (PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PermissionChecker.PERMISSION_GRANTED) {
                return;
            }
        }
        setWeatherDesc(getResources().getString(R.string.no_city_temperature));
        if (conditionView != null) {
            conditionView.setVisibility(VISIBLE);
        }

        if (loadingView != null) {
            loadingView.setVisibility(INVISIBLE);
        }

        setTemperatureVisible(false);
        if (cityInfo == null) {
            setCityView(getResources().getString(R.string.weather_edit_city));
        } else {
            setCityView(cityInfo.getName());
        }
    }

    // 显示天气结果
    public void showWeather(WeatherResultBean weather) {
        if (weather == null) {
            showNoWeather(null);
            return;
        }
        WeatherBean now = weather.getWeather();
        // Code -1 marks an unknown condition.
        boolean isInvalidCondition = (now == null) || (now.getConvertCode() == -1);
        if (!isInvalidCondition) {
            setTemperatureVisible(true);

            int iconIndex = now.getConvertCode();
            int temp = TemperatureHelper.convertTemperature(context, now.getTemp());
            WeatherIconResolver.getIconResId(context, getContext().getResources(), iconIndex);

            String condition = WeatherItemFactory.createWeatherSummary(context, weather).subtitle;

            CityInfo city = CityStorage.getFirstCity(context);
            // 城市天气不是今天更新的，改用预报中今天的数据
            if (city != null) {
                long currentCityUpdateTime = CityUpdateTimes.getUpdateTime(context, city);
                if (!DateUtils.isToday(currentCityUpdateTime)) {
                    List<ForecastBean> forecastList = now.getForecast();
                    for (ForecastBean forecast : forecastList) {
                        long time = TemperatureHelper.parseDate(forecast.getDate()).getTime();
                        if (DateUtils.isToday(time)) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(System.currentTimeMillis());

                            int code = forecast.getCode();
                            // A forecast code of -1 falls back to the current code.
                            int iconCode = code != -1 ? code : now.getCode();
                            iconCode = WeatherUtils.getConvertCode(weather, iconCode);
                            int hour = calendar.get(Calendar.HOUR_OF_DAY);
                            if (hour >= 6 && hour < 18) {
                                temp = TemperatureHelper.convertTemperature(context, forecast.getMax());
                            } else {
                                temp = TemperatureHelper.convertTemperature(context, forecast.getMin());
                            }
                            WeatherIconResolver.getIconResId(context, getContext().getResources(), iconCode);
                            condition = WeatherUtils.getWeatherDesc(context, iconCode);
                            break;
                        }
                    }
                }

            }

            if (temperatureView != null) {
                WeatherFormatUtils.setSignedNumberText(temperatureView, temp);
                temperatureView.setVisibility(View.VISIBLE);
            }

            // Unit setting 1 selects Celsius; any other value shows Fahrenheit.
            if (TemperatureHelper.getTemperatureUnit(context) == 1) {
                temperatureUnitView.setText(context.getResources().getString(R.string.temperature_unit_celsius));
            } else {
                temperatureUnitView.setText(context.getResources().getString(R.string.temperature_unit_fahrenheit));
            }
            setWeatherDesc(condition);
            setCityView(weather.getCity());
            // Once set, hasWeather makes onStart skip the loading state and makes taps open the
            // weather page.
            hasWeather = true;
        } else {
            showNoWeather(null);
        }
    }

    /**
     * Removes every pending retry post and stops the spinner. It also releases the shared
     * WeatherManager instance for all its users.
     */
    public void release() {
        WeatherManager weatherManager = WeatherManager.getInstance(context);
        weatherManager.release();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (rotateAnimator != null) {
            rotateAnimator.removeAllUpdateListeners();
            rotateAnimator.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        onWidgetClick();
    }

    public interface WeatherClickListener {
        void onWeatherClick();
    }

    public WeatherClickListener weatherClickListener;

    public void setIWeatherClick(WeatherClickListener l) {
        weatherClickListener = l;
    }

    /**
     * Holds the callback weakly, so each event is forwarded only while the target still exists and
     * is silently dropped after it is collected.
     */
    public static class WeakWeatherListener implements WeatherCallback {

        public WeakReference<WeatherCallback> weakRef;

        public WeakWeatherListener(WeatherCallback ref) {
            weakRef = new WeakReference<>(ref);
        }

        @Override
        public void onStart() {
            if (weakRef != null && weakRef.get() != null) {
                weakRef.get().onStart();
            }
        }

        @Override
        public void onFinish() {
            if (weakRef != null && weakRef.get() != null) {
                weakRef.get().onFinish();
            }
        }

        @Override
        public void onSuccess(WeatherResultBean weather) {
            if (weakRef != null && weakRef.get() != null) {
                weakRef.get().onSuccess(weather);
            }
        }

        @Override
        public void onFailure(WeatherError e) {
            if (weakRef != null && weakRef.get() != null) {
                weakRef.get().onFailure(e);
            }
        }
    }

}
