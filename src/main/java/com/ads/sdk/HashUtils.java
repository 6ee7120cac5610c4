/*
 * Computes SHA-1 and MD5 digests of byte arrays, strings and files and renders them as lowercase
 * hex. The string and file helpers feed digest, computeSha1 or md5Bytes and pass the raw bytes to
 * toHex, which maps a null digest to null, so failures flow through as null. stringMd5Hex formats
 * its own hex instead: it returns an empty string for empty input and falls back to the input text
 * when MD5 is unavailable. Each method first checks PatchProxy through changeQuickRedirect.
 */
package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 哈希工具类
 */
public class HashUtils {

  public static ChangeQuickRedirect changeQuickRedirect;

  public static byte[] digest(final String algorithm, final byte[] data) {

    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{algorithm, data}, null, changeQuickRedirect, true, 31729, new Class[]{String.class, byte[].class}, byte[].class);
    if (proxyResult.isSupported) {
      return (byte[]) proxyResult.result;
    }
    // Any failure, such as an unknown algorithm name or null data, returns null instead of
    // throwing.
    try {
      MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
      messageDigest.update(data);
      return messageDigest.digest();
    } catch (Exception e) {
      return null;
    }
  }

  public static String fileSha1Hex(final String file) {

    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 31732, new Class[]{String.class}, String.class);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    // A null or empty path returns null at once; a missing or unreadable file also ends in null
    // through computeSha1.
    if (AvStringUtils.isEmpty(file)) {
      return null;
    }

    return toHex(fileSha1Bytes(file));
  }

  public static String stringSha1Hex(final String text) {

    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 31733, new Class[]{String.class}, String.class);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    if (AvStringUtils.isEmpty(text)) {
      return null;
    }

    // getBytes uses the default charset, so non-ASCII text hashes according to that charset.
    return toHex(digest("SHA1", text.getBytes()));
  }

  public static byte[] fileSha1Bytes(final String file) {

    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 31734, new Class[]{String.class}, byte[].class);
    if (proxyResult.isSupported) {
      return (byte[]) proxyResult.result;
    }
    return computeSha1(new File(file));
  }

  public static byte[] computeSha1(final File file) {

    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 31735, new Class[]{File.class}, byte[].class);
    if (proxyResult.isSupported) {
      return (byte[]) proxyResult.result;
    }
    // On success the stream is closed and set to null so finally does not close it again; on any
    // exception finally closes it and ignores a failure there.
    BufferedInputStream inputStream = null;
    try {
      final MessageDigest sha1 = MessageDigest.getInstance("SHA1");
      inputStream = new BufferedInputStream(new FileInputStream(file));
      // Reading in 8192-byte chunks keeps memory fixed whatever the file size; read returns -1 at
      // end of file.
      final byte[] buf = new byte[8192];
      while (true) {
        final int len = inputStream.read(buf);
        if (len == -1) {
          break;
        }
        sha1.update(buf, 0, len);
      }
      inputStream.close();
      inputStream = null;
      return sha1.digest();
    } catch (final Exception e) {
      return null;
    } finally {
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (final Exception e) {
        }
      }
    }
  }
  
  /**
   * MD5（散列函数算法）.<br>
   * <p>
   * 加密:整数或者文本进行加密
   * 
   * @param data
   * @return
   */
  public static byte[] md5Bytes(final byte[] data) {

    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 31736, new Class[]{byte[].class}, byte[].class);
    if (proxyResult.isSupported) {
      return (byte[]) proxyResult.result;
    }
    // Only NoSuchAlgorithmException is caught, so null data throws to the caller here.
    try {
      final MessageDigest md = MessageDigest.getInstance("MD5");
      md.update(data);
      return md.digest();
    } catch (final NoSuchAlgorithmException e) {
      return null;
    }
  }
  
  public static String md5Hex(final byte[] data) {

    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 31737, new Class[]{byte[].class}, String.class);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    return toHex(md5Bytes(data));
  }
  
  public static String stringMd5Hex(final String text) {

    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 31738, new Class[]{String.class}, String.class);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    String signature = "";
    if (AvStringUtils.isEmpty(text)) {
      return signature;
    }
    try {
      final MessageDigest md5 = MessageDigest.getInstance("MD5");
      md5.update(text.getBytes());
      final byte[] mdB = md5.digest();
      final StringBuffer sb = new StringBuffer();
      for (int i = 0; i < mdB.length; i++) {
        // Masking with 0xFF turns the signed byte into 0 to 255: byte -1 becomes "ff", and byte 10
        // becomes "a", padded below to "0a".
        String t = Integer.toHexString(mdB[i] & 0xFF);
        while (t.length() < 2) {
          t = "0" + t;
        }
        sb.append(t);
      }
      signature = sb.toString();
    } catch (final NoSuchAlgorithmException e) {
      // Without MD5 the unhashed text itself is returned.
      signature = text;
    }
    return signature;
  }
  
  private static String toHex(final byte[] bytes) {

    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bytes}, null, changeQuickRedirect, true, 31742, new Class[]{byte[].class}, String.class);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    if (bytes == null) {
      return null;

    } else {
      final StringBuilder strBuilder = new StringBuilder(bytes.length * 2);
      final String hexDigits = "0123456789abcdef";
      for (int i = 0; i < bytes.length; ++i) {
        // The shift with mask picks the high nibble and the plain mask the low one: 0x3c gives '3'
        // then 'c', and -1 gives 'f' twice, since the sign bits are masked off.
        strBuilder.append(hexDigits.charAt((bytes[i] >> 4) & 0xf));
        strBuilder.append(hexDigits.charAt(bytes[i] & 0xf));
      }

      return strBuilder.toString();
    }
  }
}
