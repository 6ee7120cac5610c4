package com.ads.sdk;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA加解密算法
 */
public class RsaCipher {

    /**
     * RSA公钥解密
     *
     * @param content   加密的密文
     * @param publicKey 公钥
     */
    public static String rsaDecrypt(final String content, final String publicKey) {
        // A null key returns null without attempting decryption.
        if (publicKey != null) {
            try {
                // Content and key are both Base64; the key must be an X.509 SubjectPublicKeyInfo
                // encoding.
                final byte[] data = Base64.decode(content, Base64.DEFAULT);
                final KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                final byte[] buffer = Base64.decode(publicKey, Base64.DEFAULT);
                final RSAPublicKey pubKey = (RSAPublicKey) keyFactory.generatePublic(new X509EncodedKeySpec(buffer));
                // Decrypting with a public key reverses data encrypted with the matching private
                // key.
                final Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.DECRYPT_MODE, pubKey);
                final byte[] decryptedBytes = cipher.doFinal(data);
                return new String(decryptedBytes, "utf-8");
            } catch (Exception e) {
            }
        }
        return null;
    }


    /**
     * RSA公钥加密
     *
     * @param content   加密的字符串
     * @param publicKey 公钥
     */
    public static String rsaEncrypt(String content, String publicKey) {
        if (publicKey != null) {
            try {
                KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                byte[] buffer = Base64.decode(publicKey, Base64.DEFAULT);
                RSAPublicKey pubKey = (RSAPublicKey) keyFactory.generatePublic(new X509EncodedKeySpec(buffer));
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.ENCRYPT_MODE, pubKey);
                // Plaintext uses the platform default charset, while decryption always decodes
                // UTF-8; the two agree only when the default is UTF-8. PKCS1 padding caps input at
                // the key size minus 11 bytes.
                final byte[] encryptedBytes = cipher.doFinal(content.getBytes());
                return CryptoUtils.base64Encode(encryptedBytes);
            } catch (Exception e) {
            }
        }
        return null;
    }
}
