package com.ads.sdk;

import android.content.Context;

/**
 * A piece of work that runs later with the context it was made with (the application context, so
 * that no activity is held while it waits).
 */
public abstract class ContextTask implements Runnable {
    private final Context context;

    public ContextTask(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public abstract void run(Context context);

    @Override
    public void run() {
        run(context);
    }
}
