package com.ads.sdk;

/**
 * Per-type notification channel and icon settings. channel holds a NotificationChannel on API 26
 * and later.
 */
public class ChannelConfig {
    public String channelId;
    public int largeIconId;
    public Object channel;
    public int smallIconId;
}
