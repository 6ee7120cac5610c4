package com.ads.sdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.utils.DeviceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DrawableItemDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int size;
    private Drawable drawable;
    private final int defaultColor = Color.parseColor("");

    public DrawableItemDecoration(Context context) {
        initDrawable(null);
        setSize(DeviceUtils.dp2px(context, 1f));
    }

    private void initDrawable(Drawable drawable) {
        if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 35766, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
            return;
        }
        setDrawable(drawable);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{c, parent, state}, this, changeQuickRedirect, false, 35767, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            if (params != null) {
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom;

                if (size == 0) {
                    size = drawable.getIntrinsicHeight();
                }

                bottom = top + size;

                drawable.setBounds(left, top, right, bottom);
                drawable.draw(c);
            }
        }
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setDrawable(Drawable drawable) {
        if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 35768, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
            return;
        }
        this.drawable = drawable;
        if (drawable == null) {
            this.drawable = new ColorDrawable(defaultColor);
        }
    }

}
