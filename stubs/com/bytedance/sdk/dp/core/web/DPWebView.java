// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) renderer: its web view;
// the stand-in is a plain WebView.
package com.bytedance.sdk.dp.core.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class DPWebView extends WebView {
    public DPWebView(Context context) {
        super(context);
    }

    public DPWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
