package com.ads.lib.mediation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class NativeMediaView extends FrameLayout {
    /**
     * The constructors never set this field, so the getter returns null unless something else
     * assigns it.
     */
    ImageView mainImageView;

    public NativeMediaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeMediaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ImageView getMainImageView() {
        return mainImageView;
    }
}
