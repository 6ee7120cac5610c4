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

    void setOnCancelListener(Matcher2<Context> matcher2);

    void setOnClickListener(Matcher2<Context> matcher2);

    void setOnDismissListener(Matcher2<Context> matcher2);

    void setOnShowListener(Matcher2<Context> matcher2);
}
