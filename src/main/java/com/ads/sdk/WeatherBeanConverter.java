package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.weathersdk.weather.domain.model.db.weather.DbAstronomyBean;
import com.weathersdk.weather.domain.model.db.weather.DbAtmosphereBean;
import com.weathersdk.weather.domain.model.db.weather.DbForecastBean;
import com.weathersdk.weather.domain.model.db.weather.DbHour24WthBean;
import com.weathersdk.weather.domain.model.db.weather.DbWarnBean;
import com.weathersdk.weather.domain.model.db.weather.DbWeatherBean;
import com.weathersdk.weather.domain.model.db.weather.DbWeatherResultBean;
import com.weathersdk.weather.domain.model.db.weather.DbWindBean;
import com.weathersdk.weather.domain.model.weather.AstronomyBean;
import com.weathersdk.weather.domain.model.weather.AtmosphereBean;
import com.weathersdk.weather.domain.model.weather.ForecastBean;
import com.weathersdk.weather.domain.model.weather.Hour24WthBean;
import com.weathersdk.weather.domain.model.weather.WarnBean;
import com.weathersdk.weather.domain.model.weather.WeatherBean;
import com.weathersdk.weather.domain.model.weather.WeatherResultBean;
import com.weathersdk.weather.domain.model.weather.WindBean;

import java.util.ArrayList;
import java.util.List;

