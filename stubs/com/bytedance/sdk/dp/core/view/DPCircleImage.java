// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) renderer: a round
// image view; the stand-in draws a plain image.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DPCircleImage extends ImageView {
    public DPCircleImage(Context context) {
        super(context);
    }

    public DPCircleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
