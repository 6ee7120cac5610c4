package com.syvidor.applock.utils;

import com.ads.sdk.CompatUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class ActionCounter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = ActionCounter.class.getSimpleName();
    private static ActionCounter sInstance = null;
    private final Map<Integer, Integer> counts = new HashMap();
    private static String lastTag;
    /**
     * Sleeps ten seconds on whatever thread runs it, then acts only if no action is being counted;
     * any exception, including interruption, is swallowed.
     */
    private final Runnable delayedCheck = new Runnable() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34115, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            try {
                Thread.sleep(10000);
                if (ActionCounter.this.counts.size() == 0) {
                    CompatUtils.getPlatformId();
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Lazy singleton; synchronized so concurrent first calls build only one instance.
     */
    private static final synchronized ActionCounter getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34265, new Class[0], ActionCounter.class);
        if (result.isSupported) {
            return (ActionCounter) result.result;
        }
        if (sInstance == null) {
            sInstance = new ActionCounter();
        }
        return sInstance;
    }

    private ActionCounter() {
    }

    public static synchronized void increment(String tag, Integer actionId) {
        synchronized (ActionCounter.class) {
            if (PatchProxy.proxy(new Object[]{tag, actionId}, null, changeQuickRedirect, true, 34266, new Class[]{String.class, Integer.class}, Void.TYPE).isSupported) {
                return;
            }
            ActionCounter actionCounter = getInstance();
            // A missing key means a count of zero, so the first increment stores 1.
            if (actionCounter.counts.get(actionId) == null) {
                actionCounter.counts.put(actionId, 1);
            } else {
                actionCounter.counts.put(actionId, Integer.valueOf(actionCounter.counts.get(actionId).intValue() + 1));
            }
        }
    }

    public static synchronized void decrement(String tag, Integer actionId, String frompath) {
        synchronized (ActionCounter.class) {
            if (PatchProxy.proxy(new Object[]{tag, actionId, frompath}, null, changeQuickRedirect, true, 34267, new Class[]{String.class, Integer.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            ActionCounter actionCounter = getInstance();
            Integer num = actionCounter.counts.get(actionId);
            if (num != null) {
                // Counts never go below 1 in the map: reaching zero removes the key, so an empty
                // map means nothing is outstanding. Decrementing an unknown id does nothing to the
                // map.
                if (num.intValue() > 1) {
                    actionCounter.counts.put(actionId, Integer.valueOf(num.intValue() - 1));
                } else {
                    actionCounter.counts.remove(actionId);
                }
            }
            // Recorded even when actionId had no count.
            lastTag = frompath;
        }
    }
}
