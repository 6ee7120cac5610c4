package org.lorvaria.ssplib;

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

    /** The cover image of a video ad. */
    public String getVideoImageUrl() {
        return videoImageUrl;
    }
}
