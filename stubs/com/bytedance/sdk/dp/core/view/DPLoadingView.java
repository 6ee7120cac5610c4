// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) renderer: a loading
// indicator; the stand-in is an empty frame.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DPLoadingView extends FrameLayout {
    public DPLoadingView(Context context) {
        super(context);
    }

    public DPLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
