package com.ads.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * A static forwarder to a single handler. While no handler is set, the calls do nothing and the
 * getters return null.
 */
public class AdEventBridge {
    public static AdEventHandler handler;

    public interface AdEventHandler {
        Intent createIntent(Context context);

        Intent createOtherIntent(Context context);

        void dispatchEvent(int i, Bundle bundle);

        String getTag();

        void initialize(Context context);
    }

    public static String getTag() {
        if (handler != null) {
            return handler.getTag();
        }
        return null;
    }

    public static void dispatchEvent(int type, Bundle extra) {
        if (handler != null) {
            handler.dispatchEvent(type, extra);
        }
    }

    public static void initialize(Context ctx) {
        if (handler != null) {
            handler.initialize(ctx);
        }
    }

    /**
     * Replaces any previous handler. Passing null turns forwarding off.
     */
    public static void setHandler(AdEventHandler h) {
        handler = h;
    }

    public static Intent createIntent(Context ctx) {
        if (handler != null) {
            return handler.createIntent(ctx);
        }
        return null;
    }

    public static Intent createOtherIntent(Context ctx) {
        if (handler != null) {
            return handler.createOtherIntent(ctx);
        }
        return null;
    }
}
