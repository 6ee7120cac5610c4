package com.renbezo;

import android.content.Context;

import com.ads.sdk.PluginInfo;

/**
 * Starts the action for a plugin.
 */
public interface Launcher {
    void launch(Context context, PluginInfo pluginInfo);
}
