package com.miletix.filesgo.scene.base;

/**
 * Receives the two user actions of an out-of-app popup.
 */
public interface OutPopCallback {
    void onActionClick();

    void onCloseClick();
}
