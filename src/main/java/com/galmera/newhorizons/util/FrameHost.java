package com.galmera.newhorizons.util;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;
import com.galmera.newhorizons.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Holds a single frame layout and swaps one child fragment into its root container.
 */
public final class FrameHost {
    public static ChangeQuickRedirect changeQuickRedirect;

    private View rootView;

    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 1771, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (patchProxyResult.isSupported) {
            return (View) patchProxyResult.result;
        }
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // Inflated with attachToRoot false so the caller decides where the view is attached; the
        // reference is kept until releaseView.
        rootView = layoutInflater.inflate(R.layout.layout_frame, viewGroup, false);
        View rootView = this.rootView;
        Intrinsics.checkExpressionValueIsNotNull(rootView, "inflater.inflate(R.layou…alse).also { _root = it }");
        return rootView;
    }

    public final void attachChild(View view, Bundle bundle, Fragment fragment, FragmentManager fragmentManager) {
        if (PatchProxy.proxy(new Object[]{view, bundle, fragment, fragmentManager}, this, changeQuickRedirect, false, 1772, new Class[]{View.class, Bundle.class, Fragment.class, FragmentManager.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(fragment, "delegate");
        Intrinsics.checkParameterIsNotNull(fragmentManager, "childFragmentManager");

        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(beginTransaction, "childFragmentManager.beginTransaction()");
        // replace removes whatever fragment currently occupies R.id.root, so calling this again
        // swaps the child rather than stacking it.
        beginTransaction.replace(R.id.root, fragment);
        // State loss is allowed, so this may be called after onSaveInstanceState without throwing;
        // the transaction can be lost if the host is later restored.
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * Drops the view reference so the inflated hierarchy is not held beyond the host's view
     * lifetime.
     */
    public final void releaseView() {
        rootView = null;
    }
}
