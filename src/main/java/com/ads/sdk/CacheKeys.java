package com.ads.sdk;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The content feed's request keys: the Salt header and the nonce and signature of each signed
 * call, the cache key of a video, and the sealing of a feed item's extra data under a key made
 * from the item's id and the partner's secure key.
 */
public class CacheKeys {

    private static final String SALT = newToken();

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** One salt for the whole run of the app. */
    public static String getSalt() {
        return SALT;
    }

    /** A fresh random nonce for each call. */
    public static String createNonce() {
        return newToken();
    }

    /** The hex SHA-1 of the nonce, the key and the timestamp, sorted and joined. */
    public static String sign(String nonce, String key, String timestamp) {
        String[] parts = {nonce != null ? nonce : "", key != null ? key : "", timestamp != null ? timestamp : ""};
        Arrays.sort(parts);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1")
                    .digest((parts[0] + parts[1] + parts[2]).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The cache key of a video: the MD5 of its URL. */
    public static String keyFor(String url) {
        return Md5StringUtils.md5(url);
    }

    /** The signature of an item's sealed data: the MD5 of its id and the secure key. */
    public static String getSign(String id) {
        return Md5StringUtils.md5(id + DPConfigHolder.secureKey);
    }

    /** The text sealed with AES under the item's key, in Base64; null when it can't be sealed. */
    public static String encode(String text, String id) {
        try {
            byte[] sealed = cipher(Cipher.ENCRYPT_MODE, id).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(sealed, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /** The text that encode sealed under the same id; null when it can't be opened. */
    public static String decode(String text, String id) {
        try {
            byte[] opened = cipher(Cipher.DECRYPT_MODE, id).doFinal(Base64.decode(text, Base64.NO_WRAP));
            return new String(opened, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, String id) throws Exception {
        byte[] key = getSign(id).substring(0, 16).getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher;
    }
}
