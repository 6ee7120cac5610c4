package com.ads.sdk;

/**
 * Where the page on screen was opened from, for its statistics ("Notification" when a
 * notification opened it).
 */
public class PageSource {
    public static String source;
}
