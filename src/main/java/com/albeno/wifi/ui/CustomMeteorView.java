package com.albeno.wifi.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.albeno.wifi.R;

/**
 * 流星效果的View
 */
public class CustomMeteorView extends View {
    private final Paint paint = new Paint();
    private final Path path = new Path();
    private final RectF rect = new RectF();

    private final int meteorColor;
    private int endColor;
    private int startColor;
    private int dir;


    private Shader gradientShader;
    private int width;
    private int height;

    public CustomMeteorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomMeteorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomMeteorView, defStyle, 0);
        meteorColor = ta.getColor(R.styleable.CustomMeteorView_meteorColor, 0xFFFFFFFF);
        startColor = ta.getColor(R.styleable.CustomMeteorView_meteorStartColor, 0);
        endColor = ta.getColor(R.styleable.CustomMeteorView_meteorEndColor, 0);
        dir = ta.getInt(R.styleable.CustomMeteorView_meteorDir, 1);
        ta.recycle();
        initPaint(context);
    }

    private void initPaint(Context context) {
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(meteorColor);
    }

    @Override public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = getWidth();
        height = getHeight();
        // With no size yet, drawing is retried on the next frame, but edit mode goes on and draws
        // with zero size.
        if ((width == 0 || height == 0) && !isInEditMode()) {
            invalidate();
            return;
        }
        path.reset();
        // dir picks the tail side: 1 and any unknown value use the tail on the right and the round
        // head on the left, 2 is the reverse, 0 puts the head on top, and 3 puts it at the bottom.
        switch (dir) {
            case 1:
            default:
                // The gradient is created only once per size and colour set; the setters clear it
                // to rebuild it. Both colours at 0 leave the solid meteorColor.
                if (gradientShader == null && (startColor != 0 || endColor != 0)) {
                    gradientShader = new LinearGradient(width, height / 2, 0, height / 2, startColor, endColor, Shader.TileMode.CLAMP);
                    paint.setShader(gradientShader);
                }
                // The shape is a triangle from the tail point to a half circle with the view
                // height as its diameter. With width 200 and height 20, the tail sits at (200,10)
                // and the head circle fills 0..20.
                path.moveTo(width, height / 2);
                path.lineTo(height / 2, height);
                rect.set(0, 0, height, height);
                path.arcTo(rect, 90, 180, true);
                path.lineTo(width, height / 2);
                path.close();
                break;
            case 2:
                if (gradientShader == null && (startColor != 0 || endColor != 0)) {
                    gradientShader = new LinearGradient(0, height / 2, width, height / 2, startColor, endColor, Shader.TileMode.CLAMP);
                    paint.setShader(gradientShader);
                }
                path.moveTo(0, height / 2);
                path.lineTo(width - height / 2, 0);
                rect.set(width - height, 0, width, height);
                path.arcTo(rect, 270, 180, true);
                path.lineTo(0, height / 2);
                path.close();
                break;
            case 0:
                if (gradientShader == null && (startColor != 0 || endColor != 0)) {
                    gradientShader = new LinearGradient(width / 2, height, width / 2, 0, startColor, endColor, Shader.TileMode.CLAMP);
                    paint.setShader(gradientShader);
                }
                path.moveTo(width / 2, height);
                path.lineTo(0, width / 2);
                // In vertical modes the head circle's diameter is the width, so the view should be
                // taller than it is wide.
                rect.set(0, 0, width, width);
                path.arcTo(rect, 180, 180, true);
                path.lineTo(width / 2, height);
                path.close();
                break;
            case 3:
                if (gradientShader == null && (startColor != 0 || endColor != 0)) {
                    gradientShader = new LinearGradient(width / 2, 0, width / 2, height, startColor, endColor, Shader.TileMode.CLAMP);
                    paint.setShader(gradientShader);
                }
                path.moveTo(width / 2, 0);
                path.lineTo(width, height - width / 2);
                rect.set(0, height - width, width, height);
                path.arcTo(rect, 0, 180, true);
                path.lineTo(width / 2, 0);
                path.close();
                break;
        }
        canvas.drawPath(path, paint);
    }

    /**
     * Each setter drops the cached shader because the gradient depends on dir and both colours.
     */
    public void setDir(int dir) {
        this.dir = dir;
        gradientShader = null;
        invalidate();
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
        gradientShader = null;
        invalidate();
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
        gradientShader = null;
        invalidate();
    }
}
