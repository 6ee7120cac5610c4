package com.miralor;

import android.content.Context;

import com.ads.sdk.PluginInfo;

/**
 * Shows a short message about an update.
 */
public interface ToastPresenter {
    void show(Context context, PluginInfo info);
}
