package com.ads.sdk;

import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
   public static ChangeQuickRedirect changeQuickRedirect;

   public static byte[] desEncrypt(String data, String password) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{data, password}, (Object)null, changeQuickRedirect, true, 16206, new Class[]{String.class, String.class}, byte[].class);
      if (result.isSupported) {
         return (byte[])result.result;
      } else {
         try {
            SecureRandom random = new SecureRandom();
            DESKeySpec keySpec = new DESKeySpec(password.getBytes());
            SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(1, secretKey, random);
            byte[] encrypted = cipher.doFinal(data.getBytes());
            return encrypted;
         } catch (Throwable e) {
            return null;
         }
      }
   }

   public static String base64Encode(byte[] data) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, (Object)null, changeQuickRedirect, true, 16209, new Class[]{byte[].class}, String.class);
      if (result.isSupported) {
         return (String)result.result;
      } else {
         try {
            String encoded = new String(Base64.encode(data, 2));
            return encoded;
         } catch (Exception e) {
            return "";
         }
      }
   }

   public static final class RsaCipher {
      public static ChangeQuickRedirect changeQuickRedirect;

      public static byte[] rsaEncrypt(byte[] publicKey, byte[] data) {
         PatchProxyResult result = PatchProxy.proxy(new Object[]{publicKey, data}, (Object)null, changeQuickRedirect, true, 16350, new Class[]{byte[].class, byte[].class}, byte[].class);
         if (result.isSupported) {
            return (byte[])result.result;
         } else {
            try {
               PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(publicKey));
               Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
               cipher.init(1, key);
               byte[] encrypted = cipher.doFinal(data);
               return encrypted;
            } catch (Exception e) {
               return null;
            }
         }
      }
   }

   public static final class AesCipher {
      public static ChangeQuickRedirect changeQuickRedirect;

      public static byte[] generateAesKey() {
         PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 16352, new Class[0], byte[].class);
         if (result.isSupported) {
            return (byte[])result.result;
         } else {
            try {
               KeyGenerator generator = KeyGenerator.getInstance("AES");
               generator.init(128);
               byte[] key = generator.generateKey().getEncoded();
               return key;
            } catch (Exception e) {
               return null;
            }
         }
      }

      public static AesCipher.AesResult aesEncrypt(byte[] key, byte[] data) {
         PatchProxyResult result = PatchProxy.proxy(new Object[]{key, data}, (Object)null, changeQuickRedirect, true, 16353, new Class[]{byte[].class, byte[].class}, AesCipher.AesResult.class);
         if (result.isSupported) {
            return (AesCipher.AesResult)result.result;
         } else {
            try {
               Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
               SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
               cipher.init(1, keySpec);
               AesCipher.AesResult aesResult = new AesCipher.AesResult();
               aesResult.cipherText = cipher.doFinal(data);
               aesResult.iv = cipher.getIV();
               return aesResult;
            } catch (Exception e) {
               return null;
            }
         }
      }

      public static class AesResult {
         public byte[] cipherText;
         public byte[] iv;
      }
   }
}
