/*
 * Static gate around the shuzilm core SDK: initSdk starts it once, and the other methods forward
 * to Main only when the matching flags allow. Three flags record progress: started is set on the
 * first initSdk call, ready once InitThread finishes Main.init, and storeSet after setStore.
 * Callers that arrive too early get null or -1 instead of an exception. Every method first offers
 * the call to PatchProxy, and if the call is reported as supported, that result is returned
 * instead.
 */
package org.brirelor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.ads.sdk.NamedThread;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class ShuMUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Written by InitThread right after Main.init returns, which is why it is package-private.
     */
    static AtomicBoolean ready = new AtomicBoolean(false);

    private static AtomicBoolean started = new AtomicBoolean(false);
    private static AtomicBoolean storeSet = new AtomicBoolean(false);

    /**
     * When false, every method here returns at once with null, -1 or nothing.
     */
    private static AtomicBoolean enabled = new AtomicBoolean(true);

    public static void initSdk(final Context context, final String id, final String proxyIp) {
        if(PatchProxy.proxy(new Object[]{context, id, proxyIp}, (Object)null, changeQuickRedirect, true, 15334, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!enabled.get()) {
            return;
        }

        // getAndSet makes initialization one-shot even under concurrent calls: only the first
        // caller reads false and continues.
        boolean pass = !started.getAndSet(true);
        if (!pass) {
            return;
        }

        // loadLibraries requires a Looper on the current thread, so callers off the main thread
        // hop onto it. postAtFrontOfQueue puts that work ahead of messages already waiting.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            loadLibraries();
            startInitThread(context, id, proxyIp);
        } else {
            new Handler(Looper.getMainLooper()).postAtFrontOfQueue(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15330, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    loadLibraries();
                    startInitThread(context, id, proxyIp);
                }
            });
        }
    }

    private static void startInitThread(final Context context, final String id, final String proxyIp) {
        if(PatchProxy.proxy(new Object[]{context, id, proxyIp}, (Object)null, changeQuickRedirect, true, 15335, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // This argument order hands initSdk's proxyIp to InitThread's store field and initSdk's id
        // to its id field.
        NamedThread.applyName(new InitThread("SMI", context, proxyIp, id), "\u200borg.brirelor.ShuMUtils").start();
    }

    private static void loadLibraries() {
        if(PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 15336, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Throws when called from a thread without a Looper, such as a plain background thread.
        if (null == Looper.myLooper()) {
            throw new RuntimeException();
        }

        try {
            // Class.forName loads and initializes these classes on the calling thread. A failure
            // is ignored, and InitThread still goes on to call Main.init.
            Class.forName("cn.shuzilm.core.Main");
            Class.forName("cn.shuzilm.core.DUHelper");
        } catch (Throwable t) {
        }
    }

    public static void setStore(Context context, String storeId) {
        if(PatchProxy.proxy(new Object[]{context, storeId}, (Object)null, changeQuickRedirect, true, 15337, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!enabled.get()) {
            return;
        }

        // Needs only started, not ready, unlike setData and the query methods.
        if (!started.get()) {
            return;
        }

        Main.setConfig("store", storeId);
        storeSet.set(true);
    }

    public static Map onEvent(Context context, String event, String label, String params, ShuMListener listener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, event, label, params, listener}, (Object)null, changeQuickRedirect, true, 15338, new Class[]{Context.class, String.class, String.class, String.class, ShuMListener.class}, Map.class);
        if(proxyResult.isSupported) {
            return (Map)proxyResult.result;
        }
        if (!enabled.get()) {
            return null;
        }

        // Events are forwarded only after both Main.init and setStore have run; otherwise null
        // comes back, meaning nothing was sent.
        return ready.get() && storeSet.get() ? Main.onEvent(context, event, label, params, 1, listener) : null;
    }

    public static int setData(String key, String value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, value}, (Object)null, changeQuickRedirect, true, 15340, new Class[]{String.class, String.class}, Integer.TYPE);
        if(proxyResult.isSupported) {
            return (Integer)proxyResult.result;
        }
        if (!enabled.get()) {
            return -1;
        }

        if (!started.get()) {
            return -1;
        }

        // -1 marks every case where the call was not forwarded to Main.
        return !ready.get() ? -1 : Main.setData(key, value);
    }

    /**
     * Cached query ID, filled either by the InitThread listener or by the first getQueryId call.
     */
    static String queryId;

    public static String getQueryId(Context context, String storeId, String eventId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, storeId, eventId}, (Object)null, changeQuickRedirect, true, 15342, new Class[]{Context.class, String.class, String.class}, String.class);
        if(proxyResult.isSupported) {
            return (String)proxyResult.result;
        }
        if (!enabled.get()) return null;

        if (!started.get()) return null;

        if (!ready.get()) {
            return null;
        }

        // A cached non-empty value wins, so storeId and eventId are ignored once queryId is set.
        // An empty reply is stored but fetched again on the next call.
        if (TextUtils.isEmpty(queryId)) {
            queryId = Main.getQueryID(context, storeId, eventId);
        }
        return queryId;
    }

    public static Map getQueryIdMap(Context context, String store, String event, int uid, ShuMListener listener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, store, event, uid, listener}, (Object)null, changeQuickRedirect, true, 15343, new Class[]{Context.class, String.class, String.class, Integer.TYPE, ShuMListener.class}, Map.class);
        if(proxyResult.isSupported) {
            return (Map)proxyResult.result;
        }
        if (!enabled.get()) {
            return null;
        }

        if (!started.get()) {
            return null;
        }

        // The listener is passed to Main unchanged, and Main's map is returned as is.
        return !ready.get() ? null : Main.getQueryID(context, store, event, uid, listener);
    }
}
