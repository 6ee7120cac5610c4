// Stand-in for the weather service SDK (com.weathersdk), which no registry serves: the error a weather request ends with.
package com.weathersdk;

public class WeatherError extends Exception {
    private final int code;

    public WeatherError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
