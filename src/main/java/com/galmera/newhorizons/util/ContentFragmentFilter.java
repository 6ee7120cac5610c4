package com.galmera.newhorizons.util;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.galmera.newhorizons.ContentFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Predicate for findFragment: matches only ContentFragment instances.
 */
public final class ContentFragmentFilter extends Lambda implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ContentFragmentFilter INSTANCE = new ContentFragmentFilter();

    @Override
    public final Object invoke(Object candidate) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{candidate}, this, changeQuickRedirect, false, 1941, new Class[]{Object.class}, Object.class);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        // Boolean is boxed because the generic invoke signature returns Object.
        return Boolean.valueOf(matchesContentFragment((Fragment) candidate));
    }

    public final boolean matchesContentFragment(Fragment fragment) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 1942, new Class[]{Fragment.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        Intrinsics.checkParameterIsNotNull(fragment, "it");
        return fragment instanceof ContentFragment;
    }

    ContentFragmentFilter() {
        super(1);
    }
}
