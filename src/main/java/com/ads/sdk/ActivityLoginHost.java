package com.ads.sdk;

import android.app.Activity;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Login host backed by an activity.
 */
public class ActivityLoginHost implements LoginHost {
    public static ChangeQuickRedirect changeQuickRedirect;
    Activity activity;

    public ActivityLoginHost(Context context) {
        // The cast throws if the context is not an Activity.
        this.activity = (Activity) context;
    }

    public Context getContext() {
        return this.activity;
    }

    /**
     * Finishing state comes from the activity, letting handlers skip work on a closing screen.
     */
    public boolean isHostFinishing() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18758, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return this.activity.isFinishing();
    }
}
