// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) renderer: an image
// view with rounded corners; the stand-in keeps the radii and draws a plain image.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DPRoundImageView extends ImageView {
    private final float[] radii = new float[4];

    public DPRoundImageView(Context context) {
        super(context);
    }

    public DPRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerRadius(float radius) {
        for (int i = 0; i < radii.length; i++) {
            radii[i] = radius;
        }
    }

    public void setCornerTopLeftRadius(float radius) {
        radii[0] = radius;
    }

    public void setCornerTopRightRadius(float radius) {
        radii[1] = radius;
    }

    public void setCornerBottomRightRadius(float radius) {
        radii[2] = radius;
    }

    public void setCornerBottomLeftRadius(float radius) {
        radii[3] = radius;
    }
}
