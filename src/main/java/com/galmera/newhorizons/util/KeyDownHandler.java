package com.galmera.newhorizons.util;

import android.view.KeyEvent;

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
 * Implemented by fragments that want to handle key events before the activity; returning true
 * consumes the event.
 */
public interface KeyDownHandler {
    public static final KeyDownHelper companion = KeyDownHelper.INSTANCE;

    boolean handleKeyDown(int i, KeyEvent keyEvent);

    public static boolean interceptOnKeyDown(AppCompatActivity appCompatActivity, int keyCode, KeyEvent event) {
        return companion.interceptOnKeyDown(appCompatActivity, keyCode, event);
    }


    final class KeyDownHelper {
        public static ChangeQuickRedirect changeQuickRedirect;
        static final KeyDownHelper INSTANCE = new KeyDownHelper();

        private KeyDownHelper() {
        }

        public final boolean interceptOnKeyDown(AppCompatActivity appCompatActivity, int keyCode, KeyEvent keyEvent) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{appCompatActivity, Integer.valueOf(keyCode), keyEvent}, this, changeQuickRedirect, false, 1968, new Class[]{AppCompatActivity.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
            Intrinsics.checkParameterIsNotNull(appCompatActivity, "$this$interceptOnKeyDown");
            // The event must be non-null, but keyCode is passed through unchecked.
            Intrinsics.checkParameterIsNotNull(keyEvent, "event");
            Ref.ObjectRef objectRef = new Ref.ObjectRef();
            objectRef.element = null;
            FragmentManager supportFragmentManager = appCompatActivity.getSupportFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");
            // Same lookup as back handling: the filter matches ContentFragment and the capture
            // stores it into objectRef.
            ViewUtilsKt.findFragment(supportFragmentManager, KeyContentFragmentFilter.INSTANCE, (Function1) new KeyContentFragmentCapture(objectRef));
            Fragment fragment = null;
            ContentFragment contentFragment = (ContentFragment) objectRef.element;
            if (contentFragment != null) {
                fragment = contentFragment.getCurrentFragment();
            }
            // Only the ContentFragment's current child is consulted; anything else falls through
            // to false so the activity handles the key.
            if (fragment instanceof KeyDownHandler) {
                return ((KeyDownHandler) fragment).handleKeyDown(keyCode, keyEvent);
            }
            return false;

        }
    }
}
