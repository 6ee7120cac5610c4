package com.ads.sdk;

/**
 * WeChat files card. Its constant 7 differs from every other card class shown.
 */
public class WeChatFilesData extends CardItem {
    @Override
    public int getCount() {
        return 7;
    }
}
