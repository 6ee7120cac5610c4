package com.ads.sdk;

import android.content.Context;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Base for handlers that perform a named action with a bundle.
 */
public abstract class ActionHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void perform(Context context, String action, Bundle bundle);
}
