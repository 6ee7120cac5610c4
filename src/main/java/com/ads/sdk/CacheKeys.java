package com.ads.sdk;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * Keys of the content requests: a fresh nonce per request, the salt header of this run, and the
 * signature over nonce, secure key and timestamp.
 */
public final class CacheKeys {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static volatile String salt;

    private CacheKeys() {
    }

    public static String createNonce() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        return hex(bytes);
    }

    /** Made once for the run of the process and sent with every request. */
    public static String getSalt() {
        if (salt == null) {
            synchronized (CacheKeys.class) {
                if (salt == null) {
                    salt = createNonce();
                }
            }
        }
        return salt;
    }

    /** SHA-1, in hex, of the three values joined in sorted order; a null value counts as "". */
    public static String sign(String nonce, String key, String timestamp) {
        String[] parts = {nonce == null ? "" : nonce, key == null ? "" : key, timestamp == null ? "" : timestamp};
        Arrays.sort(parts);
        StringBuilder joined = new StringBuilder();
        for (String part : parts) {
            joined.append(part);
        }
        try {
            return hex(MessageDigest.getInstance("SHA-1").digest(joined.toString().getBytes("UTF-8")));
        } catch (Exception e) {
            return "";
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            out.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return out.toString();
    }
}
