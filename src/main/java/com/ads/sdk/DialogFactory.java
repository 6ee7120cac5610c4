package com.ads.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.renbezo.UpdateAction;

/**
 * Builds and shows an app-update dialog and tells its callbacks when it is shown, when the update
 * is accepted and when it is cancelled.
 */
public abstract class DialogFactory {
    private final long startTime = System.currentTimeMillis();
    protected UpdateAction<Context> positiveCallback;
    protected UpdateAction<Context> neutralCallback;
    protected UpdateAction<Context> cancelCallback;
    protected UpdateAction<Context> showCallback;

    /** When this factory was made; the show and click events report it. */
    public long getStartTime() {
        return startTime;
    }

    public void setPositiveCallback(UpdateAction<Context> callback) {
        positiveCallback = callback;
    }

    public void setNeutralCallback(UpdateAction<Context> callback) {
        neutralCallback = callback;
    }

    public void setCancelCallback(UpdateAction<Context> callback) {
        cancelCallback = callback;
    }

    public void setShowCallback(UpdateAction<Context> callback) {
        showCallback = callback;
    }

    public abstract Dialog createDialog(Activity activity, PluginInfo info);
}
