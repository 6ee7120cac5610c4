// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) renderer: the comment
// panel's drag view; a() of its listener is a drag that closes it, which the stand-in never tracks.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DPDrawDragView extends FrameLayout {
    private a listener;

    public DPDrawDragView(Context context) {
        super(context);
    }

    public DPDrawDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(a listener) {
        this.listener = listener;
    }

    public interface a {
        void a();
    }
}
