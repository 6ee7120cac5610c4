// Stand-in for the weather service SDK (com.weathersdk), which no registry serves: a plain data bean with the fields the project reads and writes.
package com.weathersdk.weather.domain.model.city;

public class CityResultBean {
    private java.util.List<CityInfo> place;

    public CityResultBean() {
    }

    public java.util.List<CityInfo> getPlace() {
        return place;
    }

    public void setPlace(java.util.List<CityInfo> place) {
        this.place = place;
    }
}
