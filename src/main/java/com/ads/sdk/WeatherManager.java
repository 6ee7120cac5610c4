package com.ads.sdk;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bx.adsdk.WeatherCallbacks;

import com.weathersdk.WeatherError;
import com.weathersdk.listener.CityLocateListener;
import com.weathersdk.listener.CityResultListener;
import com.weathersdk.listener.WeatherListener;
import com.weathersdk.listener.WeatherRequestCallback;
import com.weathersdk.weather.dao.helper.DaoHelper;
import com.weathersdk.weather.domain.model.BasicModel;
import com.weathersdk.weather.domain.model.city.CityInfo;
import com.weathersdk.weather.domain.model.city.CityResultBean;
import com.weathersdk.weather.domain.model.db.weather.DbWeatherResultBean;
import com.weathersdk.weather.domain.model.weather.WeatherResultBean;

/**
 * Convenience facade to trigger weather requests and manage DB/location.
 */
public class WeatherManager {

    private static WeatherManager instance;
    private LocationHelper locationHelper;
    // Set once a location result or the timeout fallback has been handled
    private boolean locationResolved = false;
    /**
     * Bound to the main looper, so every listener and callback in this class runs on the main
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    // Token of the fallback posted by fetchDelayed
    private final Object fetchDelayedToken = new Object();

    private WeatherManager() {
    }

    /**
     * Created lazily on first use, and the same instance is returned afterwards.
     */
    public static WeatherManager getInstance() {
        if (instance == null) {
            instance = new WeatherManager();
        }
        return instance;
    }

    private void fetchFromNetwork(final Context context, final WeatherListener listener,
                                   final CityInfo cityInfo, final BasicModel weatherBasicModel) {
        new WeatherFetcher(context).fetchWeather(new WeatherCallbacks.WeatherResultCallback() {
            @Override
            public void onSuccess(final WeatherResultBean result) {
                // Results are reposted to the main thread, whatever thread the fetcher calls back
                // on.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(result);
                    }
                });
            }

