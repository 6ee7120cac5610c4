package com.ads.sdk;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Packs the device ids and location of an ad request into its "sid" field: Base64 of the JSON. */
public final class SidEncoder {

    private SidEncoder() {
    }

    public static String encode(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
