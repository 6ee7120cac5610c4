package com.ads.sdk;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class StateEvent extends ModuleEventReporter {

  public StateEvent(String eventName, int eventType, boolean reportNow, boolean persistent) {
    super(eventName, eventType, reportNow, persistent);
  }

  /**
   * The booleans are reported as the strings "1" and "0", for example true to false gives from "1"
   * to "0".
   */
  public void report(String eventName, boolean oldFlagValue, boolean newFlagValue) {
    if (PatchProxy.proxy(new Object[]{eventName, new Byte(oldFlagValue ? (byte) 1 : (byte) 0), new Byte(newFlagValue ? (byte) 1 : (byte) 0)},
        this, changeQuickRedirect, false, 14088, new Class[]{String.class, boolean.class, boolean.class}, Void.TYPE).isSupported) {
      return;
    }
    reportWith(eventName, oldFlagValue, newFlagValue, (Bundle) null);
  }

  private void reportWith(String eventName, boolean oldState, boolean newFlagValue, Bundle bundle) {
    if (PatchProxy.proxy(new Object[]{eventName, new Byte(oldState ? (byte) 1 : (byte) 0), new Byte(newFlagValue ? (byte) 1 : (byte) 0),
        bundle}, this, changeQuickRedirect, false, 14090, new Class[]{String.class, boolean.class, boolean
        .class, Bundle.class}, Void.TYPE).isSupported) {
      return;
    }
    int oVal = oldState ? 1 : 0;
    int nVal = newFlagValue ? 1 : 0;
    reportFlags(eventName, oVal, nVal, bundle == null ? new Bundle() : bundle);
  }

  private void reportState(String eventName, String oldFlagValue, String newFlagValue, Bundle bundle) {
    if (PatchProxy.proxy(new Object[]{eventName, oldFlagValue, newFlagValue, bundle}, this, changeQuickRedirect, false, 14091, new Class[]{String.class, String.class, String
        .class, Bundle.class}, Void.TYPE).isSupported) {
      return;
    }

    // The caller's bundle is changed in place; name_s, from_state_s and to_state_s overwrite any
    // keys already present with those names.
    if (bundle == null) {
      bundle = new Bundle();
    }

    bundle.putString("name_s", eventName);
    bundle.putString("from_state_s", oldFlagValue);
    bundle.putString("to_state_s", newFlagValue);

    // Every state change is reported under this one fixed log code with priority 0.
    report(67248245, bundle, 0, "hodv", "vndv");
  }

  private void reportFlags(String eventName, int oVal, int nVal, Bundle bundle) {
    if (PatchProxy.proxy(new Object[]{eventName, oVal, nVal, bundle}, this, changeQuickRedirect, false, 14092, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Bundle.class}, Void.TYPE).isSupported) {
      return;
    }
    reportState(eventName, String.valueOf(oVal), String.valueOf(nVal), bundle);
  }
  public static ChangeQuickRedirect changeQuickRedirect;
}
