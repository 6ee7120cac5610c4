package com.ads.sdk;

/**
 * Constants of the ad settings (org.teltabex.ads.AdSettings).
 */
public class AdConstants {
    /**
     * The asset property file that maps an ad creative id to its ad key. The code names no file; the
     * name follows the settings' preference store, "loki_kws_pref". No such file ships, so no key
     * resolves.
     */
    public static final String ASSET_FILE = "loki_kws.prop";
}
