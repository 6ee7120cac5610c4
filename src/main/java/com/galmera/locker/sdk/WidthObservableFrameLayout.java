package com.galmera.locker.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that tells its listener its new width each time the width changes, so a card can
 * keep a child at a fixed aspect ratio.
 */
public class WidthObservableFrameLayout extends FrameLayout {

    public interface WidthChangeListener {
        void onWidthChanged(int width);
    }

    private WidthChangeListener widthChangeListener;

    public WidthObservableFrameLayout(Context context) {
        super(context);
    }

    public WidthObservableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WidthObservableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setWidthChangeListener(WidthChangeListener listener) {
        this.widthChangeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw && widthChangeListener != null) {
            widthChangeListener.onWidthChanged(w);
        }
    }
}
