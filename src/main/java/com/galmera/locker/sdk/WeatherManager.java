package com.galmera.locker.sdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.PermissionChecker;

import com.ads.sdk.AppContext;
import com.weathersdk.WeatherSdk;
import com.weathersdk.callback.WeatherQueryListener;
import com.weathersdk.callback.WeatherRequestCallback;
import com.weathersdk.weather.domain.model.BasicModel;
import com.weathersdk.weather.domain.model.city.CityInfo;

import org.evvemex.off.ChargePrefs;
import org.evvemex.off.CityStorage;
import org.evvemex.off.WeatherCallback;
import org.evvemex.off.WeatherPrefs;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Process-wide entry point for weather requests; every request task is posted to the main looper,
 * so SDK calls and listener callbacks start on the main thread.
 */
public class WeatherManager {
    public static WeatherManager instance;
    public final AtomicBoolean running = new AtomicBoolean(false);
    public final AtomicBoolean updating = new AtomicBoolean(false);
    public final AtomicBoolean pending = new AtomicBoolean(false);
    public final AtomicBoolean paused = new AtomicBoolean(false);
    public Handler handler = new Handler(Looper.getMainLooper());

    public Context appContext;
    public WeatherSdk weatherApi;

    public WeatherManager(Context context) {
        appContext = context.getApplicationContext();
        weatherApi = WeatherSdk.getInstance();
        String api = WeatherPrefs.getInstance(appContext).getHost();
        weatherApi.init(context.getApplicationContext(), api, new BasicModel(AppContext.getAppId()));
    }

    /**
     * Double-checked creation without volatile on instance; release() clears it, so the next call
     * builds a new manager and re-inits the SDK.
     */
    public static WeatherManager getInstance(Context context) {
        if (instance == null) {
            synchronized (WeatherManager.class) {
                if (instance == null) {
                    instance = new WeatherManager(context);
                }
            }
        }
        return instance;
    }

    // Accessors used by the posted tasks and callbacks
    public static WeatherSdk weatherApiOf(WeatherManager manager) {
        return manager.weatherApi;
    }

    public static Context getAppContext(WeatherManager manager) {
        return manager.appContext;
    }

    public WeatherSdk getWeatherApi() {
        return weatherApi;
    }

    public void queryWeather(WeatherQueryListener listener,String url) {
        if (weatherApi == null) return;
        weatherApi.query(listener,url);
    }

    public void requestWeatherForCity(WeatherRequestCallback callback, CityInfo cityInfo) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (weatherApi == null) return;
                weatherApi.getWeather(callback,
                        cityInfo);
            }
        });
    }

    public void refreshWeather(WeatherCallback callback) {
        // Always forces a located request when auto-location is on and no city is stored, and
        // shares the running flag as the in-flight guard.
        loadWeather(callback, running, true);
    }

    public static void fetchWeather(WeatherManager manager, WeatherCallback callback, CityInfo cityInfo, AtomicBoolean loading) {
        manager.requestLocatedWeather(callback, cityInfo, loading);
    }

    /**
     * Returns without calling onStart when there is neither a stored city nor location permission,
     * or when callback is null.
     */
    private void loadWeather(WeatherCallback callback, AtomicBoolean loading, boolean force) {
        if (!isLocationReady(appContext)) {
            return;
        }
        if (callback == null) {
            return;
        }
        callback.onStart();
        CityInfo infos = CityStorage.getFirstCity(appContext);
        // With auto-location on, a stored city is read from cache first; without one, only a
        // forced call asks for a fresh location.
        if (ChargePrefs.getChargeBool(appContext, "key_weather_auto_location", false)) {
            if (infos == null) {
                if (force) {
                    requestLocatedWeather(callback, null, loading);
                } else {
                    // Clears the flag here because no task was posted that would clear it.
                    loading.set(false);
                    callback.onFinish();
                    callback.onFailure(null);
                }
            } else {
                handler.post(new CityWeatherTask(this, callback, infos, loading));
            }
        } else {
            // Use location when permitted or when no city is stored yet
            requestWeather(callback, infos, loading, hasLocationPermission(appContext) || infos == null);
        }
    }

    public static boolean hasLocationPermission(Context context) {
        return PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isLocationReady(Context context) {
        if (context == null) return false;
        return (CityStorage.getFirstCity(context) != null) || hasLocationPermission(context);
    }

    /**
     * The loading flag is claimed inside the posted task, not here, so two quick calls post two
     * tasks and the second one drops out.
     */
    private synchronized void requestWeather(WeatherCallback callback, CityInfo cityInfo, AtomicBoolean loading, boolean isLoc) {
        handler.post(new AutoLocationTask(this, callback, loading, cityInfo, isLoc));
    }

    private synchronized void requestLocatedWeather(WeatherCallback callback, CityInfo cityInfo, AtomicBoolean lading) {
        handler.post(new LocatedWeatherTask(this, callback, lading, cityInfo));
    }

    /**
     * Drops queued tasks and the SDK; tasks already running see a null SDK and report failure
     * instead of calling it.
     */
    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (weatherApi != null) {
            weatherApi.release();
            weatherApi = null;
        }
        instance = null;
        running.set(false);
        pending.set(false);
        updating.set(false);
    }

    public boolean isRunning() {
        return running.get();
    }
}
