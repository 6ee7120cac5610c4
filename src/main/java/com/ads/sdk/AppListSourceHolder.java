package com.ads.sdk;

/** Holds the app-list source the host app hands the locker (LockerSettings.setDataProvider). */
public class AppListSourceHolder {
    private static volatile AppListSource source;

    public static void setSource(AppListSource appListSource) {
        source = appListSource;
    }
}
