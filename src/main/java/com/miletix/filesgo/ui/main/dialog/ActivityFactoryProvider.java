package com.miletix.filesgo.ui.main.dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Supplies the host activity's default factory, to match the activity-scoped store used for the
 * same ViewModel.
 */
public final class ActivityFactoryProvider extends Lambda implements Function0 {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ActivityFactoryProvider(Fragment $fragment) {
        super(0);
        this.fragment = $fragment;
    }

    public final ViewModelProvider.Factory provideFactory() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45507, new Class[0], ViewModelProvider.Factory.class);
        if (result.isSupported) {
            return (ViewModelProvider.Factory) result.result;
        }
        // Like the store provider, this needs the fragment attached, otherwise requireActivity
        // throws.
        FragmentActivity requireActivity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        ViewModelProvider.Factory defaultViewModelProviderFactory = requireActivity.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }

    @Override
    public Object invoke() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45506, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return provideFactory();
    }

    final Fragment fragment;
}
