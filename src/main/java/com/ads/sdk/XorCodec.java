/*
 * Reversibly scrambles a string by reading its bytes as one big integer, XOR-ing it with a fixed
 * constant and writing the result in hex; decode parses that hex, applies the same XOR and
 * rebuilds the string. Null or empty input gives "" both ways, and both first defer to PatchProxy
 * through changeQuickRedirect.
 */
package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.math.BigInteger;

/**
 * 编码解码
 */
public class XorCodec {

  public static ChangeQuickRedirect changeQuickRedirect;

  public static final String encode(String src) {

    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{src}, null, changeQuickRedirect, true, 32582, new Class[]{String.class}, String.class);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    if (src == null) {
      return "";
    }
    if (src.length() == 0) {
      return "";
    }
    // The bytes are read as a signed two's-complement number, so a first byte of 0x80 or more
    // gives a negative value, printed with a leading minus that decode's radix-16 parse accepts.
    BigInteger szBigInteger = new BigInteger(src.getBytes());
    szBigInteger = new BigInteger("0633940847433829232312312").xor(szBigInteger);
    return szBigInteger.toString(16);
  }

  public static final String decode(String src) {

    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{src}, null, changeQuickRedirect, true, 32583, new Class[]{String.class}, String.class);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    if (src == null) {
      return "";
    }
    if (src.length() == 0) {
      return "";
    }
    BigInteger key = new BigInteger("0633940847433829232312312");
    try {
      // Text that is not valid hex throws and is caught below, giving ""; new String uses the
      // default charset, matching encode's getBytes.
      BigInteger szBigInteger = new BigInteger(src, 16);
      szBigInteger = szBigInteger.xor(key);
      return new String(szBigInteger.toByteArray());
    } catch (Exception e) {
      return "";
    }
  }
}
