/*
 * Returns the language code of the default Locale, such as "zh", or null if reading it throws,
 * after first deferring to PatchProxy through changeQuickRedirect.
 */
package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Locale;

public class LocaleUtils {

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * 获取当前默认的语言代码
   * 
   * @return eg: zh，失败时返回null
   */
  @SuppressWarnings("deprecation")
  public static String getLanguage2() {

    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 31668, new Class[0], String.class);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    String language = null;
    try {
      language = Locale.getDefault().getLanguage();
    } catch (Exception e) {
    }
    return language;
  }
}
