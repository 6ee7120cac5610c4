package com.miletix.filesgo.vip.pay.fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * This supplies the factory for the lazy view model in BasePayFragment. It is the host activity's
 * default factory, matching the activity store used by ViewModelStoreProvider.
 */
public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    final Fragment fragment;

    public ViewModelFactoryProvider(Fragment fragment2) {
        super(0);
        this.fragment = fragment2;
    }

    @Override
    public Object invoke() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 45611, new Class[0], Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        return getViewModelFactory();
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 45612, new Class[0], ViewModelProvider.Factory.class);
        if (proxy.isSupported) {
            return (ViewModelProvider.Factory) proxy.result;
        }
        // This throws IllegalStateException before attach or after detach, because requireActivity
        // needs a host activity.
        FragmentActivity requireActivity = this.fragment.requireActivity();
        ViewModelProvider.Factory defaultViewModelProviderFactory = requireActivity.getDefaultViewModelProviderFactory();
        return defaultViewModelProviderFactory;
    }
}
