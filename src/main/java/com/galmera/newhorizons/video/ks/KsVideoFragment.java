package com.galmera.newhorizons.video.ks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ads.sdk.ContentItem;
import com.ads.sdk.ContentSource;
import com.ads.sdk.PosIdSource;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.galmera.newhorizons.util.FrameHost;
import com.galmera.newhorizons.util.Logger;
import com.galmera.newhorizons.video.VideoFragment;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Shows the KsAdSDK content page as a child fragment of this one; creating and releasing the view
 * is left to a FrameHost presenter.
 */
public final class KsVideoFragment extends VideoFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion companion = new Companion(null);
    private static final Logger logger = new Logger("KsVideoFragment");
    private final Lazy presenter = LazyKt.lazy((Function0) PresenterFactory.INSTANCE);

    public static final Logger getLogger() {
        return logger;
    }

    private final FrameHost getPresenter() {
        // Every method here first asks PatchProxy; when a patch installed through
        // changeQuickRedirect handles the call, its result is returned and the body below never
        // runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1971, new Class[0], FrameHost.class);
        return (FrameHost) (proxy.isSupported ? proxy.result : this.presenter.getValue());
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, viewGroup, savedInstanceState}, this, changeQuickRedirect, false, 1972, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // The layout comes from the presenter, with the container and saved state passed through
        // unchanged.
        return getPresenter().createView(inflater, viewGroup, savedInstanceState);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{view, bundle}, this, changeQuickRedirect, false, 1973, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkParameterIsNotNull(view, "view");
        // The item may be null; the scene id then falls back to 0 as the comment below says.
        ContentItem item = VideoFragment.Companion.findItem();
        ContentSource source = item != null ? item.getSource() : null;
        PosIdSource posIdSource = source instanceof PosIdSource ? (PosIdSource) source : null;
        // The scene id is the item's pos id; it falls back to 0 when missing or not numeric.
        String posId;
        Long parsedPosId;
        long sceneId;
        // The conditions short-circuit in order, so each later step only runs when the one before
        // it gave a non-null value.
        if (posIdSource != null && (posId = posIdSource.getPosId()) != null && (parsedPosId = kotlin.text.StringsKt.toLongOrNull(posId)) != null) {
            sceneId = parsedPosId;
        } else {
            sceneId = 0L;
        }
        KsScene build = new KsScene.Builder(sceneId).build();
        // A new content page is loaded on every view creation, so a recreated view gets its own
        // page and its own listeners.
        KsContentPage loadContentPage = KsAdSDK.getLoadManager().loadContentPage(build);
        Intrinsics.checkExpressionValueIsNotNull(loadContentPage, "KsAdSDK.getLoadManager().loadContentPage(adScene)");
        FrameHost presenter = getPresenter();
        Fragment fragment = loadContentPage.getFragment();
        Intrinsics.checkExpressionValueIsNotNull(fragment, "ksContentPage.fragment");
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
        // The child fragment manager ties the SDK fragment to this fragment rather than to the
        // activity, so it is torn down along with this fragment.
        presenter.attachChild(view, bundle, fragment, childFragmentManager);
        // Both listeners only write log lines; nothing in this class reacts to page or video
        // events.
        loadContentPage.setPageListener((KsContentPage.PageListener) new ContentPageListener());
        loadContentPage.setVideoListener((KsContentPage.VideoListener) new ContentVideoListener());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1974, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The framework's own teardown runs first, and the presenter releases its view afterwards.
        super.onDestroyView();
        getPresenter().releaseView();
    }

    /**
     * Logs each page transition at warning level with the item's position; the item is not stored
     * or changed.
     */
    public static final class ContentPageListener implements KsContentPage.PageListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        ContentPageListener() {
        }

        @Override // com.kwad.sdk.api.KsContentPage.PageListener
        public final void onPageEnter(KsContentPage.ContentItem contentItem) {
            if (PatchProxy.proxy(new Object[]{contentItem}, this, changeQuickRedirect, false, 1781, new Class[]{KsContentPage.ContentItem.class}, Void.TYPE).isSupported) {
                return;
            }
            Intrinsics.checkParameterIsNotNull(contentItem, "item");
            Logger.logWarnDefaults(KsVideoFragment.getLogger(), "[ContentPage] position: " + contentItem.position + "页面Enter", null, 2, null);
        }

        @Override // com.kwad.sdk.api.KsContentPage.PageListener
        public final void onPageResume(KsContentPage.ContentItem contentItem) {
            if (PatchProxy.proxy(new Object[]{contentItem}, this, changeQuickRedirect, false, 1782, new Class[]{KsContentPage.ContentItem.class}, Void.TYPE).isSupported) {
                return;
            }
            Intrinsics.checkParameterIsNotNull(contentItem, "item");
            Logger.logWarnDefaults(KsVideoFragment.getLogger(), "[ContentPage] position: " + contentItem.position + "页面Resume", null, 2, null);
        }

        @Override // com.kwad.sdk.api.KsContentPage.PageListener
        public final void onPagePause(KsContentPage.ContentItem contentItem) {
            if (PatchProxy.proxy(new Object[]{contentItem}, this, changeQuickRedirect, false, 1783, new Class[]{KsContentPage.ContentItem.class}, Void.TYPE).isSupported) {
                return;
            }
            Intrinsics.checkParameterIsNotNull(contentItem, "item");
            Logger.logWarnDefaults(KsVideoFragment.getLogger(), "[ContentPage] position: " + contentItem.position + "页面Pause", null, 2, null);
        }

        @Override // com.kwad.sdk.api.KsContentPage.PageListener
        public final void onPageLeave(KsContentPage.ContentItem contentItem) {
            if (PatchProxy.proxy(new Object[]{contentItem}, this, changeQuickRedirect, false, 1784, new Class[]{KsContentPage.ContentItem.class}, Void.TYPE).isSupported) {
                return;
            }
            Intrinsics.checkParameterIsNotNull(contentItem, "item");
            Logger.logWarnDefaults(KsVideoFragment.getLogger(), "[ContentPage] position: " + contentItem.position + "页面Leave", null, 2, null);
        }
    }

    /**
     * Logs each playback event at warning level with the item's position and keeps no playback
     * state.
     */
    public static final class ContentVideoListener implements KsContentPage.VideoListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        ContentVideoListener() {
        }

        @Override // com.kwad.sdk.api.KsContentPage.VideoListener
        public final void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
            if (PatchProxy.proxy(new Object[]{contentItem}, this, changeQuickRedirect, false, 2001, new Class[]{KsContentPage.ContentItem.class}, Void.TYPE).isSupported) {
                return;
            }
            Intrinsics.checkParameterIsNotNull(contentItem, "item");
            Logger.logWarnDefaults(KsVideoFragment.getLogger(), "[ContentPage] position: " + contentItem.position + "视频PlayStart", null, 2, null);
        }

        @Override // com.kwad.sdk.api.KsContentPage.VideoListener
        public final void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
            if (PatchProxy.proxy(new Object[]{contentItem}, this, changeQuickRedirect, false, 2002, new Class[]{KsContentPage.ContentItem.class}, Void.TYPE).isSupported) {
                return;
            }
            Intrinsics.checkParameterIsNotNull(contentItem, "item");
            Logger.logWarnDefaults(KsVideoFragment.getLogger(), "[ContentPage] position: " + contentItem.position + "视频PlayPaused", null, 2, null);
        }

        @Override // com.kwad.sdk.api.KsContentPage.VideoListener
        public final void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
            if (PatchProxy.proxy(new Object[]{contentItem}, this, changeQuickRedirect, false, 2003, new Class[]{KsContentPage.ContentItem.class}, Void.TYPE).isSupported) {
                return;
            }
            Intrinsics.checkParameterIsNotNull(contentItem, "item");
            Logger.logWarnDefaults(KsVideoFragment.getLogger(), "[ContentPage] position: " + contentItem.position + "视频PlayResume", null, 2, null);
        }

        @Override // com.kwad.sdk.api.KsContentPage.VideoListener
        public final void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
            if (PatchProxy.proxy(new Object[]{contentItem}, this, changeQuickRedirect, false, 2004, new Class[]{KsContentPage.ContentItem.class}, Void.TYPE).isSupported) {
                return;
            }
            Intrinsics.checkParameterIsNotNull(contentItem, "item");
            Logger.logWarnDefaults(KsVideoFragment.getLogger(), "[ContentPage] position: " + contentItem.position + "视频PlayCompleted", null, 2, null);
        }

        @Override // com.kwad.sdk.api.KsContentPage.VideoListener
        public final void onVideoPlayError(KsContentPage.ContentItem contentItem, int what, int extra) {
            if (PatchProxy.proxy(new Object[]{contentItem, new Integer(what), new Integer(extra)}, this, changeQuickRedirect, false, 2005, new Class[]{KsContentPage.ContentItem.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Only the position is logged; the two int arguments do not appear in the message.
            Intrinsics.checkParameterIsNotNull(contentItem, "item");
            Logger.logWarnDefaults(KsVideoFragment.getLogger(), "[ContentPage] position: " + contentItem.position + "视频PlayError", null, 2, null);
        }
    }

    /**
     * Supplies the presenter for each KsVideoFragment through the shared INSTANCE.
     */
    public static final class PresenterFactory extends Lambda implements Function0 {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final PresenterFactory INSTANCE = new PresenterFactory();

        PresenterFactory() {
            super(0);
        }

        public final FrameHost createPresenter() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1850, new Class[0], FrameHost.class);
            // Unless a patch supplies one, each call returns a new FrameHost, so presenters are
            // never shared between fragments through this factory.
            return proxy.isSupported ? (FrameHost) proxy.result : new FrameHost();
        }

        @Override // com.bx.adsdk.dvs
        public final Object invoke() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1849, new Class[0], Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
            // invoke() is the entry point for the presenter field and always delegates to
            // createPresenter().
            return createPresenter();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The argument is ignored; this constructor only delegates to the private one, and the
         * companion holds no state.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
