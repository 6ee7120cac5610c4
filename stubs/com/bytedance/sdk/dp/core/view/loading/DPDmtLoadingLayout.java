// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) renderer: its loading
// indicator; the stand-in is a plain FrameLayout.
package com.bytedance.sdk.dp.core.view.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DPDmtLoadingLayout extends FrameLayout {
    public DPDmtLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
