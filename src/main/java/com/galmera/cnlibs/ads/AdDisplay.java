package com.galmera.cnlibs.ads;

/**
 * Contract for one loaded ad that can be shown, refreshed and unbound from its view.
 */
public interface AdDisplay {
    void setPlacementId(String placementId);

    String getPlacementId();

    void setListener(AdActionListener listener);

    String getAdTitle();

    String getAdDescription();

    AdViewBinder getViewBinder();

    boolean isVideoAd();

    void show();

    void refresh();

    @Deprecated
    void prepareView();

    String getIconUrl();

    String getAdSource();

    String getAdChoicesUrl();

    void unbindView();

    /** The ad's view was hidden: sends its pending report, as prepareView does. */
    default void pause() {
        prepareView();
    }
}
