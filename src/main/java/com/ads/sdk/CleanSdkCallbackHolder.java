package com.ads.sdk;

import java.util.List;

/**
 * Holds the clean SDK's link back to the app (its names, paths, version and the clean's
 * progress), which CleanSdkContext.init sets.
 */
public class CleanSdkCallbackHolder {

    /** What the clean SDK asks the app. */
    public interface AppCallback {
        String getName();

        String getPath();

        String getTitle();

        String getPackageName();

        String getVersion();

        boolean isReady();

        String resolvePath(String where);

        void fillLines(long time, List<String> lines);

        void reset();

        boolean isRunning();

        void remove(Object obj);

        void setEnabled(Object obj, boolean flag);

        long getSize();

        long getTime();

        int getProgress(long progress);

        int getCount();
    }

    /** A listener that the app may leave with the callback. */
    public interface Marker {
    }

    private static volatile AppCallback callback;

    public static void setCallback(AppCallback appCallback) {
        callback = appCallback;
    }

    public static AppCallback getCallback() {
        return callback;
    }
}
