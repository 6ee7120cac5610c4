// Stand-in for the weather service SDK (com.weathersdk), which no registry serves: the SDK's weather store, kept in
// memory per city id. A row is the SDK's database form of the weather (com.ads.sdk.WeatherBeanConverter), with ids
// given as a database would give them.
package com.weathersdk.weather.dao.helper;

import android.content.Context;

import com.ads.sdk.WeatherBeanConverter;
import com.weathersdk.weather.domain.model.city.CityInfo;
import com.weathersdk.weather.domain.model.db.weather.DbWeatherResultBean;
import com.weathersdk.weather.domain.model.weather.WeatherResultBean;

import java.util.LinkedHashMap;
import java.util.Map;

public class DaoHelper {
    private static DaoHelper instance;
    private final Map<Long, DbWeatherResultBean> rows = new LinkedHashMap<>();
    private long nextId = 1;

    public static synchronized DaoHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DaoHelper();
        }
        return instance;
    }

    public void initDao() {
    }

    /** Stores the weather of a city, replacing what was stored for it. */
    public synchronized void curdResult(WeatherResultBean result, CityInfo cityInfo) {
        if (result == null || cityInfo == null) {
            return;
        }
        long id = nextId++;
        if (result.getWeather() != null && result.getWeather().getId() == null) {
            result.getWeather().setId(id);
        }
        DbWeatherResultBean row = WeatherBeanConverter.toDbWeatherResult(result);
        row.setId(id);
        row.setCityId(cityInfo.getCityId());
        rows.put(cityInfo.getCityId(), row);
    }

    public synchronized DbWeatherResultBean returnQueryDataByCity(CityInfo cityInfo) {
        return cityInfo == null ? null : rows.get(cityInfo.getCityId());
    }

    public synchronized void delete(DbWeatherResultBean bean) {
        if (bean != null) {
            rows.remove(bean.getCityId());
        }
    }
}
