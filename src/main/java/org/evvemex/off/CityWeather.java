package org.evvemex.off;

import com.meituan.robust.ChangeQuickRedirect;
import com.weathersdk.weather.domain.model.city.CityInfo;
import com.weathersdk.weather.domain.model.weather.WeatherResultBean;

/**
 * One entry of a mixed list. Which constructor was used decides which fields are set; the others
 * stay null. type tells the entries apart.
 */
public class CityWeather {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int type;
    public WeatherResultBean weatherResult;
    public CityInfo city;
    public String title;
    public String subtitle;

    // the payload holder
    public Object payload;

    /**
     * For entries that carry an arbitrary payload instead of weather data.
     */
    public CityWeather(Object payload, int type) {
        this.payload = payload;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public CityWeather(WeatherResultBean weatherResult, int type, String title, String subtitle) {
        this.weatherResult = weatherResult;
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Links the weather result to its CityInfo; title and subtitle stay null.
     */
    public CityWeather(WeatherResultBean weatherResult, CityInfo city, int type) {
        this.weatherResult = weatherResult;
        this.city = city;
        this.type = type;
    }
}
