// Stand-in for the weather service SDK (com.weathersdk), which no registry serves: the client id sent with each request.
package com.weathersdk.weather.domain.model;

public class BasicModel {
    private final String clientId;

    public BasicModel(String clientId) {
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }
}
