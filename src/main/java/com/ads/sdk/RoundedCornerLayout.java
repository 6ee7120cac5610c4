package com.ads.sdk;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

public class RoundedCornerLayout extends FrameLayout {
    public RoundedCornerLayout(final Context context) {
        super(context);
        Resources resources = context.getResources();
        int corner = resources.getDimensionPixelSize(org.dorralor.notificationhelper.notificationhelperlib.R.dimen.common_corner_radius);
        Drawable drawable =
                new ColorRoundRectDrawable(Color.WHITE).setRadius(corner);
        // White rounded background using the shared corner radius, with two 4dp values passed to
        // RoundedDrawable.
        setBackgroundDrawable(new RoundedDrawable(
                resources, drawable, corner,
                DpUtil.dpToPx(context, 4),
                DpUtil.dpToPx(context, 4)));

    }
}
