package com.ads.sdk;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Dispatches to its handlers in order. Each handler receives the chain as next, so calling next
 * moves to the following handler.
 */
public class CleanHandlerChain implements CleanHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final List<CleanHandler> handlers = new ArrayList<>();
    /**
     * Shared cursor: reset() must be called before each dispatch, or a later click starts mid-list
     * or hits the end.
     */
    private int index;

    public CleanHandlerChain addHandler(CleanHandler handler) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{handler}, this, changeQuickRedirect, false, 42943, new Class[]{CleanHandler.class}, CleanHandlerChain.class);
        if (result.isSupported) {
            return (CleanHandlerChain)result.result;
        }
        handlers.add(handler);
        return this;
    }

    public void reset() {
        index = 0;
    }

    @Override
    public void handle(Activity activity, CountProvider data, int requestCode, CleanHandler next) {
        if (PatchProxy.proxy(new Object[]{activity, data, new Integer(requestCode), next}, this, changeQuickRedirect, false, 42944, new Class[]{Activity.class, CountProvider.class, Integer.TYPE, CleanHandler.class}, Void.TYPE).isSupported) {
            return;
        }
        // Past the last handler with no match, the click is silently dropped.
        if (index == handlers.size()) {
            return;
        }

        CleanHandler currentHandler = handlers.get(index);
        // Incremented before delegating, so a re-entrant next call picks the following handler.
        index++;
        currentHandler.handle(activity, data, requestCode, this);
    }
}
