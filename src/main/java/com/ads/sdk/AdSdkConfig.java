package com.ads.sdk;

import android.app.Application;

import java.util.List;

/**
 * What the crash capture needs to know about the host app: its identity, build, channel and
 * region, and the crash handlers to run. CrashConfig is the app's implementation.
 */
public interface AdSdkConfig {
    int getVersionCode();

    String getAppId();

    List<org.zalronor.crash.CrashHandler> getCrashHandlers();

    String getSdkAppId();

    String getDeviceId();

    String getTimestamp();

    String getRegion();

    String getChannel();

    Application getApplication();

    String getAppName();

    String getAppVersion();

    boolean isDebug();

    boolean isEnabled();
}
