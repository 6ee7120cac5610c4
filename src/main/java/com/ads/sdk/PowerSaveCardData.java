package com.ads.sdk;

/**
 * The power saver card of the home list (card id 30).
 */
public class PowerSaveCardData extends CardItem {
    @Override
    public int getCount() {
        return 30;
    }
}
