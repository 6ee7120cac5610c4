package com.ads.sdk;

/**
 * The notification cleaner card of the home list (card id 6) with the number of caught
 * notifications.
 */
public class NotificationCardData extends CardItem {
    public int count = 0;

    @Override
    public int getCount() {
        return 6;
    }
}
