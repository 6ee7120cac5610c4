package com.ads.sdk;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EventParams {

  public final void putParam(String key, String value) {
    if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 13910, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
      return;
    }
    // Both key and value must be non-empty, otherwise nothing is reported.
    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)){
      EventReporter.reportValue(key,value);
    }
  }
  public static ChangeQuickRedirect changeQuickRedirect;
}
