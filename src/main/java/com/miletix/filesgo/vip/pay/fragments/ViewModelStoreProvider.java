package com.miletix.filesgo.vip.pay.fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * This supplies the store for the lazy view model in BasePayFragment. It uses the activity's
 * store, so the model is shared by the activity and every fragment that uses that store, and it
 * outlives any single fragment.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    final Fragment fragment;

    public ViewModelStoreProvider(Fragment fragment2) {
        super(0);
        this.fragment = fragment2;
    }

    @Override
    public Object invoke() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 45657, new Class[0], Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        return getViewModelStore();
    }

    public final ViewModelStore getViewModelStore() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 45658, new Class[0], ViewModelStore.class);
        if (proxy.isSupported) {
            return (ViewModelStore) proxy.result;
        }
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // must only run after attach.
        FragmentActivity requireActivity = this.fragment.requireActivity();
        ViewModelStore viewModelStore = requireActivity.getViewModelStore();
        return viewModelStore;
    }
}
