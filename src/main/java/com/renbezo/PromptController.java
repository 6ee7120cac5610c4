package com.renbezo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.ads.sdk.PluginInfo;

/**
 * Builds the prompt dialog for a plugin. Listener callbacks receive a Context.
 */
public interface PromptController {
    Dialog createDialog(Activity activity, PluginInfo pluginInfo);

    long getTimeout();

    void setOnCancelListener(UpdateAction<Context> matcher2);

    void setOnClickListener(UpdateAction<Context> matcher2);

    void setOnDismissListener(UpdateAction<Context> matcher2);

    void setOnShowListener(UpdateAction<Context> matcher2);
}
