package com.miletix.filesgo.ui.main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** The rocket drawn on the privacy dialog: a plain triangle in the main colour. */
public class QuickRocketView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public QuickRocketView(Context context) {
        this(context, null);
    }

    public QuickRocketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF3C7BF6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        path.reset();
        path.moveTo(w / 2f, 0);
        path.lineTo(w, h);
        path.lineTo(0, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
