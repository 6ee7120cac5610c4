package com.dranetix.view;

/**
 * Called when the show animation of the search bar has finished.
 */
public interface HideListener {
    void onHidden();
}
