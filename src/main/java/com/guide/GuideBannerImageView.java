package com.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The unknown-source guide's banner: a settings row as the system shows it, with the switch's
 * title, its summary (when there is one) and the switch turned on, so the user knows what to tap.
 */
public class GuideBannerImageView extends ImageView {
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint summaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint switchPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String title;
    private String summary;

    public GuideBannerImageView(Context context) {
        this(context, null);
    }

    public GuideBannerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        titlePaint.setColor(0xFF212121);
        titlePaint.setTextSize(16 * density);
        summaryPaint.setColor(0xFF757575);
        summaryPaint.setTextSize(13 * density);
        setMinimumHeight((int) (72 * density));
        setMinimumWidth((int) (280 * density));
        setBackgroundColor(Color.WHITE);
    }

    public void setTexts(String title, String summary) {
        this.title = title;
        this.summary = summary;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float pad = 16 * density;
        float mid = getHeight() / 2f;
        boolean hasSummary = !TextUtils.isEmpty(summary);
        if (!TextUtils.isEmpty(title)) {
            canvas.drawText(title, pad, hasSummary ? mid - 4 * density : mid + 6 * density, titlePaint);
        }
        if (hasSummary) {
            canvas.drawText(summary, pad, mid + 16 * density, summaryPaint);
        }
        // the switch, on: a green track with the knob at its right end
        float trackW = 36 * density;
        float trackH = 14 * density;
        RectF track = new RectF(getWidth() - pad - trackW, mid - trackH / 2, getWidth() - pad, mid + trackH / 2);
        switchPaint.setColor(0xFF80CBC4);
        canvas.drawRoundRect(track, trackH / 2, trackH / 2, switchPaint);
        switchPaint.setColor(0xFF009688);
        canvas.drawCircle(track.right - trackH / 2, mid, 10 * density, switchPaint);
    }
}
