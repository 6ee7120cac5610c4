package com.galmera.cnlibs.ads;

import java.util.HashSet;
import java.util.Set;

/**
 * Lifecycle flags only ever go from false to true; once any of destroyed, started, stopped or
 * shown is set, isVideoAd reports false and AdRegistry drops the ad.
 */
public abstract class AbstractAd implements AdDisplay {
    public final String id;
    public final String placement;
    public final String provider;
    public final AdRequestConfig tracker;
    public final Set<AdActionListener> listeners = new HashSet<>();

    public boolean destroyed = false;
    public boolean started = false;
    public boolean stopped = false;
    public boolean shown = false;
    public boolean clicked = false;
    public boolean awaitingReport = false;
    public AbstractAdBuilder builder = null;

    public AbstractAd(String id, String placement, String provider, AdRequestConfig tracker) {
        this.id = id;
        this.placement = placement;
        this.provider = provider;
        this.tracker = tracker;
    }

    @Override
    public final String getPlacementId() {
        return id;
    }

    @Override
    public final void setListener(AdActionListener listener) {
        listeners.add(listener);
    }

    @Override
    public final String getAdTitle() {
        return placement;
    }

    @Override
    public final String getAdDescription() {
        return provider;
    }

    @Override
    public final boolean isVideoAd() {
        // Availability test used by AdRegistry: true only for an ad that is neither destroyed,
        // started, stopped, shown nor blocked.
        return !destroyed && !started && !stopped && !shown && !isBlocked();
    }

    @Override
    public final AdViewBinder getViewBinder() {
        // The builder is created once and reused until show() clears it.
        if (builder == null) {
            builder = createBuilder();
        }
        return builder;
    }

    @Override
    public final void show() {
        // Order matters: the pending report is sent before listeners are cleared and onRelease
        // runs, so it still sees this ad's state.
        prepareView();
        listeners.clear();
        onRelease();
        builder = null;
        destroyed = true;
    }

    @Override
    public final void refresh() {
        show3();
    }

    /**
     * Sends the pending report, if any, without a placement id.
     */
    @Override
    public void prepareView() {
        setPlacementId(null);
    }

    /**
     * Guarded by started, so the started report and onAdShown fire at most once even if render()
     * and refresh() are both called.
     */
    public void show3() {
        if (started) return;
        started = true;

        tracker.getEventBuilder().adShow(this).report();

        // Marks a finished report as owed; setPlacementId or prepareView sends it once.
        awaitingReport = true;
        for (AdActionListener listener : listeners) {
            listener.onAdShown(this);
        }
    }

    public void finish() {
        // The stopped report is sent once, but listeners are notified only on that first call.
        if (stopped) return;
        stopped = true;

        tracker.getEventBuilder().adImpression(this).report();

        for (AdActionListener listener : listeners) {
            listener.onAdImpressed(this);
        }
    }

    public boolean isStopped() {
        return stopped;
    }

    /**
     * The shown report is sent only the first time, while onAdClicked reaches listeners on every
     * call.
     */
    public void expose() {
        if (!shown) {
            shown = true;

            tracker.getEventBuilder().adClick(this).report();
        }
        for (AdActionListener listener : listeners) {
            listener.onAdClicked(this);
        }
    }

    public void click() {
        if (!clicked) {
            clicked = true;
        }
        for (AdActionListener listener : listeners) {
            listener.onAdGone(this);
        }

    }

    @Override
    public void setPlacementId(String placementId) {
        // Clearing the flag before reporting keeps a second call from sending a duplicate finished
        // report.
        if (awaitingReport) {
            awaitingReport = false;

            tracker.getEventBuilder().adGone(this, placementId).report();
        }
    }

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getImageUrl();

    /** The ad's call-to-action text, reported as its content. */
    public abstract String getContent();

    public abstract boolean isEnabled();

    public abstract boolean isBlocked();

    public abstract void onRelease();

    public abstract AbstractAdBuilder createBuilder();

}
