package com.miletix.filesgo.ui.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Draws a horizontal row of count dots centred in the view, filling the one at currentIndex with
 * selectedColor and the rest with normalColor.
 */
public class IndicatorView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Paint paint;
    private int circleSpacing;
    private int circleRadius;
    private int count;
    private int currentIndex;
    private int selectedColor;
    private int normalColor;


    private int[] circlePositions;
    private int centerX, centerY;

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selectedColor = Color.WHITE;
        normalColor = 0x88ffffff;
        paint = new Paint();
        count = 1;
        currentIndex = 0;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.IndicatorView, defStyleAttr, 0);
            // Attributes are read by styleable index: 0 count, 1 currentIndex, 2 spacing, 3
            // radius, 4 selected color, 5 normal color.
            count = array.getInt(0, 1);
            currentIndex = array.getInt(1, 0);
            selectedColor = array.getColor(4, Color.WHITE);
            normalColor = array.getColor(5, 0x88ffffff);
            circleSpacing = array.getDimensionPixelOffset(2, 10);
            // The radius defaults to half the spacing, so with no radius attribute and a spacing
            // of 10 px the radius is 5 px.
            circleRadius = array.getDimensionPixelOffset(3, circleSpacing / 2);
            array.recycle();
        }
        initPaint(context);
    }

    private void initPaint(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 39856, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 39857, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // The centre is taken from the current size on every draw, but positions are only rebuilt
        // while circlePositions is null, so a size change alone does not move the dots.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        //计算圆的位置
        if (circlePositions == null) {
            calculatePositions();
        }
        //绘制圆
        if (circlePositions != null) {
            for (int i = 0; i < circlePositions.length; i++) {
                // An out-of-range currentIndex matches no dot, so every dot is drawn in
                // normalColor.
                if (i == currentIndex) {
                    paint.setColor(selectedColor);
                } else {
                    paint.setColor(normalColor);
                }
                canvas.drawCircle(circlePositions[i], centerY, circleRadius, paint);
            }
        }
    }

    /**
     * Fills circlePositions with x centres spaced one diameter plus circleSpacing apart. For
     * spacing 10 and radius 5 the pitch is 20, so three dots about x=100 sit at 80, 100 and 120.
     */
    private void calculatePositions() {
        if (count > 0) {
            circlePositions = new int[count];
            int center = count / 2;
            // With an odd count the middle dot sits exactly on centerX.
            if (count % 2 == 1) {//奇数
                circlePositions[center] = centerX;
                for (int i = 0; i < center; i++) {
                    circlePositions[center + i + 1] = centerX + (circleSpacing + circleRadius * 2) * (i + 1);
                    circlePositions[center - (i + 1)] = centerX - (circleSpacing + circleRadius * 2) * (i + 1);
                }
            } else {//偶数
                // With an even count the two middle dots straddle centerX, each half a pitch away:
                // for pitch 20 about x=100 they sit at 90 and 110.
                circlePositions[center] = centerX + circleSpacing / 2 + circleRadius;
                circlePositions[center - 1] = centerX - (circleSpacing / 2 + circleRadius);
                for (int i = 0; i < center - 1; i++) {
                    circlePositions[center + (i + 1)] = circlePositions[center] + (circleSpacing + circleRadius * 2) * (i + 1);
                    circlePositions[(center - 1) - (i + 1)] = circlePositions[(center - 1)] - (circleSpacing + circleRadius * 2) * (i + 1);
                }
            }
        } else {
            // A count of zero or less leaves no positions, and onDraw then draws nothing.
            circlePositions = null;
        }
    }

    public void setCurrentIndex(int currentIndex) {
        if (PatchProxy.proxy(new Object[]{new Integer(currentIndex)}, this, changeQuickRedirect, false, 39858, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.currentIndex = currentIndex;
        // Clearing the cache makes the next onDraw rebuild positions from the current size and
        // count.
        circlePositions = null;
        invalidate();
    }

    public void setCount(int count) {
        if (PatchProxy.proxy(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 39859, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.count = count;
        circlePositions = null;
        invalidate();
    }
}
