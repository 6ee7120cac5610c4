package com.ads.sdk;

/**
 * What an ad network tells about one ad (texts, links, media), copied out of its response by
 * the mediation adapters.
 */
public class AdvertiserInfo {
    public String title;
    public String description;
    public String content;
    public String source;
    public String appName;
    public String packageName;
    public String pkgName;
    public String productName;
    public String appScore;
    public String score;
    public String appSize;
    public String packageSize;
    public String price;
    public String commentCount;
    public String commentNum;
    public String phoneNum;
    public String buttonText;
    public String callToAction;
    public String ctaText;
    public String iconUrl;
    public String iconSize;
    public String iconWh;
    public String adMarkIcon;
    public String imageUrl;
    public String imageSize;
    public String pictureUrl;
    public String pictureSize;
    public String size;
    public String bannerWh;
    public String coverUrl;
    public String materialUrl;
    public String mediaUrl;
    public String sourceUrl;
    public String downloadUrl;
    public String deepLinkUrl;
    public String deeplinkUrl;
    public String privacyUrl;
    public String videoUrl;
    public String videoSize;
    public String videoResolution;
    public String videoDuration;
    public String duration;
    public String videoCoverUrl;
    public String videoCoverSize;
    public String videoCoverWh;
}
