package com.ads.sdk;

/**
 * An app download that an ad started: which app, which version, when it was asked for, and the
 * extra data to hand back to the download.
 */
public class AdDownloadRequest {
    private final String packageName;
    private final String appName;
    private final String versionName;
    private final int versionCode;
    private final long requestTime;
    private final String extra;

    public AdDownloadRequest(String packageName, String appName, String versionName, int versionCode, long requestTime, String extra) {
        this.packageName = packageName;
        this.appName = appName;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.requestTime = requestTime;
        this.extra = extra;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public String getExtra() {
        return extra;
    }
}
