package com.ads.sdk;

import java.util.HashMap;

/**
 * reset currently changes nothing; customParams is never read here.
 */
public class CustomParams {

    private static final HashMap<String, Object> customParams = new HashMap<>();

    public static void reset() {
    }
}
