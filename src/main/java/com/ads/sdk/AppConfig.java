package com.ads.sdk;

import android.app.Application;
import android.content.Context;

import java.util.List;

public interface AppConfig {

    // Basic environment info
    boolean isMatchingChannel();
    boolean isDebug();
    Context getContext();
    Application getApplication();
    String getVersionName();
    int getVersionCode();
    String getAppName();
    int getIcon();
    String getChannel();



    long getInstallTime();
    long getUpdateTime();

    // Device and session
    String getDeviceId();
    String getSessionId();
    String getUserId();
    String getChannelName();

    // User state
    boolean isFirstLaunch();
    List<String> getTags();

    long getFirstUseTime();
    long getLastActiveTime();

    boolean isFirstRun();
}
