package com.ads.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Remembers the window token of recently destroyed activities so a BadTokenException can be traced
 * to its activity.
 */
public class ActivityTokenCollector extends org.zalronor.crash.CrashHandler implements Application.ActivityLifecycleCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Keeps at most 50 tokens, dropping the least recently accessed first.
     */
    private Map<String, String> tokenToActivity = createLruMap(50);

    public ActivityTokenCollector(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @SuppressWarnings("Serializable")
    private static <K, V> Map<K, V> createLruMap(final int size) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(size)}, null, changeQuickRedirect, true, 15060, new Class[]{Integer.TYPE}, Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        // Access order true makes this LRU rather than insertion ordered; capacity 10*size/7 (71
        // for 50) with load factor .7 avoids rehashing before the limit.
        return new LinkedHashMap<K, V>(10 * size / 7, .7f, true) {
            public ChangeQuickRedirect changeQuickRedirect;
            @Override
            public boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                PatchProxyResult entryResult = PatchProxy.proxy(new Object[]{eldest}, this, changeQuickRedirect, false, 15070, new Class[]{Map.Entry.class}, Boolean.TYPE);
                if (entryResult.isSupported) {
                    return (Boolean) entryResult.result;
                }
                return size() > size;
            }
        };
    }

    @Override
    public void report(org.zalronor.crash.CrashReportSink sink, Thread thread, Throwable error) {
        if (PatchProxy.proxy(new Object[]{sink,thread,error}, this, changeQuickRedirect, false, 15061, new Class[]{org.zalronor.crash.CrashReportSink.class,Thread.class,Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        String errorName = error.getClass().getSimpleName();
        if (errorName.contains("BadTokenException")) {
            String realMessage = error.getMessage();

            // indexOf returns -1 when "token " is missing, making this 5, so the >= 0 check below
            // cannot catch that case; the end-before-begin check still does when both are absent.
            int realTokenBegin = realMessage.indexOf("token ") + 6;
            int realTokenEnd = realMessage.indexOf(" is not valid");
            // A null message would already have thrown above, ending the report with an exception
            // from this collector.
            if (realTokenBegin >= 0 && realTokenEnd >= 0 && realTokenEnd >= realTokenBegin) {
                String token = realMessage.substring(realTokenBegin, realTokenEnd);
                // Null when the token was never recorded or has been evicted; null is then logged
                // and stored as is.
                String activity = tokenToActivity.get(token);
                Log.e("collector.token", "BadTokenException at #" + activity);
                sink.getDataStore().writeText("windowActivity", activity);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 15062, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        try{
            // Tokens are recorded only on destroy, since the error happens when a window is shown
            // for an activity that has gone away.
            String token = activity.getWindow().getAttributes().token.toString();
            String activityClassName = activity.getClass().getSimpleName();
            tokenToActivity.put(token, activityClassName);
        } catch (Throwable ignore) {

        }
    }
}
