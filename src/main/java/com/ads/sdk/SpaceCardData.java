package com.ads.sdk;

/**
 * Spacer card of the home list (type 59, the section row), put around full-width cards. Its
 * getCount constant, 59, is unique among those shown.
 */
public final class SpaceCardData extends CardItem {
    @Override
    public int getCount() {
        return 59;
    }
}
