package com.dranetix.av.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @description 杀毒全盘查杀按钮背景
 */
public class AntivirusFullScanBtnBgView extends FrameLayout {

    /**
     * Draws a left half-circle joined to a rectangle that reaches the right edge. Child views are
     * drawn on top.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Paint paint = new Paint();
    private final Path path = new Path();
    private int touchedColor;
    private int normalColor;


    public AntivirusFullScanBtnBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AntivirusFullScanBtnBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 32083, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        // The paint starts with the same value as normalColor. setTouched switches between the
        // two.
        touchedColor = Color.parseColor("#4C55EB");
        normalColor = Color.parseColor("#3255EB");
        paint.setStyle(Paint.Style.FILL_AND_STROKE);//画笔填充并描边
        paint.setAntiAlias(true);//设置画笔为抗锯齿
        paint.setColor(Color.parseColor("#3255EB"));//设置画笔颜色
    }

    /**
     * A FrameLayout skips onDraw by default, so the shape is drawn here instead.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 32084, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }

        // Integer division. For example, height 101 gives cx = cy = radius = 50.
        final float cx = getHeight() / 2, cy = getHeight() / 2;//绘制的圆心
        float radius = getHeight() / 2;//圆的半径

        path.reset();
        path.addCircle(cx, cy, radius, Path.Direction.CW);//绘制圆
        path.addRect(cx, 0, getWidth(), getHeight(), Path.Direction.CW);//绘制矩形
        canvas.drawPath(path, paint);//绘制路径
        // Called last so the children cover the shape.
        super.dispatchDraw(canvas);
    }

    public void setTouched(boolean touched) {
        if (PatchProxy.proxy(new Object[]{new Byte(touched ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 32085, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        if (touched) {
            paint.setColor(touchedColor);
        } else {
            paint.setColor(normalColor);
        }
        // Needed so the new colour is drawn.
        invalidate();
    }
}
