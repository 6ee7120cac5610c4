package com.ads.sdk;

import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The pay service's settings and the fields of a WeChat pay request. The service's address, the
 * public key that signs its payment confirmations and the API key of the request signature are
 * settings of "pay_config.prop"; none ships, so the address defaults to this machine and, without
 * a public key, no payment is confirmed.
 */
public final class PayConfig {
    private static final String FILE = "pay_config.prop";

    private PayConfig() {
    }

    /** The pay service's base URL, ending with "/". */
    public static String getBaseUrl() {
        return ConfigProxy.getString(FILE, "base_url", "http://localhost/");
    }

    /** The key that payment confirmations are verified with; empty when none is configured. */
    public static String getPublicKey() {
        return ConfigProxy.getString(FILE, "public_key", "");
    }

    /** Seconds since the epoch, as the pay request carries it. */
    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** A random string of 32 hex digits. */
    public static String generateNonce() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * The request's sign: the MD5, in upper case, of "key=value" pairs joined with "&" in the
     * order of the map (a sorted map gives them by key), followed by "&key=" and the API key.
     * Pairs with an empty value are left out.
     */
    public static String signParams(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = entry.getValue();
            if (value == null || value.isEmpty()) {
                continue;
            }
            text.append(entry.getKey()).append('=').append(value).append('&');
        }
        text.append("key=").append(ConfigProxy.getString(FILE, "api_key", ""));
        return Md5Hex.md5(text.toString()).toUpperCase(Locale.US);
    }
}
