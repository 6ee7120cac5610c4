package com.galmera.newhorizons.util;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import com.galmera.newhorizons.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Wraps a content layout with loading and error overlays; the show/hide methods keep at most one
 * of these overlays visible.
 */
public final class LoadingStateLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private View rootView;
    private View loadingView;
    private View errorView;
    private View retryButton;
    private View contentView;

    // 供外部读取已填充的内容视图
    public static final View getContentView(LoadingStateLayout layout) {
        return layout.contentView;
    }

    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle, int contentLayoutId) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle, Integer.valueOf(contentLayoutId)}, this, changeQuickRedirect, false, 1921, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class, Integer.TYPE}, View.class);
        if (patchProxyResult.isSupported) {
            return (View) patchProxyResult.result;
        }
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        rootView = layoutInflater.inflate(R.layout.layout_state, viewGroup, false);
        View view = rootView;
        ViewStub viewStub = (ViewStub) view.findViewById(R.id.contentStub);
        // The stub layout must be set before inflate; contentLayoutId replaces the stub in place.
        viewStub.setLayoutResource(contentLayoutId);
        contentView = viewStub.inflate();
        loadingView = view.findViewById(R.id.loadingPage);
        View loadingOverlay = loadingView;
        if (loadingOverlay != null) {
            // A no-op listener makes the overlay consume taps, so clicks do not reach the content
            // underneath.
            bindNoOpClick(loadingOverlay);
        }
        errorView = view.findViewById(R.id.errorPage);
        View errorOverlay = errorView;
        // Unlike the loading page, errorPage is assumed present; a layout without it throws a
        // NullPointerException here.
        bindNoOpClick(errorOverlay);
        retryButton = errorOverlay.findViewById(R.id.retry);
        Intrinsics.checkExpressionValueIsNotNull(view, "root");
        return view;
    }

    private final void bindNoOpClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1922, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        view.setOnClickListener(NoOpClickListener.INSTANCE);
    }

    /**
     * Shows loading and hides the error page; content visibility is never changed, and the
     * overlays only cover it.
     */
    public final void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1924, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View loadingOverlay = loadingView;
        boolean loadingShown = false;
        // Visibility is only set when it would actually change.
        if (loadingOverlay != null && (loadingOverlay.getVisibility() == View.VISIBLE)) {
            loadingShown = true;
        }
        if (loadingOverlay != null && !loadingShown) {
            loadingOverlay.setVisibility(View.VISIBLE);
        }
        View errorOverlay = errorView;
        boolean errorShown = false;
        if (errorOverlay != null && errorOverlay.getVisibility() == View.VISIBLE) {
            errorShown = true;
        }
        if (errorShown) {
            errorOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * Hides both overlays, which reveals the content.
     */
    public final void hideLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1925, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View loadingOverlay = loadingView;
        boolean loadingShown = false;
        if (loadingOverlay != null && loadingOverlay.getVisibility() == View.VISIBLE) {
            loadingShown = true;
        }
        if (loadingShown) {
            loadingOverlay.setVisibility(View.GONE);
        }
        View errorOverlay = errorView;
        boolean errorShown = false;
        if (errorOverlay != null && errorOverlay.getVisibility() == View.VISIBLE) {
            errorShown = true;
        }
        if (errorShown) {
            errorOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * A fresh retry listener is set on each call, replacing the previous one, so only the latest
     * action runs.
     */
    public final void showError(Function0<Unit> retryAction) {
        if (PatchProxy.proxy(new Object[]{retryAction}, this, changeQuickRedirect, false, 1926, new Class[]{Function0.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkParameterIsNotNull(retryAction, "retry");
        View retryView = retryButton;
        if (retryView != null) {
            // Retry goes through the global debounce, so a double tap triggers only one retry.
            retryView.setOnClickListener(new RetryClickListener(retryAction));
        }
        View loadingOverlay = loadingView;
        boolean loadingShown = false;
        if (loadingOverlay != null && loadingOverlay.getVisibility() == View.VISIBLE) {
            loadingShown = true;
        }
        if (loadingShown) {
            loadingOverlay.setVisibility(View.GONE);
        }
        View errorOverlay = errorView;
        boolean errorShown = false;
        if (errorOverlay != null && errorOverlay.getVisibility() == View.VISIBLE) {
            errorShown = true;
        }
        if (errorOverlay != null && !errorShown) {
            errorOverlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears every view reference; the show and hide methods null-check their views and become
     * no-ops afterwards.
     */
    public final void releaseViews() {
        loadingView = null;
        errorView = null;
        retryButton = null;
        contentView = null;
        rootView = null;
    }
}
