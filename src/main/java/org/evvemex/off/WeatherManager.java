package org.evvemex.off;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ads.sdk.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.weathersdk.WeatherError;
import com.weathersdk.WeatherSdk;
import com.weathersdk.callback.WeatherListener;
import com.weathersdk.callback.WeatherRequestCallback;
import com.weathersdk.weather.domain.model.BasicModel;
import com.weathersdk.weather.domain.model.city.CityInfo;
import com.weathersdk.weather.domain.model.weather.WeatherResultBean;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds one shared weather SDK setup and the busy flags that keep overlapping requests of the same
 * kind from running at once.
 */
public class WeatherManager {
    public static WeatherManager instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context appContext;
    public WeatherSdk weatherSdk;
    public final AtomicBoolean cityRequestActive = new AtomicBoolean(false);
    public final AtomicBoolean autoRequestActive = new AtomicBoolean(false);
    public final AtomicBoolean weatherRequestActive = new AtomicBoolean(false);
    public final AtomicBoolean updating = new AtomicBoolean(false);
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public WeatherManager(Context context) {
        // Keeps the application context so that the singleton does not hold an Activity.
        appContext = context.getApplicationContext();
        weatherSdk = WeatherSdk.getInstance();
        String uid = WeatherPrefs.getInstance(appContext)
                .getHost();
        String appId = AppContext.getAppId();
        BasicModel basicModel = new BasicModel(appId);
        weatherSdk.init(context.getApplicationContext(), uid,basicModel);
    }

    /**
     * Double-checked lazy creation under the class lock; instance is not volatile, so the check
     * outside the lock is unsynchronized. After reset() sets instance to null, the next call
     * builds a fresh manager and re-inits the SDK.
     */
    public static WeatherManager getInstance(Context context) {
        // Every PatchProxy.proxy call with isSupported true replaces the body, and its result is
        // returned as is.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 12742, new Class[]{Context.class}, WeatherManager.class);
        if (result.isSupported) {
            return (WeatherManager) result.result;
        }
        if (instance == null) {
            synchronized (WeatherManager.class) {
                if (instance == null) {
                    instance = new WeatherManager(context);
                }
            }
        }
        return instance;
    }

    public WeatherSdk getWeatherSdk() {
        return weatherSdk;
    }

