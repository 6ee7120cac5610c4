package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

public class WeatherApiConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until setSelectedCity is called; the getter hands back null until then.
     */
    private static String selectedCity = null;

    /**
     * Built from separate pieces joined with '/', giving "/api/v3/weather/get_data";
     * citySearchPath below gives "/api/v3/city/search" the same way.
     */
    public static String weatherDataPath = "/api" + '/' + "v3" + '/' + "weather" + '/' + "get_data";
    public static String citySearchPath = "/api" + '/' + "v3" + '/' + "city" + '/' + "search";

    public static String getSelectedCity() {
        return selectedCity;
    }

    public static void setSelectedCity(String selectedCity) {
        WeatherApiConfig.selectedCity = selectedCity;
    }
}
