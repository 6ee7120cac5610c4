package com.ads.sdk;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class EasyGuideLayerController implements LayerView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public com.github.easyguide.layer.a currentLayer;
    public FrameLayout parentView;

    /**
     * Static accessor that lets the posted Runnable in show() reach the private getContext().
     */
    public static final Context contextOf(EasyGuideLayerController easyGuideLayerController) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{easyGuideLayerController}, null, changeQuickRedirect, true, 10279, new Class[]{EasyGuideLayerController.class}, Context.class);
        if (proxy.isSupported) {
            return (Context) proxy.result;
        }
        return easyGuideLayerController.getContext();
    }

    /**
     * Throws UninitializedPropertyAccessException until setCurrentLayer has been called.
     */
    public final com.github.easyguide.layer.a getCurrentLayer() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10271, new Class[0], com.github.easyguide.layer.a.class);
        if (proxy.isSupported) {
            return (com.github.easyguide.layer.a) proxy.result;
        }
        com.github.easyguide.layer.a layer = this.currentLayer;
        if (layer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentLayer");
        }
        return layer;
    }

    @Override // com.ads.sdk.LayerView
    public final void setCurrentLayer(com.github.easyguide.layer.a layer) {
        if (PatchProxy.proxy(new Object[]{layer}, this, changeQuickRedirect, false, 10272, new Class[]{com.github.easyguide.layer.a.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null is rejected with an exception, so the field, once set, never goes back to null.
        Intrinsics.checkNotNullParameter(layer, "<set-?>");
        this.currentLayer = layer;
    }

    /**
     * Throws UninitializedPropertyAccessException until setParentView has been called.
     */
    public final FrameLayout getParentView() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10273, new Class[0], FrameLayout.class);
        if (proxy.isSupported) {
            return (FrameLayout) proxy.result;
        }
        FrameLayout frameLayout = this.parentView;
        if (frameLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("parentView");
        }
        return frameLayout;
    }

    @Override // com.ads.sdk.LayerView
    public final void setParentView(FrameLayout frameLayout) {
        if (PatchProxy.proxy(new Object[]{frameLayout}, this, changeQuickRedirect, false, 10274, new Class[]{FrameLayout.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(frameLayout, "<set-?>");
        this.parentView = frameLayout;
    }

    private final Context getContext() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10275, new Class[0], Context.class);
        if (proxy.isSupported) {
            return (Context) proxy.result;
        }
        // The context always comes from the parent view, so it needs parentView to be set.
        return getParentView().getContext();
    }

    @Override // com.ads.sdk.LayerView
    public final void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10276, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The add is posted to the parent's queue rather than done inline. The layer is read when
        // the Runnable runs, so a setCurrentLayer in between changes what is shown.
        getParentView().post(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public final void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10270, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                FrameLayout parentView = EasyGuideLayerController.this.getParentView();
                com.github.easyguide.layer.a currentLayer = EasyGuideLayerController.this.getCurrentLayer();
                Context context = EasyGuideLayerController.contextOf(EasyGuideLayerController.this);
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // -1 is MATCH_PARENT, so the layer view fills the parent in both directions.
                parentView.addView(currentLayer.a(context), new FrameLayout.LayoutParams(-1, -1));
                // e() is called only after the layer's view has been added to the parent.
                EasyGuideLayerController.this.getCurrentLayer().e();
            }
        });
    }

    @Override // com.ads.sdk.LayerView
    public final void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10277, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // d() runs first, before the view is fetched or the current layer changes.
        getCurrentLayer().d();
        com.github.easyguide.layer.a currentLayer = getCurrentLayer();
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // The view is taken before any switch to the next layer. Afterwards getCurrentLayer()
        // would return the next layer instead.
        View hollowLayoutView = currentLayer.a(context);
        com.github.easyguide.layer.a nextLayer = getCurrentLayer().c();
        // With no next layer, the dismissed layer stays as currentLayer and nothing else is shown.
        if (nextLayer != null) {
            setCurrentLayer(nextLayer);
            show();
        }
        // show() only posts its work. When dismiss runs on the UI thread, this removal therefore
        // happens before the next layer's view is added.
        getParentView().removeView(hollowLayoutView);
    }
}
