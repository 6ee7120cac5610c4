package com.ads.sdk;

import org.json.JSONObject;

/**
 * The content server's config: how much of a view, in percent, must be on screen before a draw
 * video, a video or any other view counts as activated. A missing value is half of the view.
 */
public class ConfigResponse {
    private final int drawActivatePercent;
    private final int videoActivatePercent;
    private final int defaultActivatePercent;

    ConfigResponse(JSONObject data) {
        JSONObject config = data != null ? data : new JSONObject();
        drawActivatePercent = config.optInt("draw_activate_percent", 50);
        videoActivatePercent = config.optInt("video_activate_percent", 50);
        defaultActivatePercent = config.optInt("activate_percent", 50);
    }

    public int getDrawActivatePercent() {
        return drawActivatePercent;
    }

    public int getVideoActivatePercent() {
        return videoActivatePercent;
    }

    public int getDefaultActivatePercent() {
        return defaultActivatePercent;
    }
}
