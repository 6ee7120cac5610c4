package org.lorvaria.ssplib;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One ad that the SSP offered for a placement: its type, the request session it came in, its texts
 * and its images, as the ad screens, the download check and the web reports read them.
 */
public class AdOffer {
    /** Null for an image ad. */
    public AdInfo.AdType adType;
    public String sessionId;
    public String placementId;
    public String title;
    public String description;
    public String imageUrl;
    public String videoImageUrl;
    /** A video ad's file and size, and the cover shown when it has played. */
    public String videoUrl;
    public int videoWidth;
    public int videoHeight;
    public String videoEndCover;
    /** The page a click opens. */
    public String landingUrl;
    /** 0: the ad takes no click. */
    public int clickType;
    /** Whether the placement's listener hears of a click on an image ad. */
    public boolean notifyClick = true;
    public boolean clicked;
    public boolean closed;
    public boolean impressed;
    public String playResult;
    /** The URLs the SSP asks to be called at each event. */
    public final List<String> impressionTrackers = new ArrayList<>();
    public final List<String> clickTrackers = new ArrayList<>();
    public final List<String> startTrackers = new ArrayList<>();
    public final List<String> firstQuartileTrackers = new ArrayList<>();
    public final List<String> midpointTrackers = new ArrayList<>();
    public final List<String> thirdQuartileTrackers = new ArrayList<>();
    public final List<String> completeTrackers = new ArrayList<>();
    public final List<String> pauseTrackers = new ArrayList<>();
    /** The values that the trackers' macros (__APUS_DOWN_X__ ...) take. */
    public final Map<String, String> extras = new HashMap<>();

    public String getSessionId() {
        return sessionId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /** The cover image of a video ad; blank when there is none. */
    public String getVideoImageUrl() {
        return videoImageUrl == null ? "" : videoImageUrl;
    }

    public String getVideoEndCover() {
        return videoEndCover == null ? "" : videoEndCover;
    }

    public AdInfo.AdType getAdType() {
        return adType;
    }

    public String videoUrl() {
        return videoUrl;
    }

    public int videoWidth() {
        return videoWidth;
    }

    public int videoHeight() {
        return videoHeight;
    }

    public int clickType() {
        return clickType;
    }

    public boolean shouldNotifyClick() {
        return notifyClick;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public void markClicked() {
        clicked = true;
    }

    public void setPlayResult(String result) {
        playResult = result;
    }

    public void putExtra(String macro, String value) {
        extras.put(macro, value);
    }

    /** Where the finger went down: in the view and on the screen. */
    public void recordTouchDown(String x, String y, String rawX, String rawY) {
        putExtra("__APUS_DOWN_X__", x);
        putExtra("__APUS_DOWN_Y__", y);
        putExtra("__APUS_DOWN_RAW_X__", rawX);
        putExtra("__APUS_DOWN_RAW_Y__", rawY);
    }

    public void recordTouchUp(String x, String y, String rawX, String rawY) {
        putExtra("__APUS_UP_X__", x);
        putExtra("__APUS_UP_Y__", y);
        putExtra("__APUS_UP_RAW_X__", rawX);
        putExtra("__APUS_UP_RAW_Y__", rawY);
    }

    /** The time, the device's address and the seconds played, for the video trackers. */
    public void updatePlayInfo(String time, String ip, String seconds) {
        putExtra("__APUS_TS__", time);
        putExtra("__APUS_IP__", ip);
        putExtra("__APUS_PLAY_SEC__", seconds);
    }

    public void reportClick(String time, String ip, String clickArea) {
        putExtra("__APUS_TS__", time);
        putExtra("__APUS_IP__", ip);
        putExtra("__APUS_CLICK_AREA__", clickArea);
        TrackReporter.report(this, clickTrackers);
    }

    /** Reports the ad shown in the view once (again only when asked): true when it reported now. */
    public boolean reportImpression(View view, boolean again) {
        if (view == null || (impressed && !again)) {
            return false;
        }
        impressed = true;
        TrackReporter.report(this, impressionTrackers);
        return true;
    }

    public List<String> startTrackers() {
        return startTrackers;
    }

    public List<String> firstQuartileTrackers() {
        return firstQuartileTrackers;
    }

    public List<String> midpointTrackers() {
        return midpointTrackers;
    }

    public List<String> thirdQuartileTrackers() {
        return thirdQuartileTrackers;
    }

    public List<String> completeTrackers() {
        return completeTrackers;
    }

    public List<String> pauseTrackers() {
        return pauseTrackers;
    }
}
