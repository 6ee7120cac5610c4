package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONException;

/**
 * Every callback is a no-op, so subclasses override only the events they handle.
 */
public abstract class CampaignCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void clickShare(String data) {
    }

    public void campaignFinish() {
    }

    public void onProgressChanged(int progress) {
    }

    public void mediaWithdraw(String data) {
    }

    public void onReceivedTitle(String title) {
    }

    public void getActivityData(String params, String callback) {
    }

    public void updataActivityData(String params, String callback) {
    }

    public void hideBanner(String params) {
    }

    public void openPage(String url, String params) {
    }

    /**
     * Declares JSONException so overrides can parse params as JSON without wrapping errors.
     */
    public void showBanner(String params) throws JSONException {
    }

    public void showAd(String params) throws JSONException {
    }
}
