// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) renderer: the draw
// page's swipe guide, under the obfuscated name its callers use; the stand-in draws no guide.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.view.ViewGroup;

public class a {
    public a(Context context) {
    }

    public void a(boolean show, ViewGroup parent) {
    }
}
