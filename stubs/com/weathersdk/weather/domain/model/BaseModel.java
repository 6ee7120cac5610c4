// Stand-in for the weather service SDK (com.weathersdk), which no registry serves: the envelope of a server answer.
package com.weathersdk.weather.domain.model;

public class BaseModel<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
