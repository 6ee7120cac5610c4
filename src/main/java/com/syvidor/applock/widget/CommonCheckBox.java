package com.syvidor.applock.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A check box drawn as a rounded square: empty, ticked, or (for a partly chosen group) with a bar. */
public class CommonCheckBox extends View {
    public enum CheckType {
        CHECK, PARTLY_CHECK
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private final Path tick = new Path();
    private boolean checked;
    private CheckType type = CheckType.CHECK;

    public CommonCheckBox(Context context) {
        this(context, null);
    }

    public CommonCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setType(CheckType type) {
        this.type = type;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float stroke = Math.max(2f, w / 12f);
        box.set(stroke, stroke, w - stroke, h - stroke);
        paint.setStrokeWidth(stroke);
        if (!checked) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#B0B7C3"));
            canvas.drawRoundRect(box, w / 5f, h / 5f, paint);
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#2F7CF6"));
        canvas.drawRoundRect(box, w / 5f, h / 5f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        if (type == CheckType.PARTLY_CHECK) {
            canvas.drawLine(w * 0.28f, h / 2f, w * 0.72f, h / 2f, paint);
        } else {
            tick.reset();
            tick.moveTo(w * 0.26f, h * 0.52f);
            tick.lineTo(w * 0.44f, h * 0.70f);
            tick.lineTo(w * 0.75f, h * 0.34f);
            canvas.drawPath(tick, paint);
        }
    }
}
