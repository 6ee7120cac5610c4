package com.ads.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.renbezo.Matcher2;

/**
 * Builds and shows an app-update dialog and tells its callbacks when it is shown, when the update
 * is accepted and when it is cancelled.
 */
public abstract class DialogFactory {
    private final long startTime = System.currentTimeMillis();
    protected Matcher2<Context> positiveCallback;
    protected Matcher2<Context> neutralCallback;
    protected Matcher2<Context> cancelCallback;
    protected Matcher2<Context> showCallback;

    /** When this factory was made; the show and click events report it. */
    public long getStartTime() {
        return startTime;
    }

    public void setPositiveCallback(Matcher2<Context> callback) {
        positiveCallback = callback;
    }

    public void setNeutralCallback(Matcher2<Context> callback) {
        neutralCallback = callback;
    }

    public void setCancelCallback(Matcher2<Context> callback) {
        cancelCallback = callback;
    }

    public void setShowCallback(Matcher2<Context> callback) {
        showCallback = callback;
    }

    public abstract Dialog createDialog(Activity activity, PluginInfo info);
}
