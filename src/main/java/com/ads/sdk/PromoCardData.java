package com.ads.sdk;

/**
 * The VIP promotion card of the home list (card id 31), left out for VIP users.
 */
public class PromoCardData extends CardItem {
    @Override
    public int getCount() {
        return 31;
    }
}
