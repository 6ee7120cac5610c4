package com.ads.sdk;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * SHA256withRSA signatures of text, in Base64: signed with a PKCS#8 private key, checked with an
 * X.509 public key (both Base64). A missing or bad key or signature never verifies.
 */
public final class RsaUtil {

    private static final String ALGORITHM = "SHA256withRSA";

    private RsaUtil() {
    }

    /** The signature, or null when the key is missing or unusable. */
    public static String signString(String text, Charset charset, String privateKey) {
        if (TextUtils.isEmpty(privateKey)) {
            return null;
        }
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance(ALGORITHM);
            signature.initSign(key);
            signature.update(text.getBytes(charset));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean verifyString(String text, Charset charset, String publicKey, String sign) {
        if (TextUtils.isEmpty(publicKey) || TextUtils.isEmpty(sign)) {
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance(ALGORITHM);
            signature.initVerify(key);
            signature.update(text.getBytes(charset));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