public class WeatherBeanConverter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Copies source into an existing target in place and returns that target, or null when either
     * argument is null. Nested objects are only updated when both sides already have them; nothing
     * missing on the target is ever created.
     */
    public static DbWeatherResultBean mergeIntoDb(DbWeatherResultBean target, WeatherResultBean source) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{target, source}, null, changeQuickRedirect, true, 17411, new Class[]{DbWeatherResultBean.class, WeatherResultBean.class}, DbWeatherResultBean.class);
        if (patchProxyResult.isSupported) {
            return (DbWeatherResultBean) patchProxyResult.result;
        }
        // Returns before any field is touched, so a null source leaves target unchanged.
        if (target == null || source == null) return null;
        // 将 source 的值映射到 target 对应的字段中
        target.setCityId(source.getCityId());
        target.setPubdate(source.getPubdate());
        target.setTimeOut(source.getTimeOut());
        target.setNextTime(source.getNextTime());
        target.setCity(source.getCity());
        target.setTown(source.getTown());
        target.setState(source.getState());
        target.setCountry(source.getCountry());
        target.setRegion(source.getRegion());
        target.setShowSource(source.getShowSource());
        target.setCncode(source.getCncode());
        target.setCurrentTime(source.getCurrentTime());
        target.setUtc(source.getUtc());
        DbWeatherBean targetWeather = target.getWeather();
        WeatherBean weather = source.getWeather();

        // Without an existing target weather object, none of the weather fields, forecast or
        // hourly data are copied.
        if (targetWeather != null && weather != null) {
            targetWeather.setTemp(weather.getTemp());
            targetWeather.setFeels_like(weather.getFeels_like());
            targetWeather.setUv_index(weather.getUv_index());
            targetWeather.setUv_desc(weather.getUv_desc());
            targetWeather.setMax(weather.getMax());
            targetWeather.setMin(weather.getMin());
            targetWeather.setCode(weather.getCode());
            targetWeather.setConvertCode(weather.getConvertCode());
            targetWeather.setDescription(weather.getDescription());
            targetWeather.setDate(weather.getDate());
            targetWeather.setDailyDesc(weather.getDailyDesc());

            // DbAstronomyBean
            DbAstronomyBean targetAstronomy = targetWeather.getAstronomy();
            AstronomyBean astronomy = weather.getAstronomy();
            if (targetAstronomy != null && astronomy != null) {
                targetAstronomy.setSunrise(astronomy.getSunrise());
                targetAstronomy.setSunset(astronomy.getSunset());
            }

            // DbAtmosphereBean
            DbAtmosphereBean targetAtmosphere = targetWeather.getAtmosphere();
            AtmosphereBean atmosphere = weather.getAtmosphere();
            if (targetAtmosphere != null && atmosphere != null) {
                targetAtmosphere.setHumidity(atmosphere.getHumidity());
                targetAtmosphere.setVisibility(atmosphere.getVisibility());
            }

            // DbWarnBean
            DbWarnBean targetWarn = targetWeather.getWarn();
            WarnBean warn = weather.getWarn();
            if (targetWarn != null && warn != null) {
                targetWarn.setBgUrl(warn.getBgUrl());
                targetWarn.setCode(warn.getCode());
                targetWarn.setDesc(warn.getDesc());
                targetWarn.setEndHour(warn.getEndHour());
                targetWarn.setIconUrl(warn.getIconUrl());
                targetWarn.setStartHour(warn.getStartHour());
                targetWarn.setTitle(warn.getTitle());
            }

            // DbWindBean
            DbWindBean targetWind = targetWeather.getWind();
            WindBean wind = weather.getWind();
            if (targetWind != null && wind != null) {
                targetWind.setCardinal(wind.getCardinal());
                targetWind.setDirection(wind.getDirection());
                targetWind.setSpeed(wind.getSpeed());
            }

            // Lists are matched by index and only as far as the target list reaches. A longer
            // source list has its extra entries dropped, a shorter one leaves the later target
            // entries as they were. Example: 7 target days and 5 source days update days 0 to 4
            // only.
            List<DbForecastBean> dbForecastBeans = targetWeather.getForecast();
            List<ForecastBean> forecastBeans = weather.getForecast();
            // An empty target list is skipped entirely, so the forecast can never grow through
            // this method.
            if (dbForecastBeans != null && dbForecastBeans.size() != 0 && forecastBeans != null) {
                for (int j = 0; j < dbForecastBeans.size(); j++) {
                    // Despite the names, src is the target entry being written and dst is the
                    // source entry being read.
                    DbForecastBean src = dbForecastBeans.get(j);
                    if (j < forecastBeans.size()) {
                        ForecastBean dst = forecastBeans.get(j);

                        src.setDirection(dst.getDirection());
                        src.setMax(dst.getMax());
                        src.setMin(dst.getMin());
                        src.setDay(dst.getDay());
                        src.setDate(dst.getDate());
                        src.setCode(dst.getCode());
                        src.setWspd(dst.getWspd());
                        src.setDaycode(dst.getDaycode());
                        src.setNightcode(dst.getNightcode());

                    }
                }

            }

            // Same index matching as the forecast loop: the target length bounds the copy.
            List<DbHour24WthBean> dbHour24wthBeans = targetWeather.getHour24_wth();
            List<Hour24WthBean> hour24wthBeans = weather.getHour24_wth();
            if (dbHour24wthBeans != null && dbHour24wthBeans.size() != 0 && hour24wthBeans != null) {
                for (int i = 0; i < dbHour24wthBeans.size(); i++) {
                    DbHour24WthBean dst = dbHour24wthBeans.get(i);
                    if (i < hour24wthBeans.size()) {
                        Hour24WthBean src = hour24wthBeans.get(i);

                        // Each hourly field is copied from the matching source field.
                        dst.setTemp(src.getTemp());
                        dst.setCode(src.getCode());
                        dst.setPrec(src.getPrec());
                        dst.setWspd(src.getWspd());
                        dst.setDirection(src.getDirection());
                        dst.setHour(src.getHour());
                        dst.setIsTimeOut(src.getIsTimeOut());
                    }
                }
            }


        }

        return target;
    }


    /**
     * Builds a new WeatherResultBean from the database bean, or returns null for null input. If
     * there is no weather object, the result has none either.
     */
    public static WeatherResultBean toWeatherResult(DbWeatherResultBean data) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 17412, new Class[]{DbWeatherResultBean.class}, WeatherResultBean.class);
        if (patchProxyResult.isSupported) {
            return (WeatherResultBean) patchProxyResult.result;
        }
        WeatherResultBean blogResult = null;
        if (data != null) {
            blogResult = new WeatherResultBean(
                    data.getId(),
                    data.getCityId(),
                    data.getPubdate(),
                    data.getTimeOut(),
                    data.getNextTime(),
                    data.getCity(),
                    data.getTown(),
                    data.getState(),
                    data.getCountry(),
                    data.getRegion(),
                    data.getShowSource(),
                    data.getWeatherid(),
                    data.getCncode(),
                    data.getCurrentTime(),
                    data.getUtc()
            );

            DbWeatherBean weatherBean = data.getWeather();
            // Returns early, so a result without weather also gets no forecast or hourly lists.
            if (weatherBean == null) return blogResult;
            WeatherBean newWeatherBean = new WeatherBean(
                    weatherBean.getId(),
                    weatherBean.getAtmosphereid(),
                    weatherBean.getAstronomyid(),
                    weatherBean.getWarnid(),
                    weatherBean.getWindid(),
                    weatherBean.getTemp(),
                    weatherBean.getFeels_like(),
                    weatherBean.getUv_index(),
                    weatherBean.getUv_desc(),
                    weatherBean.getMax(),
                    weatherBean.getMin(),
                    weatherBean.getCode(),
                    weatherBean.getConvertCode(),
                    weatherBean.getDescription(),
                    weatherBean.getDate(),
                    weatherBean.getDailyDesc()
            );
            // Attached before its children are filled; the later setters change this same object.
            blogResult.setWeather(newWeatherBean);

            DbAstronomyBean DbAstronomyBean = weatherBean.getAstronomy();
            if (DbAstronomyBean != null) {
                AstronomyBean newAstronomyBean = new AstronomyBean(
                        weatherBean.getId(),
                        DbAstronomyBean.getSunrise(),
                        DbAstronomyBean.getSunset()
                );
                newWeatherBean.setAstronomy(newAstronomyBean);
            }
            DbAtmosphereBean DbAtmosphereBean = weatherBean.getAtmosphere();
            if (DbAtmosphereBean != null) {
                AtmosphereBean newAtmosphereBean = new AtmosphereBean(
                        weatherBean.getId(),
                        DbAtmosphereBean.getHumidity(),
                        DbAtmosphereBean.getVisibility()
                );
                newWeatherBean.setAtmosphere(newAtmosphereBean);
            }

            // Always set, even when the database has no forecasts, so callers get an empty list
            // instead of null.
            List<ForecastBean> ForecastBeans = new ArrayList<>();
            if (weatherBean.getForecast() != null && weatherBean.getForecast().size() != 0) {
                List<DbForecastBean> forecastBeans = weatherBean.getForecast();
                for (DbForecastBean forecastBean : forecastBeans) {
                    // longValue() unboxes the weather id, so a null id throws here when forecast
                    // entries exist.
                    ForecastBeans.add(new ForecastBean(weatherBean.getId().longValue(),
                            forecastBean.getForecastid(),
                            forecastBean.getMax(),
                            forecastBean.getMin(),
                            forecastBean.getDay(),
                            forecastBean.getDate(),
                            forecastBean.getCode(),
                            forecastBean.getWspd(),
                            forecastBean.getDirection(),
                            forecastBean.getDaycode(),
                            forecastBean.getNightcode()
                    ));
                }
            }
            newWeatherBean.setForecast(ForecastBeans);

            // Always set, like the forecast list, so it is empty rather than null when there are
            // no hourly entries.
            List<Hour24WthBean> hour24WthBeans = new ArrayList<>();
            if (weatherBean.getHour24_wth() != null && weatherBean.getHour24_wth().size() != 0) {
                List<DbHour24WthBean> dbHour24WthBeans = weatherBean.getHour24_wth();
                for (DbHour24WthBean dbHour24wthBean : dbHour24WthBeans) {
                    hour24WthBeans.add(new Hour24WthBean(
                            weatherBean.getId().longValue(),
                            dbHour24wthBean.getHour24wthid(),
                            dbHour24wthBean.getTemp(),
                            dbHour24wthBean.getCode(),
                            dbHour24wthBean.getPrec(),
                            dbHour24wthBean.getWspd(),
                            dbHour24wthBean.getDirection(),
                            dbHour24wthBean.getHour(),
                            dbHour24wthBean.getIsTimeOut()
                    ));
                }
            }
            newWeatherBean.setHour24_wth(hour24WthBeans);

            DbWarnBean DbWarnBean = weatherBean.getWarn();
            if (DbWarnBean != null) {
                WarnBean newWarnBean = new WarnBean(
                        weatherBean.getId(),
                        DbWarnBean.getCode(),
                        DbWarnBean.getTitle(),
                        DbWarnBean.getDesc(),
                        DbWarnBean.getStartHour(),
                        DbWarnBean.getEndHour(),
                        DbWarnBean.getIconUrl(),
                        DbWarnBean.getBgUrl()
                );
                newWeatherBean.setWarn(newWarnBean);
            }

            DbWindBean dbWindBean = weatherBean.getWind();
            if (dbWindBean != null) {
                WindBean newWindBean = new WindBean(
                        weatherBean.getId(),
                        dbWindBean.getSpeed(),
                        dbWindBean.getDirection(),
                        dbWindBean.getCardinal()
                );
                newWeatherBean.setWind(newWindBean);
            }

        }

        return blogResult;
    }

    /**
     * Builds a new database bean from the API bean, or returns null for null input. The first
     * constructor argument is null, leaving the row id unset.
     */
    public static DbWeatherResultBean toDbWeatherResult(WeatherResultBean data) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 17413, new Class[]{WeatherResultBean.class}, DbWeatherResultBean.class);
        if (patchProxyResult.isSupported) {
            return (DbWeatherResultBean) patchProxyResult.result;
        }
        DbWeatherResultBean blogResult = null;
        if (data != null) {
            blogResult = new DbWeatherResultBean(null,
                    data.getCityId(),
                    data.getPubdate(),
                    data.getTimeOut(),
                    data.getNextTime(),
                    data.getCity(),
                    data.getTown(),
                    data.getState(),
                    data.getCountry(),
                    data.getRegion(),
                    data.getShowSource(),
                    data.getWeatherid(),
                    data.getCncode(),
                    data.getCurrentTime(),
                    data.getUtc()
            );

            WeatherBean weatherBean = data.getWeather();
            if (weatherBean == null) return blogResult;
            DbWeatherBean newWeatherBean = new DbWeatherBean(
                    Long.valueOf(weatherBean.getId()),
                    weatherBean.getAtmosphereid(),
                    weatherBean.getAstronomyid(),
                    weatherBean.getWarnid(),
                    weatherBean.getWindid(),
                    weatherBean.getTemp(),
                    weatherBean.getFeels_like(),
                    weatherBean.getUv_index(),
                    weatherBean.getUv_desc(),
                    weatherBean.getMax(),
                    weatherBean.getMin(),
                    weatherBean.getCode(),
                    weatherBean.getConvertCode(),
                    weatherBean.getDescription(),
                    weatherBean.getDate(),
                    weatherBean.getDailyDesc()
            );

            // plain field assignments; no setter side effects on the related ids
            blogResult.weather = newWeatherBean;

            AstronomyBean dbAstronomyBean = weatherBean.getAstronomy();
            if (dbAstronomyBean != null) {
                DbAstronomyBean newAstronomyBean = new DbAstronomyBean(
                        Long.valueOf(weatherBean.getId()), dbAstronomyBean.getSunrise(), dbAstronomyBean.getSunset());

                newWeatherBean.astronomy = newAstronomyBean;
            }
            AtmosphereBean dbAtmosphereBean = weatherBean.getAtmosphere();
            if (dbAtmosphereBean != null) {
                DbAtmosphereBean newAtmosphereBean = new DbAtmosphereBean(
                        Long.valueOf(weatherBean.getId()), dbAtmosphereBean.getHumidity(),
                        dbAtmosphereBean.getVisibility()
                );
                newWeatherBean.atmosphere = newAtmosphereBean;
            }

            List<DbForecastBean> newForecastBeans = new ArrayList<>();
            if (weatherBean.getForecast() != null && weatherBean.getForecast().size() != 0) {
                List<ForecastBean> dbForecastBeans = weatherBean.getForecast();
                for (ForecastBean dbForecastBean : dbForecastBeans) {
                    // The row id is passed as null while the forecast id is kept.
                    newForecastBeans.add(new DbForecastBean(null,
                            dbForecastBean.getForecastid(),
                            dbForecastBean.getMax(),
                            dbForecastBean.getMin(),
                            dbForecastBean.getDay(),
                            dbForecastBean.getDate(),
                            dbForecastBean.getCode(),
                            dbForecastBean.getWspd(),
                            dbForecastBean.getDirection(),
                            dbForecastBean.getDaycode(),
                            dbForecastBean.getNightcode()
                    ));
                }
            }

            // Assigned even when empty, so the database bean never carries a null forecast list
            // from here.
            newWeatherBean.forecast = newForecastBeans;

            List<DbHour24WthBean> newHour24WthBeans = new ArrayList<>();
            if (weatherBean.getHour24_wth() != null && weatherBean.getHour24_wth().size() != 0) {
                List<Hour24WthBean> dbHour24WthBeans = weatherBean.getHour24_wth();
                for (Hour24WthBean dbHour24wthBean : dbHour24WthBeans) {
                    newHour24WthBeans.add(new DbHour24WthBean(
                            null,
                            dbHour24wthBean.getHour24wthid(),
                            dbHour24wthBean.getTemp(),
                            dbHour24wthBean.getCode(),
                            dbHour24wthBean.getPrec(),
                            dbHour24wthBean.getWspd(),
                            dbHour24wthBean.getDirection(),
                            dbHour24wthBean.getHour(),
                            dbHour24wthBean.getIsTimeOut()
                    ));
                }
            }

            // Assigned even when empty, like the forecast list.
            newWeatherBean.hour24_wth = newHour24WthBeans;


            WarnBean warnBean = weatherBean.getWarn();
            if (warnBean != null) {
                DbWarnBean newWarnBean = new DbWarnBean(
                        Long.valueOf(weatherBean.getId()),
                        warnBean.getCode(),
                        warnBean.getTitle(),
                        warnBean.getDesc(),
                        warnBean.getStartHour(),
                        warnBean.getEndHour(),
                        warnBean.getIconUrl(), warnBean.getBgUrl());

                newWeatherBean.warn = newWarnBean;
            }
            WindBean windBean = weatherBean.getWind();
            if (windBean != null) {
                DbWindBean newWindBean = new DbWindBean(
                        Long.valueOf(weatherBean.getId()), windBean.getSpeed(),
                        windBean.getDirection(), windBean.getCardinal()
                );
                newWeatherBean.wind = newWindBean;
            }

        }

        return blogResult;
    }


}
