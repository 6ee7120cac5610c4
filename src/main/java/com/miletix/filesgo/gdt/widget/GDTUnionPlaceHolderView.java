package com.miletix.filesgo.gdt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.ads.sdk.GdtGrantListener;
import com.ads.sdk.GdtPlaceListener;
import kotlin.jvm.internal.Intrinsics;
import com.miletix.filesgo.R;
import com.miletix.filesgo.gdt.refresh.LayoutPointHeader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

/**
 * Wraps a LayoutPointHeader, passes status and the place listener on to it, and registers itself
 * as the header's grant listener.
 */
public final class GDTUnionPlaceHolderView extends FrameLayout implements GdtGrantListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HashMap viewCache;

    // Fills in defaults for the arguments flagged as omitted in the mask.
    public GDTUnionPlaceHolderView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (defaultsMask & 2) != 0 ? (AttributeSet) null : attrs, (defaultsMask & 4) != 0 ? -1 : defStyleAttr);
    }

    public GDTUnionPlaceHolderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public GDTUnionPlaceHolderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        setLayoutParams(new FrameLayout.LayoutParams(-1, -2, 17));
        // The layout has to be inflated before the header lookup below, or the lookup finds
        // nothing and the call on it fails.
        LayoutInflater.from(context).inflate(R.layout.layout_home_gdt_place_view, this);
        ((LayoutPointHeader) _$_findCachedViewById(R.id.layout_p_header)).setIGDTGrantListener(this);
    }

    @Override
    public final void showError(int i, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), errorMsg}, this, changeQuickRedirect, false, 45800, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // errorMsg is checked before the header is touched, so a null message never reaches
        // updateStatus.
        Intrinsics.checkNotNullParameter(errorMsg, "msg");
        ((LayoutPointHeader) _$_findCachedViewById(R.id.layout_p_header)).updateStatus(i, errorMsg);
    }

    public final void setIGDTPlaceListener(GdtPlaceListener gdtPlaceListener) {
        if (PatchProxy.proxy(new Object[]{gdtPlaceListener}, this, changeQuickRedirect, false, 45802, new Class[]{GdtPlaceListener.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(gdtPlaceListener, "gdtPlaceListener");
        ((LayoutPointHeader) _$_findCachedViewById(R.id.layout_p_header)).setIGDTPlaceListener(gdtPlaceListener);
    }

    /**
     * Finds a child by id once and then reuses it. The map is created lazily on first use. A miss
     * stores null, which the next call treats as absent, so a missing id is searched for again on
     * every call.
     */
    public View _$_findCachedViewById(int viewId) {
        // When a patch is active for this method, its result is returned instead of running the
        // body below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(viewId)}, this, changeQuickRedirect, false, 45803, new Class[]{Integer.TYPE}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            view = findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }
}
