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
 * Writes the matched ContentFragment into the holder for KeyDownHelper.
 */
public final class KeyContentFragmentCapture extends Lambda implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    final Ref.ObjectRef ref;

    @Override
    public final Object invoke(Object candidate) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{candidate}, this, changeQuickRedirect, false, 1991, new Class[]{Object.class}, Object.class);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        storeContentFragment((Fragment) candidate);
        // The shared unit value satisfies invoke's Object return type.
        return Unit.INSTANCE;
    }

    public final void storeContentFragment(Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 1992, new Class[]{Fragment.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkParameterIsNotNull(fragment, "it");
        // Relies on KeyContentFragmentFilter having matched; a later match overwrites an earlier
        // one.
        this.ref.element = (ContentFragment) fragment;
    }
    KeyContentFragmentCapture(Ref.ObjectRef ref) {
        super(1);
        this.ref = ref;
    }
}
