package com.ads.sdk;

/** Header card of the home list (config type 30); shown by the battery card holder. */
public class HeaderCardData extends CardItem {
    @Override
    public int getCount() {
        return 30;
    }
}
