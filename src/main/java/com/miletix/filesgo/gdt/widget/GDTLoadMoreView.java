package com.miletix.filesgo.gdt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GDTLoadMoreView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion Companion = new Companion(null);

    // Fills in defaults for the arguments flagged as omitted in the mask.
    public GDTLoadMoreView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 drops the attribute set (null) and bit 4 drops the style, which then becomes -1,
        // not 0.
        this(context, (defaultsMask & 2) != 0 ? (AttributeSet) null : attrs, (defaultsMask & 4) != 0 ? -1 : defStyleAttr);
    }

    public GDTLoadMoreView(Context context, AttributeSet attrs) {
        // Mask 4 flags only the style as omitted, so this path passes -1 as the default style
        // attribute.
        this(context, attrs, 0, 4, null);
    }

    public GDTLoadMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        initView();
    }

    private final void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45796, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        LayoutInflater.from(getContext()).inflate(R.layout.layout_gdt_load_more, this);
        // Starts hidden; the owner has to make it visible when more items are loading.
        setVisibility(View.GONE);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
