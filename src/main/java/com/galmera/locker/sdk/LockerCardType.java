package com.galmera.locker.sdk;

/**
 * Each label is the string form of its card type.
 */
public enum LockerCardType {
    CARD_AD("common"), // 广告
    NEWS("news"),  // 新闻
    CARD_NORMAL("noad_version"), // 无广告版
    FEED_TYPE("feed_type"),
    NEWS_NATIVE("news_native"),
    CARD_PICKU("picku"),
    FEED_PANGOLIN("pangolin_feed"),;

    public String label;

    LockerCardType(String label) {
        this.label = label;
    }
}
