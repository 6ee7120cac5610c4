package com.ads.sdk;

/**
 * startIndex and endIndex both start at -1, outside any list index.
 */
public class AntiVirusItem extends CardItem {
    public int startIndex = -1;
    public int endIndex = -1;

    @Override
    public int getCount() {
        return 4;
    }
}
