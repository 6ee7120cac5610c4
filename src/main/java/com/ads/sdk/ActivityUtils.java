package com.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityUtils {
    /**
     * Walks up the parent chain until a view's context is an Activity, because a view's own
     * context may be a wrapper.
     */
    public static Activity getActivityFromView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, 7496, new Class[]{View.class}, Activity.class)) {
            return (Activity) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, 7496, new Class[]{View.class}, Activity.class);
        } else {
            Activity activity = null;
            try {

                // Stops at a parent that is not a View, such as the root. A null view or any
                // exception gives null.
                while (true) {
                    Context context = view.getContext();
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                        break;
                    }
                    if (view.getParent() == null || !(view.getParent() instanceof View)) {
                        break;
                    }
                    view = (View) view.getParent();
                }

            } catch (Exception e) {
            }

            return activity;
        }
    }

    public static String getActivityName(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 7497, new Class[]{Activity.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, 7497, new Class[]{Activity.class}, String.class);
        } else {
            // Fully qualified class name. The activity must not be null.
            return activity.getClass().getName();
        }
    }

    public static String getActivityNameFromView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, 7498, new Class[]{View.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, 7498, new Class[]{View.class}, String.class);
        } else {
            Activity activity = getActivityFromView(view);
            // Returns null when no Activity is found in the view hierarchy.
            return null == activity ? null : getActivityName(activity);
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
