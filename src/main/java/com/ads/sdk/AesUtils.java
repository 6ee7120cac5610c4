/*
 * Decrypts byte arrays with AES, using the UTF-8 bytes of a string as the key. On any failure it
 * prints the stack trace and returns null instead of throwing. As in every class here, each method
 * first asks Robust's PatchProxy whether a patch covers it; if so, the patched result is returned
 * and the body is skipped.
 */
package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final Charset utf8 = StandardCharsets.UTF_8;

    /**
     * The key string's UTF-8 bytes are the raw AES key, so they must total 16, 24 or 32 bytes or
     * init fails. The input must be whole blocks with valid PKCS5 padding, and callers must handle
     * a null result.
     */
    public static byte[] decryptAes(String key, byte[] encryptedBytes) {
        if (PatchProxy.isSupport(new Object[]{key, encryptedBytes}, null, changeQuickRedirect, true, 31299, new Class[]{String.class, byte[].class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{key, encryptedBytes}, null, changeQuickRedirect, true, 31299, new Class[]{String.class, byte[].class}, byte[].class);
        }
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(utf8), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, secretKeySpec);
            return cipher.doFinal(encryptedBytes);
        } catch (Exception ex) {
            logError("decrypt", ex);
            return null;
        }
    }

    private static void logError(String action, Exception ex) {
        if (PatchProxy.isSupport(new Object[]{action, ex}, null, changeQuickRedirect, true, 31300, new Class[]{String.class, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{action, ex}, null, changeQuickRedirect, true, 31300, new Class[]{String.class, Exception.class}, Void.TYPE);
        } else {
            ex.printStackTrace();
        }
    }
}