            @Override
            public void onError(final WeatherError error) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(error);
                    }
                });
            }
        }, cityInfo, weatherBasicModel);
    }

    public void fetchFromCity(final Context context, final WeatherListener listener,
                               CityInfo cityInfo) {
        new WeatherLoader(context).fetchWeather(new WeatherCallbacks.WeatherResultCallback() {
            @Override
            public void onSuccess(final WeatherResultBean result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(result);
                    }
                });
            }

            @Override
            public void onError(final WeatherError error) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(error);
                    }
                });
            }
        }, cityInfo, null);
    }

    private void loadWeather(final Context context, final WeatherListener listener,
                              final CityInfo cityInfo, final BasicModel weatherBasicModel) {
        new WeatherFetcher(context).fetchWeather(new WeatherCallbacks.WeatherResultCallback() {
            @Override
            public void onSuccess(final WeatherResultBean result) {
                // A null result is treated like an error and falls back to the city request. That
                // request posts its own result to the main thread.
                if (result == null) {
                    fetchFromCity(context, listener, cityInfo);
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(result);
                        }
                    });
                }
            }

            @Override
            public void onError(final WeatherError error) {
                // Errors are not reported here. The city request's outcome, success or error, is
                // what the listener receives.
                fetchFromCity(context, listener, cityInfo);
            }
        }, cityInfo, weatherBasicModel);
    }

    public void searchCity(final Context context, final CityResultListener listener,
                             String cityName, BasicModel basicModel) {
        new CitySearchService(context).searchCity(new WeatherCallbacks.CityResultCallback() {
            @Override
            public void onSuccess(final CityResultBean result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(result);
                    }
                });
            }

            @Override
            public void onError(final WeatherError error) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(error);
                    }
                });
            }
        }, cityName, basicModel);
    }

    public void initDatabase(final Context appContext) {
        // Runs on the calling thread, unlike the other DB operations here.
        getDaoHelper(appContext).initDao();
    }

    public void deleteWeather(final Context context, final DbWeatherResultBean bean) {
        WeatherThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                getDaoHelper(context).delete(bean);
            }
        });
    }

    public void deleteWeatherByCity(final Context context, final CityInfo cityInfo) {
        // The DaoHelper is obtained on the calling thread. Only the query and delete run on the
        // pool.
        final DaoHelper daoHelper = getDaoHelper(context);
        WeatherThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                DbWeatherResultBean bean = daoHelper.returnQueryDataByCity(cityInfo);
                if (bean != null) {
                    // Deletion is queued as a separate pool task rather than run inline.
                    deleteWeather(context, bean);
                }
            }
        });
    }

    public void saveWeather(final Context context, final WeatherResultBean weather, final CityInfo code) {
        final DaoHelper daoHelper = getDaoHelper(context);
        WeatherThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                daoHelper.curdResult(weather, code);
            }
        });
    }

    public void queryWeather(final Context context, final WeatherRequestCallback callback,
                               final CityInfo cityInfo) {
        WeatherThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // The DB query runs on the pool. Conversion and delivery happen on the main
                // thread.
                final DbWeatherResultBean weather = getDaoHelper(context).returnQueryDataByCity(cityInfo);
                if (weather != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(WeatherBeanConverter.toWeatherResult(weather));
                        }
                    });
                } else {
                    // When no row matches the city, the callback still fires, with null.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(null);
                        }
                    });
                }
            }
        });
    }

    public void locateCity(final Context context, final CityLocateListener listener,
                            final CityInfo cityInfo) {
        // Each call replaces the helper. release stops only the most recent one.
        locationHelper = new LocationHelper();
        locationHelper.setCallback(new LocationHelper.LocationCallback() {
            @Override
            public void onLocation(Location location) {
                if (location != null) {
                    // Clears only the fallback posted by fetchDelayed, so a delivered fix
                    // wins over the timer.
                    handler.removeCallbacksAndMessages(fetchDelayedToken);
                    // A fix arriving after the timeout, or after an earlier fix, is not reported
                    // again. It only stops further location updates.
                    if (locationResolved) {
                        if (locationHelper != null) {
                            locationHelper.stopLocating();
                        }
                    } else {
                        // Set before notifying the listener, so repeated fixes during or after the
                        // callback take the branch above.
                        locationResolved = true;
                        double longitude = location.getLongitude();
                        double latitude = location.getLatitude();
                        if (cityInfo == null) {
                            CityInfo city = new CityInfo();
                            city.setLon(longitude);
                            city.setLat(latitude);
                            city.setLocation(location);
                            listener.onLocated(city);
                        } else {
                            cityInfo.setLon(longitude);
                            cityInfo.setLat(latitude);
                            cityInfo.setLocation(location);
                            listener.onLocated(cityInfo);
                        }
                        // Coordinates are stored as decimal strings. The string "-1" in the branch
                        // below marks a failed fix.
                        SpHelper.putStringPref(context, "weather_location_longitude", "" + longitude);
                        SpHelper.putStringPref(context, "weather_location_latitude", "" + latitude);
                    }
                } else {
                    // A null location also cancels the timeout, but locationResolved stays false.
                    // The listener still gets a city: either a fresh empty one or the caller's
                    // object without coordinates.
                    handler.removeCallbacksAndMessages(fetchDelayedToken);
                    SpHelper.putStringPref(context, "weather_location_longitude", "-1");
                    SpHelper.putStringPref(context, "weather_location_latitude", "-1");
                    if (cityInfo == null) {
                        CityInfo city = new CityInfo();
                        listener.onLocated(city);
                    } else {
                        listener.onLocated(cityInfo);
                    }
                }
            }
        });
        locationHelper.startLocating(context);
    }

    /**
     * First locate, then request weather.
     */
    public void requestWeather(final Context context, CityInfo cityInfo,
                                final WeatherListener listener,
                                final BasicModel weatherBasicModel, boolean useLocation) {
        if (useLocation) {
            // Reset per request, so a new location result is accepted even after a previous
            // request resolved.
            locationResolved = false;
            locateCity(context, new CityLocateListener() {
                @Override
                public void onLocated(CityInfo city) {
                    // A city id of 0 means no id is known, so the request goes by the located
                    // coordinates.
                    if (city.getCityId() == 0) {
                        loadWeather(context, listener, city, weatherBasicModel);
                    } else {
                        // With a valid location, coordinates are zeroed so the known id drives the
                        // request. Otherwise the id is dropped and the coordinates are used.
                        if (GeoUtils.isValidLocation(context, city.getLon(), city.getLat())) {
                            city.setLat(0.0);
                            city.setLon(0.0);
                        } else {
                            city.setCityId(0L);
                        }
                        loadWeather(context, listener, city, weatherBasicModel);
                    }
                }
            }, cityInfo);
            // Starts the 5-second fallback after location has begun. It runs only if no fix
            // cancels it first.
            fetchDelayed(context, cityInfo, listener, weatherBasicModel);
        } else {
            loadWeather(context, listener, cityInfo, weatherBasicModel);
        }
    }

    /**
     * Like requestWeather, but without falling back to the city request.
     */
    public void requestWeatherNetwork(final Context context, CityInfo cityInfo,
                                       final WeatherListener listener,
                                       final BasicModel weatherBasicModel, boolean useLocation) {
        if (useLocation) {
            locationResolved = false;
            locateCity(context, new CityLocateListener() {
                @Override
                public void onLocated(CityInfo city) {
                    if (city.getCityId() == 0) {
                        fetchFromNetwork(context, listener, city, weatherBasicModel);
                    } else {
                        if (GeoUtils.isValidLocation(context, city.getLon(), city.getLat())) {
                            city.setLat(0.0);
                            city.setLon(0.0);
                        } else {
                            city.setCityId(0L);
                        }
                        fetchFromNetwork(context, listener, city, weatherBasicModel);
                    }
                }
            }, cityInfo);
            fetchDelayed(context, cityInfo, listener, weatherBasicModel);
        } else {
            fetchFromNetwork(context, listener, cityInfo, weatherBasicModel);
        }
    }

    /**
     * Loads weather for the given city if no location arrives within 5 seconds.
     */
    public void fetchDelayed(final Context context, final CityInfo cityInfo,
                              final WeatherListener listener, final BasicModel weatherBasicModel) {
        handler.removeCallbacksAndMessages(null);
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                // Marks the location as handled, so a fix arriving later just stops the helper
                // instead of loading a second time.
                locationResolved = true;
                prepareAndLoadWeather(context, listener, cityInfo, weatherBasicModel);
            }
        }, fetchDelayedToken, SystemClock.uptimeMillis() + 5000L);
    }

    private void prepareAndLoadWeather(Context context, WeatherListener listener,
                                         CityInfo cityInfo, BasicModel weatherBasicModel) {
        // A null city skips adjustment and is passed to loadWeather as is.
        if (cityInfo != null) {
            // Same choice as in requestWeather, but driven by whether location is enabled rather
            // than by a fix.
            if (GeoUtils.isLocationEnabled(context)) {
                cityInfo.setLat(0.0);
                cityInfo.setLon(0.0);
            } else {
                cityInfo.setCityId(0L);
            }
        }
        loadWeather(context, listener, cityInfo, weatherBasicModel);
    }

    public DaoHelper getDaoHelper(Context context) {
        return DaoHelper.getInstance(context);
    }

    public void release(Context context) {
        if (locationHelper != null) {
            locationHelper.stopLocating();
        }
        // Cancels the pending requests even if no location helper was ever created.
        WeatherRequestUtils.cancelPendingCalls();
    }

    public void setSelectedCity(String cityName) {
        WeatherApiConfig.setSelectedCity(cityName);
    }

    public void searchWeather(Context context, WeatherListener listener, String cityName) {
        new WeatherJsonParser(context).parseWeather(listener, cityName);
    }
}
