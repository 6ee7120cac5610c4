package com.miletix.filesgo.ui.cleaner.image;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Supplies the activity's ViewModelStore. View models created with it are shared at activity
 * scope, not tied to one fragment.
 */
public final class StoreLookup extends Lambda implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    final Fragment fragment;

    @Override
    public Object invoke() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45394, new Class[0], Object.class);
        return result.isSupported ? result.result : this.getViewModelStore();
    }

    public final ViewModelStore getViewModelStore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45395, new Class[0], ViewModelStore.class);
        if (result.isSupported)
            return (ViewModelStore) result.result;
        // requireActivity throws when the fragment is detached. The lazy view model must therefore
        // not be resolved before onAttach.
        FragmentActivity activity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        ViewModelStore store = activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
        return store;
    }

    public StoreLookup(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
