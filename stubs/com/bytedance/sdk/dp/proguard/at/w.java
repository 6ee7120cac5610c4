// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) image loader, under
// the obfuscated name its callers use: w.a(context).a(url) starts a request (aa).
package com.bytedance.sdk.dp.proguard.at;

import android.content.Context;

public class w {
    private final Context context;

    private w(Context context) {
        this.context = context;
    }

    public static w a(Context context) {
        return new w(context);
    }

    public aa a(String url) {
        return new aa(context, url);
    }
}
