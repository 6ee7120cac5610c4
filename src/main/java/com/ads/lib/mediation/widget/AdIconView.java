package com.ads.lib.mediation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class AdIconView extends FrameLayout {
    /**
     * The constructors never set this field, so the getter returns null unless something else
     * assigns it.
     */
    ImageView iconView;

    public AdIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ImageView getAdIconImageView() {
        return iconView;
    }
}
