package com.ads.sdk;

import android.os.Bundle;

import alex.tracking.AnalyticsManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ModuleEventReporter {
  protected String eventName;
  protected int eventType;
  protected boolean reportNow;
  protected boolean persistent;

  public ModuleEventReporter(String eventName, int eventType, boolean reportNow, boolean persistent) {
    this.eventName = eventName;
    this.eventType = eventType;
    this.reportNow = reportNow;
    this.persistent = persistent;
  }

  /**
   * Silently drops the event when there is no app context, the module class is not set yet, or the
   * manager is missing.
   */
  public final void report(int logCode, Bundle bundle, int priority, String name_s_field, String name_s_value) {
    if (PatchProxy.proxy(new Object[]{logCode, bundle, priority, name_s_field, name_s_value}, this, changeQuickRedirect, false, 13692, new Class[]{int.class, Bundle.class, int.class, String.class, String.class}, Void.TYPE).isSupported) {
      return;
    }
    if (AppContext.getAppContext() != null && !AnalyticsBootstrap.isClassUnset()) {
      if (AnalyticsManager.getInstance() != null) {
        if (bundle != null) {
          // The clone keeps later changes to the caller's bundle out of the reported event; null
          // stays null.
          bundle = (Bundle) bundle.clone();
        }
        // The timestamp is taken when report is called, not when the event is delivered.
        long ts = System.currentTimeMillis();
        EventReporter.reportEvent(eventName, logCode, priority, name_s_field, name_s_value, bundle, ts, reportNow, persistent, eventType);
      }
    }
  }

  public static ChangeQuickRedirect changeQuickRedirect;
}
