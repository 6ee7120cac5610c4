package com.galmera.newhorizons.util;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import com.galmera.newhorizons.ContentFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Callback for findFragment that records the matched fragment into the shared holder.
 */
public final class ContentFragmentCapture extends Lambda implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    final Ref.ObjectRef ref;

    @Override
    public final Object invoke(Object candidate) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{candidate}, this, changeQuickRedirect, false, 1768, new Class[]{Object.class}, Object.class);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        storeContentFragment((Fragment) candidate);
        // Returns the shared unit value because invoke must return Object.
        return Unit.INSTANCE;
    }

    public final void storeContentFragment(Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 1769, new Class[]{Fragment.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkParameterIsNotNull(fragment, "it");
        // The cast assumes ContentFragmentFilter ran first; a non-ContentFragment here throws
        // ClassCastException. With several matches, whichever is stored last wins.
        this.ref.element = (ContentFragment) fragment;
    }
    ContentFragmentCapture(Ref.ObjectRef ref) {
        super(1);
        this.ref = ref;
    }
}
