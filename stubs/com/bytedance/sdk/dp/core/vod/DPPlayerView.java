// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) video player view:
// there is no video engine, so a(url, key) answers an error through the listener and the view plays
// nothing (h(): not playing); the other calls (reset, prepare, toggle, release, pause, start,
// resume) have nothing to act on.
package com.bytedance.sdk.dp.core.vod;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DPPlayerView extends FrameLayout {
    private e listener;

    public DPPlayerView(Context context) {
        super(context);
    }

    public DPPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoListener(e listener) {
        this.listener = listener;
    }

    public void setLooping(boolean looping) {
    }

    public void a(String url, String key) {
        if (listener != null) {
            listener.a(-1, "no video engine", null);
        }
    }

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void f() {
    }

    public void g() {
    }

    public boolean h() {
        return false;
    }
}
