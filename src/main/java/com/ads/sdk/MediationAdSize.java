package com.ads.sdk;

/**
 * Sizes are in pixels; the constant name gives the ratio or size, e.g. 2000x3000 for 2:3 and
 * 1280x820 for 156:100.
 */
public enum MediationAdSize {

    INTERSTITIAL_TYPE_1_1(1200, 1200),  //1:1
    INTERSTITIAL_TYPE_2_3(2000, 3000),  //2:3
    INTERSTITIAL_TYPE_3_2(1500, 1000),  //3:2

    NATIVE_TYPE_156_100(1280, 820),
    NATIVE_TYPE_178_100(1920, 1080),

    BANNER_TYPE_600_500(600, 500),  //600*500
    BANNER_TYPE_600_400(600, 400),  //600*400
    BANNER_TYPE_600_90(600, 90),  //600*90
    BANNER_TYPE_320_50(320, 50),  //320*50

    /**
     * Portrait full screen, width 1080 by height 1920.
     */
    TYPE_FULL_SCREEN(1080, 1920);

    int width;

    int height;

    MediationAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

}
