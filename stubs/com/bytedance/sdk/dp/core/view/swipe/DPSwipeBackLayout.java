// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) renderer: the swipe-to-
// close layout around a panel; the stand-in keeps its content and listeners and tracks no swipe.
package com.bytedance.sdk.dp.core.view.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DPSwipeBackLayout extends FrameLayout {
    private final List<b> listeners = new ArrayList<>();
    private View content;

    public DPSwipeBackLayout(Context context) {
        super(context);
    }

    public DPSwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContentView(View view) {
        content = view;
    }

    public void setEnableGesture(boolean enable) {
    }

    public void setEnableShadow(boolean enable) {
    }

    public void a(b listener) {
        listeners.add(listener);
    }

    /** Swipe events: closed b(), scrolled a(), state a(state), edge drag a(state, offset). */
    public interface b {
        void b();

        void a();

        void a(int state);

        void a(int state, float offset);
    }
}
