package org.brilaria.xiaoman.runtime.entrance;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.LazyKt;
import kotlin.Lazy;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.brilaria.xiaoman.runtime.ClickListener;

/**
 * Shows floating views above an Activity's content by adding one FloatingViewParent to the
 * android.R.id.content frame.
 */
public final class FloatingOverlay {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final Lazy contentView;
    public final Lazy floatingParent;

    public FloatingOverlay(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.activity = activity;
        final class ContentViewProvider extends Lambda implements Function0 {
            public ChangeQuickRedirect changeQuickRedirect;

            ContentViewProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1679, new Class[0], Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                return findContentView();
            }

            public final ViewGroup findContentView() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1680, new Class[0], ViewGroup.class);
                if (result.isSupported) {
                    return (ViewGroup) result.result;
                }
                // Needs the activity's window and decor view to exist when this runs.
                Window window = FloatingOverlay.getActivity(FloatingOverlay.this).getWindow();
                Intrinsics.checkExpressionValueIsNotNull(window, "activity.window");
                return (ViewGroup) window.getDecorView().findViewById(android.R.id.content);
            }
        }

        this.contentView = LazyKt.lazy(new ContentViewProvider());
        final class FloatingParentProvider extends Lambda implements Function0 {
            public ChangeQuickRedirect changeQuickRedirect;

            FloatingParentProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1527, new Class[0], Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                return createFloatingParent();
            }

            public final FloatingViewParent createFloatingParent() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1528, new Class[0], FloatingViewParent.class);
                if (result.isSupported) {
                    return (FloatingViewParent) result.result;
                }
                // Mask 14 passes null attrs and zero style arguments.
                return new FloatingViewParent(FloatingOverlay.getActivity(FloatingOverlay.this), null, 0, 0, 14, null);
            }
        }

        this.floatingParent = LazyKt.lazy(new FloatingParentProvider());
    }

    private final ViewGroup getContentView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1662, new Class[0], ViewGroup.class);
        return (ViewGroup) (result.isSupported ? result.result : this.contentView.getValue());
    }

    private final FloatingViewParent getFloatingParent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1663, new Class[0], FloatingViewParent.class);
        return (FloatingViewParent) (result.isSupported ? result.result : this.floatingParent.getValue());
    }

    public final void addFloatingView(FloatingView floatingView, FrameLayout.LayoutParams layoutParams, Function0<Unit> onFloatingViewClick) {
        if (PatchProxy.proxy(new Object[]{floatingView, layoutParams, onFloatingViewClick}, this, changeQuickRedirect, false, 1664, new Class[]{FloatingView.class, FrameLayout.LayoutParams.class, Function0.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkParameterIsNotNull(floatingView, "floatingView");
        Intrinsics.checkParameterIsNotNull(layoutParams, "layoutParams");
        Intrinsics.checkParameterIsNotNull(onFloatingViewClick, "onFloatingViewClick");
        // The listener goes on the parent because FloatingView intercepts all touches and only the
        // parent calls performClick on a tap. Each call replaces it, so the last callback serves
        // every floating view.
        getFloatingParent().setOnClickListener(new ClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onThrottledClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1571, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intrinsics.checkParameterIsNotNull(v, "v");
                onFloatingViewClick.invoke();
            }
        });
        getFloatingParent().addView(floatingView, layoutParams);
        if (!(getContentView().indexOfChild(getFloatingParent()) != -1)) {
            // Added match_parent in both directions so drag bounds and the snap cover the whole
            // content frame.
            getContentView().addView(getFloatingParent(), new ViewGroup.LayoutParams(-1, -1));
        }
    }

    public static final Activity getActivity(FloatingOverlay floatingOverlay) {
        return floatingOverlay.activity;
    }
}
