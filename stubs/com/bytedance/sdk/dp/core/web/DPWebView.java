// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) renderer: its web view;
// the stand-in is a plain WebView that tells its scroll listener of each scroll.
package com.bytedance.sdk.dp.core.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class DPWebView extends WebView {
    public interface a {
        void a(int scrollX, int scrollY, int oldX, int oldY);
    }

    private a scrollListener;

    public DPWebView(Context context) {
        super(context);
    }

    public DPWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(a listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int scrollX, int scrollY, int oldX, int oldY) {
        super.onScrollChanged(scrollX, scrollY, oldX, oldY);
        if (scrollListener != null) {
            scrollListener.a(scrollX, scrollY, oldX, oldY);
        }
    }
}
