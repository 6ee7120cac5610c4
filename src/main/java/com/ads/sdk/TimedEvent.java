package com.ads.sdk;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.zenlatec.analytics.EventLogger;

public final class TimedEvent extends StateEvent {
  private int priority = 0;
  /**
   * -1 means no duration; a negative value is never written into the bundle.
   */
  private long durationMs = -1L;

  public TimedEvent(String eventName, int eventType, boolean reportNow, boolean persistent) {
    super(eventName, eventType, reportNow, persistent);
  }

  public TimedEvent setExplicitOnly() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13663, new Class[0], TimedEvent.class);
    if (result.isSupported) {
      return (TimedEvent) result.result;
    }
    // Only AUTO switches to EXPLICIT_ONLY; any other policy is left as it is.
    if (this.eventType == EventLogger.ReportPolicy.AUTO.ordinal()) {
      this.eventType = EventLogger.ReportPolicy.EXPLICIT_ONLY.ordinal();
    }

    return this;
  }

  public TimedEvent setTag(String tag) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 13664, new Class[]{String.class}, TimedEvent.class);
    if (result.isSupported) {
      return (TimedEvent) result.result;
    }
    TimestampCache.markTime(tag);
    return this;
  }

  public TimedEvent setDurationFrom(String tag) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 13665, new Class[]{String.class}, TimedEvent.class);
    if (result.isSupported) {
      return (TimedEvent) result.result;
    }
    // A negative elapsed value keeps the earlier duration rather than overwriting it.
    long elp = TimestampCache.elapsedSince(tag);
    if (elp >= 0L) {
      this.durationMs = elp;
    }

    return this;
  }

  private Bundle withDuration(Bundle myBundle) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{myBundle}, this, changeQuickRedirect, false, 13666, new Class[]{Bundle.class}, Bundle.class);
    if (result.isSupported) {
      return (Bundle) result.result;
    }
    // A bundle is always returned, so a null input becomes a new, possibly empty one.
    if (myBundle == null) {
      myBundle = new Bundle();
    }

    if (this.durationMs >= 0L) {
      myBundle.putLong("duration_l", this.durationMs);
    }

    return myBundle;
  }

  public TimedEvent log(int eventCode) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{eventCode}, this, changeQuickRedirect, false, 13667, new Class[]{int.class}, TimedEvent.class);
    if (result.isSupported) {
      return (TimedEvent) result.result;
    }
    return logWith(eventCode, null);
  }

  public TimedEvent logWith(int eventCode, Bundle data) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{eventCode, data}, this, changeQuickRedirect, false, 13668, new Class[]{int.class, Bundle.class},
        TimedEvent.class);
    if (result.isSupported) {
      return (TimedEvent) result.result;
    }
    report(eventCode, this.withDuration(data), this.priority, "hodv", "vndv");
    return this;
  }
  /** The event as set up so far, ready to send. */
  public TimedEvent build() {
    return this;
  }

  public TimedEvent send(int eventCode) {
    return log(eventCode);
  }

  public static ChangeQuickRedirect changeQuickRedirect;
}
