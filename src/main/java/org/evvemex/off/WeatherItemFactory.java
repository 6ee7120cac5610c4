package org.evvemex.off;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.weathersdk.weather.domain.model.weather.ForecastBean;
import com.weathersdk.weather.domain.model.weather.WeatherBean;
import com.weathersdk.weather.domain.model.weather.WeatherResultBean;

import java.util.List;

/**
 * Builds the summary, wind, sunrise and sunset items for the detail screen. Each method returns
 * null when its input is missing.
 */
public class WeatherItemFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static IconEntry createWeatherSummary(Context context, WeatherResultBean weatherResultBean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, weatherResultBean}, null, changeQuickRedirect,true, 12698, new Class[]{Context.class, WeatherResultBean.class}, IconEntry.class);
        if(result.isSupported){
            return (IconEntry) result.result;
        }
        // Returns null when there is no result or no weather, so callers must handle a missing
        // card.
        if(weatherResultBean == null || weatherResultBean.getWeather() == null) {
            return null;
        }
        WeatherBean weather = weatherResultBean.getWeather();
        IconEntry cardItem = new IconEntry();
        cardItem.icon = WeatherFormatUtils.getWeatherIcon(context, weather);
        // The current temperature goes into type without unit conversion, unlike the range below.
        cardItem.type = weather.getTemp();
        weather.getDailyDesc();
        cardItem.subtitle = weather.getDailyDesc();
        List<ForecastBean> forecasts = weather.getForecast();
        // The high/low range from the first forecast entry is only filled in when there are at
        // least five entries. Otherwise description stays unset.
        if(forecasts != null && forecasts.size() >= 5) {
            ForecastBean forecast = forecasts.get(0);
            int highTem = TemperatureHelper.convertTemperature(context, forecast.getMax());
            int lowTem = TemperatureHelper.convertTemperature(context, forecast.getMin());
            cardItem.description = context.getString(R.string.temperature_range, highTem, lowTem);
        }
        // The city name from the result becomes the card title.
        cardItem.title = weatherResultBean.getCity(); // city name
        return cardItem;
    }

    public static IconTextItem createWindItem(Context context, WeatherBean weather) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, weather}, null, changeQuickRedirect,true, 12694, new Class[]{Context.class, WeatherBean.class}, IconTextItem.class);
        if(result.isSupported){
            return (IconTextItem) result.result;
        }
        if(weather == null) {
            return null;
        }
        IconTextItem windItem = new IconTextItem();
        // Both hint and text come from the same wind value, so a null wind reaches both
        // formatters.
        windItem.hint = WeatherFormatUtils.formatWindSpeed(context, weather.getWind());
        windItem.icon = context.getResources().getDrawable(R.drawable.weather_wind);
        windItem.text = WeatherFormatUtils.getWindDirectionText(context, weather.getWind());
        return windItem;
    }

    public static IconTextItem createSunriseItem(Context context, WeatherBean weather) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, weather}, null, changeQuickRedirect,true, 12695, new Class[]{Context.class, WeatherBean.class}, IconTextItem.class);
        if(result.isSupported){
            return (IconTextItem) result.result;
        }
        if(weather == null) {
            return null;
        }
        IconTextItem sunriseItem = new IconTextItem();
        // The astronomy data is passed as is, and may be null here.
        sunriseItem.hint = (WeatherFormatUtils.getSunriseText(weather.getAstronomy()));
        sunriseItem.icon = (context.getResources().getDrawable(R.drawable.weather_sunrise));
        sunriseItem.text = (context.getResources().getString(R.string.weather_detail_sunrise));
        return sunriseItem;
    }

    public static IconTextItem createSunsetItem(Context context, WeatherBean weather) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, weather}, null, changeQuickRedirect,true, 12696, new Class[]{Context.class, WeatherBean.class}, IconTextItem.class);
        if(result.isSupported){
            return (IconTextItem) result.result;
        }
        if(weather == null) {
            return null;
        }
        IconTextItem sunsetItem = new IconTextItem();
        sunsetItem.hint = (WeatherFormatUtils.getSunsetText(weather.getAstronomy()));
        sunsetItem.icon = (context.getResources().getDrawable(R.drawable.weather_sunset));
        sunsetItem.text = (context.getResources().getString(R.string.weather_detail_sunset));
        return sunsetItem;
    }
}
