package com.miletix.filesgo.ui.cleaner.image;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Supplies the activity's default view model factory. This matches StoreLookup, so both the store
 * and the factory come from the same activity.
 */
public final class FactoryLookup extends Lambda implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    final Fragment fragment;

    @Override
    public Object invoke() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45444, new Class[0], Object.class);
        return result.isSupported ? result.result : this.getViewModelFactory();
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45445, new Class[0], ViewModelProvider.Factory.class);
        if (result.isSupported)
            return (ViewModelProvider.Factory) result.result;
        // requireActivity throws when the fragment is detached, so this runs only while it is
        // attached.
        FragmentActivity activity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
        return factory;
    }

    public FactoryLookup(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
