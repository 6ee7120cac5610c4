// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) renderer: the news
// list's error view; its tap is the retry.
package com.bytedance.sdk.dp.core.view.news;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DPNewsErrorView extends FrameLayout {
    public DPNewsErrorView(Context context) {
        super(context);
    }

    public DPNewsErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRetryListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
