package com.ads.sdk;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * Keys of the content feed: the salt and nonce of a request, the request signature over the
 * partner's secure key, the sign that seals an item's extra data with the item id, the encoding
 * of that data, and the cache key of a video URL.
 */
public final class CacheKeys {

    private static final SecureRandom random = new SecureRandom();
    private static volatile String salt;

    private CacheKeys() {
    }

    /** A random salt, made once per process and sent with every request. */
    public static String getSalt() {
        if (salt == null) {
            salt = createNonce();
        }
        return salt;
    }

    /** 16 random hex digits. */
    public static String createNonce() {
        byte[] bytes = new byte[8];
        random.nextBytes(bytes);
        return hex(bytes);
    }

    /** SHA-1 (hex) of the nonce, the secure key and the timestamp, sorted and joined. */
    public static String sign(String nonce, String secureKey, String timestamp) {
        String[] parts = {text(nonce), text(secureKey), text(timestamp)};
        Arrays.sort(parts);
        return hex(digest("SHA-1", parts[0] + parts[1] + parts[2]));
    }

    /** 16 hex digits that tie an item's extra data to its id and the secure key. */
    public static String getSign(String id) {
        return hex(digest("MD5", text(id) + text(DPConfigHolder.secureKey))).substring(0, 16);
    }

    /** The text XOR-ed with the item's sign, in URL-safe Base64. */
    public static String encode(String text, String id) {
        return Base64.encodeToString(xor(text(text).getBytes(StandardCharsets.UTF_8), id), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /** Undoes encode; text that is not Base64 gives null. */
    public static String decode(String text, String id) {
        try {
            return new String(xor(Base64.decode(text(text), Base64.URL_SAFE | Base64.NO_WRAP), id), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The MD5 (hex) of the URL, under which its video is cached. */
    public static String keyFor(String url) {
        return hex(digest("MD5", text(url)));
    }

    private static byte[] xor(byte[] data, String id) {
        byte[] key = getSign(id).getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return out;
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    private static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
