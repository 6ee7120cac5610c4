// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) renderer: the news
// list's pull header and load-more footer; the stand-in is an empty frame.
package com.bytedance.sdk.dp.core.view.news;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DPNewsRefreshView extends FrameLayout {
    public DPNewsRefreshView(Context context) {
        super(context);
    }

    public DPNewsRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