    // requestFlag keeps a second request from starting while one is still running
    public final synchronized void postWeatherRequest(final WeatherCallback callback, final CityInfo cityInfo,
                                                 final AtomicBoolean requestFlag, final boolean useBuildInServer) {
        if (PatchProxy.proxy(new Object[]{callback, cityInfo, requestFlag, Byte.valueOf(useBuildInServer ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12752, new Class[]{WeatherCallback.class, CityInfo.class, AtomicBoolean.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mainHandler.post(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12734, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Null after reset(); the caller still gets onFinish before onFailure with a null
                // cause.
                if (weatherSdk == null ) {
                    callback.onFinish();
                    callback.onFailure(null);
                    return;
                }
                // getAndSet makes check-and-claim one step; a second post while busy is dropped
                // with no callback at all, so callers must not wait on it.
                if (requestFlag.getAndSet(true))
                    return;

                weatherSdk.requestLocationWeather(new WeatherListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onError(final WeatherError cause) {
                        if (PatchProxy.proxy(new Object[]{cause}, this, changeQuickRedirect, false, 12733, new Class[]{WeatherError.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The busy flag stays set when callback is null, so later requests on this
                        // flag are dropped until reset().
                        if (callback == null)
                            return;

                        // The returned city is discarded.
                        CityStorage.getFirstCity(appContext);

                        ChargePrefs.saveChargeBool(appContext, "key_weather_auto_location", true);
                        // The flag is cleared before the callbacks run, so a callback may start a
                        // new request.
                        requestFlag.set(false);
                        callback.onFinish();
                        callback.onFailure(cause);
                    }

                    @Override
                    public void onSuccess(WeatherResultBean bean) {
                        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 12732, new Class[]{WeatherResultBean.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (callback == null)
                            return;
                        if (bean == null || bean.getWeather() == null) {
                            // An empty result is reported as an error with a null cause, which
                            // also clears the flag.
                            onError(null);
                            return;
                        }
                        CityInfo resultCity = WeatherFormatUtils.toCityInfo(true, bean);
                        // Saving the auto city before the update times means the times are stored
                        // for the city that was just made the auto entry.
                        CityStorage.saveAutoCity(appContext, resultCity);
                        ChargePrefs.saveChargeBool(appContext, "key_weather_auto_location", true);
                        CityUpdateTimes.saveUpdateTime(appContext, resultCity);
                        CityUpdateTimes.saveFullUpdateTime(appContext, resultCity);
                        CityUpdateTimes.saveIntervalTime(appContext, resultCity, String.valueOf(bean.getNextTime()));
                        requestFlag.set(false);
                        callback.onFinish();
                        callback.onSuccess(bean);
                    }
                }, cityInfo, useBuildInServer);
            }
        });
    }

    public void requestWeather(final WeatherRequestCallback callback, final CityInfo cityInfo) {
        if (PatchProxy.proxy(new Object[]{callback, cityInfo}, this, changeQuickRedirect, false, 12748, new Class[]{WeatherRequestCallback.class, CityInfo.class}, Void.TYPE).isSupported) {
            return;
        } else {
            mainHandler.post(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12741, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // After reset() the request is silently dropped and the callback is never
                    // called.
                    if (weatherSdk == null) {
                        return;
                    }
                    weatherSdk.queryWeather(callback, cityInfo);

                }
            });
        }
    }

    public void updateCity(final CityInfo cityInfo) {
        if (PatchProxy.proxy(new Object[]{cityInfo}, this, changeQuickRedirect, false, 12745, new Class[]{CityInfo.class}, Void.TYPE).isSupported) {
            return;
        } else {
            mainHandler.post(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12727, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Only removes the city inside the SDK; stored ids are handled by CityStorage.
                    if (weatherSdk != null && cityInfo != null) {
                        weatherSdk.removeCity(cityInfo);
                    }
                }
            });
        }
    }

    public void loadWeather(final WeatherCallback callback, final CityInfo cityInfo) {
        if (PatchProxy.proxy(new Object[]{callback, cityInfo}, this, changeQuickRedirect, false, 12747, new Class[]{WeatherCallback.class, CityInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (cityInfo == null)
            return;
        // Auto-located cities go through postWeatherRequest; fixed cities share the same
        // autoRequestActive flag, so the two kinds cannot run at once.
        if (cityInfo.isAutoLocation()) {
            postWeatherRequest(callback, cityInfo, autoRequestActive, false);
        } else {
            mainHandler.post(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12740, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (weatherSdk == null) {
                        return;
                    }
                    // When a request is already running, this one is dropped without a callback.
                    if (autoRequestActive.getAndSet(true)) {
                        return;
                    }
                    weatherSdk.requestCityWeather(new WeatherListener() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onError(final WeatherError cause) {
                            if (PatchProxy.proxy(new Object[]{cause}, this, changeQuickRedirect, false, 12739, new Class[]{WeatherError.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (callback == null)
                                return;
                            autoRequestActive.set(false);
                            callback.onFinish();
                            callback.onFailure(cause);
                        }

                        @Override
                        public void onSuccess(WeatherResultBean weatherResultBean) {
                            if (PatchProxy.proxy(new Object[]{weatherResultBean}, this, changeQuickRedirect, false, 12738, new Class[]{WeatherResultBean.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (callback == null)
                                return;

                            if (weatherResultBean == null || weatherResultBean.getWeather() == null) {
                                onError(null);
                                return;
                            }
                            CityUpdateTimes.saveUpdateTime(appContext, cityInfo);
                            CityUpdateTimes.saveFullUpdateTime(appContext, cityInfo);
                            CityUpdateTimes.saveIntervalTime(appContext, cityInfo, String.valueOf(weatherResultBean.getNextTime()));
                            autoRequestActive.set(false);
                            callback.onFinish();
                            // The result is merged with the requested city before it is handed on,
                            // so the caller sees the city it asked for.
                            callback.onSuccess(WeatherFormatUtils.applyCityInfo(cityInfo, weatherResultBean));
                        }
                    }, cityInfo);

                }
            });
        }
    }

    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12743, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Drops every pending post, so queued requests never run and their callbacks are never
        // called.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (weatherSdk != null) {
            weatherSdk.release();
            weatherSdk = null;
        }
        // Clears the singleton so getInstance builds a new manager; references already held still
        // point to this released object.
        instance = null;
        cityRequestActive.set(false);
        weatherRequestActive.set(false);
        autoRequestActive.set(false);
    }
}
