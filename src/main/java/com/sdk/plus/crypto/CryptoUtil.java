/*
 * Builds the signing and encryption pieces used by AsyncHttpTask. A signature is the Base64 of a
 * SHA-1 digest taken over a UTF-8 string followed by raw bytes. Bodies are encrypted and decrypted
 * with the session key string kept in the shared field SdkRuntimeState.AESKeyStr, plus a
 * per-message key hash supplied by the caller. getKeyHeader fills that field when it is empty and
 * returns it wrapped with an embedded RSA public key. Every method turns any failure into null,
 * except getPublicKey, which returns an empty array.
 */
package com.sdk.plus.crypto;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.sdk.plus.config.SdkRuntimeState;
import com.sdk.plus.util.ByteCodec;
import com.sdk.plus.util.ByteUtil;

public final class CryptoUtil {
    /**
     * Patch redirect hook: when PatchProxy reports a call as supported, each method returns the
     * proxied result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Concatenates the payload's UTF-8 bytes and then the key bytes, so "12" with key {0x01} gives
     * the 3 bytes 0x31 0x32 0x01. It hashes them with SHA-1 and Base64-encodes the 20-byte digest,
     * and returns null on any failure such as a null payload or key.
     */
    public static String signPayload(String payload, byte[] key) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{payload, key}, null, changeQuickRedirect, true, 339, new Class[]{String.class, byte[].class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        try {
            byte[] payloadBytes = payload.getBytes("UTF-8");
            byte[] result = new byte[payloadBytes.length + key.length];
            // The returned offset is where the key bytes are written next.
            int offset = ByteUtil.copy(payloadBytes, result, 0, payloadBytes.length);
            // An empty key leaves the buffer as just the payload bytes, which is how a bodiless
            // GET gets signed.
            if (key.length > 0) {
                ByteUtil.copy(key, result, offset, key.length);
            }
            return Base64Codec.encode(Checksum.sha1(result));
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Returns the UTF-8 bytes of a fixed literal, which the HTTP task sends as a header; the
     * result is null only if encoding fails.
     */
    public static byte[] getSecretKey() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 336, new Class[0], byte[].class);
        if (patchProxyResult.isSupported) {
            return (byte[]) patchProxyResult.result;
        }
        try {
            return "YOUR_APP_KEY".getBytes("UTF-8");
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Encrypts with the shared session key plus the caller's key hash; a null session key makes
     * getBytes throw, so the result is null.
     */
    public static byte[] encryptPayload(byte[] payload, byte[] keyHash) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{payload, keyHash}, null, changeQuickRedirect, true, 340, new Class[]{byte[].class, byte[].class}, byte[].class);
        if (patchProxyResult.isSupported) {
            return (byte[]) patchProxyResult.result;
        }
        try {
            return KeyCipher.encrypt(SdkRuntimeState.AESKeyStr.getBytes("UTF-8"), payload, keyHash);
        } catch (Throwable e) {
            return null;
        }
    }

    private static byte[] getPublicKey() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 337, new Class[0], byte[].class);
        if (patchProxyResult.isSupported) {
            return (byte[]) patchProxyResult.result;
        }
        try {
            // Creates the session key on first use, then encrypts it with the embedded RSA public key
            if (TextUtils.isEmpty(SdkRuntimeState.AESKeyStr)) {
                // The generated value stays in shared state, so later encryptPayload and
                // decryptPayload calls in the process use this same key.
                SdkRuntimeState.AESKeyStr = KeyCipher.generateRandomHex();
            }
            return RsaCipher.encrypt(KeyCipher.encodeKey(SdkRuntimeState.AESKeyStr.getBytes("UTF-8")), RsaCipher.parsePublicKey(Base64Codec.decode("MIGfMA0GCSpPWRh7KNNALJEGG4TMKXRHfNELvDE0bpfP0rfYguGeR6rg/R3CtXkEU5cIDtjiUM1owOeCFvtF98dpNbkL5qPHUuupAsz6as0Jn2WeiKVB9DafUGOebADFo7b1foCjlyD/9SEE0AVz/lJyAvhN5AEgHcTDbFbIsD+BImuwe86KrUw3wEbwBMHqr3umGiQtRiOY1ciDRuXEDMHP".getBytes("UTF-8"))));
        } catch (Throwable e) {
            // An empty array lets getKeyHeader still build a header that holds only the prefix.
            return new byte[0];
        }
    }

    /**
     * Returns the Base64 of the prefix bytes followed by the RSA-wrapped session key; the prefix
     * comes first even though publicKey is declared first.
     */
    public static String getKeyHeader() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 338, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        try {
            byte[] publicKey = getPublicKey();
            byte[] peerBytes = ByteCodec.getPrefix().getBytes("UTF-8");
            byte[] raw = new byte[publicKey.length + peerBytes.length];
            // The inner copy writes the prefix at offset 0, and its returned offset places the
            // wrapped key directly after it.
            ByteUtil.copy(publicKey, raw, ByteUtil.copy(peerBytes, raw, 0, peerBytes.length), publicKey.length);
            return Base64Codec.encode(raw);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Mirrors encryptPayload. It only recovers data encrypted under the current session key and
     * the same key hash.
     */
    public static byte[] decryptPayload(byte[] payload, byte[] keyHash) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{payload, keyHash}, null, changeQuickRedirect, true, 341, new Class[]{byte[].class, byte[].class}, byte[].class);
        if (patchProxyResult.isSupported) {
            return (byte[]) patchProxyResult.result;
        }
        try {
            return KeyCipher.decrypt(SdkRuntimeState.AESKeyStr.getBytes("UTF-8"), payload, keyHash);
        } catch (Throwable e) {
            return null;
        }
    }
}
