package com.miralor;

import android.content.Context;

import com.ads.sdk.AdPlatform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Entry of the update and notification SDK: the app registers its platforms (each says whether it is
 * enabled in a given process and what it shows). No update server is reached from this build.
 */
public final class NoxSdk {
    private static Context appContext;
    private static final List<AdPlatform> platforms = new ArrayList<>();

    private NoxSdk() {
    }

    public static synchronized void init(Context context, AdPlatform platform) {
        appContext = context;
        if (platform != null && !platforms.contains(platform)) {
            platforms.add(platform);
        }
    }

    public static synchronized List<AdPlatform> getPlatforms() {
        return Collections.unmodifiableList(new ArrayList<>(platforms));
    }

    public static synchronized Context getContext() {
        return appContext;
    }
}
