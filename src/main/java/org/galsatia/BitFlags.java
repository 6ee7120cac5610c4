package org.galsatia;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Mutable bit set; withFlag changes this instance in place.
 */
public class BitFlags {
  public static ChangeQuickRedirect changeQuickRedirect;

  private long bits;

  private BitFlags(long bits) {
    this.bits = bits;
  }

  public static BitFlags zero() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14796, new Class[0], BitFlags.class);
    if (result.isSupported) {
      return (BitFlags) result.result;
    }
    return new BitFlags(0);
  }

  public static BitFlags getDefault() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14797, new Class[0], BitFlags.class);
    if (result.isSupported) {
      return (BitFlags) result.result;
    }
    // A fresh zero set on each call, not a shared instance.
    return zero();
  }

  /**
   * Shared and mutable: withFlag on EMPTY changes it for every user.
   */
  public static final BitFlags EMPTY = getDefault();

  public BitFlags withFlag(int flag) {
    // The int flag is sign-extended, so a negative flag also sets the upper 32 bits.
    bits = bits | flag;
    return this;
  }

  public boolean hasFlag(int flag) {
    // True only if every bit of flag is set; a zero flag is always true.
    return (bits & flag) == flag;
  }

}
