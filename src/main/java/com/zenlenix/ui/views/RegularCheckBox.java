package com.zenlenix.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zenlenix.utils.DeviceUtils;
import com.miletix.filesgo.baselib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * A box outline with an optional tick drawn on a View canvas; the checked state flips on click
 * only when the view is clickable at construction time.
 */
public class RegularCheckBox extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int width;
    private int height;
    private Paint boxPaint;
    private Paint tickPaint;
    private Path path;
    private int boxColor;
    private int tickColor;
    private boolean checked;
    private float tickWidth;
    private float boxWidth;
    private float boxRadius;

    public RegularCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RegularCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(attrs);
    }

    /**
     * 初始化属性
     */
    private void initAttributes(AttributeSet attrs) {
        // When a patch handles this call, all setup below is skipped, so paints and path stay null
        // and drawing would fail.
        if (PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 37233, new Class[]{AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RegularCheckBox);
        tickColor = typedArray.getColor(R.styleable.RegularCheckBox_tickColor, Color.BLACK);
        boxColor = typedArray.getColor(R.styleable.RegularCheckBox_boxColor, Color.BLACK);
        checked = typedArray.getBoolean(R.styleable.RegularCheckBox_checked, false);
        tickWidth = typedArray.getDimensionPixelSize(R.styleable.RegularCheckBox_tickWidth, DeviceUtils.dp2px(getContext(), 2.0F));
        boxWidth = typedArray.getDimensionPixelSize(R.styleable.RegularCheckBox_boxWidth, DeviceUtils.dp2px(getContext(), 1.0F));
        // Read as a plain float, not a dimension, so the radius is in raw pixels; 0 or below draws
        // square corners.
        boxRadius = typedArray.getFloat(R.styleable.RegularCheckBox_boxRadius, 0);
        typedArray.recycle();

        initPaints();
        initPath();

        // The click listener is attached only if clickable was already true after attribute
        // parsing; making the view clickable later does not add toggling.
        if (isClickable()) {
            setOnClickListener(new OnClickListener() {

                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36516, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    toggle();
                }
            });
        }
    }

    private void toggle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37234, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setChecked(!checked);
    }

    private void initPaints() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37235, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boxPaint = new Paint();
        tickPaint = new Paint();

        boxPaint.setColor(boxColor);
        // The box is drawn at the view's edges, so half of the stroke is clipped; doubling it
        // leaves about boxWidth visible, e.g. 1dp gives a 2dp stroke with 1dp showing.
        boxPaint.setStrokeWidth(boxWidth * 2);
        boxPaint.setAntiAlias(true);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeJoin(Paint.Join.ROUND);
        boxPaint.setStrokeCap(Paint.Cap.ROUND);

        tickPaint.setColor(tickColor);
        tickPaint.setStrokeWidth(tickWidth);
        tickPaint.setAntiAlias(true);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeJoin(Paint.Join.ROUND);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    private void initPath() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37236, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        path = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 37237, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // The box and the tick share one path, so it must be reset before each frame or old
        // segments pile up.
        path.reset();

        // The size is captured once, on the first draw with a nonzero size, and is not updated if
        // the view is later resized.
        if (width == 0 || height == 0) {
            width = getWidth();
            height = getHeight();
        }

        drawBox(canvas);
        drawTick(canvas);
    }

    private void drawBox(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 37238, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        if (boxRadius > 0) {
            RectF rect = new RectF(0, 0, width, height);
            canvas.drawRoundRect(rect, boxRadius, boxRadius, boxPaint);
        } else {
            // The box segments are cleared from the path after drawing, so drawTick draws only
            // the tick.
            path.moveTo(0, 0);
            path.lineTo(0, height);
            path.lineTo(width, height);
            path.lineTo(width, 0);
            path.close();
            canvas.drawPath(path, boxPaint);
            path.reset();
        }
    }

    private void drawTick(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 37239, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        if (checked) {
            // The tick points are fractions of the size: for a 100x100 view it runs (20,50) to
            // (40,80) to (80,20).
            path.moveTo(width * 0.2F, height * 0.5F);
            path.lineTo(width * 0.4F, height * 0.8F);
            path.lineTo(width * 0.8F, height * 0.2F);
        }
        canvas.drawPath(path, tickPaint);
    }

    /**
     * 设置选中状态
     */
    public void setChecked(boolean checked) {
        if (PatchProxy.proxy(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37240, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.checked = checked;
        invalidate();
    }

    /**
     * 返回是否选中状态
     */
    public boolean isChecked() {
        return checked;
    }
}
