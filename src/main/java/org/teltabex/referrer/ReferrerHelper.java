package org.teltabex.referrer;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds only an empty init hook.
 */
public class ReferrerHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This is a no-op, so nothing depends on when it is called.
     */
    public static void init(Context context) {
    }
}
