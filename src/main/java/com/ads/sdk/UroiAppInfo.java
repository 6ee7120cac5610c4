package com.ads.sdk;

import org.json.JSONObject;

/**
 * App fields are filled once, when UroiStatsDispatcher.setup runs, and shared by all events.
 */
public class UroiAppInfo {

    private static JSONObject appInfo = new JSONObject();

    /**
     * Reads SdkRuntime's context, so setContext must come first; a failure leaves the fields
     * filled so far.
     */
    public static void init() {
        try {
            appInfo.put("sdk_version","200");
            appInfo.put("sdk_version_name", "2.0.0_5.3.0");
            appInfo.put("app_name", PackageUtils.getAppName(SdkRuntime.getContext()));
            // The version code is converted to a String before it is stored.
            appInfo.put("app_version", PackageUtils.getVersionCode(SdkRuntime.getContext()) + ""); // String like
            appInfo.put("app_version_name", PackageUtils.getVersionName(SdkRuntime.getContext()));
            appInfo.put("package", PackageUtils.getPackageName(SdkRuntime.getContext()));
        } catch (Throwable e) {
        }
    }

    public static JSONObject getAppInfo() {
        return appInfo;
    }
}
