// Stand-in for the weather service SDK (com.weathersdk), which no registry serves: a plain data bean with the fields the project reads and writes.
package com.weathersdk.weather.domain.model.weather;

public class AtmosphereBean {
    private Long id;
    private int humidity;
    private double visibility;

    public AtmosphereBean() {
    }

    public AtmosphereBean(Long id, int humidity, double visibility) {
        this.id = id;
        this.humidity = humidity;
        this.visibility = visibility;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getHumidity() {
        return humidity;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public double getVisibility() {
        return visibility;
    }

    public void setVisibility(double visibility) {
        this.visibility = visibility;
    }
}
