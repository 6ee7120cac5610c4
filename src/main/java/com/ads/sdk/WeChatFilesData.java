package com.ads.sdk;

/**
 * WeChat files card. Its constant 7 differs from every other card class shown.
 */
public class WeChatFilesData extends CardItem {
    /** The files the card's scan found; the clean screen opens on them. */
    public CacheCleaner.ScanResult2 scanResult;
    /** How many files that is, for the click report. */
    public long count;

    @Override
    public int getCount() {
        return 7;
    }
}
