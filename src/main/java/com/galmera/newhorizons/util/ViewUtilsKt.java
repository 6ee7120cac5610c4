package com.galmera.newhorizons.util;

import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Static helpers for converting units and searching fragment trees.
 */
public final class ViewUtilsKt {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final float dpToPx(float f, DisplayMetrics displayMetrics) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(f), displayMetrics}, null, changeQuickRedirect, true, 1860, new Class[]{Float.TYPE, DisplayMetrics.class}, Float.TYPE);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        }
        Intrinsics.checkNotNullParameter(displayMetrics, "displayMetrics");
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the result is f scaled by the display density;
        // at density 2.0, 8dp gives 16px.
        return TypedValue.applyDimension(1, f, displayMetrics);
    }

    /**
     * Depth-first, pre-order search: each fragment is tested before its children, and the first
     * match ends the search at that level.
     */
    public static final void findFragment(FragmentManager fragmentManager, Function1<? super Fragment, Boolean> predicate, Function1<? super Fragment, Unit> found) {
        if (PatchProxy.proxy(new Object[]{fragmentManager, predicate, found}, null, changeQuickRedirect, true, 1861, new Class[]{FragmentManager.class, Function1.class, Function1.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(fragmentManager, "$this$findFragment");
        Intrinsics.checkNotNullParameter(predicate, "predicate");
        Intrinsics.checkNotNullParameter(found, "found");
        for (Fragment f : fragmentManager.getFragments()) {
            Intrinsics.checkNotNullExpressionValue(f, "f");
            if (predicate.invoke(f).booleanValue()) {
                found.invoke(f);
                // The return only leaves this level. A match inside a child manager returns to the
                // parent loop, which then keeps scanning siblings, so found can run more than
                // once.
                return;
            }
            FragmentManager childFragmentManager = f.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "f.childFragmentManager");
            // Recursion depth equals fragment nesting depth; a manager with no fragments makes the
            // loop do nothing.
            findFragment(childFragmentManager, predicate, found);
        }
    }
}
