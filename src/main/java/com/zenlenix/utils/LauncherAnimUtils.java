package com.zenlenix.utils;

import android.animation.ObjectAnimator;
import android.util.Log;
import android.util.Property;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Thin wrappers over ObjectAnimator.ofFloat that refuse a null target.
 */
public class LauncherAnimUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LauncherAnimUtils() {
    }

    public static ObjectAnimator createAnimator(Object target, Property property, float... values) {
        Object[] args = new Object[]{target, property, values};
        PatchProxyResult result = PatchProxy.proxy(args, (Object)null, changeQuickRedirect, true, 36551, new Class[]{Object.class, Property.class, float[].class}, ObjectAnimator.class);
        if (result.isSupported) {
            return (ObjectAnimator)result.result;
        } else {
            // A null target is logged with its stack trace under the tag LauncherAnimUtils and
            // then thrown. The caller fails here instead of later when the animator runs.
            if (target == null) {
                RuntimeException e = new RuntimeException();
                Log.i("LauncherAnimUtils", "[catch]", e);
                throw e;
            } else {
                return ObjectAnimator.ofFloat(target, property, values);
            }
        }
    }

    /**
     * Same as createAnimator, but the property is given by name and resolved on the target at
     * runtime.
     */
    public static ObjectAnimator createAnimatorByName(Object target, String propertyName, float... values) {
        Object[] args = new Object[]{target, propertyName, values};
        PatchProxyResult result = PatchProxy.proxy(args, (Object)null, changeQuickRedirect, true, 36552, new Class[]{Object.class, String.class, float[].class}, ObjectAnimator.class);
        if (result.isSupported) {
            return (ObjectAnimator)result.result;
        } else if (target == null) {
            RuntimeException e = new RuntimeException();
            Log.i("LauncherAnimUtils", "[catch]", e);
            throw e;
        } else {
            return ObjectAnimator.ofFloat(target, propertyName, values);
        }
    }
}
