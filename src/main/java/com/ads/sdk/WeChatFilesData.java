package com.ads.sdk;

/**
 * WeChat files card. Its constant 7 differs from every other card class shown.
 */
public class WeChatFilesData extends CardItem {
    public CacheCleaner.ScanResult2 scanResult;

    @Override
    public int getCount() {
        return 7;
    }
}
