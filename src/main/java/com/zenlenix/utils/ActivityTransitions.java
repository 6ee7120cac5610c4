package com.zenlenix.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.core.app.ActivityCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Helpers for starting activities and choosing transition durations. isCompatEnabled returns
 * false, so the compat branches are not taken.
 */
public class ActivityTransitions {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static long cachedDuration = -1L;

    public ActivityTransitions() {
    }

    public static void startActivity(Activity activity, Intent intent, Bundle options) {
        if (PatchProxy.proxy(new Object[]{activity, intent, options}, (Object)null, changeQuickRedirect, true, 37069, new Class[]{Activity.class, Intent.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        // The options bundle is passed on only on the compat path; otherwise it is dropped.
        if (isCompatEnabled()) {
            ActivityCompat.startActivity(activity, intent, options);
        } else {
            activity.startActivity(intent);
        }

    }

    /**
     * Returns a duration in milliseconds. Non-shared transitions always get 100. Shared ones get
     * the cached value, the window's shared element enter duration, or 300 as a fallback.
     */
    public static long getTransitionDuration(Window window, boolean sharedElement) {
        Object[] args = new Object[]{window, Byte.valueOf((byte)(sharedElement ? 1 : 0))};
        PatchProxyResult result = PatchProxy.proxy(args, (Object)null, changeQuickRedirect, true, 37070, new Class[]{Window.class, Boolean.TYPE}, Long.TYPE);
        if (result.isSupported) {
            return ((Long)result.result).longValue();
        } else {
            long duration;
            if (!sharedElement) {
                duration = 100L;
                return duration;
            } else if (cachedDuration > 0L) {
                return cachedDuration;
            } else if (!isCompatEnabled()) {
                return 300L;
            } else {
                try {
                    duration = window.getSharedElementEnterTransition().getDuration();
                    // Only a positive duration is cached. A value below 300 or above 600 is cached
                    // as 300, so later calls get a value from 300 to 600.
                    if (duration > 0L) {
                        cachedDuration = duration;
                        if (duration < 300L) {
                            cachedDuration = 300L;
                        } else if (duration > 600L) {
                            cachedDuration = 300L;
                        }

                        return duration;
                    }
                } catch (Exception ignored) {
                }

                return 300L;
            }
        }
    }

    public static boolean isCompatEnabled() {
        return false;
    }
}
