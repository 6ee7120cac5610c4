package com.dorvatra.newdoor;

/**
 * Handle returned by NewDoorAdLoader.loadAd so the caller can end that load later.
 */
public interface ActionCallback {
    void execute();
}
