package com.galmera.newhorizons.util;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import com.galmera.newhorizons.ContentFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Implemented by fragments that want first refusal on the back press; returning true means the
 * press was consumed.
 */
public interface BackPressHandler {
    public static final BackPressHelper companion = BackPressHelper.INSTANCE;

    boolean handleBackPress();

    public static boolean interceptOnBackPressed(AppCompatActivity appCompatActivity) {
        return companion.interceptOnBackPressed(appCompatActivity);
    }
    final class BackPressHelper {
        public static ChangeQuickRedirect changeQuickRedirect;
        static final BackPressHelper INSTANCE = new BackPressHelper();

        private BackPressHelper() {
        }
        public final boolean interceptOnBackPressed(AppCompatActivity appCompatActivity) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{appCompatActivity}, this, changeQuickRedirect, false, 1967, new Class[]{AppCompatActivity.class}, Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
            Intrinsics.checkParameterIsNotNull(appCompatActivity, "$this$interceptOnBackPressed");
            // Mutable holder the capture callback writes into, because the lambda cannot assign
            // this local directly.
            Ref.ObjectRef objectRef = new Ref.ObjectRef();
            objectRef.element = null;
            FragmentManager supportFragmentManager = appCompatActivity.getSupportFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");
            // The filter selects a ContentFragment and the capture stores it; if none is found the
            // holder stays null.
            ViewUtilsKt.findFragment(supportFragmentManager, ContentFragmentFilter.INSTANCE, (Function1) new ContentFragmentCapture(objectRef));
            Fragment fragment = null;
            ContentFragment contentFragment = (ContentFragment) objectRef.element;
            if (contentFragment != null) {
                // Only the ContentFragment's current child is asked, not the ContentFragment
                // itself.
                fragment = contentFragment.getCurrentFragment();
            }
            if (fragment instanceof BackPressHandler) {
                return ((BackPressHandler) fragment).handleBackPress();
            }
            // False when there is no ContentFragment or its current child does not implement
            // BackPressHandler, letting the activity do its default back handling.
            return false;

        }
    }
}
