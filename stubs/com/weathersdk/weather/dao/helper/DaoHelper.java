// Stand-in for the weather service SDK (com.weathersdk), which no registry serves: the SDK's weather store, kept in memory per city id.
package com.weathersdk.weather.dao.helper;

import android.content.Context;

import com.weathersdk.weather.domain.model.city.CityInfo;
import com.weathersdk.weather.domain.model.db.weather.DbWeatherBean;
import com.weathersdk.weather.domain.model.db.weather.DbWeatherResultBean;
import com.weathersdk.weather.domain.model.weather.WeatherBean;
import com.weathersdk.weather.domain.model.weather.WeatherResultBean;

import java.util.LinkedHashMap;
import java.util.Map;

public class DaoHelper {
    private static DaoHelper instance;
    private final Map<Long, DbWeatherResultBean> rows = new LinkedHashMap<>();
    private final Map<Long, WeatherResultBean> results = new LinkedHashMap<>();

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
        DbWeatherResultBean row = new DbWeatherResultBean((long) rows.size() + 1, cityInfo.getCityId(), result.getPubdate(),
                result.getTimeOut(), result.getNextTime(), result.getCity(), result.getTown(), result.getState(),
                result.getCountry(), result.getRegion(), result.getShowSource(), result.getWeatherid(), result.getCncode(),
                result.getCurrentTime(), result.getUtc());
        WeatherBean w = result.getWeather();
        if (w != null) {
            row.weather = new DbWeatherBean(w.getId(), w.getAtmosphereid(), w.getAstronomyid(), w.getWarnid(), w.getWindid(),
                    w.getTemp(), w.getFeels_like(), w.getUv_index(), w.getUv_desc(), w.getMax(), w.getMin(), w.getCode(),
                    w.getConvertCode(), w.getDescription(), w.getDate(), w.getDailyDesc());
        }
        rows.put(cityInfo.getCityId(), row);
        results.put(cityInfo.getCityId(), result);
    }

    public synchronized DbWeatherResultBean returnQueryDataByCity(CityInfo cityInfo) {
        return cityInfo == null ? null : rows.get(cityInfo.getCityId());
    }

    /** The weather last stored for a city, or null. */
    public synchronized WeatherResultBean queryResultByCity(CityInfo cityInfo) {
        return cityInfo == null ? null : results.get(cityInfo.getCityId());
    }

    public synchronized void delete(DbWeatherResultBean bean) {
        if (bean != null) {
            rows.remove(bean.getCityId());
            results.remove(bean.getCityId());
        }
    }
}
