package com.ads.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.weathersdk.WeatherError;
import com.weathersdk.listener.WeatherListener;
import com.weathersdk.weather.domain.model.weather.ForecastBean;
import com.weathersdk.weather.domain.model.weather.WeatherBean;
import com.weathersdk.weather.domain.model.weather.WeatherResultBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The weather server's answer is read into the result the screens show: the log id becomes the
 * weather id, the hours before the answer's hour are marked past, the current one now and the
 * later ones to come, a day of the forecast without its own high or low takes today's, and a
 * warning without hours lasts from 4 to 10; an empty or dataless answer is an error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeatherJsonParserTest {

    private final List<Object> answers = new ArrayList<>();

    private void parse(String json) {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        new WeatherJsonParser(app).parseWeather(new WeatherListener() {
            @Override
            public void onSuccess(WeatherResultBean result) {
                answers.add(result);
            }

            @Override
            public void onError(WeatherError error) {
                answers.add(error);
            }
        }, json);
    }

    @Test
    public void answerIsReadIntoTheResult() {
        parse("{\"code\":0,\"data\":{\"logId\":77,\"result\":{\"city\":\"Lyon\",\"utc\":\"2026-12-14 13:20:00\","
                + "\"weather\":{\"temp\":9,\"max\":12,\"min\":3,\"code\":26,\"description\":\"Cloudy\","
                + "\"hour24_wth\":[{\"hour\":12,\"temp\":8},{\"hour\":13,\"temp\":9},{\"hour\":14,\"temp\":10}],"
                + "\"forecast\":[{\"date\":\"2026-12-15\",\"max\":-1000,\"min\":1},{\"date\":\"2026-12-16\",\"max\":14,\"min\":0}],"
                + "\"warn\":{\"code\":5,\"desc\":\"Fog\",\"startHour\":-1,\"endHour\":-1}}}}}");
        WeatherResultBean result = (WeatherResultBean) answers.get(0);
        WeatherBean weather = result.getWeather();
        assertEquals(77L, result.getWeatherid());
        assertEquals("Cloudy", weather.getDailyDesc());
        assertEquals(-1, weather.getHour24_wth().get(0).getIsTimeOut());
        assertEquals(0, weather.getHour24_wth().get(1).getIsTimeOut());
        assertEquals(1, weather.getHour24_wth().get(2).getIsTimeOut());
        ForecastBean tomorrow = weather.getForecast().get(0);
        assertEquals(12, tomorrow.getMax());
        assertEquals(1, tomorrow.getMin());
        ForecastBean after = weather.getForecast().get(1);
        assertEquals(14, after.getMax());
        assertEquals(3, after.getMin());
        assertEquals(4, weather.getWarn().getStartHour());
        assertEquals(10, weather.getWarn().getEndHour());
    }

    @Test
    public void emptyOrDatalessAnswerIsAnError() {
        parse("");
        parse("{\"code\":0,\"data\":{\"logId\":1}}");
        assertEquals(1000, ((WeatherError) answers.get(0)).getCode());
        assertEquals(1002, ((WeatherError) answers.get(1)).getCode());
    }
}
