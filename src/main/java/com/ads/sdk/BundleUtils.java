package com.ads.sdk;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Set;

public class BundleUtils {
  /**
   * Only Integer and Long count; Short, Byte and other Number types return false.
   */
  public static boolean isNumber(Object val) {
    if (!(val instanceof Integer) && !(val instanceof Long)) {
      return false;
    } else {
      return true;
    }
  }

  public static boolean isString(Object val) {
    return val instanceof String;
  }
  /**
   * Only Double and Float count as decimal.
   */
  public static boolean isDecimal(Object val) {
    if (!(val instanceof Double) && !(val instanceof Float)) {
      return false;
    }
    return true;
  }
  public static boolean isBoolean(Object val) {
    return val instanceof Boolean;
  }

  public static boolean isArrayList(Object val) {
    return val instanceof ArrayList;
  }

  public static void mergeBundle(Bundle mainBundle, Bundle sourceBundle) {
    if (PatchProxy.proxy(new Object[]{mainBundle, sourceBundle}, null, changeQuickRedirect, true, 13882, new Class[]{Bundle.class, Bundle.class}, Void.TYPE).isSupported) {
      return;
    }
    // sourceBundle must not be null, because keySet is called on it directly; each key is passed
    // to logEventByName along with both bundles.
    Set<String> keys = sourceBundle.keySet();
    for (String key : keys) {
      Object val = sourceBundle.get(key);
      AnalyticsEventValidator.logEventByName(key, val, mainBundle, sourceBundle);
    }
  }

  public static void ignore(int type, String debugMsg) {
  }

  public static ChangeQuickRedirect changeQuickRedirect;
}
