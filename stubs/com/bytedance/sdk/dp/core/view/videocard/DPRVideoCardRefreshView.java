// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) renderer: the video
// card strip's pull-to-load view; the stand-in shows the pull progress (0..1) as its alpha.
package com.bytedance.sdk.dp.core.view.videocard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DPRVideoCardRefreshView extends FrameLayout {
    public DPRVideoCardRefreshView(Context context) {
        super(context);
    }

    public DPRVideoCardRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float progress) {
        setAlpha(progress);
    }
}
