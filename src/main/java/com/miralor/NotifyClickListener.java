package com.miralor;

/**
 * Told which button of an update notification was clicked, before the click is carried out.
 */
public interface NotifyClickListener {
    void onInstallClicked();

    void onDpClicked();

    void onGpClicked();
}
