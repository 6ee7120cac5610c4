package com.ads.sdk;

import android.app.Application;
import android.os.Bundle;

import alex.tracking.AnalyticsManager;
import alex.tracking.TaskExecutors;
import bolts.Continuation;
import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import org.zenlatec.analytics.AlexAnalyticsConfig;
import org.zenlatec.analytics.EventLogger;
import org.zenlatec.analytics.provider.BundleProvider;
import org.galsatia.CallListener;
import org.galsatia.CallMetrics;
import org.galsatia.HttpCall;

public class AnalyticsBootstrap {
  private static Class<? extends AlexAnalyticsConfig> moduleClass;

  private static boolean initialized;

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Runs once per process under the class lock; later calls return early, but the failure retry
   * below is scheduled outside the lock.
   */
  public static void init(final Application app, final Class<? extends AlexAnalyticsConfig> module) {
    if (PatchProxy.proxy(new Object[]{app, module}, null, changeQuickRedirect, true, 13905, new
        Class[]{Application.class, Class.class}, Void.TYPE).isSupported) {
      return;
    }
    // The initialized flag is checked and set under the class lock, so concurrent callers register
    // the listener and validate the module only once.
    synchronized (AnalyticsBootstrap.class) {
      if (initialized) {
        return;
      }
      AdRegistry.setEventListener(new AdRegistry.EventListener() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override public void onEvent(String name, int type, Bundle bundle) {
          if (PatchProxy.proxy(new Object[]{name, type, bundle}, this, changeQuickRedirect, false, 13849, new
              Class[]{String.class, Integer.TYPE, Bundle.class}, Void.TYPE).isSupported) {
            return;
          }
          EventLogger.forModule(name).logEvent(type, bundle);
        }
      });

      // Instantiating the module up front turns a non-instantiable class into an immediate
      // RuntimeException before initialized is set, so a later call can try again.
      if (module != null) {
        try {
          Class.forName(module.getName()).newInstance();
        } catch (Exception var5) {
          throw new RuntimeException("Must be a public static class。");
        }
      }

      // Set only after validation succeeds; moduleClass is assigned after the lock, so
      // isClassUnset can still report true briefly after this line.
      initialized = true;
    }
    moduleClass = module;
    // A false result means AnalyticsManager init or reportConfig threw; exactly one retry is
    // scheduled on executorOne 2000 ms later, and its result is ignored.
    boolean bgClean = startAnalytics(app, module);
    if (!bgClean) {
      // retry once after two seconds
      Task.delay(2000L).continueWith(new Continuation<Void, Object>() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override public Object then(Task<Void> task) throws Exception {
          PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 13924, new Class[]{Task.class}, Object.class);
          if (result.isSupported) {
            return result.result;
          }
          return startIfNeeded(task);
        }

        public Void startIfNeeded(Task<Void> task) throws Exception {
          PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 13923, new Class[]{Task.class}, Void.class);
          if (result.isSupported) {
            return (Void) result.result;
          }
          startAnalytics(app, module);
          return null;
        }
      }, TaskExecutors.executorOne);
    }
  }

  /**
   * Returns true only when AnalyticsManager init and reportConfig both complete without throwing;
   * lifecycle tracking is registered only in that case.
   */
  private static boolean startAnalytics(final Application app, Class<? extends AlexAnalyticsConfig> module) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{app, module}, null, changeQuickRedirect, true, 13906, new Class[]{Application.class, Class.class}, Boolean.TYPE);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    HttpCall.applyConfig(new CallListener() {
      public ChangeQuickRedirect changeQuickRedirect;

      @Override public void onEvent(CallMetrics metric) {
        if (PatchProxy.proxy(new Object[]{metric}, this, changeQuickRedirect, false, 14056, new Class[]{CallMetrics.class}, Void.TYPE).isSupported) {
          return;
        }
        // Null urls become the literal "empty url", so the report never receives null for either
        // url.
        final String id = String.valueOf(metric.callId);
        String url = metric.url == null ? "empty url" : metric.url.toString();
        String finalUrl = metric.finalUrl == null ? "empty url" : metric.finalUrl.toString();
        String way;
        String urlPath;
        if (url.contains("?")) {
          urlPath = url.substring(0, url.indexOf('?'));
        } else {
          urlPath = url;
        }

        String defStr = "";
        if (finalUrl.contains("?")) {
          way = finalUrl.substring(0, finalUrl.indexOf('?'));
          int userDefStart = finalUrl.length() - way.length();
          if (userDefStart > 1) {
            defStr = finalUrl.substring(finalUrl.indexOf('?') + 1, finalUrl.length());
          } else {
            defStr = "empty param";
          }
        } else {
          way = finalUrl;
        }

        String completed = metric.completed ? "1" : "0";
        String failureStr = metric.failure == null ? "empty exception" : metric.failure.getMessage();
        int requestCount = metric.connections.size();
        long callDuration = metric.callDuration;
        String statusCode = String.valueOf(metric.statusCode);
        long allDnsDuration = 0L;
        long allConnectDuration = 0L;
        long tcpPackDuration = 0L;
        long allRequestDuration = 0L;
        long allRespStartDuration = 0L;
        long allRespEndDuration = 0L;
        long sReqDelay = 0L;
        long sRespDuration = 0L;
        long sBodyDuration = 0L;
        // Stays at -100 when there are no connections; otherwise the value from the last
        // connection wins, since each pass overwrites it.
        byte protocolCode = -100;
        for (CallMetrics.ConnectionTrace ct : metric.connections) {
          protocolCode = ct.protocolCode;
          for (CallMetrics.ConnectTiming ctm : ct.connects) {
            // Timings are summed across every connect attempt and response of every connection, so
            // retries and redirects add up instead of replacing each other.
            allDnsDuration += ctm.dnsDuration;
            allConnectDuration += ctm.connectEndDuration;
          }
          for (CallMetrics.ResponseTiming rt : ct.responses) {
            allRespEndDuration += rt.responseEndTime;
            allRequestDuration += rt.requestDuration;
            tcpPackDuration += rt.responseHeaderDuration;
            allRespStartDuration += rt.bodyStartTime;
            sReqDelay += rt.responseStartDelay;
            sRespDuration += rt.responseBodyDuration;
          }
          sBodyDuration += ct.totalDuration;
        }

        AnalyticsReporter.reportHttpRequest(id, urlPath, protocolCode, requestCount, allDnsDuration,
            allConnectDuration, sBodyDuration, callDuration, completed, failureStr, allRequestDuration,
            tcpPackDuration, allRespEndDuration, sReqDelay, sRespDuration, allRespStartDuration, statusCode, defStr, way);
      }
    });

    // Providers queued before start are handed over and cleared here, so a retry does not add the
    // same provider twice.
    for (BundleProvider listener : pendingListeners) {
      AnalyticsManager.getInstance().addProvider(listener);
    }
    pendingListeners.clear();
    boolean bgClean = false;
    try {
      AnalyticsManager.getInstance().init(module.getName());
      reportConfig();
      bgClean = true;
    } catch (Exception e) {
    }
    if (bgClean) {
      AppLifecycleTracker.register(app);
    }
    return bgClean;
  }

  private static void reportConfig() {
    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13907, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    Bundle bundle = new Bundle();
    // This bundle is recorded as soon as the manager is initialized.
    bundle.putInt("a_bg_cad_key", 4);
    bundle.putString("pro_s_n", AdUtils.getProcessName());
    AnalyticsManager.getInstance().recordBundle(bundle);
  }

  private static List<BundleProvider> pendingListeners = new ArrayList<>();

  /**
   * Used by event reporters to drop events until init has assigned the module class.
   */
  public static boolean isClassUnset() {
    return moduleClass == null;
  }
}
