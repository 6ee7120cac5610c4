// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) renderer: the
// dislike menu's layout; a() is called when the user dislikes.
package com.bytedance.sdk.dp.core.view.dislike;

import android.content.Context;
import android.widget.RelativeLayout;

public class DPDislikeRelativeLayout extends RelativeLayout {
    public DPDislikeRelativeLayout(Context context) {
        super(context);
    }

    public interface a {
        void a();
    }
}
