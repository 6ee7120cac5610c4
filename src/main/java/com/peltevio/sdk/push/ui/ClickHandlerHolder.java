package com.peltevio.sdk.push.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashSet;

public class ClickHandlerHolder {

    private static PushClickHandler handler;

    /**
     * Null until setHandler runs. Each setHandler call replaces it with a new empty set and drops
     * earlier close types, so readers must check for null.
     */
    public volatile static HashSet<Integer> closeTypes;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void setHandler(PushClickHandler pushClickHandler) {
        if (PatchProxy.proxy(new Object[]{pushClickHandler}, null, changeQuickRedirect, true, 12375, new Class[]{PushClickHandler.class}, Void.TYPE).isSupported) {
            return;
        }
        handler = pushClickHandler;
        closeTypes = new HashSet<>();
    }

    public static PushClickHandler getHandler() {
        return handler;
    }
}
