package com.ads.sdk;

public interface ConfigProvider {
    boolean isEnabled();
    String getKey();
}
