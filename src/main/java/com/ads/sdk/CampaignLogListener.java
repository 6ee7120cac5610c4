package com.ads.sdk;

/**
 * Receives campaign events; the helper's implementation reports stats and exposure.
 */
public interface CampaignLogListener {
    void onCampaignLog(CampaignLogEvent event);
}
