package com.ads.sdk;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * The signing of the content API calls: a random nonce and salt for each call, and the
 * signature over nonce, secure key and timestamp (SHA-1 of the three sorted and joined).
 */
public class CacheKeys {
    private static final char[] CHARS = "abcdefghijklmnopqrstuvwxyz0123456789".toCharArray();
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String createNonce() {
        return random(16);
    }

    public static String getSalt() {
        return random(8);
    }

    public static String sign(String nonce, String secureKey, String timestamp) {
        String[] parts = {nonce == null ? "" : nonce, secureKey == null ? "" : secureKey, timestamp == null ? "" : timestamp};
        Arrays.sort(parts);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest((parts[0] + parts[1] + parts[2]).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static String random(int length) {
        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            out[i] = CHARS[RANDOM.nextInt(CHARS.length)];
        }
        return new String(out);
    }
}
