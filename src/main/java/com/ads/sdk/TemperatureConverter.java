package com.ads.sdk;

/**
 * The weather data comes in degrees Fahrenheit (unit 0 shows it as delivered); convert gives the
 * Celsius value, rounded to the nearest degree.
 */
public final class TemperatureConverter {

    private TemperatureConverter() {
    }

    public static int convert(int fahrenheit) {
        return Math.round((fahrenheit - 32) * 5f / 9f);
    }
}
