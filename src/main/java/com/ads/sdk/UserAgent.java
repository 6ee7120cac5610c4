package com.ads.sdk;

import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Locale;

public class UserAgent {
  private static String userAgentCache = null;
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Synchronized so the cache is built once. After that the same string is returned for the life
   * of the process, even if the locale later changes.
   */
  public static synchronized String getUserAgent() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19084, new Class[0], String.class);
    if (result.isSupported) {
      return (String) result.result;
    }
    if (userAgentCache != null)
      return userAgentCache;

    StringBuilder sb = new StringBuilder("Mozilla/5.0 (Linux; ");
    String version = Build.VERSION.RELEASE;
    // An empty release string is replaced by "Android 1.0".
    if (version.length() > 0)
      sb.append("Android ").append(version);
    else
      sb.append("Android 1.0");
    sb.append("; ").append(Locale.getDefault().toString());
    sb.append("; ");
    String model = Build.MODEL;
    if (model.length() > 0)
      sb.append(model);
    sb.append(" Build/");
    String id = Build.ID;
    sb.append(id);

    // Append AppleWebKit string
    sb.append(") AppleWebKit/537.36 (KHTML, like Gecko)");

    // Append a Safari Mobile identifier
    sb.append(" Version/4.0 Chrome/30.0.0.0 Mobile Safari/537.36");

    // Non-ASCII characters in the model or locale would make the header value invalid, so they are
    // dropped.
    userAgentCache = filterPrintable(sb.toString());

    return userAgentCache;
  }

  private static String filterPrintable(String text) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 19085, new Class[]{String.class}, String.class);
    if (result.isSupported) {
      return (String) result.result;
    }

    StringBuilder sb = new StringBuilder();
    for (int i=0,l=text.length(); i<l; ++i) {
      char ch = text.charAt(i);
      if (ch >= 0x20 && ch <= 0x7E) {
        sb.append(ch);
      }
    }

    return sb.toString();
  }
}
