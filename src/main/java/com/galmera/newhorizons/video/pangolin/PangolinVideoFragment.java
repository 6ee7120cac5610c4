package com.galmera.newhorizons.video.pangolin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ads.sdk.ContentItem;
import com.ads.sdk.CodeSource;
import com.ads.sdk.ContentSource;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import com.ads.sdk.Lazy;
import com.ads.sdk.LazyHelperImpl;
import kotlin.jvm.internal.Intrinsics;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.galmera.newhorizons.DPWidgetFactory;
import com.galmera.newhorizons.util.BackPressHandler;
import com.galmera.newhorizons.util.FrameHost;
import com.galmera.newhorizons.util.Logger;
import com.galmera.newhorizons.video.VideoFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.Map;

/**
 * Video page that embeds the draw widget's fragment as a child and forwards visibility, back
 * presses and teardown to it. Every method first asks PatchProxy: when a patch claims the call,
 * the patched result is used and the body below is skipped.
 */
public final class PangolinVideoFragment extends VideoFragment implements BackPressHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion companion = new Companion(null);
    private static final Logger logger = new Logger("PangolinVideoFragment");

    /**
     * Built on first use through ControllerFactory, so each fragment gets its own FrameHost, and
     * only once.
     */
    private final Lazy controller = LazyHelperImpl.lazy((Function0) ControllerFactory.INSTANCE);
    private Fragment pendingFragment;
    private IDPWidget idpWidget;

    // Lets the draw listener reach the private logger.
    public static final void logEventOf(PangolinVideoFragment fragment, String event) {
        if (PatchProxy.proxy(new Object[]{fragment, event}, null, changeQuickRedirect, true, 1910, new Class[]{PangolinVideoFragment.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        fragment.logEvent(event);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // When a patch handles this call, its view is returned as is and the inflater is not
        // checked.
        View createView;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 1901, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (!proxy.isSupported) {
            Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
            createView = getController().createView(layoutInflater, viewGroup, bundle);
        } else {
            createView = (View) proxy.result;
        }
        return createView;
    }

    private final FrameHost getController() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1900, new Class[0], FrameHost.class);
        return (FrameHost) (!proxy.isSupported ? this.controller.getValue() : proxy.result);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{view, bundle}, this, changeQuickRedirect, false, 1902, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(view, "view");
        // initWidget must run first: the reads below throw if idpWidget is still null.
        initWidget();
        FrameHost controller = getController();
        IDPWidget iDPWidget = this.idpWidget;
        if (iDPWidget == null) {
            Intrinsics.throwNpe();
        }
        Fragment fragment = iDPWidget.getFragment();
        Intrinsics.checkNotNullExpressionValue(fragment, "mIDPWidget!!.fragment");
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        // The widget's fragment is attached through the child fragment manager, so its lifecycle
        // is tied to this fragment.
        controller.attachChild(view, bundle, fragment, childFragmentManager);
        IDPWidget iDPWidget2 = this.idpWidget;
        if (iDPWidget2 == null) {
            Intrinsics.throwNpe();
        }
        Fragment fragment2 = iDPWidget2.getFragment();
        Intrinsics.checkNotNullExpressionValue(fragment2, "mIDPWidget!!.fragment");
        // The embedded fragment starts hidden. It only becomes visible when
        // onVisibilityChanged(true) arrives.
        fragment2.setUserVisibleHint(false);
    }

    @Override
    public final void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1903, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        // super runs before the host releases its view.
        getController().releaseView();
    }

    @Override
    public final boolean handleBackPress() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1904, new Class[0], Boolean.TYPE);
        // A patch may supply the answer without touching the child fragments.
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        // A pending child is removed first and consumes this press; the widget is not asked.
        if (removeChildFragment(childFragmentManager)) {
            return false;
        }
        if (this.idpWidget == null) {
            // With no widget yet, the result is true.
            return true;
        }
        IDPWidget iDPWidget = this.idpWidget;
        if (iDPWidget == null) {
            Intrinsics.throwNpe();
        }
        // Otherwise the result is the inverse of the widget's canBackPress.
        return !iDPWidget.canBackPress();
    }

    /**
     * Builds a new widget on each call and replaces idpWidget. Ad code ids are read only from a
     * CodeSource. Any other source, or no item, passes null ids to the params.
     */
    public final void initWidget() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1905, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        IDPWidget previousWidget = this.idpWidget;
        if (previousWidget != null) {
            previousWidget.destroy();
        }
        ContentItem item = VideoFragment.Companion.findItem();
        ContentSource source = item != null ? item.getSource() : null;
        if (!(source instanceof CodeSource)) {
            source = null;
        }
        CodeSource codeSource = (CodeSource) source;
        // The listener only logs each event name through logEventOf. Payload maps and error codes
        // are not read, apart from the not-null checks.
        this.idpWidget = DPWidgetFactory.getInstance().createDrawWidget(DPWidgetDrawParams.obtain().adCodeId(codeSource != null ? codeSource.getAdCodeId() : null).nativeAdCodeId(codeSource != null ? codeSource.getNativeAdCodeId() : null).adOffset(49).hideClose(true, null).listener((IDPDrawListener) new IDPDrawListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onDPRefreshFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1735, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                PangolinVideoFragment.logEventOf(PangolinVideoFragment.this, "onDPRefreshFinish");
            }

            @Override
            public final void onDPPageChange(int i) {
                if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 1736, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Logs the new page index, e.g. "onDPPageChange: 3".
                PangolinVideoFragment.logEventOf(PangolinVideoFragment.this, "onDPPageChange: " + String.valueOf(i));
            }

            @Override
            public final void onDPVideoPlay(Map<String, Object> map) {
                if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 1737, new Class[]{Map.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intrinsics.checkNotNullParameter(map, "map");
                PangolinVideoFragment.logEventOf(PangolinVideoFragment.this, "onDPVideoPlay");
            }

            @Override
            public final void onDPVideoCompletion(Map<String, Object> map) {
                if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 1738, new Class[]{Map.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intrinsics.checkNotNullParameter(map, "map");
                PangolinVideoFragment.logEventOf(PangolinVideoFragment.this, "onDPVideoCompletion: ");
            }

            @Override
            public final void onDPVideoOver(Map<String, Object> map) {
                if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 1739, new Class[]{Map.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intrinsics.checkNotNullParameter(map, "map");
                PangolinVideoFragment.logEventOf(PangolinVideoFragment.this, "onDPVideoOver");
            }

            @Override
            public final void onDPClose() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1740, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                PangolinVideoFragment.logEventOf(PangolinVideoFragment.this, "onDPClose");
            }

            @Override
            public final void onDPRequestStart(Map<String, Object> map) {
                if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 1741, new Class[]{Map.class}, Void.TYPE).isSupported) {
                    return;
                }
                PangolinVideoFragment.logEventOf(PangolinVideoFragment.this, "onDPRequestStart");
            }

            @Override
            public final void onDPRequestSuccess(List<Map<String, Object>> list) {
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 1742, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intrinsics.checkNotNullParameter(list, "list");
                PangolinVideoFragment.logEventOf(PangolinVideoFragment.this, "onDPRequestSuccess");
            }

            @Override
            public final void onDPRequestFail(int code, String msg, Map<String, Object> map) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), msg, map}, this, changeQuickRedirect, false, 1743, new Class[]{Integer.TYPE, String.class, Map.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only the message is checked for null; the code and map may be null.
                Intrinsics.checkNotNullParameter(msg, "msg");
                PangolinVideoFragment.logEventOf(PangolinVideoFragment.this, "onDPRequestFail");
            }

            @Override
            public final void onDPClickAuthorName(Map<String, Object> map) {
                if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 1744, new Class[]{Map.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intrinsics.checkNotNullParameter(map, "map");
                PangolinVideoFragment.logEventOf(PangolinVideoFragment.this, "onDPClickAuthorName");
            }

            @Override
            public final void onDPClickAvatar(Map<String, Object> map) {
                if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 1745, new Class[]{Map.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intrinsics.checkNotNullParameter(map, "map");
                PangolinVideoFragment.logEventOf(PangolinVideoFragment.this, "onDPClickAvatar");
            }

            @Override
            public final void onDPClickComment(Map<String, Object> map) {
                if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 1746, new Class[]{Map.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intrinsics.checkNotNullParameter(map, "map");
                PangolinVideoFragment.logEventOf(PangolinVideoFragment.this, "onDPClickComment");
            }

            @Override
            public final void onDPClickLike(boolean liked, Map<String, Object> map) {
                if (PatchProxy.proxy(new Object[]{new Byte(liked ? (byte) 1 : (byte) 0), map}, this, changeQuickRedirect, false, 1747, new Class[]{Boolean.TYPE, Map.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intrinsics.checkNotNullParameter(map, "map");
                PangolinVideoFragment.logEventOf(PangolinVideoFragment.this, "onDPClickLike");
            }

            @Override
            public final void onDPVideoPause(Map<String, Object> map) {
                if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 1748, new Class[]{Map.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intrinsics.checkNotNullParameter(map, "map");
                PangolinVideoFragment.logEventOf(PangolinVideoFragment.this, "onDPVideoPause");
            }

            @Override
            public final void onDPVideoContinue(Map<String, Object> map) {
                if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 1749, new Class[]{Map.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intrinsics.checkNotNullParameter(map, "map");
                PangolinVideoFragment.logEventOf(PangolinVideoFragment.this, "onDPVideoContinue");
            }
        }).adListener((IDPAdListener) new PangolinAdListener()));
    }

    /**
     * Mirrors page visibility onto the embedded fragment in three steps. First the visible hint,
     * then hidden as the inverse, then resume when shown or pause when hidden. Each step is
     * skipped while no widget exists.
     */
    @Override
    public final void onVisibilityChanged(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1906, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onVisibilityChanged(visible);
        IDPWidget iDPWidget = this.idpWidget;
        Fragment fragment = iDPWidget != null ? iDPWidget.getFragment() : null;
        if (fragment != null) {
            fragment.setUserVisibleHint(visible);
        }
        IDPWidget iDPWidget2 = this.idpWidget;
        Fragment fragment2 = iDPWidget2 != null ? iDPWidget2.getFragment() : null;
        if (fragment2 != null) {
            fragment2.onHiddenChanged(!visible);
        }
        // Resume and pause are called directly on the child, outside the fragment manager's own
        // lifecycle dispatch.
        if (visible) {
            IDPWidget iDPWidget3 = this.idpWidget;
            Fragment fragment3 = iDPWidget3 != null ? iDPWidget3.getFragment() : null;
            if (fragment3 != null) {
                fragment3.onResume();
            }
            return;
        }
        IDPWidget iDPWidget4 = this.idpWidget;
        Fragment fragment4 = iDPWidget4 != null ? iDPWidget4.getFragment() : null;
        if (fragment4 != null) {
            fragment4.onPause();
        }
    }

    /**
     * Returns true only when a pending child existed and was removed.
     */
    private final boolean removeChildFragment(FragmentManager fragmentManager) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fragmentManager}, this, changeQuickRedirect, false, 1907, new Class[]{FragmentManager.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this.pendingFragment == null) {
            return false;
        }
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        Fragment fragment = this.pendingFragment;
        if (fragment == null) {
            Intrinsics.throwNpe();
        }
        // commitAllowingStateLoss lets the removal run even after state has been saved, where
        // commit would throw.
        beginTransaction.remove(fragment).commitAllowingStateLoss();
        // Cleared so the next back press reaches the widget.
        this.pendingFragment = null;
        return true;
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1908, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // super runs first, then the widget is destroyed. A widget that was never built is
        // skipped.
        super.onDestroy();
        IDPWidget iDPWidget = this.idpWidget;
        if (iDPWidget != null) {
            if (iDPWidget == null) {
                Intrinsics.throwNpe();
            }
            iDPWidget.destroy();
        }
    }

    private final void logEvent(String event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 1909, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every widget event is logged at error level. The second argument is left at its default.
        Logger.logErrorDefaults(logger, event, null, 2, null);
    }

    /**
     * Holds no members. The marker constructor only chains to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
