/*
 * Encrypts a byte array with DES, keyed by the bytes of a string, and returns the ciphertext or
 * null on any failure, after first deferring to PatchProxy through changeQuickRedirect.
 */
package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Des加密工具类
 */
public class DesUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * des加密
     */
    public static byte[] encryptDes(byte[] content, String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content, key}, null, changeQuickRedirect, true, 32409, new Class[]{byte[].class, String.class}, byte[].class);
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }
        try {
            // getBytes uses the default charset; a null key, or key bytes that DES rejects, throw
            // inside the try and become a null result.
            byte[] raw = key.getBytes();
            // 用密钥的原始字节创建一个SecretKeySpec对象。
            SecretKeySpec skey = new SecretKeySpec(raw, "DES");
            // Naming only "DES" leaves the mode and padding to the provider's defaults.
            Cipher cipher = Cipher.getInstance("DES");// 创建密码器
            cipher.init(Cipher.ENCRYPT_MODE, skey);// 用密匙初始化Cipher对象
            byte[] result = cipher.doFinal(content);
            return result;
        } catch (Throwable t) {
            return null;
        }
    }

}
