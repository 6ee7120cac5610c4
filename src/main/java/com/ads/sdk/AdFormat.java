package com.ads.sdk;

/**
 * 广告类型
 *
 */
public enum AdFormat {
    /**
     * UNKNOW is the spelling used by both the constant and its label.
     */
    TYPE_UNKNOW(-1, "UNKNOW"),

    TYPE_NATIVE(0, "NATIVE"),

    TYPE_INTERSTITIAL(1, "INTERSTITIAL"),

    TYPE_BANNER_300X250(2, "BANNER_300X250"),

    TYPE_BANNER_320X50(3, "BANNER_320X50"),

    TYPE_SPLASH(4, "SPLASH"),

    TYPE_REWARD(5, "REWARD"),
    ;

    public int code;

    public String label;

    AdFormat(int code, String label) {
        this.code = code;
        this.label = label;
    }

    @Override
    public final String toString() {
        return super.toString();
    }
}
