package com.dorvatra.newdoor;

/**
 * Callbacks that the default loader fires from its ad listener.
 */
public interface NewDoorAdEventListener {
    public void onAdShow();

    public void onAdClick();

    public void onAdClose();
}
