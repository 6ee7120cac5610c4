package com.ads.sdk;

/**
 * Keeps the campaign page's host callback, so that a page opened later from it
 * ({@link WebContentActivity}) reaches the same host.
 */
public class CallbackHolder {
    private static final CallbackHolder INSTANCE = new CallbackHolder();
    private CampaignCallback callback;

    public static CallbackHolder getInstance() {
        return INSTANCE;
    }

    public CampaignCallback getCallback() {
        return callback;
    }

    public void setCallback(CampaignCallback callback) {
        this.callback = callback;
    }
}
