package com.miletix.filesgo.ui.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Moves the attached view vertically in step with the AppBarLayout it depends on, at 2.8 times the
 * bar's movement.
 */
public class MainScollBehavior extends androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior<View> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final boolean initialized = false;

    public MainScollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, child, dependency}, this, changeQuickRedirect, false, 42655, new Class[]{CoordinatorLayout.class, View.class, View.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // For example, a bar at y = -50 gives translationY -140. Returning true tells
        // CoordinatorLayout that the child's position changed.
        child.setTranslationY((float) (dependency.getY() * 2.8));
        return true;
    }

}
