package org.lorvaria.ssplib;

import android.content.Context;

import com.ads.sdk.AppContext;

/**
 * The application context the SSP library works with.
 */
public final class AppContextHolder {
    public static final AppContextHolder INSTANCE = new AppContextHolder();

    private AppContextHolder() {
    }

    public Context getContext() {
        return AppContext.getAppContext();
    }
}
