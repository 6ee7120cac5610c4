package com.ads.sdk;

/**
 * A news content source (kind 3) that names the ad code of each ad slot of the news widget.
 */
public final class MultiAdCodeSource extends ContentSource {
    private final String newsListCodeId;
    private final String newsFirstCodeId;
    private final String newsSecondCodeId;
    private final String videoFirstCodeId;
    private final String videoSecondCodeId;
    private final String relatedCodeId;
    private final String newsDrawCodeId;

    public MultiAdCodeSource(String newsListCodeId, String newsFirstCodeId, String newsSecondCodeId, String videoFirstCodeId,
                             String videoSecondCodeId, String relatedCodeId, String newsDrawCodeId) {
        super(3, 1, null);
        this.newsListCodeId = newsListCodeId;
        this.newsFirstCodeId = newsFirstCodeId;
        this.newsSecondCodeId = newsSecondCodeId;
        this.videoFirstCodeId = videoFirstCodeId;
        this.videoSecondCodeId = videoSecondCodeId;
        this.relatedCodeId = relatedCodeId;
        this.newsDrawCodeId = newsDrawCodeId;
    }

    public String getNewsListCodeId() {
        return newsListCodeId;
    }

    public String getNewsFirstCodeId() {
        return newsFirstCodeId;
    }

    public String getNewsSecondCodeId() {
        return newsSecondCodeId;
    }

    public String getVideoFirstCodeId() {
        return videoFirstCodeId;
    }

    public String getVideoSecondCodeId() {
        return videoSecondCodeId;
    }

    public String getRelatedCodeId() {
        return relatedCodeId;
    }

    public String getNewsDrawCodeId() {
        return newsDrawCodeId;
    }
}
