package com.ads.sdk;

/**
 * How an ad shows: its creative's shape, as the ad events report it.
 */
public enum AdStyle {
    big_image,
    vertical_video,
    horizontal_video,
    other
}
