// Stand-in for the weather service SDK (com.weathersdk), which no registry serves: the data part of a server answer.
package com.weathersdk.weather.domain.model;

public class DataBean<T> {
    private long logId;
    private T result;

    public long getLogId() {
        return logId;
    }

    public T getResult() {
        return result;
    }
}
