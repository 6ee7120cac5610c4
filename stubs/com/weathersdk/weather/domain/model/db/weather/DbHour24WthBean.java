// Stand-in for the weather service SDK (com.weathersdk), which no registry serves: a plain data bean with the fields the project reads and writes.
package com.weathersdk.weather.domain.model.db.weather;

public class DbHour24WthBean {
    private Long id;
    private long hour24wthid;
    private int temp;
    private int code;
    private int prec;
    private int wspd;
    private int direction;
    private int hour;
    private int isTimeOut;

    public DbHour24WthBean() {
    }

    public DbHour24WthBean(Long id, long hour24wthid, int temp, int code, int prec, int wspd, int direction, int hour, int isTimeOut) {
        this.id = id;
        this.hour24wthid = hour24wthid;
        this.temp = temp;
        this.code = code;
        this.prec = prec;
        this.wspd = wspd;
        this.direction = direction;
        this.hour = hour;
        this.isTimeOut = isTimeOut;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getHour24wthid() {
        return hour24wthid;
    }

    public void setHour24wthid(long hour24wthid) {
        this.hour24wthid = hour24wthid;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getPrec() {
        return prec;
    }

    public void setPrec(int prec) {
        this.prec = prec;
    }

    public int getWspd() {
        return wspd;
    }

    public void setWspd(int wspd) {
        this.wspd = wspd;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getIsTimeOut() {
        return isTimeOut;
    }

    public void setIsTimeOut(int isTimeOut) {
        this.isTimeOut = isTimeOut;
    }
}
