package com.miletix.filesgo.ui.main.dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Supplies the host activity's ViewModelStore, so the IAPViewModel is shared with the activity
 * rather than scoped to this dialog.
 */
public final class ActivityStoreProvider extends Lambda implements Function0 {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ActivityStoreProvider(Fragment $fragment) {
        super(0);
        this.fragment = $fragment;
    }

    public final ViewModelStore provideStore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45502, new Class[0], ViewModelStore.class);
        if (result.isSupported) {
            return (ViewModelStore) result.result;
        }
        // requireActivity throws if the fragment is not attached, so this may be invoked only
        // after attach.
        FragmentActivity requireActivity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        ViewModelStore viewModelStore = requireActivity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }

    @Override
    public Object invoke() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45501, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return provideStore();
    }

    final Fragment fragment;
}
