package com.ads.sdk;

import android.os.Bundle;
import android.text.TextUtils;

import alex.tracking.AnalyticsManager;
import alex.tracking.TaskExecutors;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.zenlatec.analytics.EventLogger;

public class EventTracker extends StateEvent {

  private EventTracker(String eventName, int eventType, boolean reportNow, boolean persistent) {
    super(eventName, eventType, reportNow, persistent);
  }

  public static EventTracker defaultInstance() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13931, new Class[0], EventTracker.class);
    if (result.isSupported) {
      return (EventTracker) result.result;
    }
    // Uses the same path as forModule, so it also gets reportNow false, persistent true and the
    // AUTO policy.
    return createModule("default", false, true);
  }

  public static EventTracker forModule(String name) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 13932, new Class[]{String.class}, EventTracker.class);
    if (result.isSupported) {
      return (EventTracker) result.result;
    }
    return createModule(name, false, true);
  }

  private static EventTracker createModule(String baseName, boolean reportNow, boolean persistent) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{baseName, new Byte(reportNow ? (byte) 1 : (byte) 0),
        new Byte(persistent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 13933, new Class[]{String.class, boolean.class, boolean.class}, EventTracker.class);
    if (result.isSupported) {
      return (EventTracker) result.result;
    }
    // A null or empty name is rejected with an exception instead of producing an unnamed tracker.
    if (TextUtils.isEmpty(baseName)) {
      throw new IllegalArgumentException("module name can not be empty");
    }
    // The event type starts as AUTO's ordinal; TimedEvent.setExplicitOnly relies on this exact
    // value.
    EventTracker et = new EventTracker(baseName, EventLogger.ReportPolicy.AUTO.ordinal(), reportNow, persistent);
    return et;
  }

  public TimedEvent toBuilder() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13934, new Class[0], TimedEvent.class);
    if (result.isSupported) {
      return (TimedEvent) result.result;
    }
    // The builder copies the current fields, so changes made through it do not affect this
    // tracker.
    return new TimedEvent(eventName, eventType, reportNow, persistent);
  }

  public EventTracker logCode(int eventCode) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{eventCode}, this, changeQuickRedirect, false, 13935, new Class[]{int.class}, EventTracker.class);
    if (result.isSupported) {
      return (EventTracker) result.result;
    }
    report(eventCode, null, 0, "hodv", "vndv");
    return this;
  }


  public EventTracker logCodeWith(int eventCode, Bundle data) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{eventCode, data}, this, changeQuickRedirect, false, 13936, new Class[]{int.class, Bundle.class}, EventTracker.class);
    if (result.isSupported) {
      return (EventTracker) result.result;
    }
    report(eventCode, data, 0, "hodv", "vndv");
    return this;
  }

  public void trackPage(final String page) {
    if (PatchProxy.proxy(new Object[]{page}, this, changeQuickRedirect, false, 13940, new Class[]{String.class}, Void.TYPE).isSupported) {
      return;
    }
    // The strings "", "null" and "NULL" are treated as missing page names and skipped.
    if (page != null && !"".equals(page) && !"null".equals(page) && !"NULL".equals(page)) {
      // trackPage runs later on executorOne, so it does not happen in order with the caller's
      // thread.
      TaskExecutors.executorOne.execute(new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
          if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13815, new Class[0], Void.TYPE).isSupported) {
            return;
          }
          AnalyticsManager.getInstance().trackPage(page);
        }
      });
    }
  }
  public static ChangeQuickRedirect changeQuickRedirect;
}
