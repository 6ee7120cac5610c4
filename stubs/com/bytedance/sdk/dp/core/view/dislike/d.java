// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) renderer: the
// dislike menu, under the obfuscated name its callers use: the stand-in shows no menu and takes the
// dislike at once.
package com.bytedance.sdk.dp.core.view.dislike;

import android.app.Activity;
import android.view.View;

public class d {
    private static final d INSTANCE = new d();

    public static d a() {
        return INSTANCE;
    }

    public void a(Activity activity, View anchor, DPDislikeRelativeLayout.a listener) {
        if (listener != null) {
            listener.a();
        }
    }
}
