package com.norvolix.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Image view that lays a grey mask over its image while it is pressed. */
public class MaskableImageView extends ImageView {
    public MaskableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (isPressed()) {
            setColorFilter(Color.argb(0x66, 0, 0, 0));
        } else {
            clearColorFilter();
        }
    }
}
