package com.ads.sdk;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;

import alex.tracking.AnalyticsManager;
import alex.tracking.TaskExecutors;

import com.syvidor.applock.share.AppLockBridge;
import com.syvidor.applock.share.DefaultPrefs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.zenlatec.analytics.AnalyticsTracker;
import org.zenlatec.analytics.EventLogger;

/**
 * Static entry point that forwards events to a lazily created reporter.
 */
public class EventTracker extends StateEvent {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static EventCodeReporter rDelegate;

    private static EventCodeReporter getReporter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34335, new Class[0], EventCodeReporter.class);
        if (result.isSupported) {
            return (EventCodeReporter) result.result;
        }
        // create() throws IllegalStateException until EventReporterFactory.Builder.init has run. A null
        // reporter is not cached, so the next call tries again.
        if (rDelegate == null) {
            synchronized (EventTracker.class) {
                if (rDelegate == null) {
                    try {
                        rDelegate = EventReporterFactory.create();
                    } catch (IllegalStateException e) {
                        return null;
                    }
                }
            }
        }
        return rDelegate;
    }

    public static void log(int event) {
        if (!PatchProxy.proxy(new Object[]{new Integer(event)}, null, changeQuickRedirect, true, 34336, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // The event is dropped when no reporter could be created.
            EventCodeReporter reporter = getReporter();
            if (reporter != null) {
                reporter.report(event);
            }
        }
    }

    public static void logWithMessage(int event, String message) {
        if (!PatchProxy.proxy(new Object[]{new Integer(event), message}, null, changeQuickRedirect, true, 34337, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            EventCodeReporter reporter = getReporter();
            if (reporter != null) {
                reporter.reportWithMessage(event, message);
            }
        }
    }

    public static void logDaily(Context context) {
        // Logs at most once per calendar day. The timestamp is stored before the locked apps are
        // read, so a null list still uses up the day.
        if (!PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 34339, new Class[]{Context.class}, Void.TYPE).isSupported && !DateUtils.isToday(DefaultPrefs.getLong(context, "k_log_app", 0L))) {
            DefaultPrefs.putLong(context, "k_log_app", System.currentTimeMillis());
            String lockedApps = AppLockBridge.getLockedApps(context);
            if (lockedApps != null) {
                logWithMessage(1025, lockedApps);
            }
        }
    }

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
        public ChangeQuickRedirect changeQuickRedirect;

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

  /** Logs eventCode with data on this module, like logCodeWith. */
  public EventTracker report(int eventCode, Bundle data) {
    return logCodeWith(eventCode, data);
  }

  public EventTracker logEvent(int eventCode, Bundle data) {
    return logCodeWith(eventCode, data);
  }

  public EventTracker reportError(int eventCode, Bundle data) {
    return logCodeWith(eventCode, data);
  }

  /** Counts one occurrence of a named event; EventCounter stores the counts and reports them. */
  public void logEvent(String eventName) {
    EventCounter.recordEvent(eventName);
  }

  /** This module's logger: its default session, and sessions timed from a session id. */
  public EventLogger logger() {
    return EventLogger.forModule(eventName);
  }

  /** A new event of this module. */
  public TimedEvent newEvent() {
    return toBuilder();
  }

  /** The analytics entry point of the default module. */
  public AnalyticsTracker getTracker() {
    return AnalyticsTracker.getInstance();
  }
}
