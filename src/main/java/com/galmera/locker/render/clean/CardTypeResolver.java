package com.galmera.locker.render.clean;

import com.galmera.locker.sdk.DeviceChecker;
import com.galmera.locker.sdk.LockerCardType;
import com.galmera.locker.sdk.StatusProvider;

/**
 * Maps a count in 1..7 to a card type. A device-level override always yields CARD_NORMAL, whatever
 * the count.
 */
public class CardTypeResolver implements StatusProvider {
    @Override
    public LockerCardType getStatus(int count) {
        if (DeviceChecker.isOppoFamily()) {
            return LockerCardType.CARD_NORMAL;
        } else {
            // Counts of zero, negative or above seven fall back to 1, so they resolve to CARD_AD.
            if (count <= 0 || count > 7)
                count = 1;
            switch (count) {
                case 1:
                    return LockerCardType.CARD_AD;
                case 2:
                    return LockerCardType.NEWS;
                case 3:
                    return LockerCardType.CARD_NORMAL;
                case 4:
                    return LockerCardType.FEED_TYPE;
                case 5:
                    return LockerCardType.NEWS_NATIVE;
                case 6:
                    return LockerCardType.CARD_PICKU;
                case 7:
                    return LockerCardType.FEED_PANGOLIN;
                default:
                    return LockerCardType.CARD_AD;
            }
        }
    }
}
