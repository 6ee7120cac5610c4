package org.lorvaria.mediation.core.base;

import com.ads.sdk.AdLoadBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Parameter type handed to adapters. Without a patch, toString simply defers to AdLoadBase.
 */
public class BaseCustomAdParameter extends AdLoadBase {

  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public String toString() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7705, new Class[0], String.class);
    if (proxy.isSupported) {
      return (String) proxy.result;
    }
    return super.toString();
  }
}
