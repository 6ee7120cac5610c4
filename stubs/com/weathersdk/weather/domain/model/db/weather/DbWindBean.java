// Stand-in for the weather service SDK (com.weathersdk), which no registry serves: a plain data bean with the fields the project reads and writes.
package com.weathersdk.weather.domain.model.db.weather;

public class DbWindBean {
    private Long id;
    private int speed;
    private int direction;
    private String cardinal;

    public DbWindBean() {
    }

    public DbWindBean(Long id, int speed, int direction, String cardinal) {
        this.id = id;
        this.speed = speed;
        this.direction = direction;
        this.cardinal = cardinal;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public String getCardinal() {
        return cardinal;
    }

    public void setCardinal(String cardinal) {
        this.cardinal = cardinal;
    }
}
