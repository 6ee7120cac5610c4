package com.ads.sdk;

/**
 * The place of an ad in a feed list (grid, news, video cards): the ad cell that claims it shows
 * the slot's ad when one is ready.
 */
public class AdFeedItem {
}
