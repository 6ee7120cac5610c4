package com.galmera.newhorizons;

import kotlin.jvm.internal.Intrinsics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Pairs a provider with its success flag. equals and hashCode both cover these two fields, so they
 * must change together.
 */
public final class ProviderHolder {
  public static ChangeQuickRedirect changeQuickRedirect;
  private AdProvider initializer;
  private boolean isSuccessful;

  public ProviderHolder(AdProvider initializer, boolean isSuccessful) {
    this.initializer = initializer;
    this.isSuccessful = isSuccessful;
  }

  public final AdProvider getInitializer() {
    return this.initializer;
  }

  public final boolean isSuccessful() {
    return this.isSuccessful;
  }

  @Override
  public String toString() {
    PatchProxyResult proxy = PatchProxy.proxy(
        new Object[]{}, this, changeQuickRedirect, false, 1812,
        new Class[]{}, String.class);
    if (proxy.isSupported) {
      return (String) proxy.result;
    }
    return "State(initializer=" + this.initializer + ", isSuccessful="
        + this.isSuccessful + ")";
  }

  @Override
  public int hashCode() {
    PatchProxyResult proxy = PatchProxy.proxy(
        new Object[]{}, this, changeQuickRedirect, false, 1813,
        new Class[]{}, Integer.TYPE);
    if (proxy.isSupported) {
      return ((Integer) proxy.result).intValue();
    } else {
      int result;
      AdProvider provider = this.initializer;
      // A null initializer contributes 0.
      result = provider != null ? provider.hashCode() : 0;
      int successful = this.isSuccessful ? 1 : 0;

      // Example: an initializer hash of 10 with success gives 10 * 31 + 1 = 311. Large hashes wrap
      // on overflow.
      return result * 31 + successful;
    }
  }

  @Override
  public boolean equals(Object other) {
    PatchProxyResult proxy = PatchProxy.proxy(
        new Object[]{other}, this, changeQuickRedirect, false, 1814,
        new Class[]{Object.class}, Boolean.TYPE);
    if (proxy.isSupported) {
      return ((Boolean) proxy.result).booleanValue();
    } else {
      // The same reference is equal without field checks; null or any other type is unequal.
      if (this != other) {
        if (other instanceof ProviderHolder) {
          ProviderHolder that = (ProviderHolder) other;
          if (!Intrinsics.areEqual(this.initializer, that.initializer)
              || this.isSuccessful != that.isSuccessful) {
            return false;
          }
        } else {
          return false;
        }
      }

      return true;
    }
  }
}
