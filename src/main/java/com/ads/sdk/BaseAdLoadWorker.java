package com.ads.sdk;

/**
 * What a loader asks of its load worker: start a load for a placement's waterfall, say whether one
 * is running, cancel it, and report to one listener.
 */
public abstract class BaseAdLoadWorker {

    public abstract void load(Placement data, boolean fromCache);

    public abstract boolean isLoading();

    public abstract void cancel();

    public abstract void setListener(AdWorkerLoadListener listener);
}
