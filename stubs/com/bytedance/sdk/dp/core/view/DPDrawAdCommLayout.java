// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) renderer: the draw ad
// page's bottom layout (avatar, music disc, marquee); the stand-in holds the two images and keeps
// the page's listener; a() b() c() (reset, show, hide the disc's spin) do nothing.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class DPDrawAdCommLayout extends FrameLayout {
    private final DPCircleImage avatar;
    private final ImageView music;
    private Object listener;

    public DPDrawAdCommLayout(Context context) {
        this(context, null);
    }

    public DPDrawAdCommLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        avatar = new DPCircleImage(context);
        music = new ImageView(context);
        addView(avatar);
        addView(music);
    }

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public DPCircleImage getAvatarView() {
        return avatar;
    }

    public ImageView getMusicImgView() {
        return music;
    }

    public void setClickDrawListener(Object listener) {
        this.listener = listener;
    }

    public void setMarqueeVisible(boolean visible) {
    }
}
