package com.ads.sdk;

/**
 * A weather warning as the reminder shows it: its title and its description.
 */
public class WeatherInfo {
    private final String title;
    private final String description;

    public WeatherInfo(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
