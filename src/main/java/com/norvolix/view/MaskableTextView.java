package com.norvolix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Text view that dims itself while it is pressed, as MaskableImageView masks its image. */
public class MaskableTextView extends TextView {
    public MaskableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        setAlpha(isPressed() ? 0.6f : 1f);
    }
}
